package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

/**
 * Base for key store checks: holds an alias pair and a key store that has passed verifyProvider,
 * and reports availability through isKeyStoreUsable.
 */
public abstract class AbstractKeyStoreCheck implements KeyStorage {

    /**
     * Immutable holder for two alias strings; neither value is checked for null.
     */
    public static class AliasPair {
        public final String first;
        public final String second;

        public AliasPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getSecond() {
            return this.second;
        }

        public String getFirst() {
            return this.first;
        }
    }
    /**
     * Assigned once in the static initializer, so it is fixed before any instance exists.
     */
    public static final String DELIMITER;
    public final AliasPair aliasPair;
    public final KeyStore keyStore;

    // Decodes the obfuscated string constant at class load time.
    static {
        // Every derived value here depends on the length of this literal, so editing the literal's
        // text changes every byte built from it.
        int complement = ~"com.zallador.talsec.security.D".length();
        long seed = 1287131952;
        long salt = (complement ^ 0x29f0c534) + (complement & 0x29f0c534);
        // Each byte of seed and salt is spread so its bits sit in the even positions of 16 bits,
        // using the 0x0101010101010101 and 0x0102040810204081 multiply trick, then the two spread
        // values are added. A carry out of an even bit lands in the empty odd bit above it, so the
        // odd bits hold seed AND salt and the even bits hold seed XOR salt. For example, 0110
        // spreads to 10100 and 0011 to 00101; their sum is 11001, whose odd bits give 0010 (the
        // AND) and whose even bits give 0101 (the XOR).
        long sum = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((salt >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((salt >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((salt >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((salt & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // The 0xaaaa masks keep the odd bits, and the shifts pack them back into bytes, giving
        // seed AND salt one byte per 16-bit lane. Only the low 32 bits of seed and salt reach the
        // result.
        long bits48 = sum >>> 48 & 0xaaaaL;
        long pairs48 = (bits48 >>> 2 | bits48 >>> 1) & 0x33333333L;
        long nibbles48 = (pairs48 | pairs48 >>> 2) & 0xf0f0f0fL;
        long bits32 = sum >>> 32 & 0xaaaaL;
        long pairs32 = (bits32 >>> 2 | bits32 >>> 1) & 0x33333333L;
        long nibbles32 = (pairs32 >>> 2 | pairs32) & 0xf0f0f0fL;
        long bits16 = sum >>> 16 & 0xaaaaL;
        long pairs16 = (bits16 >>> 2 | bits16 >>> 1) & 0x33333333L;
        long nibbles16 = (pairs16 >>> 2 | pairs16) & 0xf0f0f0fL;
        long bits0 = sum & 0xaaaaL;
        long pairs0 = (bits0 >>> 2 | bits0 >>> 1) & 0x33333333L;
        long nibbles0 = (pairs0 | pairs0 >>> 2) & 0xf0f0f0fL;
        // The 16-bit lanes never overlap, so mixing + and | when joining them gives the same
        // value.
        int code3 = (int) ((nibbles0 | nibbles0 >>> 4) & 0xff00ffL | (((nibbles16 >>> 4 | nibbles16) & 0xff00ffL) << 8)
                + (((nibbles32 >>> 4 | nibbles32) & 0xff00ffL) << 16 | ((nibbles48 | nibbles48 >>> 4) & 0xff00ffL) << 24))
                + ("com.zallador.talsec.security.D".length() & 0x5409320c | 0x3041200c) ^ 0x8306ccf7;
        int complement2 = ~"com.zallador.talsec.security.D".length();
        int mix6 = (0x4400960 & -1287159967 + complement2 + (-complement2 - 1 | 0x4cb8809f))
                + ("com.zallador.talsec.security.D".length() & 0x4020006 | 0x60020006);
        int code8 = ((~"com.zallador.talsec.security.D".length() | 0x4f3c6901) & 0x85d60)
                + ("com.zallador.talsec.security.D".length() & 0x94e0 | 0x24008280) ^ 0x2408df83;
        int mix11 = ((~"com.zallador.talsec.security.D".length() | 0xb90f93b9) & 0x30030249)
                + ("com.zallador.talsec.security.D".length() & 0x44400140 | 0x4c40c102);
        // Expressions such as (x & m) * 2 + (c - x) rely on (a | b) * 2 - (a ^ b) equalling a + b.
        // Changing one constant alters the byte.
        byte[] data = {116, -50, 103, (byte) code3, -80, -124, (byte) ((mix6 & 0x64420939) * 2 + (-1682049338 - mix6)), -23,
                (byte) code8, 63, 122, (byte) IntProductDiff.combine(mix11 | 0x7c43c311, 2, 2084815633, mix11), 7, 34, -43};
        // The result is read back from data, so processBlocks must rewrite it in place. The second
        // array is as long as data, at 15 bytes each.
        processBlocks(data, new byte[]{53, -96, 3, -71, -33, -19, -60, -94, 6, 70, 41, 46, 104, 80, -80});
        Charset charset = StandardCharsets.UTF_8;
        // Interned, so equal strings share one instance.
        DELIMITER = new String(data, charset).intern();
    }

    /**
     * aliasPair is stored before the check, but a rejected key store ends in an exception, so no
     * instance ever holds an unverified key store.
     */
    public AbstractKeyStoreCheck(AliasPair aliasPair, KeyStore keyStore) {
        this.aliasPair = aliasPair;
        if (verifyProvider(keyStore)) {
            this.keyStore = keyStore;
            return;
        }
        // The key store failed the provider check: build the obfuscated message and reject it.
        int complement = ~"com.zallador.talsec.security.D".length();
        int base = (0xa14c156b | complement) + 151605316 - (complement | 0xa94d556f);
        int length = "com.zallador.talsec.security.D".length();
        long seedA = 671170564;
        long saltA = length;
        long sumA = ((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedA >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((saltA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((saltA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((saltA >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((saltA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long bitsA48 = sumA >>> 48 & 0xaaaaL;
        long pairsA48 = (bitsA48 >>> 2 | bitsA48 >>> 1) & 0x33333333L;
        long nibblesA48 = (pairsA48 >>> 2 | pairsA48) & 0xf0f0f0fL;
        long bitsA32 = sumA >>> 32 & 0xaaaaL;
        long pairsA32 = (bitsA32 >>> 2 | bitsA32 >>> 1) & 0x33333333L;
        long nibblesA32 = (pairsA32 >>> 2 | pairsA32) & 0xf0f0f0fL;
        long bitsA16 = sumA >>> 16 & 0xaaaaL;
        long pairsA16 = (bitsA16 >>> 2 | bitsA16 >>> 1) & 0x33333333L;
        long nibblesA16 = (pairsA16 >>> 2 | pairsA16) & 0xf0f0f0fL;
        long bitsA0 = sumA & 0xaaaaL;
        long pairsA0 = (bitsA0 >>> 2 | bitsA0 >>> 1) & 0x33333333L;
        long nibblesA0 = (pairsA0 | pairsA0 >>> 2) & 0xf0f0f0fL;
        int lengthB = "com.zallador.talsec.security.D".length();
        long seedB = -1;
        int code0 = base + ((int) (((nibblesA0 | nibblesA0 >>> 4) & 0xff00ffL) + ((((nibblesA16 >>> 4 | nibblesA16) & 0xff00ffL) << 8)
                + (((nibblesA32 >>> 4 | nibblesA32) & 0xff00ffL) << 16 | ((nibblesA48 >>> 4 | nibblesA48) & 0xff00ffL) << 24))) | 0x60a00020)
                ^ 0x9656af98;
        long saltB = lengthB;
        long sumB = ((((seedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedB >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((saltB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((saltB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((saltB >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((saltB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Unlike the other lanes, these use 0x5555 masks and so keep the even bits, giving seedB
        // XOR saltB.
        long bitsB48 = sumB >>> 48 & 0x5555L;
        long pairsB48 = (bitsB48 | bitsB48 >>> 1) & 0x33333333L;
        long nibblesB48 = (pairsB48 | pairsB48 >>> 2) & 0xf0f0f0fL;
        long bitsB32 = sumB >>> 32 & 0x5555L;
        long pairsB32 = (bitsB32 >>> 1 | bitsB32) & 0x33333333L;
        long nibblesB32 = (pairsB32 >>> 2 | pairsB32) & 0xf0f0f0fL;
        long bitsB16 = sumB >>> 16 & 0x5555L;
        long pairsB16 = (bitsB16 >>> 1 | bitsB16) & 0x33333333L;
        long nibblesB16 = (pairsB16 >>> 2 | pairsB16) & 0xf0f0f0fL;
        long bitsB0 = sumB & 0x5555L;
        long pairsB0 = (bitsB0 | bitsB0 >>> 1) & 0x33333333L;
        long nibblesB0 = (pairsB0 | pairsB0 >>> 2) & 0xf0f0f0fL;
        long seedC = 162137602;
        long saltC = (int) (((nibblesB16 >>> 4 | nibblesB16) & 0xff00ffL) << 8
                | (((nibblesB32 >>> 4 | nibblesB32) & 0xff00ffL) << 16) + (((nibblesB48 | nibblesB48 >>> 4) & 0xff00ffL) << 24)
                | (nibblesB0 | nibblesB0 >>> 4) & 0xff00ffL) | 0xf11383ae;
        long sumC = ((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedC >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((saltC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((saltC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((saltC >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((saltC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long bitsC48 = sumC >>> 48 & 0xaaaaL;
        long pairsC48 = (bitsC48 >>> 2 | bitsC48 >>> 1) & 0x33333333L;
        long nibblesC48 = (pairsC48 | pairsC48 >>> 2) & 0xf0f0f0fL;
        long bitsC32 = sumC >>> 32 & 0xaaaaL;
        long pairsC32 = (bitsC32 >>> 2 | bitsC32 >>> 1) & 0x33333333L;
        long nibblesC32 = (pairsC32 | pairsC32 >>> 2) & 0xf0f0f0fL;
        long bitsC16 = sumC >>> 16 & 0xaaaaL;
        long pairsC16 = (bitsC16 >>> 2 | bitsC16 >>> 1) & 0x33333333L;
        long nibblesC16 = (pairsC16 | pairsC16 >>> 2) & 0xf0f0f0fL;
        long bitsC0 = sumC & 0xaaaaL;
        long pairsC0 = (bitsC0 >>> 2 | bitsC0 >>> 1) & 0x33333333L;
        long nibblesC0 = (pairsC0 | pairsC0 >>> 2) & 0xf0f0f0fL;
        int maskC = "com.zallador.talsec.security.D".length() & 0x8a85400 | 0x10015000;
        int negC = -(int) (((nibblesC0 | nibblesC0 >>> 4) & 0xff00ffL) + (((nibblesC16 | nibblesC16 >>> 4) & 0xff00ffL) << 8
                | (((nibblesC32 | nibblesC32 >>> 4) & 0xff00ffL) << 16) + (((nibblesC48 | nibblesC48 >>> 4) & 0xff00ffL) << 24)));
        // This message and the key below both have 27 bytes; processBlocks works on them as a
        // pair.
        byte[] message = {(byte) code0, 52, 81, -89, -93, 1, -87, 12, (byte) (0x19ab5668 ^ (~negC & maskC) - (negC & ~maskC)), 78, 23, 47,
                (byte) (((~"com.zallador.talsec.security.D".length() | 0xed299df9) & 0x449634c)
                + ("com.zallador.talsec.security.D".length() & 0x446224 | 0x81048830) ^ 0x854deb41), 126, 78, -53, 47,
                -93, 35, -128, 100, 66, -96, 82, 112, -96, 36};
        byte[] key = new byte[27];
        int indexLow = (~"com.zallador.talsec.security.D".length() | 0x351c7c7c) & 0x182b3115;
        int indexHigh = "com.zallador.talsec.security.D".length() & 0xe270101 | 0x6840420;
        // Because (H | L) * 2 - (L ^ H) equals H + L, and H + L equals 0x1eaf3535, this index
        // evaluates to 0, the one slot the literal assignments leave out.
        key[0x1eaf3535 ^ (indexHigh | indexLow) * 2 - (indexLow ^ indexHigh)] = -84;
        key[1] = 85;
        key[2] = 34;
        key[3] = -44;
        key[4] = -58;
        key[5] = 101;
        key[6] = -119;
        key[7] = 121;
        key[8] = 4;
        key[9] = 61;
        key[10] = 98;
        // This index evaluates to 11, the other slot not written literally. Every key byte is
        // therefore set before processBlocks runs.
        key[((~"com.zallador.talsec.security.D".length() | 0x81175407) & 0x12d4403)
                + ("com.zallador.talsec.security.D".length() & 0x2a380100 | 0x2e101108) ^ 0x2f3d5500] = 95;
        key[12] = 77;
        key[13] = 17;
        key[14] = 60;
        key[15] = -65;
        key[16] = 74;
        key[17] = -57;
        key[18] = 3;
        key[19] = -21;
        key[20] = 1;
        key[21] = 59;
        key[22] = -45;
        int code23 = ((~"com.zallador.talsec.security.D".length() | 0x7f6ec917) & 0x60c6502c)
                + ("com.zallador.talsec.security.D".length() & 0x90162a | 0x80102e12);
        key[23] = (byte) ((0xe0d67e18 | code23) * 2 - -522813928 - code23);
        key[24] = 31;
        key[25] = -46;
        key[26] = (byte) (0xdd4d5e14 ^ ((~"com.zallador.talsec.security.D".length() | 0xb503a60e) & 0x5d0c4c15)
                + ("com.zallador.talsec.security.D".length() & 0xc80d5a11 | 0x80411240));
        processBlocks(message, key);
        Charset charset = StandardCharsets.UTF_8;
        String text = new String(message, charset).intern();
        // Thrown only when verifyProvider rejects the key store; keyStore is left unassigned.
        throw new IllegalArgumentException(text);
    }

    /**
     * Availability depends only on isKeyStoreUsable; a KeyAccessException from it propagates to
     * the caller.
     */
    @Override
    public boolean isAvailable() throws KeyAccessException {
        return isKeyStoreUsable();
    }
}
