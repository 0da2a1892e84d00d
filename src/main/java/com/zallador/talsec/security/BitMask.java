/*
 * Holds a byte array of single-bit flags loaded from a SecureIdStore and writes it back after
 * changes. setBit and clearBit change only the array in memory, while save, updateBit and setFlag
 * also store it.
 */
package com.zallador.talsec.security;

import java.nio.ByteBuffer;

public class BitMask {
    public final byte[] bits;
    public final SecureIdStore info;

    public BitMask(SecureIdStore info) {
        this.info = info;
        this.bits = info.getStoredBytes();
    }

    /**
     * The buffer wraps bits itself, so it shows later setBit and clearBit changes but cannot be
     * written through.
     */
    public ByteBuffer getReadOnlyBuffer() {
        return ByteBuffer.wrap(bits).asReadOnlyBuffer();
    }

    public final void setBit(int index, int bit) {
        int mask = 1 << bit;
        byte[] bytes = this.bits;
        // Only bit values 0–7 change the byte, because the cast drops higher mask bits. For
        // example, byte 5 with bit 1 becomes 7. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        bytes[index] = (byte) ((bytes[index] & 255) | mask);
    }

    public final void clearBit(int index, int bit) {
        byte[] bytes = this.bits;
        bytes[index] = (byte) (bytes[index] & 255 & (~(1 << bit)));
    }

    public final void save() {
        info.storeBytes(bits);
    }

    public void setFlag(EventType.FlagKey key, boolean value) {
        updateBit(key.index, key.bit, value);
    }

    // Sets or clears the bit, then stores the bytes.
    public final void updateBit(int index, int bit, boolean value) {
        // State 1525285503 moves to -1973380327 when value is true and to -926781194 when false.
        // Both paths then reach -1508949881, the only exit.
        int state = 1525285503;
        while (true) {
            if (state != -1973380327) {
                if (state == -1508949881) {
                    info.storeBytes(bits);
                    return;
                }
                if (state != -926781194) {
                    if (state != 1525285503 || value) {
                        state = -1973380327;
                        continue;
                    }
                    state = -926781194;
                    continue;
                }
                clearBit(index, bit);
            } else {
                setBit(index, bit);
            }
            state = -1508949881;
        }
    }
}
