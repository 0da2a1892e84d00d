/*
 * Returns a + b + c - d, wrapping on overflow; for example, 1, 2, 3, 4 gives 2.
 */
package com.zallador.talsec.security;

public final class IntSumMinus {
    public static int combine(int a, int b, int c, int d) {
        return (a + b + c) - d;
    }
}
