package com.zallador.talsec.security;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import javax.crypto.NoSuchPaddingException;

/**
 * Stores/loads encryption/decryption keys inside KeyStore
 */
public abstract class AbstractKeyStoreCheck implements KeyStorage {

    /**
     * Backing KeyStore
     */
    public final KeyStore keyStore;

    /**
     * Returns key's Entry object
     * @param expiration Expiration date
     * @return Key entry
     * @throws CheckFailedException Any internal problem
     */
    public abstract KeyStore.Entry getEntry(Date expiration) throws CheckFailedException;

    /**
     * Returns key's ProtectionParameterObject object
     * @param expiration Expiration date
     * @return ProtectionParameter
     * @throws CheckFailedException Any internal problem
     */
    public abstract KeyStore.ProtectionParameter getProtectionParameter(Date expiration) throws CheckFailedException;

    /**
     * Extracts and returns key from the Entry object
     * @param entry Entry
     * @return Key
     */
    public abstract Key extractKey(KeyStore.Entry entry);

    /**
     * Prepares a cipher with the given key
     * @param key Key
     */
    public abstract void initCipher(Key key) throws NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException;

    /**
     * Returns class of extending Entry object
     * @return Entry class
     */
    public abstract Class<? extends KeyStore.Entry> getEntryClass();

