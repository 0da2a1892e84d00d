/*
 * Wraps a java.security.KeyStore and one alias so that a secret key can be checked for, created,
 * loaded and removed, with abstract methods supplying the entry, the protection parameter and the
 * key extraction. The constructor keeps a store only when verifyProvider approves it. isAvailable
 * and getKey both go through isKeyStoreUsable, which is true only when the alias holds a
 * SecretKeyEntry; getKey then runs loadEntry, extractKey and validateKey in that order.
 * generateKey passes one Date to getEntry and getProtectionParameter and hands both results to
 * storeEntry. Failure texts and DELIMITER are kept as pairs of byte arrays that are combined at
 * run time and read as UTF-8.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.util.Date;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableEntryException;
import java.security.Key;
import java.security.InvalidKeyException;
import javax.crypto.NoSuchPaddingException;



/**
 * Key storage check that reports whether a secret key is present and can generate and store a new
 * key entry. Failures while checking are raised as TalsecException with a message built at run
 * time.
 */

/**
 * Performs keys checks.
 *
 **/

/**
 * Implementations supply the key-store checks and loading; this base class turns them into getKey
 * and builds its failure exceptions. Many derived values below depend on the length of the literal
 * "com.zallador.talsec.security.D" (31 characters), so changing that literal changes them.
 */

/**
 * Stores/loads encryption/decryption keys inside KeyStore
 */
public abstract class AbstractKeyStoreCheck implements KeyStorage {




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

        /**
         * Stores both strings exactly as passed, with no checks, in final fields, so a pair cannot
         * change after construction. first is the alias handed to every KeyStore call in this
         * class (containsAlias, entryInstanceOf, getEntry and deleteEntry), so a null pair or a
         * wrong alias shows up only when one of those calls runs.
         */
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
     * Assigned exactly once, in the static initializer below, to an interned string built from two
     * 15-byte arrays, so it is already set before any constructor or static method of this class
     * runs.
     */
    public static final String DELIMITER;

    /**
     * {@link AliasPair} used to test {@code KeyStore} validity.
     */
    public final AliasPair aliasPair;

    /**
     * The {@link KeyStore} instance used to test {@code KeyStore} validity.
     */

    /**
     * Backing KeyStore
     */
    public final KeyStore keyStore;

    // Decodes the obfuscated string constant at class load time.
    static {
        // The literal has 31 characters, so complement is ~31, that is -32 (0xFFFFFFE0). Every
        // value below is built from that length, the constants, IntProductDiff.combine and
        // processBlocks, so changing the literal or any mask changes the bytes that DELIMITER is
        // made from.
        int complement = ~"com.zallador.talsec.security.D".length();
        long seed = 1287131952;
        // (a ^ b) + (a & b) equals a | b, because the two operands share no set bits. salt is
        // therefore complement | 0x29f0c534, which for complement -32 is 0xFFFFFFF4, sign-extended
        // into the long.
        long salt = (complement ^ 0x29f0c534) + (complement & 0x29f0c534);
        // Each byte of seed and salt is spread so that its bit k moves to bit 2k of a 16-bit
        // field. Multiplying by 0x0101010101010101 copies the byte into all eight bytes, the mask
        // keeps bit k in byte k, and the second multiply followed by >>> 49 & 0x5555 gathers those
        // bits at even positions. The fields sit at shifts 48, 32, 16 and 0, so only the low 32
        // bits of each long count. Adding two spread values leaves a_k XOR b_k in each even bit
        // and a_k AND b_k in each odd bit. For 6 and 3 the sum is 0b11001: odd bits give 2, even
        // bits give 5.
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
        // Masking with 0xaaaa keeps the odd (carry) bits of the top field, so this chain yields
        // bits 24 to 31 of seed & salt. The shifts by one and two, followed by the 0x33333333 and
        // 0x0f0f0f0f masks, squeeze every second bit together until the eight result bits sit in
        // the low byte. The same steps repeat for the fields at 32, 16 and 0.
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
        // The four compacted bytes are joined at shifts 0, 8, 16 and 24 into the 32-bit AND. The
        // length term is then added, and the sum is XORed with 0x8306ccf7. Because + binds tighter
        // than ^ in Java, the XOR applies to the whole sum, and only the low eight bits survive
        // the (byte) cast when code3 goes into data.
        int code3 = (int) ((nibbles0 | nibbles0 >>> 4) & 0xff00ffL | (((nibbles16 >>> 4 | nibbles16) & 0xff00ffL) << 8)
                + (((nibbles32 >>> 4 | nibbles32) & 0xff00ffL) << 16 | ((nibbles48 | nibbles48 >>> 4) & 0xff00ffL) << 24))
                + ("com.zallador.talsec.security.D".length() & 0x5409320c | 0x3041200c) ^ 0x8306ccf7;
        int complement2 = ~"com.zallador.talsec.security.D".length();
        // & binds looser than +, so 0x4400960 masks the whole sum -1287159967 + complement2 +
        // (...), in which -complement2 - 1 is ~complement2, that is 31. mix6 is used only inside
        // the slot-6 expression of data.
        int mix6 = (0x4400960 & -1287159967 + complement2 + (-complement2 - 1 | 0x4cb8809f))
                + ("com.zallador.talsec.security.D".length() & 0x4020006 | 0x60020006);
        // code8 is fixed once the length is 31. The length bits are folded in through ~length and
        // through length & 0x94e0, and the XOR with 0x2408df83 is applied last because ^ is weaker
        // than +.
        int code8 = ((~"com.zallador.talsec.security.D".length() | 0x4f3c6901) & 0x85d60)
                + ("com.zallador.talsec.security.D".length() & 0x94e0 | 0x24008280) ^ 0x2408df83;
        int mix11 = ((~"com.zallador.talsec.security.D".length() | 0xb90f93b9) & 0x30030249)
                + ("com.zallador.talsec.security.D".length() & 0x44400140 | 0x4c40c102);
        // data holds 15 bytes, and four of them are computed: code3 at index 3, the mix6
        // expression at 6, code8 at 8 and the IntProductDiff.combine result at 11. The slot-6
        // expression is evaluated in int arithmetic before the cast, so any overflow wraps and
        // only the low byte matters.
        byte[] data = {116, -50, 103, (byte) code3, -80, -124, (byte) ((mix6 & 0x64420939) * 2 + (-1682049338 - mix6)), -23,
                (byte) code8, 63, 122, (byte) IntProductDiff.combine(mix11 | 0x7c43c311, 2, 2084815633, mix11), 7, 34, -43};
        // processBlocks rewrites data in place, using the second array at the same indices. It
        // reads the second array at every index it writes in the first, so the second array must
        // be at least as long as the first; here both have 15 bytes.
        processBlocks(data, new byte[]{53, -96, 3, -71, -33, -19, -60, -94, 6, 70, 41, 46, 104, 80, -80});
        Charset charset = StandardCharsets.UTF_8;
        // The rewritten bytes are read as UTF-8, where malformed sequences become the replacement
        // character rather than an error. intern() makes DELIMITER the same instance as any equal
        // string literal.
        DELIMITER = new String(data, charset).intern();
    }

    /**
     * aliasPair is assigned before the provider check, but keyStore is assigned only when the
     * check passes. A rejected store raises IllegalArgumentException rather than TalsecException,
     * so no instance is produced, and callers that catch only TalsecException do not see this
     * failure.
     */
    public AbstractKeyStoreCheck(AliasPair aliasPair, KeyStore keyStore) {
        this.aliasPair = aliasPair;
        // verifyProvider alone decides the outcome. When it returns true, the store is kept and
        // the constructor returns at once, so the message code below runs only for a rejected
        // store.
        if (verifyProvider(keyStore)) {
            this.keyStore = keyStore;
            return;
        }
        // The key store failed the provider check: build the obfuscated message and reject it.
        int complement = ~"com.zallador.talsec.security.D".length();
        // base uses only ~31 and constants, so it is the same for every rejected store. It is
        // added into code0 after the first spread result has been ORed with 0x60a00020.
        int base = (0xa14c156b | complement) + 151605316 - (complement | 0xa94d556f);
        int length = "com.zallador.talsec.security.D".length();
        // saltA is the literal length, 31, and the odd bits of the sum are kept below, so the
        // packed result is seedA & 31. Since 671170564 is 0x28014004, that AND is 4.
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
        // The odd-bit extraction is the same as in the static initializer, giving seedA & saltA
        // one byte lane at a time.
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
        // seedB is -1, so the low 32 bits that get spread are all ones. Because the even bits
        // (0x5555) are kept below, the packed value is seedB XOR 31, that is 0xFFFFFFE0, the same
        // as ~31.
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
        // Masking with 0x5555 keeps the even bits, which hold the per-cell XOR. They already sit
        // at even positions, so the first squeeze step uses >>> 1 only, where the odd-bit chains
        // shift by both one and two.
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
        // saltC is the XOR value from the B lanes, cast to int and then ORed with 0xf11383ae. The
        // cast keeps it a sign-extended int, and only its low 32 bits reach the next spread.
        long saltC = (int) (((nibblesB16 >>> 4 | nibblesB16) & 0xff00ffL) << 8
                | (((nibblesB32 >>> 4 | nibblesB32) & 0xff00ffL) << 16) + (((nibblesB48 | nibblesB48 >>> 4) & 0xff00ffL) << 24)
                | (nibblesB0 | nibblesB0 >>> 4) & 0xff00ffL) | 0xf11383ae;
        // The third spread-and-add is read at the odd bits below, so negC is built from seedC &
        // saltC.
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
        // In 31 & 0x8a85400 the length adds nothing, because the low five bits of 0x8a85400 are
        // zero, so maskC is just 0x10015000.
        int maskC = "com.zallador.talsec.security.D".length() & 0x8a85400 | 0x10015000;
        int negC = -(int) (((nibblesC0 | nibblesC0 >>> 4) & 0xff00ffL) + (((nibblesC16 | nibblesC16 >>> 4) & 0xff00ffL) << 8
                | (((nibblesC32 | nibblesC32 >>> 4) & 0xff00ffL) << 16) + (((nibblesC48 | nibblesC48 >>> 4) & 0xff00ffL) << 24)));
        // message has 27 bytes: code0 at index 0, and computed expressions at 8 and 12. In slot 8,
        // (~negC & maskC) - (negC & ~maskC) equals maskC - negC, and that difference is XORed with
        // 0x19ab5668 because ^ binds looser than -.
        byte[] message = {(byte) code0, 52, 81, -89, -93, 1, -87, 12, (byte) (0x19ab5668 ^ (~negC & maskC) - (negC & ~maskC)), 78, 23, 47,
                (byte) (((~"com.zallador.talsec.security.D".length() | 0xed299df9) & 0x449634c)
                + ("com.zallador.talsec.security.D".length() & 0x446224 | 0x81048830) ^ 0x854deb41), 126, 78, -53, 47,
                -93, 35, -128, 100, 66, -96, 82, 112, -96, 36};
        // All 27 slots of key are written exactly once. Two of the writes use computed indices,
        // which resolve to 0 and 11, and key must match message in length for processBlocks.
        byte[] key = new byte[27];
        int indexLow = (~"com.zallador.talsec.security.D".length() | 0x351c7c7c) & 0x182b3115;
        int indexHigh = "com.zallador.talsec.security.D".length() & 0xe270101 | 0x6840420;
        // indexLow is (0xFFFFFFE0 | 0x351c7c7c) & 0x182b3115 = 0x182b3114, and indexHigh is 1 |
        // 0x6840420 = 0x6840421. (h | l) * 2 - (l ^ h) equals h + l, which is 0x1eaf3535, and the
        // XOR with 0x1eaf3535 leaves index 0. A literal of another length would move this write to
        // a different slot and leave slot 0 at its default of 0.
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
        // This index works the same way. (0xFFFFFFE0 | 0x81175407) & 0x12d4403 is 0x12d4403, and
        // the second term is 0x2e101108 because 31 & 0x2a380100 is 0. Their sum is 0x2f3d550b, and
        // the XOR with 0x2f3d5500 leaves 11.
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
        // As an int, 0xe0d67e18 is -522813928, so subtracting -522813928 subtracts that constant
        // once more. 2(c | x) - c - x equals c ^ x, so key[23] is the low byte of code23 ^
        // 0xe0d67e18.
        key[23] = (byte) ((0xe0d67e18 | code23) * 2 - -522813928 - code23);
        key[24] = 31;
        key[25] = -46;
        // ^ binds looser than +, so 0xdd4d5e14 is XORed with the sum of both length terms, and the
        // (byte) cast keeps the low eight bits.
        key[26] = (byte) (0xdd4d5e14 ^ ((~"com.zallador.talsec.security.D".length() | 0xb503a60e) & 0x5d0c4c15)
                + ("com.zallador.talsec.security.D".length() & 0xc80d5a11 | 0x80411240));
        // message is rewritten in place, index by index, with the key bytes. Only message is read
        // afterwards, as UTF-8.
        processBlocks(message, key);
        Charset charset = StandardCharsets.UTF_8;
        String text = new String(message, charset).intern();
        // The interned text becomes the exception message. Throwing here means the constructor
        // never completes, so a caller never holds an instance whose keyStore was left unset.
        throw new IllegalArgumentException(text);
    }

