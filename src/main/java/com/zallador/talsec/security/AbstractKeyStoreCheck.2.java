package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStoreException;
import java.util.Date;

/**
 * Key storage check that reports whether a secret key is present and can generate and store a new
 * key entry. Failures while checking are raised as KeyAccessException with a message built at run
 * time.
 */
public abstract class AbstractKeyStoreCheck implements KeyStorage {

    /**
     * The result of hasSecretKey is returned as it is. Only KeyStoreException and
     * NullPointerException are turned into a new exception, and any other exception passes through
     * unchanged.
     */
    public final boolean isKeyStoreUsable() throws KeyAccessException {
        try {
            return hasSecretKey();
        } catch (KeyStoreException e) {
            // The message for the KeyStoreException case comes from two byte arrays of equal
            // length, 50 here, which are handed to decode together. Resizing one of them without
            // the other breaks that pairing.
            byte[] first_str = new byte[50];
            first_str[0] = -14;
            first_str[1] = 106;
            first_str[2] = 28;
            first_str[3] = 14;
            first_str[4] = -107;
            first_str[5] = 110;
            first_str[6] = -14;
            first_str[7] = -104;
            // This index depends only on the length of a constant string and fixed masks, so it is
            // the same on every run. Every computed index in this method must fall inside the
            // array. Otherwise an ArrayIndexOutOfBoundsException is thrown from inside the catch
            // block and replaces the exception meant to be raised.
            first_str[((~"com.zallador.talsec.security.D".length() | 0x330ce207) & 0x51409e94)
                    + ("com.zallador.talsec.security.D".length() & 0x60405c90 | 0x24086000) ^ 0x7548fe9c] = -101;
            first_str[9] = -98;
            first_str[10] = -40;
            first_str[11] = 119;
            // classValue feeds indexSeed, which feeds the index computed below, so the slot
            // written there depends on what ClassValues returns for this class.
            int classValue = ClassValues.valueOf(AbstractKeyStoreCheck.class, -1);
            int indexSeed = ("com.zallador.talsec.security.D".length() & ~classValue & 0x44442544) + 1145316676 + classValue
                    - ((classValue | "com.zallador.talsec.security.D".length()) & 0x44442544);
            // Bitwise AND of the two values, worked out through spread bits and their carries
            long indexLeft = 1476854828;
            // Only the low 32 bits of the right value are read, one byte at a time. A negative int
            // sign-extended into the long therefore gives the same result as its unsigned form.
            long indexRight = indexSeed;
            // Each byte of a 32-bit value is spread over sixteen bits, with its bits on the even
            // positions. Multiplying by 0x0101010101010101 copies the byte, the mask keeps one bit
            // per copy, and the second multiply gathers those bits, so 0xff becomes 0x5555. The
            // two spread values are then added, so each two-bit cell holds the sum of one bit from
            // each side.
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
            // Masking with 0xaaaa keeps the high bit of each cell in this sixteen-bit lane, which
            // is the carry of that cell's sum. With no constant added, the carry is 1 only when
            // both bits are 1: 1+1 is 10 with carry 1, and 1+0 is 01 with carry 0. The three
            // shift-and-mask steps pack the eight carries back into one byte.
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
            // After packing, the four lanes never share a bit, so joining them with + or | gives
            // the same value, and the mix of both here is interchangeable.
            first_str[(int) (((indexBottomNibbles | indexBottomNibbles >>> 4) & 0xff00ffL)
                    + ((((indexLowerNibbles >>> 4 | indexLowerNibbles) & 0xff00ffL) << 8)
                    + (((indexTopNibbles | indexTopNibbles >>> 4) & 0xff00ffL) << 24
                    | ((indexUpperNibbles >>> 4 | indexUpperNibbles) & 0xff00ffL) << 16)))
                    + ("com.zallador.talsec.security.D".length() & 0x180b0028 | 0x24088040) ^ 0x7c0f8460] = 98;
            first_str[13] = 10;
            first_str[14] = 56;
            int valueBase = (~"com.zallador.talsec.security.D".length() | 0xda903f5e) & 0x3b2110c8;
            int valueMasked = "com.zallador.talsec.security.D".length() & 0x21210090;
            // Bitwise OR of the two values, worked out through spread bits and their carries
            long valueLeft = 72499216;
            long valueRight = valueMasked;
            // Adding 0x5555555555555555 puts an extra 1 in every cell, so each cell holds a+b+1.
            // That gives 0,0 as 01 with carry 0, 1,0 as 10 with carry 1, and 1,1 as 11 with carry
            // 1, which is the OR. A cell never exceeds 3, so no carry spills into the next cell or
            // lane and the bytes stay independent.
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
            // The int result is cast to byte, so only its low eight bits are stored.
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
            int mixedIndex = ((0x22fe2545 | length - 1 - length * 2) & 0x3aa10032)
                    + (0x1045000 | 402722866 + otherLength - (otherLength | 0x18011032));
            // The index returned by IndexMixer.mix is held to the same bound, 0 to 49.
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
            first_str[32] = (byte) (lowPart + ~(("com.zallador.talsec.security.D".length() | 0x67fff9fb | highPart)
                    - (highPart | "com.zallador.talsec.security.D".length() & 0x98000604)) ^ 0xdc591657);
            first_str[33] = -77;
            first_str[34] = 114;
            first_str[35] = 123;
            first_str[36] = -107;
            first_str[37] = 13;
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
            int slot = (~(("com.zallador.talsec.security.D".length() | 0x1990e136 | inverted)
                    - (inverted | "com.zallador.talsec.security.D".length() & 0xe66f1ec9)) & 0x240d22d1)
                    + ("com.zallador.talsec.security.D".length() & 0x10902010 | 0x5190c422) ^ 0x759de6fc;
            int leftBits = (~"com.zallador.talsec.security.D".length() | 0x8083d956) & 0x204a006a;
            int rightBits = "com.zallador.talsec.security.D".length() & 0x28d80038 | 0x8900010;
            // The byte cast keeps only the low eight bits of the mixed value after the XOR.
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

            // The String is built from first_str only after decode has run on both arrays, so this
            // call must stay before the conversion.
            decode(first_str, second_str);
            Charset charset = StandardCharsets.UTF_8;
            // The bytes are read as UTF-8, and the text is interned so equal messages share one
            // String instance. The caught exception is passed to newException alongside the
            // message.
            throw newException(new String(first_str, charset).intern(), e);
        } catch (NullPointerException e) {
            // The NullPointerException case follows the same scheme with 44-byte arrays. The two
            // arrays must stay the same length, and valid indices are 0 to 43.
            byte[] first_str = new byte[44];
            int maskedBits = (~"com.zallador.talsec.security.D".length() | 0x2c292676) & 0x11c1a5a;
            int length = "com.zallador.talsec.security.D".length();
            int indexBase = (length & 0x714180c) + 102760708 - (length & 0x6000004) + maskedBits;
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
            // invertedLength is negative, as the complement of a non-negative length. Only its low
            // 32 bits are read, so the sign extension into long has no effect on the result.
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
            second_str[0x49cf5bd1 ^ highPart - -1380059570 + (-(highPart - -1220675861) - 1 | 0xf67fff63) + lowPart] = 49;
            second_str[14] = -48;
            second_str[15] = 58;
            second_str[16] = -80;
            second_str[17] = -128;
            second_str[18] = 55;
            second_str[19] = 5;
            int mixedValue = ((~"com.zallador.talsec.security.D".length() | 0x83fff205) & 0x2c6801)
                    + ("com.zallador.talsec.security.D".length() & 0x10001800 | 0x32001140);
            // As above, the cast stores only the low eight bits of the IndexMixer result.
            second_str[20] = (byte) IndexMixer.mix(0x322c791e | mixedValue, 2, 841775390, mixedValue);
            second_str[21] = -97;
            second_str[22] = -111;
            second_str[23] = 7;
            second_str[24] = 84;
            second_str[25] = 20;
            int inverted = ~"com.zallador.talsec.security.D".length();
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
            long valueRight = invertedMask;
            // This AND adds no constant, so the carries alone give the result, as in the first
            // case.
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
            // (A | B) - (A & B) equals A ^ B, because removing the shared bits from the union
            // leaves the bits set in exactly one side. For example, 1100 and 1010 give 1110 - 1000
            // = 0110. The byte cast then keeps only the low eight bits.
            second_str[36] = (byte) ((0x87ae9a4d | valueBits) - (valueBits & 0x87ae9a4d));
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
            throw newException(new String(first_str, charset).intern(), e);
        }
    }

    @Override
    public void generateKey() throws KeyAccessException {
        // A single Date is used for both the entry and its protection parameter, so both see the
        // same instant. Two separate new Date() calls could differ.
        Date nowDate = new Date();

        storeEntry(getEntry(nowDate), getProtectionParameter(nowDate));
    }

    /**
     * Holds two strings fixed at construction. Neither is checked for null, so either may be null.
     */
    public static class AliasPair {
        public final String first;
        public final String second;

        public AliasPair(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public String getSecond() { return this.second; }

        public String getFirst() { return this.first; }
    }
}
