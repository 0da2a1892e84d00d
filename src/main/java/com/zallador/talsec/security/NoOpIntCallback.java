/*
 * Implements IntCallback by ignoring every value it receives.
 */
package com.zallador.talsec.security;

public final class NoOpIntCallback implements IntCallback {
    @Override
    public void accept(int value) {
    }
}
