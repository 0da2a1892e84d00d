/*
 * Returns base - plus - minus + plus2, wrapping on overflow; for example, 10, 3, 2, 1 gives 6.
 */
package com.zallador.talsec.security;

public final class IntOffsetMath {
    public static int computeOffset(int base, int plus, int minus, int plus2) {
        return base - plus - minus + plus2;
    }
}
