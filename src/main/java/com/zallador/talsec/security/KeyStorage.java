package com.zallador.talsec.security;

import java.security.Key;

/**
 * Each operation can throw TalsecException, so callers must handle failed key access.
 */
public interface KeyStorage {
    boolean isAvailable() throws TalsecException;

    Key getKey() throws TalsecException;

    void generateKey() throws TalsecException;

    boolean isValid() throws TalsecException;

    void remove() throws TalsecException;
}