    /**
     * Combines the bytes of right into left in place, four bytes at a time,
     * with the leftover bytes handled separately; driven by an encoded state machine.
     */
    public static void processBlocks(byte[] left, byte[] right) {
        byte[] leftRef = left;
        byte[] abuf = null;
        int parity = -585497720;
        int tail = 0;
        int basis = 0;
        int rem = 0;
        byte[] bbuf = null;
        while (true) {
            int mixed = (parity & 0x1000000) * (parity | 0x1000000) + (parity & 0xfeffffff) * (~parity & 0x1000000);
            int shifted = parity >>> 8;
            int folded = ~((~shifted | 0xf1cb17fb | mixed) - (shifted & 0xf1cb17fb | mixed));
            int seed = -1081514022 - (folded & 2 | -10362931 - folded);
            int state = StateArithmetic.compute(seed | 0xe67a7917, 2, seed, -428181225);
            parity = -1057239115;
            int flag = 1;
            switch (state) {
                case -1819084085:
                    {
                        int length = abuf.length;
                        int negTail = 0 - tail;
                        int length1 = abuf.length;
                        int tailBack = 0 - negTail;
                        // Both indexes here reduce to length - tail, so left and right are
                        // combined at the same position; for example, length 10 and tail 2 give 8.
                        byte leftByte = abuf[(length1 & ~tailBack) - (~length1 & tailBack)];
                        int length2 = abuf.length;
                        byte rightByte = bbuf[(length2 | negTail) - (0x9bfb9859 & ~negTail & length2) + ((negTail | 0x9bfb9859) & length2)];
                        // 2 * (r | l) - r - l equals r ^ l, so this XORs the right byte into the
                        // left byte, mod 256.
                        abuf[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (rightByte | leftByte))
                                - (byte) rightByte) - (byte) leftByte);
                        // For tail 3, 2 or 1 this gives 2, 1 or 0, so rem is tail - 1. The
                        // leftover bytes are therefore done in ascending order: length - 3, length
                        // - 2, length - 1.
                        rem = 4 - (5 - tail | tail & 2);
                        long current = tail;
                        long limit = 2;
                        // A tail below 2 means the last leftover byte has just been combined.
                        int less = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            parity = 2100390411;
                        } else {
                            parity = -897645243;
                        }
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                case -1350640889:
                    {
                        int length = left.length;
                        // negRem is minus the leftover count, so the sum below is length - length
                        // % 4, the bytes held in whole four-byte words. With no whole word, as for
                        // length 3, flag becomes 0.
                        int negRem = 0 - left.length % 4;
                        if ((length | negRem) - (0x3831aa16 & ~negRem & length) + ((negRem | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        parity = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            parity = -1469476344;
                        }
                        // Right is read at every index of left, so it must be at least left.length
                        // bytes long; its bytes past that length are never read.
                        bbuf = right;
                        abuf = leftRef;
                        basis = 0;
                        continue;
                    }
                case -477594107:
                    {
                        int length = abuf.length;
                        int negTail = 0 - tail;
                        int index = (length | negTail) - (0xe14783f0 & ~negTail & length) + ((negTail | 0xe14783f0) & length);
                        byte current = bbuf[index];
                        int length1 = abuf.length;
                        byte other = bbuf[(negTail | length1) * 2 - (length1 ^ negTail)];
                        int negCurrent = (byte) 0 - (byte) current;
                        int combined = negCurrent | other;
                        bbuf[index] = (byte) ((byte) ((byte) combined - (byte) ((byte) 2 * (byte) negCurrent))
                                + (byte) (other ^ negCurrent ^ combined));
                        continue;
                    }
                case 769572960:
                    return;
                case 783648904:
                    {
                        // Basis starts at 0 and only grows by 4, so it stays a multiple of four
                        // and idx3, idx2, idx1 reduce to basis + 3, basis + 2, basis + 1.
                        int idx3 = basis + 4 + (-1 - basis | 0xfffffffc);
                        byte rightHigh = bbuf[idx3];
                        int rightHighWord = (rightHigh & 0x1000000) * (rightHigh | 0x1000000) + (rightHigh & 0xfeffffff) * (~rightHigh & 0x1000000);
                        int basisBit2 = basis & 2;
                        int idx2 = basis + 2 - basisBit2;
                        int rightByte2 = bbuf[idx2] & 0xff;
                        int rightWord2 = rightByte2 * (~rightByte2 & 0x10000);
                        int rightPartial = ~((rightHighWord | (~rightWord2 | 0x1bdaa809)) - (rightWord2 & 0x1bdaa809 | rightHighWord));
                        int idx1 = basis + 1 - (basis & 1);
                        int rightByte1 = bbuf[idx1] & 0xff;
                        int rightWord1 = rightByte1 * (~rightByte1 & 0x100);
                        int rightUpper = ~((rightPartial | (~rightWord1 | 0x4f34c9ef)) - (rightWord1 & 0x4f34c9ef | rightPartial));
                        int rightByte0 = bbuf[basis] & 0xff;
                        int rightWord = OrArithmetic.compute(rightUpper, rightByte0, 1, -1 - rightUpper | -1 - rightByte0);
                        byte leftHigh = abuf[idx3];
                        int leftHighWord = (leftHigh & 0x1000000) * (leftHigh | 0x1000000) + (leftHigh & 0xfeffffff) * (~leftHigh & 0x1000000);
                        int leftByte2 = abuf[idx2] & 0xff;
                        int leftWord2 = leftByte2 * (~leftByte2 & 0x10000);
                        int leftPartial = MaskArithmetic.compute(~leftHighWord & 0x622bed86 & leftWord2, leftWord2, leftHighWord, (0x622bed86 | leftHighWord) & leftWord2);
                        int leftByte1 = abuf[idx1] & 0xff;
                        int leftWord1 = leftByte1 * (~leftByte1 & 0x100);
                        int leftUpper = ~((leftPartial | (~leftWord1 | 0x853f6546)) - (0x853f6546 & leftWord1 | leftPartial));
                        int leftByte0 = abuf[basis] & 0xff;
                        int leftWord = OrArithmetic.compute(leftUpper, leftByte0, 1, -1 - leftUpper | -1 - leftByte0);
                        double rightValue = rightWord;
                        // A comparison with NaN is always false, so the ternary yields 1 and 1 >>>
                        // 31 is 0: the word is never shifted.
                        int shiftedWord = rightWord << ((rightValue < Double.NaN ? -1 : rightValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2 * (a & b) equals a ^ b, so the left word becomes left XOR
                        // right.
                        int result = shiftedWord + leftWord - (shiftedWord & leftWord) * 2;
                        // The result goes back with the byte at basis as the lowest eight bits.
                        abuf[basis] = (byte) result;
                        abuf[idx1] = (byte) (result >>> 8);
                        abuf[idx2] = (byte) (result >>> 16);
                        abuf[idx3] = (byte) (result >>> 24);
                        // With basisBit2 zero this is basis + 4; for example, 0 becomes 4.
                        basis = -11 - (-15 - basis | basisBit2);
                        int length = abuf.length;
                        int tailLength = ModArithmetic.compute(abuf.length, 4, 0, 0);
                        long current = basis;
                        // With tailLength equal to length % 4, its bits all lie in length, so
                        // limit is length - tailLength. For length 10, limit is 8, and the word
                        // steps stop before the leftover bytes.
                        long limit = (length & ~tailLength) * 2 - (length ^ tailLength);
                        int less = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            parity = -897645243;
                        } else {
                            parity = 1251644638;
                        }
                        if (less != 0) {
                            parity = -1469476344;
                        }
                        continue;
                    }
                case 1758587480:
                    {
                        int length = abuf.length;
                        int negRem = 0 - rem;
                        // The index is length - rem. Comparing with NaN is always false, so flag
                        // stays 1 and this step always sets the same parity.
                        double value = (byte) bbuf[(length | negRem) - (~negRem & 0x310b7971 & length)
                                + ((0x310b7971 | negRem) & length)];
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            parity = -1057239115;
                        } else {
                            parity = -897645243;
                        }
                        // Tail carries the leftover position to the byte step that follows.
                        tail = rem;
                        continue;
                    }
                case 2013813686:
                    {
                        // Rem is zero when left splits exactly into whole words.
                        rem = abuf.length % 4;
                        long current = rem;
                        long limit = 1;
                        int less = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        parity = less != 0 ? 2100390411 : -897645243;
                        if (less != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    parity = -897645243;
                    continue;
            }
            parity = -2079636786;
        }
    }

    /**
     * Pair of alias and key password
     */
    public static class AliasPair {
        /**
         * Alias
         */
        public final String first;
        /**
         * Password
         */
        public final String second;

        public AliasPair(String alias, String password) {
            first = alias;
            this.second = password;
        }

        public String getSecond() {
            return second;
        }

        public String getFirst() {
            return first;
        }
    }
}
