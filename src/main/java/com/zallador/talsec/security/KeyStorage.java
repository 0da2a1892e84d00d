package com.zallador.talsec.security;

import java.security.Key;

/**
 * Each operation can throw KeyAccessException, so callers must handle failed key access.
 */
public interface KeyStorage {
    boolean isAvailable() throws KeyAccessException;

    Key getKey() throws KeyAccessException;

    void generateKey() throws KeyAccessException;

    boolean isValid() throws KeyAccessException;

    void remove() throws KeyAccessException;
}