    /**
     * Availability depends only on isKeyStoreUsable; a TalsecException from it propagates to
     * the caller.
     */
    @Override
    public boolean isAvailable() throws TalsecException {
        // A store that has not been loaded does not produce false here: KeyStoreException inside
        // hasSecretKey becomes a TalsecException that leaves isAvailable.
        return isKeyStoreUsable();
    }

    /**
     * Wraps hasSecretKey. A true or false answer passes straight through, while KeyStoreException
     * and NullPointerException each become a TalsecException through newException(String,
     * Exception), with their own message and the original as cause. Other runtime exceptions are
     * not caught, and the message arrays are built only on the two failure paths.
     */
    public final boolean isKeyStoreUsable() throws TalsecException {
        try {
            // KeyStore.containsAlias and entryInstanceOf throw KeyStoreException when the store
            // has not been loaded, which leads to the first catch. A null aliasPair instead fails
            // at getFirst and leads to the second.
            return hasSecretKey();
        } catch (KeyStoreException e) {
            // first_str holds 50 message bytes, mostly literals. Three writes use computed
            // indices, and the literal writes skip slots 8, 12 and 21, so those indices have to
            // land there; slots 15, 32 and 38 receive computed values.
            byte[] first_str = new byte[50];
            first_str[0] = -14;
            first_str[1] = 106;
            first_str[2] = 28;
            first_str[3] = 14;
            first_str[4] = -107;
            first_str[5] = 110;
            first_str[6] = -14;
            first_str[7] = -104;
            // With length 31, the masked term is 0x51409e84 and the second term is 0x24086010.
            // Their sum is 0x7548fe94, and the XOR with 0x7548fe9c gives 8, the slot the literal
            // writes skip.
            first_str[((~"com.zallador.talsec.security.D".length() | 0x330ce207) & 0x51409e94)
                    + ("com.zallador.talsec.security.D".length() & 0x60405c90 | 0x24086000) ^ 0x7548fe9c] = -101;
            first_str[9] = -98;
            first_str[10] = -40;
            first_str[11] = 119;
            // The next computed index depends on what ClassValues.valueOf returns for
            // AbstractKeyStoreCheck with default -1, so that write follows any change in that
            // helper's result.
            int classValue = ClassValues.valueOf(AbstractKeyStoreCheck.class, -1);
            // 1145316676 is 0x44442544, the same constant as the two masks in this expression, so
            // indexSeed mixes classValue with the literal length under that one mask.
            int indexSeed = ("com.zallador.talsec.security.D".length() & ~classValue & 0x44442544) + 1145316676 + classValue
                    - ((classValue | "com.zallador.talsec.security.D".length()) & 0x44442544);
            // Bitwise AND of the two values, worked out through spread bits and their carries
            long indexLeft = 1476854828;
            // indexSeed is widened to long with sign extension, but only its low 32 bits are
            // spread, so a negative seed behaves like its unsigned 32-bit pattern.
            long indexRight = indexSeed;
            long indexSum = ((((indexLeft >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((indexLeft >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((indexLeft >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((indexLeft & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + ((((indexRight >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((indexRight >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((indexRight >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((indexRight & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long indexTop = indexSum >>> 48 & 0xaaaaL;
            long indexTopPairs = (indexTop >>> 2 | indexTop >>> 1) & 0x33333333L;
            long indexTopNibbles = (indexTopPairs | indexTopPairs >>> 2) & 0xf0f0f0fL;
            long indexUpper = indexSum >>> 32 & 0xaaaaL;
            long indexUpperPairs = (indexUpper >>> 2 | indexUpper >>> 1) & 0x33333333L;
            long indexUpperNibbles = (indexUpperPairs >>> 2 | indexUpperPairs) & 0xf0f0f0fL;
            long indexLower = indexSum >>> 16 & 0xaaaaL;
            long indexLowerPairs = (indexLower >>> 2 | indexLower >>> 1) & 0x33333333L;
            long indexLowerNibbles = (indexLowerPairs >>> 2 | indexLowerPairs) & 0xf0f0f0fL;
            long indexBottom = indexSum & 0xaaaaL;
            long indexBottomPairs = (indexBottom >>> 2 | indexBottom >>> 1) & 0x33333333L;
            long indexBottomNibbles = (indexBottomPairs | indexBottomPairs >>> 2) & 0xf0f0f0fL;
            // The AND is combined with a length term and XORed with 0x7c0f8460 to form the index.
            // Because indexSeed depends on ClassValues, so does this slot, and only an index of 12
            // fills the gap between the literal writes at 11 and 13.
            first_str[(int) (((indexBottomNibbles | indexBottomNibbles >>> 4) & 0xff00ffL)
                    + ((((indexLowerNibbles >>> 4 | indexLowerNibbles) & 0xff00ffL) << 8)
                    + (((indexTopNibbles | indexTopNibbles >>> 4) & 0xff00ffL) << 24
                    | ((indexUpperNibbles >>> 4 | indexUpperNibbles) & 0xff00ffL) << 16)))
                    + ("com.zallador.talsec.security.D".length() & 0x180b0028 | 0x24088040) ^ 0x7c0f8460] = 98;
            first_str[13] = 10;
            first_str[14] = 56;
            // Both values come from the length alone. 31 & 0x21210090 keeps only bit 4 of the
            // mask, so valueMasked is 16.
            int valueBase = (~"com.zallador.talsec.security.D".length() | 0xda903f5e) & 0x3b2110c8;
            int valueMasked = "com.zallador.talsec.security.D".length() & 0x21210090;
            // Bitwise OR of the two values, worked out through spread bits and their carries
            long valueLeft = 72499216;
            long valueRight = valueMasked;
            // Adding 0x5555555555555555 puts a 1 in every even bit, so each two-bit cell holds a_k
            // + b_k + 1, whose odd bit is set exactly when a_k or b_k is 1. For 6 and 3, the three
            // low cells reach 2, 3 and 2, which gives 7.
            long valueSum = ((((valueLeft >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((valueLeft >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((valueLeft >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((valueLeft & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((valueRight >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((valueRight >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((valueRight >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((valueRight & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6148914691236517205L;
            long valueTop = valueSum >>> 48 & 0xaaaaL;
            long valueTopPairs = (valueTop >>> 2 | valueTop >>> 1) & 0x33333333L;
            long valueTopNibbles = (valueTopPairs | valueTopPairs >>> 2) & 0xf0f0f0fL;
            long valueUpper = valueSum >>> 32 & 0xaaaaL;
            long valueUpperPairs = (valueUpper >>> 2 | valueUpper >>> 1) & 0x33333333L;
            long valueUpperNibbles = (valueUpperPairs >>> 2 | valueUpperPairs) & 0xf0f0f0fL;
            long valueLower = valueSum >>> 16 & 0xaaaaL;
            long valueLowerPairs = (valueLower >>> 2 | valueLower >>> 1) & 0x33333333L;
            long valueLowerNibbles = (valueLowerPairs >>> 2 | valueLowerPairs) & 0xf0f0f0fL;
            long valueBottom = valueSum & 0xaaaaL;
            long valueBottomPairs = (valueBottom >>> 2 | valueBottom >>> 1) & 0x33333333L;
            long valueBottomNibbles = (valueBottomPairs | valueBottomPairs >>> 2) & 0xf0f0f0fL;
            // valueBase is added to the OR before the XOR with 0xc08caf02, again because + binds
            // tighter than ^, and slot 15 keeps the low byte.
            first_str[15] = (byte) (valueBase + (int) (((valueBottomNibbles | valueBottomNibbles >>> 4) & 0xff00ffL)
                    + ((((valueLowerNibbles >>> 4 | valueLowerNibbles) & 0xff00ffL) << 8)
                    + ((((valueUpperNibbles >>> 4 | valueUpperNibbles) & 0xff00ffL) << 16)
                    + (((valueTopNibbles | valueTopNibbles >>> 4) & 0xff00ffL) << 24)))) ^ 0xc08caf02);
            first_str[16] = 9;
            first_str[17] = -120;
            first_str[18] = 21;
            first_str[19] = 41;
            first_str[20] = -101;
            int length = "com.zallador.talsec.security.D".length();
            int otherLength = "com.zallador.talsec.security.D".length();
            // length - 1 - length * 2 is -length - 1, that is ~length. 402722866 is 0x18011032, so
            // by a + b - (a | b) = a & b the second term is otherLength & 0x18011032, which is
            // 0x12 for length 31.
            int mixedIndex = ((0x22fe2545 | length - 1 - length * 2) & 0x3aa10032)
                    + (0x1045000 | 402722866 + otherLength - (otherLength | 0x18011032));
            // IndexMixer.mix picks the slot from mixedIndex. The literal writes skip 21, so every
            // byte is set only if the helper returns 21.
            first_str[IndexMixer.mix(0x3ba55027 | mixedIndex, 2, 1000689703, mixedIndex)] = 82;
            first_str[22] = -88;
            first_str[23] = -21;
            first_str[24] = -43;
            first_str[25] = 85;
            first_str[26] = -11;
            first_str[27] = 109;
            first_str[28] = 55;
            first_str[29] = 39;
            first_str[30] = -120;
            first_str[31] = 98;
            int lowPart = (~"com.zallador.talsec.security.D".length() | 0x2c6f39c8) & 0x44591011;
            int highPart = "com.zallador.talsec.security.D".length() & 0xd8100615;
            // ~(a - b) equals b - a - 1, so the outer term is (highPart | length & 0x98000604) -
            // (length | 0x67fff9fb | highPart) - 1. lowPart is added to it, and the sum is XORed
            // with 0xdc591657.
            first_str[32] = (byte) (lowPart + ~(("com.zallador.talsec.security.D".length() | 0x67fff9fb | highPart)
                    - (highPart | "com.zallador.talsec.security.D".length() & 0x98000604)) ^ 0xdc591657);
            first_str[33] = -77;
            first_str[34] = 114;
            first_str[35] = 123;
            first_str[36] = -107;
            first_str[37] = 13;
            // ~31 has bit 25 set, so ~length | 0xfdffffff is 0xFFFFFFFF, that is -1. The first
            // term is therefore -1 - 1562755071 before the masked length term is added and the sum
            // is XORed with 0x1425b4e6.
            first_str[38] = (byte) ((~"com.zallador.talsec.security.D".length() | 0xfdffffff) - 1562755071
                    + ("com.zallador.talsec.security.D".length() & 0x4a000b00 | 0x49000b22) ^ 0x1425b4e6);
            first_str[39] = 24;
            first_str[40] = -53;
            first_str[41] = -111;
            first_str[42] = -81;
            first_str[43] = 81;
            first_str[44] = -23;
            first_str[45] = 121;
            first_str[46] = -83;
            first_str[47] = 93;
            first_str[48] = 63;
            first_str[49] = 118;

            // second_str is the 50-byte partner passed with first_str to decode. Slot 4 gets a
            // computed value, and two writes use computed indices; the literal writes skip 15 and
            // 31, which those indices have to reach.
            byte[] second_str = new byte[50];
            second_str[0] = -73;
            second_str[1] = 24;
            second_str[2] = 110;
            second_str[3] = 97;
            second_str[4] = (byte) (((~"com.zallador.talsec.security.D".length() | 0xa85e2ef4) & 0xea2298)
                    + ("com.zallador.talsec.security.D".length() & 0x8a4080a | 0xa040c22) ^ 0xf511d15d);
            second_str[5] = 78;
            second_str[6] = -99;
            second_str[7] = -5;
            second_str[8] = -8;
            second_str[9] = -21;
            second_str[10] = -86;
            second_str[11] = 5;
            second_str[12] = 7;
            second_str[13] = 110;
            second_str[14] = 24;
            int inverted = ~"com.zallador.talsec.security.D".length();
            // The ~(... - ...) part uses ~(a - b) = b - a - 1 on the length terms. The sum is
            // XORed with 0x759de6fc last, and it has to give 15.
            int slot = (~(("com.zallador.talsec.security.D".length() | 0x1990e136 | inverted)
                    - (inverted | "com.zallador.talsec.security.D".length() & 0xe66f1ec9)) & 0x240d22d1)
                    + ("com.zallador.talsec.security.D".length() & 0x10902010 | 0x5190c422) ^ 0x759de6fc;
            int leftBits = (~"com.zallador.talsec.security.D".length() | 0x8083d956) & 0x204a006a;
            int rightBits = "com.zallador.talsec.security.D".length() & 0x28d80038 | 0x8900010;
            // ValueMixer.mix combines leftBits | rightBits with ~leftBits ^ rightBits, and its
            // result is XORed with 0xd725ffd7 before the byte cast.
            second_str[slot] = (byte) (ValueMixer.mix(leftBits | rightBits, 2, ~leftBits ^ rightBits, 1) ^ 0xd725ffd7);
            second_str[16] = 97;
            second_str[17] = -31;
            second_str[18] = 121;
            second_str[19] = 76;
            second_str[20] = -69;
            second_str[21] = 32;
            second_str[22] = -51;
            second_str[23] = -97;
            second_str[24] = -89;
            second_str[25] = 60;
            second_str[26] = -112;
            second_str[27] = 27;
            second_str[28] = 94;
            second_str[29] = 73;
            second_str[30] = -17;
            int invertedLength = ~"com.zallador.talsec.security.D".length();
            // ^ is weaker than + and -, so 0x68c6c858 is XORed with the whole sum of the three
            // terms. The resulting index has to be 31.
            second_str[0x68c6c858 ^ (0xc79f7279 | invertedLength) + 1082540035 - (invertedLength | 0xc79f727b)
                    + ("com.zallador.talsec.security.D".length() & 0x8008842 | 0x28408844)] = 66;
            second_str[32] = 38;
            second_str[33] = -46;
            second_str[34] = 6;
            second_str[35] = 26;
            second_str[36] = -75;
            second_str[37] = 107;
            second_str[38] = -74;
            second_str[39] = 119;
            second_str[40] = -90;
            second_str[41] = -79;
            second_str[42] = -60;
            second_str[43] = 52;
            second_str[44] = -112;
            second_str[45] = 10;
            second_str[46] = -39;
            second_str[47] = 50;
            second_str[48] = 77;
            second_str[49] = 19;

            // decode receives both arrays, and afterwards only first_str is read as the message.
            // second_str is not used again in this branch.
            decode(first_str, second_str);
            Charset charset = StandardCharsets.UTF_8;
            // The KeyStoreException is passed on as the cause, so the store's own reason stays in
            // the exception chain. This throw is the only way out of the branch.
            throw newException(new String(first_str, charset).intern(), e);
        } catch (NullPointerException e) {
            // This 44-byte message is built when hasSecretKey dereferences a null, for example
            // when aliasPair is null, since aliasPair.getFirst() is evaluated for the first store
            // call.
            byte[] first_str = new byte[44];
            int maskedBits = (~"com.zallador.talsec.security.D".length() | 0x2c292676) & 0x11c1a5a;
            int length = "com.zallador.talsec.security.D".length();
            int indexBase = (length & 0x714180c) + 102760708 - (length & 0x6000004) + maskedBits;
            // indexBase comes from the length and maskedBits, and OffsetMixer.mix turns it into
            // the slot. The literal writes start at 1, so this write has to reach 0.
            first_str[OffsetMixer.mix(~indexBase | 0x73c1b5e, 2, 121379678 - indexBase, 2)] = 44;
            first_str[1] = 115;
            first_str[2] = -83;
            first_str[3] = -9;
            first_str[4] = 11;
            first_str[5] = 9;
            first_str[6] = -24;
            first_str[7] = -56;
            first_str[8] = -124;
            first_str[9] = -24;
            first_str[10] = 75;
            first_str[11] = 35;
            first_str[12] = 27;
            first_str[13] = 85;
            first_str[14] = -16;
            first_str[15] = 77;
            first_str[16] = -40;
            first_str[17] = -23;
            first_str[18] = 91;
            first_str[19] = 96;
            first_str[20] = 127;
            int invertedLength = ~"com.zallador.talsec.security.D".length();
            // Bitwise OR of the two values, worked out through spread bits and their carries
            long indexLeft = 1442958136;
            // indexRight is ~31, that is -32, whose low 32 bits are 0xFFFFFFE0. The OR with
            // 1442958136 therefore has bits 5 to 31 set whatever the constant holds.
            long indexRight = invertedLength;
            long indexSum = ((((indexLeft >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((indexLeft >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((indexLeft >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((indexLeft & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((indexRight >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((indexRight >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((indexRight >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((indexRight & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6148914691236517205L;
            long indexTop = indexSum >>> 48 & 0xaaaaL;
            long indexTopPairs = (indexTop >>> 2 | indexTop >>> 1) & 0x33333333L;
            long indexTopNibbles = (indexTopPairs >>> 2 | indexTopPairs) & 0xf0f0f0fL;
            long indexUpper = indexSum >>> 32 & 0xaaaaL;
            long indexUpperPairs = (indexUpper >>> 2 | indexUpper >>> 1) & 0x33333333L;
            long indexUpperNibbles = (indexUpperPairs >>> 2 | indexUpperPairs) & 0xf0f0f0fL;
            long indexLower = indexSum >>> 16 & 0xaaaaL;
            long indexLowerPairs = (indexLower >>> 2 | indexLower >>> 1) & 0x33333333L;
            long indexLowerNibbles = (indexLowerPairs >>> 2 | indexLowerPairs) & 0xf0f0f0fL;
            long indexBottom = indexSum & 0xaaaaL;
            long indexBottomPairs = (indexBottom >>> 2 | indexBottom >>> 1) & 0x33333333L;
            long indexBottomNibbles = (indexBottomPairs >>> 2 | indexBottomPairs) & 0xf0f0f0fL;
            int otherLength = "com.zallador.talsec.security.D".length();
            // The OR is masked with 0x2422e018, added to the length term and XORed with
            // 0x6522e2ad. The literal writes skip 21, which this index has to resolve to.
            first_str[((int) ((indexBottomNibbles >>> 4 | indexBottomNibbles) & 0xff00ffL
                    | (((indexLowerNibbles >>> 4 | indexLowerNibbles) & 0xff00ffL) << 8
                    | (((indexUpperNibbles >>> 4 | indexUpperNibbles) & 0xff00ffL) << 16)
                    + (((indexTopNibbles >>> 4 | indexTopNibbles) & 0xff00ffL) << 24))) & 0x2422e018)
                    + (0x410002a0 | (0x202220a0 | otherLength) - (otherLength ^ 0x202220a0)) ^ 0x6522e2ad] = -4;
            first_str[22] = -7;
            first_str[23] = 98;
            first_str[24] = 55;
            first_str[25] = 127;
            first_str[26] = 39;
            // Subtracting -16777325 adds 0x0100006D, and adding that to len | 0xfeffff93 is the
            // same as subtracting 0xfeffff93 modulo 2^32. The term is therefore len & 0x0100006C,
            // which is 0x0C for length 31.
            first_str[27] = (byte) (((~"com.zallador.talsec.security.D".length() | 0xf9be4d92) & 0x3802007c)
                    + (("com.zallador.talsec.security.D".length() | 0xfeffff93) - -16777325 | 0x104a080) ^ 0xc6f95f14);
            first_str[28] = -69;
            first_str[29] = 123;
            first_str[30] = 105;
            first_str[31] = -122;
            first_str[32] = -26;
            first_str[33] = 107;
            first_str[34] = -27;
            first_str[35] = 17;
            first_str[36] = 49;
            first_str[37] = 105;
            first_str[38] = -100;
            first_str[39] = 97;
            first_str[40] = 103;
            first_str[41] = 118;
            first_str[42] = 46;
            first_str[43] = -2;

            // second_str matches first_str's 44 bytes. Slots 20 and 36 receive computed values,
            // and computed indices have to reach 13, 26 and 37, the slots the literal writes leave
            // out.
            byte[] second_str = new byte[44];
            second_str[0] = 105;
            second_str[1] = 1;
            second_str[2] = -33;
            second_str[3] = -104;
            second_str[4] = 121;
            second_str[5] = 41;
            second_str[6] = -121;
            second_str[7] = -85;
            second_str[8] = -25;
            second_str[9] = -99;
            second_str[10] = 57;
            second_str[11] = 81;
            second_str[12] = 126;
            int lowPart = (~"com.zallador.talsec.security.D".length() | 0x158d7263) & 0x404f5b40;
            int highPart = "com.zallador.talsec.security.D".length() | 0xb73df6eb;
            // 0x49cf5bd1 is XORed with the whole sum to its right, since ^ is the weakest operator
            // in the expression; the index has to come out as 13.
            second_str[0x49cf5bd1 ^ highPart - -1380059570 + (-(highPart - -1220675861) - 1 | 0xf67fff63) + lowPart] = 49;
            second_str[14] = -48;
            second_str[15] = 58;
            second_str[16] = -80;
            second_str[17] = -128;
            second_str[18] = 55;
            second_str[19] = 5;
            int mixedValue = ((~"com.zallador.talsec.security.D".length() | 0x83fff205) & 0x2c6801)
                    + ("com.zallador.talsec.security.D".length() & 0x10001800 | 0x32001140);
            // Here the same IndexMixer.mix helper that chose a slot in the KeyStoreException
            // branch supplies a byte value, truncated by the cast.
            second_str[20] = (byte) IndexMixer.mix(0x322c791e | mixedValue, 2, 841775390, mixedValue);
            second_str[21] = -97;
            second_str[22] = -111;
            second_str[23] = 7;
            second_str[24] = 84;
            second_str[25] = 20;
            int inverted = ~"com.zallador.talsec.security.D".length();
            // Both the index and the stored value end in an XOR with a constant. The index has to
            // be 26, and the value keeps only its low eight bits.
            second_str[(inverted | 0xba75e5bf) - ((0x9a55e1bf | inverted) ^ 0x38300402)
                    + ("com.zallador.talsec.security.D".length() & 0x20208400 | 0x808300) ^ 0x38b08718] = (byte) ((0x9480c2e0
                    & -47513627 - (~~"com.zallador.talsec.security.D".length() | 0xfd2affe6))
                    + ("com.zallador.talsec.security.D".length() & 0x1c02408 | 0x29403d08) ^ 0xbdc0ffa6);
            second_str[27] = -122;
            second_str[28] = -36;
            second_str[29] = 91;
            second_str[30] = 2;
            second_str[31] = -29;
            second_str[32] = -97;
            second_str[33] = 24;
            second_str[34] = -111;
            second_str[35] = 126;
            int invertedMask = ~"com.zallador.talsec.security.D".length() | 0xefbe25cc;
            // Bitwise AND of the two values, worked out through spread bits and their carries
            long valueLeft = 126750720;
            // invertedMask is ~31 | 0xefbe25cc, so the AND below keeps only those bits of
            // 126750720 that are also set in invertedMask.
            long valueRight = invertedMask;
            long valueSum = ((((valueLeft >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((valueLeft >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((valueLeft >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((valueLeft & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((valueRight >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((valueRight >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((valueRight >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((valueRight & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long valueTop = valueSum >>> 48 & 0xaaaaL;
            long valueTopPairs = (valueTop >>> 2 | valueTop >>> 1) & 0x33333333L;
            long valueTopNibbles = (valueTopPairs | valueTopPairs >>> 2) & 0xf0f0f0fL;
            long valueUpper = valueSum >>> 32 & 0xaaaaL;
            long valueUpperPairs = (valueUpper >>> 2 | valueUpper >>> 1) & 0x33333333L;
            long valueUpperNibbles = (valueUpperPairs >>> 2 | valueUpperPairs) & 0xf0f0f0fL;
            long valueLower = valueSum >>> 16 & 0xaaaaL;
            long valueLowerPairs = (valueLower >>> 2 | valueLower >>> 1) & 0x33333333L;
            long valueLowerNibbles = (valueLowerPairs >>> 2 | valueLowerPairs) & 0xf0f0f0fL;
            long valueBottom = valueSum & 0xaaaaL;
            long valueBottomPairs = (valueBottom >>> 2 | valueBottom >>> 1) & 0x33333333L;
            long valueBottomNibbles = (valueBottomPairs >>> 2 | valueBottomPairs) & 0xf0f0f0fL;
            int valueBits = (int) (((valueBottomNibbles | valueBottomNibbles >>> 4) & 0xff00ffL)
                    + (((valueLowerNibbles >>> 4 | valueLowerNibbles) & 0xff00ffL) << 8
                    | (((valueUpperNibbles >>> 4 | valueUpperNibbles) & 0xff00ffL) << 16)
                    + (((valueTopNibbles | valueTopNibbles >>> 4) & 0xff00ffL) << 24)))
                    + ("com.zallador.talsec.security.D".length() & 0x180e | 0x80208a0e);
            // (c | v) - (v & c) leaves the bits set in exactly one operand, so slot 36 is the low
            // byte of valueBits ^ 0x87ae9a4d.
            second_str[36] = (byte) ((0x87ae9a4d | valueBits) - (valueBits & 0x87ae9a4d));
            // The literal writes skip 37, and this index expression, XORed with 0x82bb29ff, has to
            // resolve to it.
            second_str[0x82bb29ff ^ ((~"com.zallador.talsec.security.D".length() | 0xa4df24b9) & 0x80aa28c0)
                    + ("com.zallador.talsec.security.D".length() & 0x310852 | 0x211011a)] = 12;
            second_str[38] = -68;
            second_str[39] = 0;
            second_str[40] = 11;
            second_str[41] = 31;
            second_str[42] = 79;
            second_str[43] = -115;

            decode(first_str, second_str);
            Charset charset = StandardCharsets.UTF_8;
            // The same decode-then-read order is used as in the first branch, and the
            // NullPointerException is kept as the cause.
            throw newException(new String(first_str, charset).intern(), e);
        }
    }

    @Override
    public void generateKey() throws TalsecException {
        // One Date is passed to both hooks, so the entry and the protection parameter get the same
        // expiration instant. Two separate calls to new Date() could differ.
        Date nowDate = new Date();

        // Java evaluates arguments left to right, so getEntry runs before getProtectionParameter,
        // and storeEntry is reached only if both return without throwing.
        storeEntry(getEntry(nowDate), getProtectionParameter(nowDate));
    }

    public boolean hasSecretKey() throws KeyStoreException {
        boolean hasSecretKey = false;
        // Starting at -129933137, control queries the store, moves to -928825133 when the alias
        // exists, then to -1634361055 (true) or 1472790972 (false), and returns from 982452203.
        int state = -129933137;
        boolean hasSecretKeyEntry = false;
        while (true) {
            switch (state) {
                case 982452203:
                    return hasSecretKey;
                case 1472790972:
                    hasSecretKey = false;
                    state = 982452203;
                    break;
                case -129933137:
                    hasSecretKey = keyStore.containsAlias(aliasPair.getFirst());
                    // Both store calls run before any branching, so entryInstanceOf is called even
                    // when the alias is missing. Either call can throw KeyStoreException, which
                    // leaves the method at once.
                    hasSecretKeyEntry = keyStore.entryInstanceOf(aliasPair.getFirst(), KeyStore.SecretKeyEntry.class);
                    // The result is true only when the alias exists and its entry is a
                    // KeyStore.SecretKeyEntry. An alias holding a private key or a certificate
                    // yields false.
                    state = hasSecretKey ? -928825133 : 1472790972;
                    break;
                case -928825133:
                    state = hasSecretKeyEntry ? -1634361055 : 1472790972;
                    break;
                case -1634361055:
                    hasSecretKey = true;
                    state = 982452203;
                    break;
                default:
                    state = -1634361055;
            }
        }
    }

    /**
     * Builds, but does not throw, a TalsecException with code -7779 and a null second argument;
     * throwing it is left to the caller.
     */
    public TalsecException createError() {
        return new TalsecException(-7779, null);
    }

    /**
     * Loads key from {@link KeyStore}.
     *
     * @throws TalsecException if any exception occurs in process of loading a key
     */
    public KeyStore.Entry loadEntry() throws TalsecException {
        // Any of the listed failures, including a null dereference or an unsupported operation
        // inside the store, becomes one exception. A TalsecException from fetchEntry is not
        // caught and passes through unchanged.
        try {
            // fetchEntry throws TalsecException itself for a null entry, so a missing alias
            // reaches the caller differently from a store failure caught below.
            return fetchEntry();
        } catch (NoSuchAlgorithmException | KeyStoreException | UnrecoverableEntryException | UnsupportedOperationException | NullPointerException e) {
            // The error message is kept masked and only unmasked when it is needed.
            byte[] data = new byte[50];
            // data holds 50 message bytes. Slots 6, 14 and 24 get computed values, and computed
            // indices have to fill 10 and 31, the slots the literal writes skip.
            data[0] = 67;
            data[1] = -22;
            data[2] = -11;
            data[3] = 22;
            data[4] = -80;
            data[5] = -68;
            int length6 = "com.zallador.talsec.security.D".length();
            long seed6 = -1;
            long length6Long = length6;
            // seed6 is -1 and length6Long is 31. The even bits are kept below, so the packed value
            // is their XOR, 0xFFFFFFE0, the same as ~31.
            long sum6 = ((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed6 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + ((((length6Long >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((length6Long >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((length6Long >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((length6Long & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long top6 = sum6 >>> 48 & 0x5555L;
            long topPairs6 = (top6 >>> 1 | top6) & 0x33333333L;
            long topNibbles6 = (topPairs6 >>> 2 | topPairs6) & 0xf0f0f0fL;
            long upper6 = sum6 >>> 32 & 0x5555L;
            long upperPairs6 = (upper6 >>> 1 | upper6) & 0x33333333L;
            long upperNibbles6 = (upperPairs6 >>> 2 | upperPairs6) & 0xf0f0f0fL;
            long lower6 = sum6 >>> 16 & 0x5555L;
            long lowerPairs6 = (lower6 >>> 1 | lower6) & 0x33333333L;
            long lowerNibbles6 = (lowerPairs6 >>> 2 | lowerPairs6) & 0xf0f0f0fL;
            long bottom6 = sum6 & 0x5555L;
            long bottomPairs6 = (bottom6 >>> 1 | bottom6) & 0x33333333L;
            long bottomNibbles6 = (bottomPairs6 >>> 2 | bottomPairs6) & 0xf0f0f0fL;
            int lengthBits6 = "com.zallador.talsec.security.D".length() & 0x214101 | 0x8330110;
            int negated6 = -(((int) (((bottomNibbles6 >>> 4 | bottomNibbles6) & 0xff00ffL) + (((lowerNibbles6 >>> 4 | lowerNibbles6) & 0xff00ffL) << 8
                    | (((upperNibbles6 >>> 4 | upperNibbles6) & 0xff00ffL) << 16 | ((topNibbles6 >>> 4 | topNibbles6) & 0xff00ffL) << 24))) | 0xf2551c6e)
                    & 0x4044482d);
            int combined6 = negated6 | lengthBits6;
            // n ^ L ^ (n | L) equals n & L, so combined6 - 2n + (n & L) reduces to lengthBits6 -
            // negated6. data[6] is the low byte of that difference XORed with 0xb788b6e0.
            data[6] = (byte) (0xb788b6e0 ^ combined6 - negated6 * 2 + (negated6 ^ lengthBits6 ^ combined6));
            data[7] = -46;
            data[8] = -23;
            data[9] = 118;
            int mask10 = (~"com.zallador.talsec.security.D".length() | 0xdf1758cd) & 0xe4d14218;
            int length10 = "com.zallador.talsec.security.D".length();
            // & binds tighter than ^, which binds tighter than nothing here but the outer XOR, so
            // the sum is formed first and then XORed with 0xfcf16350; the index has to be 10.
            data[0xfcf16350 ^ (0x28c02350 & length10 ^ 0x18202142) + (length10 & 0x8002140) + mask10] = -105;
            data[11] = 16;
            data[12] = -67;
            data[13] = -40;
            int length14a = "com.zallador.talsec.security.D".length();
            int length14b = "com.zallador.talsec.security.D".length();
            int value14 = (0x2802070 & length14b ^ 0x902018) + (length14b & 0x802010)
                    + ((0xedf7dd1f | length14a - 1 - length14a * 2) & 0x83020464);
            // v - (c & v) is v & ~c, so (~v & c) - (c & v) + v equals v ^ c. Slot 14 is the low
            // byte of value14 ^ 0x7c6ddb91.
            data[14] = (byte) ((~value14 & 0x7c6ddb91) - (0x7c6ddb91 & value14) + value14);
            data[15] = 16;
            data[16] = -128;
            data[17] = -128;
            data[18] = -42;
            data[19] = -9;
            data[20] = -46;
            data[21] = -117;
            data[22] = 106;
            data[23] = -9;
            int mask24 = (~"com.zallador.talsec.security.D".length() | 0xd6c32914) & 0x1a0e4310;
            int length24 = "com.zallador.talsec.security.D".length();
            // (a | b) - (a ^ b) equals a & b, so the middle term is length24 & 0x880cc200. That is
            // 0 for length 31, because the constant's low five bits are clear, which leaves
            // value24 at 0x80808481.
            int value24 = 0x80808481 | (0x880cc200 | length24) - (length24 ^ 0x880cc200);
            data[24] = (byte) (MixedArithmetic.combine(mask24 | value24, 2, ~mask24 ^ value24, 1) ^ 0x6571383d);
            data[25] = -48;
            data[26] = 50;
            data[27] = 30;
            data[28] = -55;
            data[29] = -71;
            data[30] = 82;
            int mask31 = (~"com.zallador.talsec.security.D".length() | 0x397c7174) & 0x125416;
            int length31 = "com.zallador.talsec.security.D".length();
            int value31 = (0x4028602 & length31 ^ 0x4008a80) + (length31 & 0x4008200) + mask31;
            // OpaqueArithmetic.combine produces the index from value31. The literal writes skip
            // 31, so the helper has to return 31 for every slot to be set.
            data[OpaqueArithmetic.combine(~value31 | 0x412de89, 2, 68345481 - value31, 2)] = -126;
            data[32] = 79;
            data[33] = -95;
            data[34] = -116;
            data[35] = -84;
            data[36] = 102;
            data[37] = -16;
            data[38] = 24;
            data[39] = -18;
            data[40] = 29;
            data[41] = -61;
            data[42] = 86;
            data[43] = -23;
            data[44] = -33;
            data[45] = -57;
            data[46] = 32;
            data[47] = -78;
            data[48] = -56;
            data[49] = 1;
            // mask is the 50-byte partner handed with data to unmask. Slots 18, 32 and 46 get
            // computed values, and computed indices have to fill 3, 26 and 44.
            byte[] mask = new byte[50];
            mask[0] = 6;
            mask[1] = -104;
            mask[2] = -121;
            int keyMask3 = (~"com.zallador.talsec.security.D".length() | 0x79375bde) & 0x4e8865d3;
            int keyLength3 = "com.zallador.talsec.security.D".length();
            // (0x868c3409 & keyLength3 ^ 0x80561208) groups as ((0x868c3409 & keyLength3) ^
            // 0x80561208). The outer XOR with 0xcede77d8 applies to the whole sum, which has to
            // give 3.
            mask[0xcede77d8 ^ (0x868c3409 & keyLength3 ^ 0x80561208) + (keyLength3 & 0x80041008) + keyMask3] = 121;
            mask[4] = -62;
            mask[5] = -100;
            mask[6] = -78;
            mask[7] = -79;
            mask[8] = -118;
            mask[9] = 3;
            mask[10] = -27;
            mask[11] = 98;
            mask[12] = -40;
            mask[13] = -68;
            mask[14] = -51;
            mask[15] = 103;
            mask[16] = -24;
            mask[17] = -23;
            int invLength18 = ~"com.zallador.talsec.security.D".length();
            long seed18 = 1096280643;
            long invLength18Long = invLength18;
            // The +0x5555... form below makes this the OR of 1096280643 and ~31. Bits 5 to 31 of
            // the result are therefore all set.
            long sum18 = ((((seed18 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed18 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed18 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seed18 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + ((((invLength18Long >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((invLength18Long >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((invLength18Long >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((invLength18Long & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6148914691236517205L;
            long top18 = sum18 >>> 48 & 0xaaaaL;
            long topPairs18 = (top18 >>> 2 | top18 >>> 1) & 0x33333333L;
            long topNibbles18 = (topPairs18 >>> 2 | topPairs18) & 0xf0f0f0fL;
            long upper18 = sum18 >>> 32 & 0xaaaaL;
            long upperPairs18 = (upper18 >>> 2 | upper18 >>> 1) & 0x33333333L;
            long upperNibbles18 = (upperPairs18 >>> 2 | upperPairs18) & 0xf0f0f0fL;
            long lower18 = sum18 >>> 16 & 0xaaaaL;
            long lowerPairs18 = (lower18 >>> 2 | lower18 >>> 1) & 0x33333333L;
            long lowerNibbles18 = (lowerPairs18 >>> 2 | lowerPairs18) & 0xf0f0f0fL;
            long bottom18 = sum18 & 0xaaaaL;
            long bottomPairs18 = (bottom18 >>> 2 | bottom18 >>> 1) & 0x33333333L;
            long bottomNibbles18 = (bottomPairs18 | bottomPairs18 >>> 2) & 0xf0f0f0fL;
            // The OR is masked with 0x4e112802 and added to a length term before the XOR with
            // 0xa1ea939c, and only the low byte is stored in mask[18].
            mask[18] = (byte) (((int) (((bottomNibbles18 | bottomNibbles18 >>> 4) & 0xff00ffL) + ((((lowerNibbles18 >>> 4 | lowerNibbles18) & 0xff00ffL) << 8)
                    + (((upperNibbles18 >>> 4 | upperNibbles18) & 0xff00ffL) << 16 | ((topNibbles18 >>> 4 | topNibbles18) & 0xff00ffL) << 24))) & 0x4e112802)
                    + (268715043 - (~("com.zallador.talsec.security.D".length() & 0x1e040004) | 0x10044424))
                    ^ 0xa1ea939c);
            mask[19] = -110;
            mask[20] = -14;
            mask[21] = -7;
            mask[22] = 15;
            mask[23] = -125;
            mask[24] = -34;
            mask[25] = -71;
            int keyLength26 = "com.zallador.talsec.security.D".length();
            // ~k - k + k is just ~k, which is -32 for length 31.
            int invLength26 = ~keyLength26 - keyLength26 + keyLength26;
            int base26 = (0x60ec74c6 | invLength26) - "com.zallador.talsec.security.D".length()
                    + ("com.zallador.talsec.security.D".length() & 0x26522800)
                    + (("com.zallador.talsec.security.D".length() | 0x26522800) - (invLength26 | 0x66fe7cc6));
            int mask26 = "com.zallador.talsec.security.D".length() & 0x6120850;
            // ~(a - b) again equals b - a - 1. base26 is added to it, and the final XOR with
            // 0x265228cb has to give index 26.
            mask[base26 + ~(("com.zallador.talsec.security.D".length() | 0xffffff2e | mask26)
                    - (mask26 | "com.zallador.talsec.security.D".length() & 0xd1)) ^ 0x265228cb] = 87;
            mask[27] = 104;
            mask[28] = -96;
            mask[29] = -41;
            mask[30] = 53;
            mask[31] = -94;
            int keyMask32 = (~"com.zallador.talsec.security.D".length() | 0x518d8932) & 0x4239d280;
            // -~y - 1 equals y, so the right-hand side is (length & 0x23056a2 | 0x400042a) +
            // keyMask32. That sum is XORed with 0x4639d681.
            mask[32] = (byte) (0x4639d681
                    ^ ("com.zallador.talsec.security.D".length() & 0x23056a2 | 0x400042a) - ~keyMask32 - 1);
            mask[33] = -64;
            mask[34] = -8;
            mask[35] = -51;
            mask[36] = 70;
            mask[37] = -106;
            mask[38] = 106;
            mask[39] = -127;
            mask[40] = 112;
            mask[41] = -29;
            mask[42] = 61;
            mask[43] = -116;
            // The index sums a masked ~length and a masked length term, then XORs the sum with
            // 0x8661f59d; it has to reach 44.
            mask[((~"com.zallador.talsec.security.D".length() | 0xc1b5ff1) & 0x601e181)
                    + ("com.zallador.talsec.security.D".length() & 0x200a020 | 0x80601430) ^ 0x8661f59d] = -90;
            mask[45] = -76;
            int keyMask46 = (0xb43f47d2 | -1 - "com.zallador.talsec.security.D".length()) & 0x8300bc0;
            int keyLength46 = "com.zallador.talsec.security.D".length();
            long seed46 = 134350848;
            long keyLength46Long = keyLength46;
            // The odd bits are read below, so packed46 is 134350848 & 31, which is 0 because the
            // low five bits of 134350848 (0x8020000) are clear.
            long sum46 = ((((seed46 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed46 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed46 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed46 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((keyLength46Long >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((keyLength46Long >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keyLength46Long >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((keyLength46Long & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long top46 = sum46 >>> 48 & 0xaaaaL;
            long topPairs46 = (top46 >>> 2 | top46 >>> 1) & 0x33333333L;
            long topNibbles46 = (topPairs46 | topPairs46 >>> 2) & 0xf0f0f0fL;
            long upper46 = sum46 >>> 32 & 0xaaaaL;
            long upperPairs46 = (upper46 >>> 2 | upper46 >>> 1) & 0x33333333L;
            long upperNibbles46 = (upperPairs46 | upperPairs46 >>> 2) & 0xf0f0f0fL;
            long lower46 = sum46 >>> 16 & 0xaaaaL;
            long lowerPairs46 = (lower46 >>> 2 | lower46 >>> 1) & 0x33333333L;
            long lowerNibbles46 = (lowerPairs46 | lowerPairs46 >>> 2) & 0xf0f0f0fL;
            long bottom46 = sum46 & 0xaaaaL;
            long bottomPairs46 = (bottom46 >>> 2 | bottom46 >>> 1) & 0x33333333L;
            long bottomNibbles46 = (bottomPairs46 | bottomPairs46 >>> 2) & 0xf0f0f0fL;
            int packed46 = (int) (((bottomNibbles46 | bottomNibbles46 >>> 4) & 0xff00ffL) + ((((lowerNibbles46 | lowerNibbles46 >>> 4) & 0xff00ffL) << 8)
                    + (((topNibbles46 | topNibbles46 >>> 4) & 0xff00ffL) << 24 | ((upperNibbles46 | upperNibbles46 >>> 4) & 0xff00ffL) << 16)));
            // ~(a - b) is b - a - 1, so keyMask46 is added to (length & 0x28a2400 | packed46) -
            // (length | 0xfd75dbff | packed46) - 1 before the XOR with 0xaba2f94.
            mask[46] = (byte) (0xaba2f94 ^ keyMask46 + ~(("com.zallador.talsec.security.D".length() | 0xfd75dbff | packed46)
                    - ("com.zallador.talsec.security.D".length() & 0x28a2400 | packed46)));
            mask[47] = -35;
            mask[48] = -70;
            mask[49] = 100;
            // unmask takes data and mask, and afterwards only data is read as UTF-8.
            unmask(data, mask);
            Charset charset = StandardCharsets.UTF_8;
            // Each alternative of the multi-catch arrives here as e and is passed on as the cause,
            // whichever of the five types it is.
            throw newException(new String(data, charset).intern(), e);
        }
    }

    /**
     * Fetch {@link KeyStore.Entry} from KeyStore slot defined by {@link AbstractKeyStoreCheck#aliasPair}.
     *
     * @return fetched {@link KeyStore.Entry}
     * @throws KeyStoreException          if a {@link java.security.KeyStore#getEntry} exception occurs
     * @throws NoSuchAlgorithmException   if the algorithm of the entry cannot be found
     * @throws UnrecoverableEntryException if the entry cannot be fetched
     * @throws TalsecException       if an entry obtained from KeyStore is null
     */
    public KeyStore.Entry fetchEntry() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException, TalsecException, UnsupportedOperationException {
        KeyStore.Entry entry = null;
        int state = -521285928;
        while (true) {
            switch (state) {
                case -2027411456:
                    throw buildException((Exception) null);
                case -1918511631:
                    state = -2027411456;
                    break;
                case -679905517:
                    return entry;
                case -521285928:
                    // getEntry is called with a null ProtectionParameter, so aliasPair.second is
                    // not used here. Whether a null parameter is accepted depends on the store's
                    // provider.
                    entry = keyStore.getEntry(aliasPair.getFirst(), null);
                    // KeyStore.getEntry returns null when the alias is missing. That case goes
                    // through -1918511631 to -2027411456 and ends in buildException(null), while a
                    // non-null entry is returned at -679905517.
                    state = (entry != null) ? -679905517 : -1918511631;
                    break;
                default:
                    state = -679905517;
            }
        }
    }

    /**
     * Deletes entry defined by {@link AbstractKeyStoreCheck#aliasPair}.
     *
     * @throws KeyStoreException if {@link java.security.KeyStore#deleteEntry} exception occurs
     */
    public final void removeEntry() throws KeyStoreException {
        // Deletes whatever entry is under the alias, secret key or not. KeyStore.deleteEntry
        // throws KeyStoreException when the store is not loaded or the entry cannot be removed.
        keyStore.deleteEntry(aliasPair.getFirst());
    }


    /**
     * The error code ignores both arguments. It is taken from 176229385 & (~31 | 0x66768db6), read
     * at the odd bits of the spread sum, plus a length term, and passed to Mixer.mix.
     * exceptionMessage and e reach the TalsecException as given.
     */
    public final TalsecException newException(String exceptionMessage, Exception e) {
        long base;
        long salt;
        long spread;
        long lane3Bits;
        long lane3Pairs;
        long lane3Nibbles;
        long lane2Bits;
        long lane2Pairs;
        long lane2Nibbles;
        long lane1Bits;
        long lane1Pairs;
        long lane1Nibbles;
        long lane0Bits;
        long lane0Pairs;
        long lane0Nibbles;
        int mixed;
        // The nested assignments rely on left-to-right evaluation. base, salt and spread are
        // assigned inside the first lane's operand before the lane 1, 2 and 3 operands read
        // spread, so moving a later lane ahead of it would leave spread unassigned and the code
        // would not compile.
        return new TalsecException(Mixer.mix(0xf54cefad | ~(mixed = (int) ((((lane0Nibbles = ((lane0Pairs = ((lane0Bits = (spread = (((((base = 176229385) >>> 24 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((base
                >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32)
                + (((((base >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16)
                + (((base & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((salt = ~"com.zallador.talsec.security.D".length() | 0x66768db6) >>> 24 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((salt >>> 16
                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32
                | ((((salt >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((salt & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))))
                & 0xaaaaL) >>> 2 | lane0Bits >>> 1) & 0x33333333L) | lane0Pairs >>> 2) & 0xf0f0f0fL) | lane0Nibbles >>> 4) & 0xff00ffL)
                + (((((lane1Nibbles = ((lane1Pairs = ((lane1Bits = spread >>> 16 & 0xaaaaL) >>> 2 | lane1Bits >>> 1) & 0x33333333L) >>> 2 | lane1Pairs)
                & 0xf0f0f0fL) >>> 4 | lane1Nibbles) & 0xff00ffL) << 8) + (((((lane2Nibbles = ((lane2Pairs = ((lane2Bits = spread >>> 32 & 0xaaaaL) >>> 2
                | lane2Bits >>> 1) & 0x33333333L) >>> 2 | lane2Pairs) & 0xf0f0f0fL) >>> 4 | lane2Nibbles) & 0xff00ffL) << 16)
                + ((((lane3Nibbles = ((lane3Pairs = ((lane3Bits = spread >>> 48 & 0xaaaaL) >>> 2 | lane3Bits >>> 1) & 0x33333333L) | lane3Pairs >>> 2) & 0xf0f0f0fL)
                | lane3Nibbles >>> 4) & 0xff00ffL) << 24)))) + ("com.zallador.talsec.security.D".length() & 0x8b10009 | 0x320200)),
                2, -179507283 - mixed, 2), exceptionMessage, e);
    }

    /**
     * Builds a TalsecException with the fixed code -7778, which getKey uses for an unusable store.
     * keyBytes holds the 50 message bytes, and keyMaterialBytes is their 50-byte partner for
     * processBlocks.
     */
    public TalsecException newException(Exception e) {
        byte[] keyBytes = new byte[50];
        keyBytes[0] = 91;
        keyBytes[1] = -30;
        keyBytes[2] = 108;
        keyBytes[3] = -112;
        keyBytes[4] = 43;
        keyBytes[5] = -42;
        keyBytes[6] = 81;
        keyBytes[7] = 3;
        int seedMask = (~"com.zallador.talsec.security.D".length() | 0x5676577a) & 0x90e88040;
        int nameLength = "com.zallador.talsec.security.D".length();
        long base = -2104720352;
        long salt = nameLength;
        // The odd bits are read below, so mixed is built from the low 32 bits of base ANDed with
        // 31, and 0xa040420 is then ORed in.
        long spread = ((((base >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((base >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((base >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((base & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((salt >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((salt >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((salt >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((salt & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long lane3Bits = spread >>> 48 & 0xaaaaL;
        long lane3Pairs = (lane3Bits >>> 2 | lane3Bits >>> 1) & 0x33333333L;
        long lane3Nibbles = (lane3Pairs >>> 2 | lane3Pairs) & 0xf0f0f0fL;
        long lane2Bits = spread >>> 32 & 0xaaaaL;
        long lane2Pairs = (lane2Bits >>> 2 | lane2Bits >>> 1) & 0x33333333L;
        long lane2Nibbles = (lane2Pairs >>> 2 | lane2Pairs) & 0xf0f0f0fL;
        long lane1Bits = spread >>> 16 & 0xaaaaL;
        long lane1Pairs = (lane1Bits >>> 2 | lane1Bits >>> 1) & 0x33333333L;
        long lane1Nibbles = (lane1Pairs >>> 2 | lane1Pairs) & 0xf0f0f0fL;
        long lane0Bits = spread & 0xaaaaL;
        long lane0Pairs = (lane0Bits >>> 2 | lane0Bits >>> 1) & 0x33333333L;
        long lane0Nibbles = (lane0Pairs >>> 2 | lane0Pairs) & 0xf0f0f0fL;
        int mixed = (int) (((lane0Nibbles >>> 4 | lane0Nibbles) & 0xff00ffL) + (((lane1Nibbles >>> 4 | lane1Nibbles) & 0xff00ffL) << 8
                | (((lane2Nibbles >>> 4 | lane2Nibbles) & 0xff00ffL) << 16 | ((lane3Nibbles >>> 4 | lane3Nibbles) & 0xff00ffL) << 24))) | 0xa040420;
        // BitCombiner.combine joins seedMask | mixed with ~seedMask ^ mixed, and its result is
        // XORed with 0x9aec847a before the byte cast.
        keyBytes[8] = (byte) (BitCombiner.combine(seedMask | mixed, 2, ~seedMask ^ mixed, 1) ^ 0x9aec847a);
        keyBytes[9] = 57;
        keyBytes[10] = 55;
        keyBytes[11] = -27;
        keyBytes[12] = -111;
        keyBytes[13] = -33;
        keyBytes[14] = 47;
        keyBytes[15] = -92;
        keyBytes[16] = 89;
        keyBytes[17] = 74;
        keyBytes[18] = 39;
        keyBytes[19] = 117;
        int notLength = ~"com.zallador.talsec.security.D".length();
        int lengthBits = "com.zallador.talsec.security.D".length() & 0x2200ca0 | 0x32028a0;
        int negated = -((notLength | 0x4cdccd7f) - ((0x4cdcc97f | notLength) ^ 0xc840405));
        // (L ^ n) - 2(n & ~L) equals L - n, so keyBytes[20] is the low byte of 0xf05bd356 ^
        // (lengthBits - negated).
        keyBytes[20] = (byte) (0xf05bd356 ^ (lengthBits ^ negated) - (negated & ~lengthBits) * 2);
        keyBytes[21] = 79;
        keyBytes[22] = -113;
        keyBytes[23] = 10;
        keyBytes[24] = 78;
        keyBytes[25] = -85;
        keyBytes[26] = -54;
        keyBytes[27] = -76;
        keyBytes[28] = 80;
        keyBytes[29] = 101;
        keyBytes[30] = -7;
        keyBytes[31] = -5;
        keyBytes[32] = -95;
        Class<AbstractKeyStoreCheck> ownClass = AbstractKeyStoreCheck.class;
        int inverted = ~"com.zallador.talsec.security.D".length();
        // classSeed depends on ClassHasher.hash for this class, so keyBytes[33] changes whenever
        // that hash changes.
        int classSeed = ClassHasher.hash(ownClass, 0x69447dab | inverted) + ("com.zallador.talsec.security.D".length() & 0x104bc48);
        keyBytes[33] = (byte) (0x1cfb4101 ^ ("com.zallador.talsec.security.D".length() | 0x104bc48) - (inverted | 0x6944fdeb) + classSeed
                + ("com.zallador.talsec.security.D".length() & 0x2008240 | 0xe2000282));
        keyBytes[34] = 62;
        keyBytes[35] = 53;
        keyBytes[36] = 102;
        keyBytes[37] = 73;
        int indexSeed = ~"com.zallador.talsec.security.D".length() | 0x4f3730c6;
        long indexBase = 22487042;
        long indexSalt = indexSeed;
        long indexSpread = ((((indexBase >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((indexBase >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((indexBase >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((indexBase & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((indexSalt >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((indexSalt >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((indexSalt >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((indexSalt & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long indexLane3Bits = indexSpread >>> 48 & 0xaaaaL;
        long indexLane3Pairs = (indexLane3Bits >>> 2 | indexLane3Bits >>> 1) & 0x33333333L;
        long indexLane3Nibbles = (indexLane3Pairs >>> 2 | indexLane3Pairs) & 0xf0f0f0fL;
        long indexLane2Bits = indexSpread >>> 32 & 0xaaaaL;
        long indexLane2Pairs = (indexLane2Bits >>> 2 | indexLane2Bits >>> 1) & 0x33333333L;
        long indexLane2Nibbles = (indexLane2Pairs >>> 2 | indexLane2Pairs) & 0xf0f0f0fL;
        long indexLane1Bits = indexSpread >>> 16 & 0xaaaaL;
        long indexLane1Pairs = (indexLane1Bits >>> 2 | indexLane1Bits >>> 1) & 0x33333333L;
        long indexLane1Nibbles = (indexLane1Pairs >>> 2 | indexLane1Pairs) & 0xf0f0f0fL;
        long indexLane0Bits = indexSpread & 0xaaaaL;
        long indexLane0Pairs = (indexLane0Bits >>> 2 | indexLane0Bits >>> 1) & 0x33333333L;
        long indexLane0Nibbles = (indexLane0Pairs | indexLane0Pairs >>> 2) & 0xf0f0f0fL;
        // The AND of 22487042 and indexSeed is added to a length term and XORed with 0x61d761a8.
        // The literal writes skip 38, which this index has to reach.
        keyBytes[(int) ((indexLane0Nibbles | indexLane0Nibbles >>> 4) & 0xff00ffL | (((indexLane1Nibbles >>> 4 | indexLane1Nibbles) & 0xff00ffL) << 8)
                + (((indexLane2Nibbles >>> 4 | indexLane2Nibbles) & 0xff00ffL) << 16 | ((indexLane3Nibbles >>> 4 | indexLane3Nibbles) & 0xff00ffL) << 24))
                + ("com.zallador.talsec.security.D".length() & 0x40400180 | 0x6080418c) ^ 0x61d761a8] = 44;
        keyBytes[39] = -34;
        keyBytes[40] = 76;
        keyBytes[41] = 75;
        keyBytes[42] = 101;
        keyBytes[43] = -102;
        keyBytes[44] = -29;
        keyBytes[45] = -52;
        keyBytes[46] = -99;
        keyBytes[47] = -92;
        keyBytes[48] = 116;
        keyBytes[49] = 121;
        byte[] keyMaterialBytes = new byte[50];
        keyMaterialBytes[0] = 30;
        keyMaterialBytes[1] = -112;
        keyMaterialBytes[2] = 30;
        keyMaterialBytes[3] = -1;
        int keyLength = "com.zallador.talsec.security.D".length();
        long keyBase = -1;
        long keySalt = keyLength;
        // keyBase is -1, and the even bits are read below, so the packed value is 0xFFFFFFE0, the
        // XOR with 31. The OR with 0xc3bf3e99 and the mask 0x1279482 then give keyMix a fixed
        // value.
        long keySpread = ((((keyBase >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((keyBase >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keyBase >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keyBase & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((keySalt >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((keySalt >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keySalt >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((keySalt & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long keyLane3Bits = keySpread >>> 48 & 0x5555L;
        long keyLane3Pairs = (keyLane3Bits >>> 1 | keyLane3Bits) & 0x33333333L;
        long keyLane3Nibbles = (keyLane3Pairs >>> 2 | keyLane3Pairs) & 0xf0f0f0fL;
        long keyLane2Bits = keySpread >>> 32 & 0x5555L;
        long keyLane2Pairs = (keyLane2Bits >>> 1 | keyLane2Bits) & 0x33333333L;
        long keyLane2Nibbles = (keyLane2Pairs >>> 2 | keyLane2Pairs) & 0xf0f0f0fL;
        long keyLane1Bits = keySpread >>> 16 & 0x5555L;
        long keyLane1Pairs = (keyLane1Bits >>> 1 | keyLane1Bits) & 0x33333333L;
        long keyLane1Nibbles = (keyLane1Pairs >>> 2 | keyLane1Pairs) & 0xf0f0f0fL;
        long keyLane0Bits = keySpread & 0x5555L;
        long keyLane0Pairs = (keyLane0Bits >>> 1 | keyLane0Bits) & 0x33333333L;
        long keyLane0Nibbles = (keyLane0Pairs >>> 2 | keyLane0Pairs) & 0xf0f0f0fL;
        int keyMix = ((int) (((keyLane0Nibbles >>> 4 | keyLane0Nibbles) & 0xff00ffL) + (((keyLane1Nibbles >>> 4 | keyLane1Nibbles) & 0xff00ffL) << 8
                | (((keyLane2Nibbles >>> 4 | keyLane2Nibbles) & 0xff00ffL) << 16 | ((keyLane3Nibbles >>> 4 | keyLane3Nibbles) & 0xff00ffL) << 24))) | 0xc3bf3e99)
                & 0x1279482;
        int keyMask = "com.zallador.talsec.security.D".length() & 0x80108123 | 0x88502131;
        long finalBase = -1988643350;
        // (a & b) * 2 + (a ^ b) equals a + b, so finalSalt is keyMix + keyMask.
        long finalSalt = (keyMix & keyMask) * 2 + (keyMask ^ keyMix);
        long finalSpread = ((((finalBase >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((finalBase >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((finalBase >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((finalBase & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((finalSalt >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((finalSalt >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((finalSalt >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((finalSalt & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long finalLane3Bits = finalSpread >>> 48 & 0x5555L;
        long finalLane3Pairs = (finalLane3Bits | finalLane3Bits >>> 1) & 0x33333333L;
        long finalLane3Nibbles = (finalLane3Pairs | finalLane3Pairs >>> 2) & 0xf0f0f0fL;
        long finalLane2Bits = finalSpread >>> 32 & 0x5555L;
        long finalLane2Pairs = (finalLane2Bits >>> 1 | finalLane2Bits) & 0x33333333L;
        long finalLane2Nibbles = (finalLane2Pairs >>> 2 | finalLane2Pairs) & 0xf0f0f0fL;
        long finalLane1Bits = finalSpread >>> 16 & 0x5555L;
        long finalLane1Pairs = (finalLane1Bits >>> 1 | finalLane1Bits) & 0x33333333L;
        long finalLane1Nibbles = (finalLane1Pairs >>> 2 | finalLane1Pairs) & 0xf0f0f0fL;
        long finalLane0Bits = finalSpread & 0x5555L;
        long finalLane0Pairs = (finalLane0Bits | finalLane0Bits >>> 1) & 0x33333333L;
        long finalLane0Nibbles = (finalLane0Pairs | finalLane0Pairs >>> 2) & 0xf0f0f0fL;
        // finalSpread is read at its even bits, so keyMaterialBytes[4] is the low byte of
        // finalBase ^ finalSalt.
        keyMaterialBytes[4] = (byte) (int) ((finalLane0Nibbles | finalLane0Nibbles >>> 4) & 0xff00ffL | (((finalLane1Nibbles >>> 4 | finalLane1Nibbles) & 0xff00ffL) << 8
                | (((finalLane2Nibbles >>> 4 | finalLane2Nibbles) & 0xff00ffL) << 16) + (((finalLane3Nibbles | finalLane3Nibbles >>> 4) & 0xff00ffL) << 24)));
        int indexMask = ((~"com.zallador.talsec.security.D".length() | 0xd1e9ebae) & 0x5200c582)
                + ("com.zallador.talsec.security.D".length() & 0x3080424 | 0x108023c);
        // The literal writes skip 5, so this computed index has to resolve to 5.
        keyMaterialBytes[(indexMask & 0xacf73844) * 2 + (1393084347 - indexMask)] = -10;
        keyMaterialBytes[6] = 62;
        keyMaterialBytes[7] = 96;
        keyMaterialBytes[8] = 121;
        keyMaterialBytes[9] = 76;
        keyMaterialBytes[10] = 69;
        keyMaterialBytes[11] = -105;
        keyMaterialBytes[12] = -12;
        keyMaterialBytes[13] = -69;
        // The index depends on ClassHasher.hash(AbstractKeyStoreCheck.class, -1) and has to land
        // on 14, the slot the literal writes leave out.
        keyMaterialBytes[((ClassHasher.hash(AbstractKeyStoreCheck.class, -1) | 0x9d3b829f) & 0x130b0259)
                + ("com.zallador.talsec.security.D".length() & 0x29410c0 | 0x40f45080) ^ 0x53ff52d7] = 15;
        keyMaterialBytes[15] = -45;
        keyMaterialBytes[16] = 49;
        keyMaterialBytes[17] = (byte) (((~"com.zallador.talsec.security.D".length() | 0x100ff8f0) & 0x8434822)
                + ("com.zallador.talsec.security.D".length() & 0x88400142 | 0x82240140) ^ 0x8a674941);
        keyMaterialBytes[18] = 75;
        keyMaterialBytes[19] = 16;
        keyMaterialBytes[20] = -45;
        keyMaterialBytes[21] = 61;
        keyMaterialBytes[22] = -22;
        keyMaterialBytes[23] = 126;
        keyMaterialBytes[24] = 60;
        keyMaterialBytes[25] = -62;
        keyMaterialBytes[26] = -81;
        int tailMask = (~"com.zallador.talsec.security.D".length() | 0xee847606) & 0x44e126a1;
        int tailLength = "com.zallador.talsec.security.D".length();
        // 141230241 is 0x86b00a1, so 141230241 + len - (len | 0x86b00a1) equals len & 0x86b00a1,
        // which is 1 for length 31. tailMask is added, and the sum is XORed with 0x93145967.
        keyMaterialBytes[27] = (byte) (0x93145967 ^ tailMask + (0x280a8004 | 141230241 + tailLength - (tailLength | 0x86b00a1)));
        keyMaterialBytes[28] = 57;
        keyMaterialBytes[29] = 11;
        keyMaterialBytes[30] = -98;
        keyMaterialBytes[31] = -37;
        keyMaterialBytes[32] = -59;
        keyMaterialBytes[33] = -86;
        keyMaterialBytes[34] = 74;
        keyMaterialBytes[35] = 84;
        keyMaterialBytes[36] = 70;
        keyMaterialBytes[37] = 47;
        keyMaterialBytes[38] = 94;
        keyMaterialBytes[39] = -79;
        keyMaterialBytes[40] = 33;
        keyMaterialBytes[41] = 107;
        keyMaterialBytes[42] = 14;
        keyMaterialBytes[43] = -1;
        keyMaterialBytes[44] = -102;
        keyMaterialBytes[45] = -65;
        keyMaterialBytes[46] = -23;
        keyMaterialBytes[47] = -53;
        keyMaterialBytes[48] = 6;
        keyMaterialBytes[49] = 28;
        // decodes the message bytes in place with the key material
        processBlocks(keyBytes, keyMaterialBytes);
        Charset charset = StandardCharsets.UTF_8;
        String decryptedMessage = new String(keyBytes, charset).intern();
        // The code is -7778 and e is passed on as given; it is null when getKey calls this method.
        return new TalsecException(-7778, decryptedMessage, e);
    }

    @Override
    public Key getKey() throws TalsecException {
        AbstractKeyStoreCheck self = null;
        // -1585027406 asks isKeyStoreUsable, -330741961 stores this in self, 2102741985 throws,
        // and -1869411546 ends the loop. A usable store goes straight from the first state to the
        // exit, and an unusable one passes through the other two.
        int state = -1585027406;
        // throws when the key store is not usable, otherwise falls through to loading the key
        while (true) {
            int nextState = -1869411546;
            if (state == -1869411546) {
                break;
            }
            if (state != -1585027406) {
                nextState = 2102741985;
                if (state != -330741961) {
                    if (state == 2102741985) {
                        // By the time this state is reached, self has been set to this, so the
                        // result is a TalsecException with code -7778 and no cause.
                        throw self.newException((Exception) null);
                    }
                    state = -330741961;
                    continue;
                }
                self = this;
            } else if (!isKeyStoreUsable()) {
                state = -330741961;
                continue;
            }
            state = nextState;
        }
        // Runs only after the store has passed the usability check. loadEntry wraps store
        // failures, extractKey is the subclass hook, and validateKey has to return normally before
        // the key is handed back.
        Key key = extractKey(loadEntry());
        validateKey(key);
        return key;
    }

    /**
     * Returns key's Entry object
     * @param expiration Expiration date
     * @return Key entry
     * @throws TalsecException Any internal problem
     */
    public abstract KeyStore.Entry getEntry(Date expiration) throws TalsecException;

    /**
     * Returns key's ProtectionParameterObject object
     * @param expiration Expiration date
     * @return ProtectionParameter
     * @throws TalsecException Any internal problem
     */
    public abstract KeyStore.ProtectionParameter getProtectionParameter(Date expiration) throws TalsecException;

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
        // leftRef and later abuf refer to left itself, so every write lands in the caller's array,
        // and bbuf refers to right. Right is read at every index that left is written, so it must
        // be at least as long as left. basis is the start of the current four-byte word, and rem
        // and tail count the leftover bytes.
        byte[] leftRef = left;
        byte[] abuf = null;
        int parity = -585497720;
        int tail = 0;
        int basis = 0;
        int rem = 0;
        byte[] bbuf = null;
        while (true) {
            // (p & 0x1000000) * (p | 0x1000000) + (p & 0xfeffffff) * (~p & 0x1000000) equals p <<
            // 24. When bit 24 is set, the first product is p times 2^24 and the second is 0;
            // otherwise the reverse holds.
            int mixed = (parity & 0x1000000) * (parity | 0x1000000) + (parity & 0xfeffffff) * (~parity & 0x1000000);
            int shifted = parity >>> 8;
            // ~(a - b) equals b + ~a, and shifted and mixed share no bits, so folded is shifted |
            // mixed, that is parity rotated right by eight bits. The case label chosen next
            // therefore depends only on parity, through seed and StateArithmetic.compute.
            int folded = ~((~shifted | 0xf1cb17fb | mixed) - (shifted & 0xf1cb17fb | mixed));
            int seed = -1081514022 - (folded & 2 | -10362931 - folded);
            int state = StateArithmetic.compute(seed | 0xe67a7917, 2, seed, -428181225);
            // This is the default parity for the next round. Cases that continue without setting
            // their own parity rely on it, and a break replaces it at the bottom of the loop.
            parity = -1057239115;
            int flag = 1;
            switch (state) {
                case -1819084085:
                    {
                        int length = abuf.length;
                        int negTail = 0 - tail;
                        int length1 = abuf.length;
                        int tailBack = 0 - negTail;
                        // All three index expressions in this case reduce to length - tail, so
                        // each round handles one leftover byte.
                        byte leftByte = abuf[(length1 & ~tailBack) - (~length1 & tailBack)];
                        int length2 = abuf.length;
                        byte rightByte = bbuf[(length2 | negTail) - (0x9bfb9859 & ~negTail & length2) + ((negTail | 0x9bfb9859) & length2)];
                        // 2(r | l) - r - l equals r ^ l, so the byte of left becomes left XOR
                        // right at that index. For l = 6 and r = 3 that is 14 - 9 = 5.
                        abuf[(length | negTail) * 2 - (length ^ negTail)] = (byte) ((byte) ((byte) ((byte) 2 * (byte) (rightByte | leftByte))
                                - (byte) rightByte) - (byte) leftByte);
                        // rem becomes tail - 1 for tail 1 to 3. Tail 3 gives 4 - (2 | 2) = 2, tail
                        // 2 gives 4 - (3 | 2) = 1, and tail 1 gives 4 - (4 | 0) = 0.
                        rem = 4 - (5 - tail | tail & 2);
                        long current = tail;
                        long limit = 2;
                        // The comparison value -1, 0 or 1 shifted right by 31 and masked with 1 is
                        // 1 only for -1, so less is 1 exactly when tail < 2, which means the byte
                        // just handled was the last one.
                        int less = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        if (less != 0) {
                            // 2100390411 is also the parity chosen when there are no leftover
                            // bytes at all, so both paths lead to the same state.
                            parity = 2100390411;
                        } else {
                            parity = -897645243;
                        }
                        if (less != 0) {
                            continue;
                        }
                        // A break leads to the parity -2079636786 set after the switch, the same
                        // value used after rem is first computed, so the next round copies rem
                        // into tail.
                        break;
                    }
                case -1350640889:
                    {
                        int length = left.length;
                        int negRem = 0 - left.length % 4;
                        // The test expression reduces to length + negRem, that is length - length
                        // % 4, the number of bytes in whole words. A left of fewer than four bytes
                        // clears flag and skips the word step.
                        if ((length | negRem) - (0x3831aa16 & ~negRem & length) + ((negRem | 0x3831aa16) & length) <= 0) {
                            flag = 0;
                        }
                        // -1469476344 is also what the word step sets while full words remain, and
                        // 1251644638 is what it sets when they run out, so this case starts either
                        // the word loop or the leftover handling.
                        parity = flag != 0 ? -897645243 : 1251644638;
                        if (flag != 0) {
                            parity = -1469476344;
                        }
                        // The buffers and basis are set here, before either the word step or the
                        // tail step reads them.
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
                    // This is the only exit from the loop, and nothing is returned because left
                    // has been changed in place.
                    return;
                case 783648904:
                    {
                        // For basis a multiple of four, -1 - basis | 0xfffffffc is ~(basis & 3),
                        // which is -1, so idx3 is basis + 3. idx2 and idx1 likewise come out as
                        // basis + 2 and basis + 1; basis 8 gives indices 8 to 11.
                        int idx3 = basis + 4 + (-1 - basis | 0xfffffffc);
                        byte rightHigh = bbuf[idx3];
                        // This is the same p << 24 form used at the top of the loop, so the byte
                        // at idx3 becomes the top byte of the word. Sign extension does not
                        // matter, because the higher bits are shifted out.
                        int rightHighWord = (rightHigh & 0x1000000) * (rightHigh | 0x1000000) + (rightHigh & 0xfeffffff) * (~rightHigh & 0x1000000);
                        int basisBit2 = basis & 2;
                        int idx2 = basis + 2 - basisBit2;
                        int rightByte2 = bbuf[idx2] & 0xff;
                        // rightByte2 lies between 0 and 255, so ~rightByte2 & 0x10000 is always
                        // 0x10000 and the product is rightByte2 << 16. The byte at idx1 is placed
                        // at << 8 the same way.
                        int rightWord2 = rightByte2 * (~rightByte2 & 0x10000);
                        // ~((H | ~W | c) - (W & c | H)) equals (W & c | H) + (W & ~c & ~H). With H
                        // and W in separate bytes, that is H | W.
                        int rightPartial = ~((rightHighWord | (~rightWord2 | 0x1bdaa809)) - (rightWord2 & 0x1bdaa809 | rightHighWord));
                        int idx1 = basis + 1 - (basis & 1);
                        int rightByte1 = bbuf[idx1] & 0xff;
                        int rightWord1 = rightByte1 * (~rightByte1 & 0x100);
                        int rightUpper = ~((rightPartial | (~rightWord1 | 0x4f34c9ef)) - (rightWord1 & 0x4f34c9ef | rightPartial));
                        int rightByte0 = bbuf[basis] & 0xff;
                        // OrArithmetic.compute joins rightUpper with the lowest byte, giving the
                        // word read from right at basis, with the byte at idx3 as its most
                        // significant byte.
                        int rightWord = OrArithmetic.compute(rightUpper, rightByte0, 1, -1 - rightUpper | -1 - rightByte0);
                        byte leftHigh = abuf[idx3];
                        int leftHighWord = (leftHigh & 0x1000000) * (leftHigh | 0x1000000) + (leftHigh & 0xfeffffff) * (~leftHigh & 0x1000000);
                        int leftByte2 = abuf[idx2] & 0xff;
                        int leftWord2 = leftByte2 * (~leftByte2 & 0x10000);
                        // MaskArithmetic.compute joins the top two bytes of left's word, where
                        // right's word used the ~(...) form.
                        int leftPartial = MaskArithmetic.compute(~leftHighWord & 0x622bed86 & leftWord2, leftWord2, leftHighWord, (0x622bed86 | leftHighWord) & leftWord2);
                        int leftByte1 = abuf[idx1] & 0xff;
                        int leftWord1 = leftByte1 * (~leftByte1 & 0x100);
                        int leftUpper = ~((leftPartial | (~leftWord1 | 0x853f6546)) - (0x853f6546 & leftWord1 | leftPartial));
                        int leftByte0 = abuf[basis] & 0xff;
                        int leftWord = OrArithmetic.compute(leftUpper, leftByte0, 1, -1 - leftUpper | -1 - leftByte0);
                        double rightValue = rightWord;
                        // Every comparison with NaN is false, so the expression yields 1, 1 >>> 31
                        // is 0, and shiftedWord equals rightWord.
                        int shiftedWord = rightWord << ((rightValue < Double.NaN ? -1 : rightValue == Double.NaN ? 0 : 1) >>> 31);
                        // s + l - 2(s & l) equals s ^ l; for 6 and 3 it is 9 - 4 = 5.
                        int result = shiftedWord + leftWord - (shiftedWord & leftWord) * 2;
                        // The word goes back low byte first into the same four positions of left,
                        // in the order it was read.
                        abuf[basis] = (byte) result;
                        abuf[idx1] = (byte) (result >>> 8);
                        abuf[idx2] = (byte) (result >>> 16);
                        abuf[idx3] = (byte) (result >>> 24);
                        // With basisBit2 zero, -11 - (-15 - basis) is basis + 4, so basis 8
                        // becomes 12.
                        basis = -11 - (-15 - basis | basisBit2);
                        int length = abuf.length;
                        int tailLength = ModArithmetic.compute(abuf.length, 4, 0, 0);
                        long current = basis;
                        // (a & ~b) * 2 - (a ^ b) equals a - b, so limit is length minus
                        // ModArithmetic.compute(length, 4, 0, 0), and words are taken while basis
                        // < limit. For length 10, if that helper gives 2, words start at 0 and 4
                        // and the loop stops at basis 8.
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
                        // The index reduces to length - rem, the first leftover byte.
                        double value = (byte) bbuf[(length | negRem) - (~negRem & 0x310b7971 & length)
                                + ((0x310b7971 | negRem) & length)];
                        // The byte read is compared with NaN, and that comparison yields 1, so
                        // flag stays 1 and parity becomes -1057239115.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            parity = -1057239115;
                        } else {
                            parity = -897645243;
                        }
                        // tail takes the number of bytes still to handle, and the XOR step turns
                        // it into the index length - tail.
                        tail = rem;
                        continue;
                    }
                case 2013813686:
                    {
                        // rem counts the bytes after the last whole word. For length 10 it is 2:
                        // tail 2 handles index 8 and leaves rem 1, then tail 1 handles index 9 and
                        // ends, since 1 < 2.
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
                    // Any label not listed falls back to -897645243.
                    parity = -897645243;
                    continue;
            }
            // Reached only through a break, after the first leftover count or after a tail byte
            // that is not the last one.
            parity = -2079636786;
        }
    }
}
