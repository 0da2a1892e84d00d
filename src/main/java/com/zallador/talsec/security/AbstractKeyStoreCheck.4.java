package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.Key;

/**
 * Implementations supply the key-store checks and loading; this base class turns them into getKey
 * and builds its failure exceptions. Many derived values below depend on the length of the literal
 * "com.zallador.talsec.security.D" (31 characters), so changing that literal changes them.
 */
public abstract class AbstractKeyStoreCheck implements KeyStorage {

    /**
     * Holds two aliases; both fields are public and final, so a pair never changes after
     * construction.
     */
    public static class AliasPair {
        public final String first;
        public final String second;

        public AliasPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getSecond() {
            return second;
        }

        public String getFirst() {
            return first;
        }
    }

    /**
     * Final, so subclasses cannot change how the error code for a caller-supplied message is
     * derived. The computed mixed value feeds both the first and the third argument of Mixer.mix,
     * so the two stay tied.
     */
    public final KeyAccessException newException(String exceptionMessage, Exception e) {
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
        return new KeyAccessException(Mixer.mix(0xf54cefad | ~(mixed = (int) ((((lane0Nibbles = ((lane0Pairs = ((lane0Bits = (spread = (((((base = 176229385) >>> 24 & 0xffL)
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
     * Builds a new 50-byte message and a 50-byte key array on every call, so no state is shared
     * between calls or threads. The cause may be null, as getKey passes.
     */
    public KeyAccessException newException(Exception e) {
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
        // Each byte of base and salt is spread onto the even bits of its own 16-bit lane. A lane
        // can reach at most 0x5555 + 0x5555 = 0xAAAA, so adding the two spreads never carries into
        // the next lane.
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
        // The odd bits of the sum are the carries of each bit pair, so compacting them lane by
        // lane rebuilds base & salt. For base 6 and salt 3 the spreads are 20 and 5, the sum is 25
        // (0b11001), and odd bit 3 gives 0b10 = 2 = 6 & 3.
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
        // The OR with 0xa040420 is applied after the AND result is reassembled, not to either
        // input.
        int mixed = (int) (((lane0Nibbles >>> 4 | lane0Nibbles) & 0xff00ffL) + (((lane1Nibbles >>> 4 | lane1Nibbles) & 0xff00ffL) << 8
                | (((lane2Nibbles >>> 4 | lane2Nibbles) & 0xff00ffL) << 16 | ((lane3Nibbles >>> 4 | lane3Nibbles) & 0xff00ffL) << 24))) | 0xa040420;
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
        // (a ^ b) - 2 * (b & ~a) equals a - b, so this is 0xf05bd356 ^ (lengthBits - negated),
        // truncated to a byte.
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
        // No other line writes slot 38, so this index must come to 38. Any other value leaves that
        // byte zero or throws ArrayIndexOutOfBoundsException.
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
        // The even bits (0x5555) are kept here, which are the per-pair sums without carry, so
        // keyMix starts from keyBase ^ keySalt. With 6 and 3 the even bits 0 and 4 give 0b101 = 5
        // = 6 ^ 3.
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
        // (a & b) * 2 + (a ^ b) equals a + b, so finalSalt is keyMix + keyMask. It is computed in
        // int and may wrap before being widened to long.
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
        // As with keyMix, keeping the even bits yields finalBase ^ finalSalt.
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
        // The byte cast keeps only the low 8 bits of the XOR.
        keyMaterialBytes[4] = (byte) (int) ((finalLane0Nibbles | finalLane0Nibbles >>> 4) & 0xff00ffL | (((finalLane1Nibbles >>> 4 | finalLane1Nibbles) & 0xff00ffL) << 8
                | (((finalLane2Nibbles >>> 4 | finalLane2Nibbles) & 0xff00ffL) << 16) + (((finalLane3Nibbles | finalLane3Nibbles >>> 4) & 0xff00ffL) << 24)));
        int indexMask = ((~"com.zallador.talsec.security.D".length() | 0xd1e9ebae) & 0x5200c582)
                + ("com.zallador.talsec.security.D".length() & 0x3080424 | 0x108023c);
        // Slot 5 is written by no other line, so this index must evaluate to 5. Otherwise that
        // slot stays zero or the write throws.
        keyMaterialBytes[(indexMask & 0xacf73844) * 2 + (1393084347 - indexMask)] = -10;
        keyMaterialBytes[6] = 62;
        keyMaterialBytes[7] = 96;
        keyMaterialBytes[8] = 121;
        keyMaterialBytes[9] = 76;
        keyMaterialBytes[10] = 69;
        keyMaterialBytes[11] = -105;
        keyMaterialBytes[12] = -12;
        keyMaterialBytes[13] = -69;
        // Slot 14 is written by no other line, so this index must come to 14, and it depends on
        // ClassHasher.hash of this class.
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
        // 141230241 is 0x86b00a1, and x + t - (t | x) equals t & x, so the inner term is
        // tailLength & 0x86b00a1, which is 1 for a length of 31.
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
        // The bytes are read only after processBlocks has rewritten them. Interning means repeated
        // calls return the same String instance.
        String decryptedMessage = new String(keyBytes, charset).intern();
        // Every exception from this overload carries the fixed code -7778, regardless of the
        // cause.
        return new KeyAccessException(-7778, decryptedMessage, e);
    }

    @Override
    public Key getKey() throws KeyAccessException {
        // self stays null until the -330741961 state assigns it. That state always runs before the
        // 2102741985 state that dereferences it, so reordering the states would throw
        // NullPointerException instead.
        AbstractKeyStoreCheck self = null;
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
                        // Reached only after isKeyStoreUsable returned false. No cause is
                        // attached.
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
        // Loading, extraction and validation run only once the usability check has passed.
        // validateKey runs before the key is returned, so a key it rejects is never handed out.
        Key key = extractKey(loadEntry());
        validateKey(key);
        return key;
    }
}
