package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Houses the string obfuscating mechanism and the necessary strings.
 */
public final class SecurityStringTable {
    /**
     * Each of the five constants is assigned exactly once, inside the static block below, so
     * reading one never decodes anything; all the decoding cost is paid at class initialization.
     */
    public static final String keyOne;
    public static final String keyTwo;
    public static final String keyThree;
    public static final String keyFour;
    public static final String keyFive;

    static {
        // Each string is decoded from a data array and a key array; some of their bytes are computed at run time.
        byte[] oneData = new byte[10];
        oneData[0] = -126;
        // The literal always has length 30, so ~30 = -31 (0xFFFFFFE1) and every value derived from
        // it is the same on every run.
        int oneInverted = ~"com.zallador.talsec.security.I".length();
        long oneSeed = -635444954;
        long oneInput = oneInverted;
        // Each inner term spreads one byte of the seed or of the input so that bit k lands on bit
        // 2k of a 16-bit lane. The four lanes are shifted to bits 0, 16, 32 and 48.
        // InterleavedSum.combine merges those lanes with 0x5555555555555555, and the steps below
        // read the merged value back.
        long oneSum = InterleavedSum.combine((((oneSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((oneSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32) + (((((oneSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16)
                + (((oneSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                ((((oneInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48) + ((((oneInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((oneInput >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((oneInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        // Masking with 0xaaaa keeps the odd bits of a lane. The >>>1 and >>>2 pair then begins
        // squeezing those 8 odd bits into adjacent positions, so that each lane yields one byte of
        // a 32-bit value.
        long oneLane3 = oneSum >>> 48 & 0xaaaaL;
        long onePairs3 = (oneLane3 >>> 2 | oneLane3 >>> 1) & 0x33333333L;
        long oneNibbles3 = (onePairs3 >>> 2 | onePairs3) & 0xf0f0f0fL;
        long oneLane2 = oneSum >>> 32 & 0xaaaaL;
        long onePairs2 = (oneLane2 >>> 2 | oneLane2 >>> 1) & 0x33333333L;
        long oneNibbles2 = (onePairs2 >>> 2 | onePairs2) & 0xf0f0f0fL;
        long oneLane1 = oneSum >>> 16 & 0xaaaaL;
        long onePairs1 = (oneLane1 >>> 2 | oneLane1 >>> 1) & 0x33333333L;
        long oneNibbles1 = (onePairs1 >>> 2 | onePairs1) & 0xf0f0f0fL;
        long oneLane0 = oneSum & 0xaaaaL;
        long onePairs0 = (oneLane0 >>> 2 | oneLane0 >>> 1) & 0x33333333L;
        long oneNibbles0 = (onePairs0 >>> 2 | onePairs0) & 0xf0f0f0fL;
        // 30 (0x1E) shares no bits with 0x10000840, so oneMaskedLength is 0 and the expression
        // below reduces to 0x508080c8 plus the masked packed value.
        int oneMaskedLength = "com.zallador.talsec.security.I".length() & 0x10000840;
        // Only the low 8 bits survive the byte cast. The four compacted lanes are packed here as
        // bytes 0 to 3 of an int before the & 0xe2806 mask.
        oneData[1] = (byte) (0x508ea8a0 ^ (~oneMaskedLength & 0x508080c8) + oneMaskedLength + ((int) ((oneNibbles0 >>> 4 | oneNibbles0) & 0xff00ffL | (((oneNibbles1 >>> 4
                | oneNibbles1) & 0xff00ffL) << 8)
                + ((((oneNibbles2 >>> 4 | oneNibbles2) & 0xff00ffL) << 16) + (((oneNibbles3 >>> 4 | oneNibbles3) & 0xff00ffL) << 24))) & 0xe2806));
        oneData[2] = -1;
        // The class itself is one input, so the byte stored at slot 3 depends on what
        // ClassSeed.compute returns for SecurityStringTable.class.
        int oneClassBits = (ClassSeed.compute(SecurityStringTable.class, -1) | 0x774ec3f2) & 0x30108302;
        oneData[3] = (byte) (0x3032c321 ^ ("com.zallador.talsec.security.I".length() & 0x124004 | 0x22400d) - ~oneClassBits - 1);
        oneData[4] = -42;
        oneData[5] = 125;
        // Worked example: (~30 | 0x328f22dd) & 0x30810804 = 0x30810804, and (30 & 0x1004802) |
        // 0x320400a = 0x320400a. Their sum gives oneIndexBase = 0x33A1480E, which is 866207758.
        int oneIndexBase = ((~"com.zallador.talsec.security.I".length() | 0x328f22dd) & 0x30810804)
                + ("com.zallador.talsec.security.I".length() & 0x1004802 | 0x320400a);
        // With oneIndexBase = 0x33A1480E, the masked part is 0x33A1480E & 0xcc5eb7f7 = 6, so the
        // index is 6 * 2 + (866207752 - 866207758) = 12 - 6 = 6. That is the one slot the literals
        // skip.
        oneData[(oneIndexBase & 0xcc5eb7f7) * 2 + (866207752 - oneIndexBase)] = 92;
        oneData[7] = 71;
        oneData[8] = 42;
        oneData[9] = -106;
        byte[] oneKey = new byte[10];
        oneKey[0] = 71;
        oneKey[1] = 44;
        oneKey[2] = 1;
        // Worked example: ~~30 = 30, and -1255449778 - (30 | 0xb52b5b4f) = -17. Then -17 &
        // 0xd00a1006 = 0xd00a1006, and adding 0x21200d09 gives 0xF12A1D0F. XOR with 0xf12a1d0c
        // leaves 3, which is the slot between the literal slots 2 and 4.
        oneKey[(-1255449778 - (~~"com.zallador.talsec.security.I".length() | 0xb52b5b4f) & 0xd00a1006)
                + ("com.zallador.talsec.security.I".length() & 0x41000409 | 0x21200d09) ^ 0xf12a1d0c] = -57;
        oneKey[4] = 31;
        oneKey[5] = 25;
        oneKey[6] = -67;
        oneKey[7] = -64;
        oneKey[8] = 69;
        oneKey[9] = -8;
        // Rewrites oneData in place. It must run after every data and key slot is set, because
        // each byte of the result depends on the matching key byte.
        deobfuscate(oneData, oneKey);
        // The decoded bytes are read as UTF-8, and this charset variable is reused by the other
        // four constants.
        Charset charset = StandardCharsets.UTF_8;
        // Interning makes the constant the canonical pooled instance, so it compares equal by
        // reference to any other interned copy of the same text.
        keyOne = new String(oneData, charset).intern();
        // The 18 data bytes for keyTwo: slots 3 and 8 are computed, and the rest are literal.
        byte[] twoData = new byte[18];
        twoData[0] = 37;
        twoData[1] = 122;
        twoData[2] = 27;
        // ~30 | 0x89c3f3cf = 0xFFFFFFEF, and masking with 0x1b410f leaves 0x1b410f.
        int twoMasked = (~"com.zallador.talsec.security.I".length() | 0x89c3f3cf) & 0x1b410f;
        int twoLength = "com.zallador.talsec.security.I".length();
        // (a | b) - (a ^ b) equals a & b, which is 0 here because 30 and 0x381400 share no bits.
        // The index is therefore (0x1b410f + 0x2209e80) ^ 0x23bdf8c = 0x23BDF8F ^ 0x23bdf8c = 3.
        twoData[twoMasked + ((twoLength | 0x381400) - (twoLength ^ 0x381400) | 0x2209e80) ^ 0x23bdf8c] = -61;
        twoData[4] = 76;
        twoData[5] = 42;
        twoData[6] = 11;
        twoData[7] = -8;
        int twoLengthValue = "com.zallador.talsec.security.I".length();
        // The low 32 bits of -1 are all ones. Spread into lanes below, they put a 1 on every even
        // bit of all four lanes.
        long allOnes = -1;
        long twoInput = twoLengthValue;
        // Multiplying the byte by 72340172838076673 copies it into all eight byte positions. The &
        // picks bit k from copy k, the second multiply gathers those bits, and >>> 49 & 0x5555
        // leaves bit k at position 2k of a 16-bit lane.
        long onesLane0 = ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long onesLane1 = (((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16;
        long onesLane2 = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long onesLane3 = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        // Adding two spread values works bit by bit. Each even position holds a_i + b_i, whose sum
        // bit stays in place and whose carry moves to the empty odd bit above and stops there. The
        // even bits therefore hold a XOR b, and with all ones as one operand that is ~30.
        long twoSum = onesLane3 + (onesLane2 | onesLane1 + onesLane0) + (((((twoInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((twoInput >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((twoInput >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((twoInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        // Masking with 0x5555 keeps the even bits of each lane. The pairs, nibbles and final >>> 4
        // steps pack those 8 bits into one byte, so lane n becomes byte n of the result.
        long twoLane3 = twoSum >>> 48 & 0x5555L;
        long twoPairs3 = (twoLane3 | twoLane3 >>> 1) & 0x33333333L;
        long twoNibbles3 = (twoPairs3 | twoPairs3 >>> 2) & 0xf0f0f0fL;
        long twoLane2 = twoSum >>> 32 & 0x5555L;
        long twoPairs2 = (twoLane2 >>> 1 | twoLane2) & 0x33333333L;
        long twoNibbles2 = (twoPairs2 >>> 2 | twoPairs2) & 0xf0f0f0fL;
        long twoLane1 = twoSum >>> 16 & 0x5555L;
        long twoPairs1 = (twoLane1 >>> 1 | twoLane1) & 0x33333333L;
        long twoNibbles1 = (twoPairs1 >>> 2 | twoPairs1) & 0xf0f0f0fL;
        long twoLane0 = twoSum & 0x5555L;
        long twoPairs0 = (twoLane0 >>> 1 | twoLane0) & 0x33333333L;
        long twoNibbles0 = (twoPairs0 >>> 2 | twoPairs0) & 0xf0f0f0fL;
        // The packed value is ~30 = 0xFFFFFFE1. OR with 0x4404b339 and AND with 0x90e1801b gives
        // 0x90e18019. Adding (30 & 0x90e10086) | 0x80020c4 = 0x80020c6 gives 0x98E1A0DF, and XOR
        // with 0x98e1a0d7 gives index 8.
        twoData[(((int) (((twoNibbles0 >>> 4 | twoNibbles0) & 0xff00ffL) + ((((twoNibbles1 >>> 4 | twoNibbles1) & 0xff00ffL) << 8)
                + ((((twoNibbles2 >>> 4 | twoNibbles2) & 0xff00ffL) << 16) + (((twoNibbles3 | twoNibbles3 >>> 4) & 0xff00ffL) << 24)))) | 0x4404b339)
                & 0x90e1801b) + ("com.zallador.talsec.security.I".length() & 0x90e10086 | 0x80020c4) ^ 0x98e1a0d7] = -2;
        twoData[9] = 99;
        twoData[10] = -29;
        twoData[11] = -46;
        twoData[12] = 91;
        twoData[13] = 3;
        twoData[14] = -116;
        twoData[15] = 51;
        twoData[16] = -94;
        twoData[17] = 60;
        // Same length as twoData. Every slot but 17 is a literal.
        byte[] twoKey = new byte[18];
        twoKey[0] = -96;
        twoKey[1] = 9;
        twoKey[2] = -2;
        twoKey[3] = 81;
        twoKey[4] = -111;
        twoKey[5] = 123;
        twoKey[6] = 17;
        twoKey[7] = 59;
        twoKey[8] = -42;
        twoKey[9] = 56;
        twoKey[10] = 58;
        twoKey[11] = 91;
        twoKey[12] = -84;
        twoKey[13] = -97;
        twoKey[14] = -120;
        twoKey[15] = -25;
        twoKey[16] = -63;
        // (~30 | 0x4c8339b7) & 0x642080 = 0x642080, and adding (30 & 0x640018) | 0x1000018 =
        // 0x1000018 gives 0x1642098. XOR with 0x1642089 yields 17, the last slot.
        twoKey[((~"com.zallador.talsec.security.I".length() | 0x4c8339b7) & 0x642080)
                + ("com.zallador.talsec.security.I".length() & 0x640018 | 0x1000018) ^ 0x1642089] = 89;
        deobfuscate(twoData, twoKey);
        keyTwo = new String(twoData, charset).intern();
        // The 21 data bytes for keyThree: slot 10 is the only one set through a helper, and the
        // other 20 are literal.
        byte[] threeData = new byte[21];
        threeData[0] = 51;
        threeData[1] = -10;
        threeData[2] = 103;
        threeData[3] = -49;
        threeData[4] = 120;
        threeData[5] = 97;
        threeData[6] = 104;
        threeData[7] = -108;
        threeData[8] = -24;
        threeData[9] = -65;
        // threeSum and threeMixed are derived from the shared all-ones lanes, the spread length
        // and two literal seeds, using InterleavedSum.combine. They feed only the slot-10 index
        // computed at 218.
        long threeInput = "com.zallador.talsec.security.I".length();
        // Lanes 0 and 1 of the all-ones spread are joined once here and reused by later sums in
        // this block.
        long onesLow = onesLane1 | onesLane0;
        long threeSum = InterleavedSum.combine(onesLane2, onesLow, onesLane3,
                ((((threeInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((threeInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((threeInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((threeInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long threeLane3 = threeSum >>> 48 & 0x5555L;
        long threePairs3 = (threeLane3 >>> 1 | threeLane3) & 0x33333333L;
        long threeNibbles3 = (threePairs3 >>> 2 | threePairs3) & 0xf0f0f0fL;
        long threeLane2 = threeSum >>> 32 & 0x5555L;
        long threePairs2 = (threeLane2 >>> 1 | threeLane2) & 0x33333333L;
        long threeNibbles2 = (threePairs2 >>> 2 | threePairs2) & 0xf0f0f0fL;
        long threeLane1 = threeSum >>> 16 & 0x5555L;
        long threePairs1 = (threeLane1 >>> 1 | threeLane1) & 0x33333333L;
        long threeNibbles1 = (threePairs1 >>> 2 | threePairs1) & 0xf0f0f0fL;
        long threeLane0 = threeSum & 0x5555L;
        long threePairs0 = (threeLane0 >>> 1 | threeLane0) & 0x33333333L;
        long threeNibbles0 = (threePairs0 >>> 2 | threePairs0) & 0xf0f0f0fL;
        long threeSeed = -1746636028;
        long threePacked = (int) ((threeNibbles0 >>> 4 | threeNibbles0) & 0xff00ffL | (((threeNibbles1 >>> 4 | threeNibbles1) & 0xff00ffL) << 8)
                + ((((threeNibbles2 >>> 4 | threeNibbles2) & 0xff00ffL) << 16) + (((threeNibbles3 >>> 4 | threeNibbles3) & 0xff00ffL) << 24)));
        long threeMixed = InterleavedSum.combine((((threeSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((threeSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((threeSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((threeSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((threePacked >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((threePacked >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((threePacked >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((threePacked & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long threeMixedLane3 = threeMixed >>> 48 & 0xaaaaL;
        long threeMixedPairs3 = (threeMixedLane3 >>> 2 | threeMixedLane3 >>> 1) & 0x33333333L;
        long threeMixedNibbles3 = (threeMixedPairs3 >>> 2 | threeMixedPairs3) & 0xf0f0f0fL;
        long threeMixedLane2 = threeMixed >>> 32 & 0xaaaaL;
        long threeMixedPairs2 = (threeMixedLane2 >>> 2 | threeMixedLane2 >>> 1) & 0x33333333L;
        long threeMixedNibbles2 = (threeMixedPairs2 >>> 2 | threeMixedPairs2) & 0xf0f0f0fL;
        long threeMixedLane1 = threeMixed >>> 16 & 0xaaaaL;
        long threeMixedPairs1 = (threeMixedLane1 >>> 2 | threeMixedLane1 >>> 1) & 0x33333333L;
        long threeMixedNibbles1 = (threeMixedPairs1 >>> 2 | threeMixedPairs1) & 0xf0f0f0fL;
        long threeMixedLane0 = threeMixed & 0xaaaaL;
        long threeMixedPairs0 = (threeMixedLane0 >>> 2 | threeMixedLane0 >>> 1) & 0x33333333L;
        long threeMixedNibbles0 = (threeMixedPairs0 | threeMixedPairs0 >>> 2) & 0xf0f0f0fL;
        // ClassSeed.compute is called with the class and the length 30. Its result, plus 30 &
        // 0x89010040 (which is 0), flows into threeIndexBits.
        Class<SecurityStringTable> ownClass = SecurityStringTable.class;
        int threeLength = "com.zallador.talsec.security.I".length();
        int threeClassBits = ClassSeed.compute(ownClass, threeLength) + ("com.zallador.talsec.security.I".length() & 0x89010040);
        int threeIndexBits = ((int) ((threeMixedNibbles0 | threeMixedNibbles0 >>> 4) & 0xff00ffL | (((threeMixedNibbles1 >>> 4 | threeMixedNibbles1) & 0xff00ffL) << 8)
                + (((threeMixedNibbles2 >>> 4 | threeMixedNibbles2) & 0xff00ffL) << 16 | ((threeMixedNibbles3 >>> 4 | threeMixedNibbles3) & 0xff00ffL) << 24)) & 0x1a612300)
                + (0x81100c46 | ("com.zallador.talsec.security.I".length() | 0x89010040) - (threeLength | 0x89010040) + threeClassBits);
        // The slot index comes from ScaleSubtract.apply over threeIndexBits. The literal slots
        // around it are 0 to 9 and 11 to 20.
        threeData[ScaleSubtract.apply(0x9b712f4c | threeIndexBits, 2, -1687081140, threeIndexBits)] = 5;
        threeData[11] = 92;
        threeData[12] = 91;
        threeData[13] = -83;
        threeData[14] = -106;
        threeData[15] = 7;
        threeData[16] = -63;
        threeData[17] = 73;
        threeData[18] = -87;
        threeData[19] = -68;
        threeData[20] = 86;
        // Same length as threeData. Slots 5 and 12 are computed from the length, slot 20 from a
        // longer chain, and the rest are literal.
        byte[] threeKey = new byte[21];
        threeKey[0] = -74;
        threeKey[1] = -113;
        threeKey[2] = -83;
        threeKey[3] = 84;
        threeKey[4] = 110;
        int threeInverted = ~"com.zallador.talsec.security.I".length();
        // With inv = -31, -inv - 1 = 30, and 30 | 0xfb5e9294 = 0xfb5e929e, which is -77688162. So
        // 77688172 - 31 - 77688162 = -21, and -21 & 0x9248046b = 0x9248046b. Adding 0x40a48210
        // gives 0xD2EC867B, and XOR with 0xd2ec867e yields index 5.
        threeKey[(0x9248046b & 77688172 + threeInverted + (-threeInverted - 1 | 0xfb5e9294))
                + ("com.zallador.talsec.security.I".length() & 0xd2ec0200 | 0x40a48210) ^ 0xd2ec867e] = 33;
        threeKey[6] = -69;
        threeKey[7] = -126;
        threeKey[8] = -27;
        threeKey[9] = -37;
        threeKey[10] = 18;
        threeKey[11] = -3;
        // (~30 | 0x79867ff5) & 0xa0800cd0 = 0xa0800cd0. (30 | 0x3bfe7fff) - 1006534655 is 0
        // because 1006534655 is 0x3bfe7fff, and OR with 0x46198200 keeps 0x46198200. The sum
        // 0xE6998ED0 XOR 0xe6998edc gives 12.
        threeKey[((~"com.zallador.talsec.security.I".length() | 0x79867ff5) & 0xa0800cd0)
                + (("com.zallador.talsec.security.I".length() | 0x3bfe7fff) - 1006534655 | 0x46198200) ^ 0xe6998edc] = -102;
        threeKey[13] = -24;
        threeKey[14] = 124;
        threeKey[15] = 34;
        threeKey[16] = 4;
        threeKey[17] = 68;
        threeKey[18] = 115;
        threeKey[19] = 122;
        long threeKeyInput = "com.zallador.talsec.security.I".length();
        // As at 103, this sum's even bits are ~30. That makes threeKeyBits = (0xFFFFFFE1 |
        // 0xd189c8de) & 0xb02ae849 = 0xFFFFFFFF & 0xb02ae849 = 0xb02ae849 on every run.
        long threeKeySum = onesLane3 + (onesLane2 | onesLow) + ((((threeKeyInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((threeKeyInput >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((threeKeyInput >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((threeKeyInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long threeKeyLane3 = threeKeySum >>> 48 & 0x5555L;
        long threeKeyPairs3 = (threeKeyLane3 >>> 1 | threeKeyLane3) & 0x33333333L;
        long threeKeyNibbles3 = (threeKeyPairs3 >>> 2 | threeKeyPairs3) & 0xf0f0f0fL;
        long threeKeyLane2 = threeKeySum >>> 32 & 0x5555L;
        long threeKeyPairs2 = (threeKeyLane2 >>> 1 | threeKeyLane2) & 0x33333333L;
        long threeKeyNibbles2 = (threeKeyPairs2 >>> 2 | threeKeyPairs2) & 0xf0f0f0fL;
        long threeKeyLane1 = threeKeySum >>> 16 & 0x5555L;
        long threeKeyPairs1 = (threeKeyLane1 >>> 1 | threeKeyLane1) & 0x33333333L;
        long threeKeyNibbles1 = (threeKeyPairs1 >>> 2 | threeKeyPairs1) & 0xf0f0f0fL;
        long threeKeyLane0 = threeKeySum & 0x5555L;
        long threeKeyPairs0 = (threeKeyLane0 >>> 1 | threeKeyLane0) & 0x33333333L;
        long threeKeyNibbles0 = (threeKeyPairs0 >>> 2 | threeKeyPairs0) & 0xf0f0f0fL;
        int threeKeyBits = ((int) (((threeKeyNibbles0 >>> 4 | threeKeyNibbles0) & 0xff00ffL) + ((((threeKeyNibbles1 >>> 4 | threeKeyNibbles1) & 0xff00ffL) << 8)
                + ((((threeKeyNibbles2 >>> 4 | threeKeyNibbles2) & 0xff00ffL) << 16) + (((threeKeyNibbles3 >>> 4 | threeKeyNibbles3) & 0xff00ffL) << 24)))) | 0xd189c8de)
                & 0xb02ae849;
        // threeKeyMixed is built from the fixed threeKeyBits through OffsetMixer.apply and
        // IndexMixer.apply. It is the only run-time input to key slot 20.
        int threeKeyMixed = IndexMixer.apply(threeKeyBits, 3, -(OffsetMixer.apply(threeKeyBits, -4, 1, "com.zallador.talsec.security.I".length() & 0x20262101 | 0x4c440512) | 2),
                1);
        long threeLastSeed = -59839106;
        long threeLastInput = threeKeyMixed;
        // No 0x5555 constant is added and the even bits are read, so as at 103 the packed result
        // below is -59839106 XOR threeKeyMixed.
        long threeLastSum = ((((threeLastSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((threeLastSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((threeLastSeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((threeLastSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((threeLastInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((threeLastInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((threeLastInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((threeLastInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long threeLastLane3 = threeLastSum >>> 48 & 0x5555L;
        long threeLastPairs3 = (threeLastLane3 | threeLastLane3 >>> 1) & 0x33333333L;
        long threeLastNibbles3 = (threeLastPairs3 | threeLastPairs3 >>> 2) & 0xf0f0f0fL;
        long threeLastLane2 = threeLastSum >>> 32 & 0x5555L;
        long threeLastPairs2 = (threeLastLane2 >>> 1 | threeLastLane2) & 0x33333333L;
        long threeLastNibbles2 = (threeLastPairs2 >>> 2 | threeLastPairs2) & 0xf0f0f0fL;
        long threeLastLane1 = threeLastSum >>> 16 & 0x5555L;
        long threeLastPairs1 = (threeLastLane1 >>> 1 | threeLastLane1) & 0x33333333L;
        long threeLastNibbles1 = (threeLastPairs1 >>> 2 | threeLastPairs1) & 0xf0f0f0fL;
        long threeLastLane0 = threeLastSum & 0x5555L;
        long threeLastPairs0 = (threeLastLane0 >>> 1 | threeLastLane0) & 0x33333333L;
        long threeLastNibbles0 = (threeLastPairs0 >>> 2 | threeLastPairs0) & 0xf0f0f0fL;
        threeKey[20] = (byte) (int) ((threeLastNibbles0 >>> 4 | threeLastNibbles0) & 0xff00ffL | (((threeLastNibbles1 >>> 4 | threeLastNibbles1) & 0xff00ffL) << 8)
                + (((threeLastNibbles3 | threeLastNibbles3 >>> 4) & 0xff00ffL) << 24 | ((threeLastNibbles2 >>> 4 | threeLastNibbles2) & 0xff00ffL) << 16));
        deobfuscate(threeData, threeKey);
        keyThree = new String(threeData, charset).intern();
        // The 8 data bytes for keyFour: slot 3 is computed, and slots 0 to 2 and 4 to 7 are
        // literal.
        byte[] fourData = new byte[8];
        fourData[0] = -74;
        fourData[1] = 126;
        fourData[2] = -125;
        long fourInput = "com.zallador.talsec.security.I".length();
        // Operator precedence makes this onesLane3 | (onesLane2 + onesLow). The lanes are
        // disjoint, so this is the same as their sum, and the even bits again give ~30.
        long fourSum = (onesLane3 | onesLane2 + onesLow) + (((((fourInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((fourInput >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((fourInput >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((fourInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long fourLane3 = fourSum >>> 48 & 0x5555L;
        long fourPairs3 = (fourLane3 >>> 1 | fourLane3) & 0x33333333L;
        long fourNibbles3 = (fourPairs3 >>> 2 | fourPairs3) & 0xf0f0f0fL;
        long fourLane2 = fourSum >>> 32 & 0x5555L;
        long fourPairs2 = (fourLane2 >>> 1 | fourLane2) & 0x33333333L;
        long fourNibbles2 = (fourPairs2 >>> 2 | fourPairs2) & 0xf0f0f0fL;
        long fourLane1 = fourSum >>> 16 & 0x5555L;
        long fourPairs1 = (fourLane1 >>> 1 | fourLane1) & 0x33333333L;
        long fourNibbles1 = (fourPairs1 >>> 2 | fourPairs1) & 0xf0f0f0fL;
        long fourLane0 = fourSum & 0x5555L;
        long fourPairs0 = (fourLane0 >>> 1 | fourLane0) & 0x33333333L;
        long fourNibbles0 = (fourPairs0 >>> 2 | fourPairs0) & 0xf0f0f0fL;
        // (0xFFFFFFE1 | 0xab25fab1) & 0x30049091 = 0x30049091. (30 | 0xefffbfd9) + 268451879
        // overflows to 6, and 6 | 0x1c04026 = 0x1c04026. The sum 0x31C4D0B7 XOR 0x31c4d0b4 gives
        // index 3.
        fourData[(((int) (((fourNibbles0 >>> 4 | fourNibbles0) & 0xff00ffL) + ((((fourNibbles1 >>> 4 | fourNibbles1) & 0xff00ffL) << 8)
                + ((((fourNibbles2 >>> 4 | fourNibbles2) & 0xff00ffL) << 16) + (((fourNibbles3 >>> 4 | fourNibbles3) & 0xff00ffL) << 24)))) | 0xab25fab1)
                & 0x30049091) + (("com.zallador.talsec.security.I".length() | 0xefffbfd9) - -268451879 | 0x1c04026)
                ^ 0x31c4d0b4] = -107;
        fourData[4] = -48;
        fourData[5] = 120;
        fourData[6] = 22;
        fourData[7] = -28;
        deobfuscate(fourData, new byte[]{});
        keyFour = new String(fourData, charset).intern();
        byte[] fiveData = {};
        // A 13-byte key, with slot 2 taken from ClassSeed and slot 12 computed from the length.
        byte[] fiveKey = new byte[13];
        fiveKey[0] = 19;
        fiveKey[1] = 69;
        Class<SecurityStringTable> fiveClass = SecurityStringTable.class;
        int fiveInverted = ~"com.zallador.talsec.security.I".length();
        long fiveSeed = 2026154149;
        long fiveInput = fiveInverted;
        // Here 0x5555555555555555 is added, so each even position holds a_i + b_i + 1. The carry
        // into the odd bit above is a_i OR b_i, and the odd bits read below give 2026154149 | ~30.
        // The low byte is 0xA5 | 0xE1 = 0xE5, so fivePacked is 0xFFFFFFE5, which is -27.
        long fiveSum = ((((fiveSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((fiveSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((fiveSeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((fiveSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((fiveInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((fiveInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((fiveInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((fiveInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long fiveLane3 = fiveSum >>> 48 & 0xaaaaL;
        long fivePairs3 = (fiveLane3 >>> 2 | fiveLane3 >>> 1) & 0x33333333L;
        long fiveNibbles3 = (fivePairs3 | fivePairs3 >>> 2) & 0xf0f0f0fL;
        long fiveLane2 = fiveSum >>> 32 & 0xaaaaL;
        long fivePairs2 = (fiveLane2 >>> 2 | fiveLane2 >>> 1) & 0x33333333L;
        long fiveNibbles2 = (fivePairs2 | fivePairs2 >>> 2) & 0xf0f0f0fL;
        long fiveLane1 = fiveSum >>> 16 & 0xaaaaL;
        long fivePairs1 = (fiveLane1 >>> 2 | fiveLane1 >>> 1) & 0x33333333L;
        long fiveNibbles1 = (fivePairs1 | fivePairs1 >>> 2) & 0xf0f0f0fL;
        long fiveLane0 = fiveSum & 0xaaaaL;
        long fivePairs0 = (fiveLane0 >>> 2 | fiveLane0 >>> 1) & 0x33333333L;
        long fiveNibbles0 = (fivePairs0 | fivePairs0 >>> 2) & 0xf0f0f0fL;
        int fivePacked = (int) (((fiveNibbles1 | fiveNibbles1 >>> 4) & 0xff00ffL) << 8
                | (((fiveNibbles2 | fiveNibbles2 >>> 4) & 0xff00ffL) << 16) + (((fiveNibbles3 | fiveNibbles3 >>> 4) & 0xff00ffL) << 24)
                | (fiveNibbles0 | fiveNibbles0 >>> 4) & 0xff00ffL);
        // ClassSeed.compute receives the class and fivePacked (-27), and 30 & 0x806066 adds 6.
        int fiveClassBits = ClassSeed.compute(fiveClass, fivePacked) + ("com.zallador.talsec.security.I".length() & 0x806066);
        fiveKey[2] = (byte) (0xdf6d9dfd ^ ("com.zallador.talsec.security.I".length() | 0x806066) - (fivePacked | 0x806066) + fiveClassBits
                + ("com.zallador.talsec.security.I".length() & 0x20004242 | 0x20120208));
        fiveKey[3] = 64;
        fiveKey[4] = -113;
        fiveKey[5] = 4;
        fiveKey[6] = -65;
        fiveKey[7] = -67;
        fiveKey[8] = -52;
        fiveKey[9] = 53;
        fiveKey[10] = -9;
        fiveKey[11] = -42;
        int fiveInvertedLength = ~"com.zallador.talsec.security.I".length();
        // (~30 | 0xf21edded) = 0xFFFFFFED. Subtracting ((0x321cd9cc | ~30) ^ 0xf2021421) =
        // 0x0DFDEBCC gives 0xF2021421, and adding 0x5400004 gives 0xF7421425. XOR with 0xf7421429
        // yields 12, the last slot.
        fiveKey[0xf7421429 ^ (fiveInvertedLength | 0xf21edded) - ((0x321cd9cc | fiveInvertedLength) ^ 0xf2021421)
                + ("com.zallador.talsec.security.I".length() & 0xc5420425 | 0x5400004)] = 75;
        deobfuscate(fiveData, fiveKey);
        keyFive = new String(fiveData, charset).intern();
    }

    public static JSONObject toJsonObject(CheckContext context) throws JSONException {
        JSONObject json = new JSONObject();
        // The 13 data bytes for the id property name: slot 6 is computed, and the rest are
        // literal.
        byte[] idData = new byte[13];
        idData[0] = 111;
        idData[1] = -123;
        idData[2] = -102;
        idData[3] = -89;
        idData[4] = -24;
        idData[5] = -102;
        // (~30 | 0x2db31821) & 0x4920208c = 0x49202080, and (30 & 0x5001308c) | 0x90011000 =
        // 0x9001100C. Their sum 0xD921308C XOR 0xd921308a gives index 6.
        idData[((~"com.zallador.talsec.security.I".length() | 0x2db31821) & 0x4920208c)
                + ("com.zallador.talsec.security.I".length() & 0x5001308c | 0x90011000) ^ 0xd921308a] = 0;
        idData[7] = -89;
        idData[8] = 105;
        idData[9] = -33;
        idData[10] = 75;
        idData[11] = 70;
        idData[12] = 15;
        byte[] idKey = new byte[13];
        idKey[0] = 114;
        idKey[1] = 3;
        idKey[2] = 124;
        idKey[3] = 67;
        // (~30 | 0x59f2ed4a) = 0xFFFFFFEB, so idMasked is 0x598161a0.
        int idMasked = (~"com.zallador.talsec.security.I".length() | 0x59f2ed4a) & 0x598161a0;
        int idLength = "com.zallador.talsec.security.I".length();
        long idSeed = 721124;
        long idInput = idLength;
        // No constant is added, yet the odd bits are read, so each odd bit holds the carry a_i AND
        // b_i. The packed result below is 721124 & 30. 721124 ends in byte 0xE4, and 0xE4 & 0x1E =
        // 4.
        long idSum = ((((idSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((idSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((idSeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((idSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((idInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((idInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((idInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((idInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long idLane3 = idSum >>> 48 & 0xaaaaL;
        long idPairs3 = (idLane3 >>> 2 | idLane3 >>> 1) & 0x33333333L;
        long idNibbles3 = (idPairs3 >>> 2 | idPairs3) & 0xf0f0f0fL;
        long idLane2 = idSum >>> 32 & 0xaaaaL;
        long idPairs2 = (idLane2 >>> 2 | idLane2 >>> 1) & 0x33333333L;
        long idNibbles2 = (idPairs2 >>> 2 | idPairs2) & 0xf0f0f0fL;
        long idLane1 = idSum >>> 16 & 0xaaaaL;
        long idPairs1 = (idLane1 >>> 2 | idLane1 >>> 1) & 0x33333333L;
        long idNibbles1 = (idPairs1 >>> 2 | idPairs1) & 0xf0f0f0fL;
        long idLane0 = idSum & 0xaaaaL;
        long idPairs0 = (idLane0 >>> 2 | idLane0 >>> 1) & 0x33333333L;
        long idNibbles0 = (idPairs0 >>> 2 | idPairs0) & 0xf0f0f0fL;
        // With the packed value 4, (4 | 0x22a0455) = 0x22a0455, and 0x598161a0 + 0x22a0455 =
        // 0x5BAB65F5. XOR with 0x5bab65f1 gives index 4, the slot between literal slots 3 and 5.
        idKey[0x5bab65f1 ^ idMasked + ((int) ((((idNibbles1 >>> 4 | idNibbles1) & 0xff00ffL) << 8)
                + ((((idNibbles2 >>> 4 | idNibbles2) & 0xff00ffL) << 16) + (((idNibbles3 >>> 4 | idNibbles3) & 0xff00ffL) << 24))
                | (idNibbles0 >>> 4 | idNibbles0) & 0xff00ffL) | 0x22a0455)] = -24;
        idKey[5] = -19;
        idKey[6] = 28;
        idKey[7] = 125;
        idKey[8] = 100;
        idKey[9] = -85;
        idKey[10] = -44;
        idKey[11] = -51;
        idKey[12] = 125;
        // From here on, idData holds the UTF-8 bytes of the id property name.
        deobfuscate(idData, idKey);
        Charset charset = StandardCharsets.UTF_8;
        // The decoded name is interned afresh on each call. The value is whatever details().id()
        // returns.
        json.put(new String(idData, charset).intern(), context.details().id());
        String[] names = context.details().names();
        // An empty names array skips both the first-name property and the array property. An array
        // of length 1 adds only the first-name property.
        if (names.length >= 1) {
            // Slots 0 and 2 of the first-name key are computed, and the rest are literal.
            byte[] firstData = new byte[8];
            int firstInverted = ~"com.zallador.talsec.security.I".length();
            long firstSeed = -655645071;
            long firstInput = firstInverted;
            // With the 0x5555555555555555 constant and odd bits read, the packed value is
            // -655645071 | ~30. The low bytes are 0x71 | 0xE1 = 0xF1, so the result is 0xFFFFFFF1.
            long firstSum = ((((firstSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((firstSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((firstSeed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((firstSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + ((((firstInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((firstInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((firstInput >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((firstInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6148914691236517205L;
            long firstLane3 = firstSum >>> 48 & 0xaaaaL;
            long firstPairs3 = (firstLane3 >>> 2 | firstLane3 >>> 1) & 0x33333333L;
            long firstNibbles3 = (firstPairs3 >>> 2 | firstPairs3) & 0xf0f0f0fL;
            long firstLane2 = firstSum >>> 32 & 0xaaaaL;
            long firstPairs2 = (firstLane2 >>> 2 | firstLane2 >>> 1) & 0x33333333L;
            long firstNibbles2 = (firstPairs2 >>> 2 | firstPairs2) & 0xf0f0f0fL;
            long firstLane1 = firstSum >>> 16 & 0xaaaaL;
            long firstPairs1 = (firstLane1 >>> 2 | firstLane1 >>> 1) & 0x33333333L;
            long firstNibbles1 = (firstPairs1 >>> 2 | firstPairs1) & 0xf0f0f0fL;
            long firstLane0 = firstSum & 0xaaaaL;
            long firstPairs0 = (firstLane0 >>> 2 | firstLane0 >>> 1) & 0x33333333L;
            long firstNibbles0 = (firstPairs0 >>> 2 | firstPairs0) & 0xf0f0f0fL;
            // 0xFFFFFFF1 & 0x74245a = 0x742450, and adding (30 & 0x1016000e) | 0x108a4004 =
            // 0x108a400e gives firstIndexBits = 0x10FE645E.
            int firstIndexBits = ((int) (((firstNibbles0 >>> 4 | firstNibbles0) & 0xff00ffL) + ((((firstNibbles1 >>> 4 | firstNibbles1) & 0xff00ffL) << 8)
                    + (((firstNibbles2 >>> 4 | firstNibbles2) & 0xff00ffL) << 16 | ((firstNibbles3 >>> 4 | firstNibbles3) & 0xff00ffL) << 24))) & 0x74245a)
                    + ("com.zallador.talsec.security.I".length() & 0x1016000e | 0x108a4004);
            // 0x10fe645e | firstIndexBits, the literal 285107294 and firstIndexBits are all the
            // same value, 0x10FE645E. The slot therefore depends only on how ScaleSubtract.apply
            // treats three equal operands with factor 2.
            firstData[ScaleSubtract.apply(0x10fe645e | firstIndexBits, 2, 285107294, firstIndexBits)] = -3;
            firstData[1] = 21;
            int firstInvertedAgain = ~"com.zallador.talsec.security.I".length();
            // With inv = -31, -inv - 1 = 30, and 30 | 0xbf691df = 0xbf691df = 200708575. The sum
            // is therefore -31, and -31 & 0xd000016b = 0xd0000161. Adding (30 & 0x804114b) |
            // 0x8041400 = 0x804140A gives 0xD804156B, and XOR with 0xd8041569 gives index 2.
            firstData[(0xd000016b & -200708575 + firstInvertedAgain + (-firstInvertedAgain - 1 | 0xbf691df))
                    + ("com.zallador.talsec.security.I".length() & 0x804114b | 0x8041400) ^ 0xd8041569] = -124;
            firstData[3] = 113;
            firstData[4] = 38;
            firstData[5] = 89;
            firstData[6] = -20;
            firstData[7] = -71;
            byte[] firstKey = new byte[8];
            firstKey[0] = -62;
            firstKey[1] = 102;
            int firstLength = "com.zallador.talsec.security.I".length();
            long allOnes = -1;
            long firstKeyInput = firstLength;
            // These lanes are the same all-ones spread the static block builds. They are
            // recomputed as locals because those values do not outlive the initializer.
            long onesLow = (((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 16
                    | ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
            long onesLane2 = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32;
            long onesLane3 = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48;
            // The even bits of this sum give ~30 = 0xFFFFFFE1, as at 103.
            long firstKeySum = onesLane3 + (onesLane2 | onesLow) + (((((firstKeyInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((firstKeyInput >>> 16 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((firstKeyInput >>> 8 & 0xffL)
                    * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((firstKeyInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
            long firstKeyLane3 = firstKeySum >>> 48 & 0x5555L;
            long firstKeyPairs3 = (firstKeyLane3 >>> 1 | firstKeyLane3) & 0x33333333L;
            long firstKeyNibbles3 = (firstKeyPairs3 >>> 2 | firstKeyPairs3) & 0xf0f0f0fL;
            long firstKeyLane2 = firstKeySum >>> 32 & 0x5555L;
            long firstKeyPairs2 = (firstKeyLane2 >>> 1 | firstKeyLane2) & 0x33333333L;
            long firstKeyNibbles2 = (firstKeyPairs2 >>> 2 | firstKeyPairs2) & 0xf0f0f0fL;
            long firstKeyLane1 = firstKeySum >>> 16 & 0x5555L;
            long firstKeyPairs1 = (firstKeyLane1 >>> 1 | firstKeyLane1) & 0x33333333L;
            long firstKeyNibbles1 = (firstKeyPairs1 >>> 2 | firstKeyPairs1) & 0xf0f0f0fL;
            long firstKeyLane0 = firstKeySum & 0x5555L;
            long firstKeyPairs0 = (firstKeyLane0 >>> 1 | firstKeyLane0) & 0x33333333L;
            long firstKeyNibbles0 = (firstKeyPairs0 >>> 2 | firstKeyPairs0) & 0xf0f0f0fL;
            // (0xFFFFFFE1 | 0xcd86d9) & 0xc9199e21 = 0xc9199e21, and adding (30 & 0xc91019a4) |
            // 0x224018c = 0x224018c gives 0xCB3D9FAD. XOR with 0xcb3d9faf yields 2, the slot
            // between literal slots 1 and 3.
            firstKey[(((int) ((firstKeyNibbles0 >>> 4 | firstKeyNibbles0) & 0xff00ffL | (((firstKeyNibbles1 >>> 4 | firstKeyNibbles1) & 0xff00ffL) << 8
                    | (((firstKeyNibbles2 >>> 4 | firstKeyNibbles2) & 0xff00ffL) << 16) + (((firstKeyNibbles3 >>> 4 | firstKeyNibbles3) & 0xff00ffL) << 24))) | 0xcd86d9)
                    & 0xc9199e21) + ("com.zallador.talsec.security.I".length() & 0xc91019a4 | 0x224018c) ^ 0xcb3d9faf] = -124;
            firstKey[3] = -89;
            firstKey[4] = -126;
            firstKey[5] = 39;
            firstKey[6] = 45;
            firstKey[7] = 116;
            deobfuscate(firstData, firstKey);
            // The first name is stored as a plain string value under its own decoded key.
            json.put(new String(firstData, charset).intern(), names[0]);
            if (names.length > 1) {
                JSONArray array = new JSONArray();
                // Copies names[1] onward in order, so the array has names.length - 1 entries and
                // never repeats names[0].
                for (int i = 1; i < names.length; i++) {
                    array.put(names[i]);
                }
                int restClassBits = 0x482b422 & 1351005420 - (~ClassSeed.compute(SecurityStringTable.class, -1) | 0x5086b4ed);
                byte[] restData = {};
                int restMasked = (~"com.zallador.talsec.security.I".length() | 0xe7cbb41d) & 0x52003414;
                int restBits = "com.zallador.talsec.security.I".length() & 0x10008002 | 0x101c2a2;
                int restNegated = -restMasked;
                int restMixed = 0xacfe0911 ^ (restBits ^ restNegated) - (restNegated & ~restBits) * 2;
                long restInput = "com.zallador.talsec.security.I".length();
                long restSum = (onesLane3 | onesLane2 + onesLow) + (((((restInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((restInput >>> 16 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((restInput >>> 8 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((restInput
                        & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                long restLane3 = restSum >>> 48 & 0x5555L;
                long restPairs3 = (restLane3 >>> 1 | restLane3) & 0x33333333L;
                long restNibbles3 = (restPairs3 >>> 2 | restPairs3) & 0xf0f0f0fL;
                long restLane2 = restSum >>> 32 & 0x5555L;
                long restPairs2 = (restLane2 >>> 1 | restLane2) & 0x33333333L;
                long restNibbles2 = (restPairs2 >>> 2 | restPairs2) & 0xf0f0f0fL;
                long restLane1 = restSum >>> 16 & 0x5555L;
                long restPairs1 = (restLane1 >>> 1 | restLane1) & 0x33333333L;
                long restNibbles1 = (restPairs1 >>> 2 | restPairs1) & 0xf0f0f0fL;
                long restLane0 = restSum & 0x5555L;
                long restPairs0 = (restLane0 >>> 1 | restLane0) & 0x33333333L;
                long restNibbles0 = (restPairs0 >>> 2 | restPairs0) & 0xf0f0f0fL;
                int restPacked = (int) (((restNibbles0 >>> 4 | restNibbles0) & 0xff00ffL) + (((restNibbles1 >>> 4 | restNibbles1) & 0xff00ffL) << 8
                        | (((restNibbles2 >>> 4 | restNibbles2) & 0xff00ffL) << 16 | ((restNibbles3 >>> 4 | restNibbles3) & 0xff00ffL) << 24)));
                int restIndex = (restPacked + (-restPacked - 1 | 0xf8ac15d1) + 122939951 & 0x91441255)
                        + ("com.zallador.talsec.security.I".length() & 0x90249059 | 0x2308008);
                deobfuscate(restData, new byte[]{});
                Charset restCharset = StandardCharsets.UTF_8;
                json.put(new String(restData, restCharset).intern(), array);
            }
        }
        String label = context.details().label();
        // A null label is stored as an empty string, so the label property is present in every
        // result.
        String labelOrEmpty = label == null ? "" : label;
        byte[] labelData = {};
        byte[] labelKey = new byte[10];
        labelKey[0] = 55;
        labelKey[1] = -17;
        labelKey[2] = 117;
        labelKey[3] = 124;
        // ~30 | 0x62948cc6 = 0xFFFFFFE7, so labelMasked is 0x4504c665.
        int labelMasked = (~"com.zallador.talsec.security.I".length() | 0x62948cc6) & 0x4504c665;
        // 30 & 0x3d204221 is 0, so its complement is -1, and 975175687 - (-1) = 975175688 =
        // 0x3A200008. Adding 0x4504c665 gives labelBits = 0x7F24C66D.
        int labelBits = 975175687 - (~("com.zallador.talsec.security.I".length() & 0x3d204221) | 0x3a200008) + labelMasked;
        long labelSeed = 2133116521;
        long labelInput = labelBits;
        // No constant is added and the even bits are read, so the packed index below is 2133116521
        // XOR labelBits = 0x7F24C669 ^ 0x7F24C66D = 4.
        long labelSum = ((((labelSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((labelSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((labelSeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((labelSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((labelInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((labelInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((labelInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((labelInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long labelLane3 = labelSum >>> 48 & 0x5555L;
        long labelPairs3 = (labelLane3 >>> 1 | labelLane3) & 0x33333333L;
        long labelNibbles3 = (labelPairs3 >>> 2 | labelPairs3) & 0xf0f0f0fL;
        long labelLane2 = labelSum >>> 32 & 0x5555L;
        long labelPairs2 = (labelLane2 >>> 1 | labelLane2) & 0x33333333L;
        long labelNibbles2 = (labelPairs2 >>> 2 | labelPairs2) & 0xf0f0f0fL;
        long labelLane1 = labelSum >>> 16 & 0x5555L;
        long labelPairs1 = (labelLane1 >>> 1 | labelLane1) & 0x33333333L;
        long labelNibbles1 = (labelPairs1 >>> 2 | labelPairs1) & 0xf0f0f0fL;
        long labelLane0 = labelSum & 0x5555L;
        long labelPairs0 = (labelLane0 >>> 1 | labelLane0) & 0x33333333L;
        long labelNibbles0 = (labelPairs0 >>> 2 | labelPairs0) & 0xf0f0f0fL;
        // The index is exactly that XOR, 4, which is the slot after the literal slots 0 to 3.
        labelKey[(int) (((labelNibbles1 >>> 4 | labelNibbles1) & 0xff00ffL) << 8
                | (((labelNibbles2 >>> 4 | labelNibbles2) & 0xff00ffL) << 16) + (((labelNibbles3 >>> 4 | labelNibbles3) & 0xff00ffL) << 24)
                | (labelNibbles0 >>> 4 | labelNibbles0) & 0xff00ffL)] = 41;
        labelKey[5] = -17;
        labelKey[6] = 111;
        // (~30 | 0xe39336da) & 0xf2196200 = 0xf2196200, and adding (30 & 0x11484010) | 0x9c00813 =
        // 0x9c00813 gives 0xFBD96A13. XOR with 0xfbd96a14 gives 7.
        labelKey[((~"com.zallador.talsec.security.I".length() | 0xe39336da) & 0xf2196200)
                + ("com.zallador.talsec.security.I".length() & 0x11484010 | 0x9c00813) ^ 0xfbd96a14] = -115;
        labelKey[8] = 53;
        labelKey[9] = 68;
        deobfuscate(labelData, labelKey);
        Charset utf8 = StandardCharsets.UTF_8;
        json.put(new String(labelData, utf8).intern(), labelOrEmpty);
        String hint = context.details().hint();
        // Only a null hint is replaced, by a string decoded from three bytes. A non-null hint,
        // even an empty one, is stored unchanged.
        if (hint == null) {
            int hintInverted = ~"com.zallador.talsec.security.I".length();
            // (a ^ b) + (a & b) equals a | b, and 0xe49b5e7f | ~30 is all ones. The masked term is
            // therefore 0x2c845402, and the byte depends only on literals.
            int hintSecondByte = (0x2c845402 & (0xe49b5e7f ^ hintInverted) + (hintInverted & 0xe49b5e7f))
                    + ("com.zallador.talsec.security.I".length() & 0xb040020 | 0x3022130) ^ 0x2f86756e;
            // ~30 | 0xdb77f2bc = 0xFFFFFFFD.
            int hintBits = ~"com.zallador.talsec.security.I".length() | 0xdb77f2bc;
            long hintSeed = 185800724;
            long hintInput = hintBits;
            // No constant is added and the odd bits are read, so the packed value is the carry
            // mask 185800724 & 0xFFFFFFFD.
            long hintSum = ((((hintSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((hintSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((hintSeed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((hintSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + ((((hintInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((hintInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((hintInput >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((hintInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long hintLane3 = hintSum >>> 48 & 0xaaaaL;
            long hintPairs3 = (hintLane3 >>> 2 | hintLane3 >>> 1) & 0x33333333L;
            long hintNibbles3 = (hintPairs3 >>> 2 | hintPairs3) & 0xf0f0f0fL;
            long hintLane2 = hintSum >>> 32 & 0xaaaaL;
            long hintPairs2 = (hintLane2 >>> 2 | hintLane2 >>> 1) & 0x33333333L;
            long hintNibbles2 = (hintPairs2 >>> 2 | hintPairs2) & 0xf0f0f0fL;
            long hintLane1 = hintSum >>> 16 & 0xaaaaL;
            long hintPairs1 = (hintLane1 >>> 2 | hintLane1 >>> 1) & 0x33333333L;
            long hintNibbles1 = (hintPairs1 >>> 2 | hintPairs1) & 0xf0f0f0fL;
            long hintLane0 = hintSum & 0xaaaaL;
            long hintPairs0 = (hintLane0 >>> 2 | hintLane0 >>> 1) & 0x33333333L;
            long hintNibbles0 = (hintPairs0 | hintPairs0 >>> 2) & 0xf0f0f0fL;
            // The third byte is the low 8 bits of that AND after the add and XOR with two
            // literals.
            byte[] hintDefault = {-94, (byte) hintSecondByte,
                    (byte) ((int) (((hintNibbles0 | hintNibbles0 >>> 4) & 0xff00ffL) + ((((hintNibbles1 >>> 4 | hintNibbles1) & 0xff00ffL) << 8)
                    + (((hintNibbles2 >>> 4 | hintNibbles2) & 0xff00ffL) << 16 | ((hintNibbles3 >>> 4 | hintNibbles3) & 0xff00ffL) << 24)))
                    + ("com.zallador.talsec.security.I".length() & 0x4840881 | 0x848401e1) ^ 0x8f971998)};
            deobfuscate(hintDefault, new byte[]{});
            hint = new String(hintDefault, utf8).intern();
        }
        // The 18 data bytes for the hint property name: slot 10 is computed, and the rest are
        // literal.
        byte[] hintNameData = new byte[18];
        hintNameData[0] = -92;
        hintNameData[1] = -68;
        hintNameData[2] = 67;
        hintNameData[3] = -71;
        hintNameData[4] = -90;
        hintNameData[5] = 46;
        hintNameData[6] = -21;
        hintNameData[7] = 68;
        hintNameData[8] = 16;
        hintNameData[9] = -90;
        int hintNameBits = ~"com.zallador.talsec.security.I".length() | 0x17103384;
        long hintNameSeed = 295522577;
        long hintNameInput = hintNameBits;
        // No constant is added and the odd bits are read, so hintNamePacked is 295522577 & (~30 |
        // 0x17103384). That is 0x119D5111 & 0xFFFFFFE5 = 0x119D5101.
        long hintNameSum = ((((hintNameSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((hintNameSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((hintNameSeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((hintNameSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((hintNameInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((hintNameInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((hintNameInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((hintNameInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long hintNameLane3 = hintNameSum >>> 48 & 0xaaaaL;
        long hintNamePairs3 = (hintNameLane3 >>> 2 | hintNameLane3 >>> 1) & 0x33333333L;
        long hintNameNibbles3 = (hintNamePairs3 >>> 2 | hintNamePairs3) & 0xf0f0f0fL;
        long hintNameLane2 = hintNameSum >>> 32 & 0xaaaaL;
        long hintNamePairs2 = (hintNameLane2 >>> 2 | hintNameLane2 >>> 1) & 0x33333333L;
        long hintNameNibbles2 = (hintNamePairs2 >>> 2 | hintNamePairs2) & 0xf0f0f0fL;
        long hintNameLane1 = hintNameSum >>> 16 & 0xaaaaL;
        long hintNamePairs1 = (hintNameLane1 >>> 2 | hintNameLane1 >>> 1) & 0x33333333L;
        long hintNameNibbles1 = (hintNamePairs1 >>> 2 | hintNamePairs1) & 0xf0f0f0fL;
        long hintNameLane0 = hintNameSum & 0xaaaaL;
        long hintNamePairs0 = (hintNameLane0 >>> 2 | hintNameLane0 >>> 1) & 0x33333333L;
        long hintNameNibbles0 = (hintNamePairs0 >>> 2 | hintNamePairs0) & 0xf0f0f0fL;
        int hintNamePacked = (int) (((hintNameNibbles0 >>> 4 | hintNameNibbles0) & 0xff00ffL) + ((((hintNameNibbles1 >>> 4 | hintNameNibbles1) & 0xff00ffL) << 8)
                + ((((hintNameNibbles2 >>> 4 | hintNameNibbles2) & 0xff00ffL) << 16) + (((hintNameNibbles3 >>> 4 | hintNameNibbles3) & 0xff00ffL) << 24))));
        // 30 & 0x8d4019 = 0x18, which is 24.
        int hintNameMasked = "com.zallador.talsec.security.I".length() & 0x8d4019;
        long hintNameSecondSeed = -534773240;
        long hintNameSecondInput = hintNameMasked;
        // With the constant added, the odd bits give -534773240 | 24. That is 0xE0200208 | 0x18 =
        // 0xE0200218.
        long hintNameSecondSum = ((((hintNameSecondSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((hintNameSecondSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((hintNameSecondSeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((hintNameSecondSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((hintNameSecondInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((hintNameSecondInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((hintNameSecondInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((hintNameSecondInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long hintNameSecondLane3 = hintNameSecondSum >>> 48 & 0xaaaaL;
        long hintNameSecondPairs3 = (hintNameSecondLane3 >>> 2 | hintNameSecondLane3 >>> 1) & 0x33333333L;
        long hintNameSecondNibbles3 = (hintNameSecondPairs3 >>> 2 | hintNameSecondPairs3) & 0xf0f0f0fL;
        long hintNameSecondLane2 = hintNameSecondSum >>> 32 & 0xaaaaL;
        long hintNameSecondPairs2 = (hintNameSecondLane2 >>> 2 | hintNameSecondLane2 >>> 1) & 0x33333333L;
        long hintNameSecondNibbles2 = (hintNameSecondPairs2 >>> 2 | hintNameSecondPairs2) & 0xf0f0f0fL;
        long hintNameSecondLane1 = hintNameSecondSum >>> 16 & 0xaaaaL;
        long hintNameSecondPairs1 = (hintNameSecondLane1 >>> 2 | hintNameSecondLane1 >>> 1) & 0x33333333L;
        long hintNameSecondNibbles1 = (hintNameSecondPairs1 >>> 2 | hintNameSecondPairs1) & 0xf0f0f0fL;
        long hintNameSecondLane0 = hintNameSecondSum & 0xaaaaL;
        long hintNameSecondPairs0 = (hintNameSecondLane0 >>> 2 | hintNameSecondLane0 >>> 1) & 0x33333333L;
        long hintNameSecondNibbles0 = (hintNameSecondPairs0 >>> 2 | hintNameSecondPairs0) & 0xf0f0f0fL;
        // 0x119D5101 + 0xE0200218 = 0xF1BD5319, and XOR with 0xf1bd5313 gives 10, the slot between
        // literal slots 9 and 11.
        hintNameData[0xf1bd5313 ^ hintNamePacked + (int) (((hintNameSecondNibbles0 >>> 4 | hintNameSecondNibbles0) & 0xff00ffL) + (((hintNameSecondNibbles1 >>> 4 | hintNameSecondNibbles1) & 0xff00ffL) << 8
                | (((hintNameSecondNibbles2 >>> 4 | hintNameSecondNibbles2) & 0xff00ffL) << 16) + (((hintNameSecondNibbles3 >>> 4 | hintNameSecondNibbles3) & 0xff00ffL) << 24)))] = 5;
        hintNameData[11] = 98;
        hintNameData[12] = -51;
        hintNameData[13] = 48;
        hintNameData[14] = 99;
        hintNameData[15] = -6;
        hintNameData[16] = 20;
        hintNameData[17] = -3;
        byte[] hintKey = new byte[18];
        hintKey[0] = 33;
        hintKey[1] = -60;
        hintKey[2] = -58;
        hintKey[3] = 111;
        hintKey[4] = 43;
        hintKey[5] = 112;
        hintKey[6] = 49;
        hintKey[7] = -58;
        hintKey[8] = -64;
        // (~30 | 0x70716e56) & 0x20400170 = 0x20400170, and 30 shares no bits with 0x2000520, so
        // the second term is 0x2012402. The sum 0x22412572 XOR 0x2241257b gives 9.
        hintKey[((~"com.zallador.talsec.security.I".length() | 0x70716e56) & 0x20400170)
                + ("com.zallador.talsec.security.I".length() & 0x2000520 | 0x2012402) ^ 0x2241257b] = -6;
        int hintKeyLength = "com.zallador.talsec.security.I".length();
        long allOnes = -1;
        long hintKeyInput = hintKeyLength;
        // The even bits of this sum again give ~30.
        long hintKeySum = ((((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((allOnes >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((hintKeyInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((hintKeyInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((hintKeyInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((hintKeyInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long hintKeyLane3 = hintKeySum >>> 48 & 0x5555L;
        long hintKeyPairs3 = (hintKeyLane3 >>> 1 | hintKeyLane3) & 0x33333333L;
        long hintKeyNibbles3 = (hintKeyPairs3 >>> 2 | hintKeyPairs3) & 0xf0f0f0fL;
        long hintKeyLane2 = hintKeySum >>> 32 & 0x5555L;
        long hintKeyPairs2 = (hintKeyLane2 >>> 1 | hintKeyLane2) & 0x33333333L;
        long hintKeyNibbles2 = (hintKeyPairs2 >>> 2 | hintKeyPairs2) & 0xf0f0f0fL;
        long hintKeyLane1 = hintKeySum >>> 16 & 0x5555L;
        long hintKeyPairs1 = (hintKeyLane1 >>> 1 | hintKeyLane1) & 0x33333333L;
        long hintKeyNibbles1 = (hintKeyPairs1 >>> 2 | hintKeyPairs1) & 0xf0f0f0fL;
        long hintKeyLane0 = hintKeySum & 0x5555L;
        long hintKeyPairs0 = (hintKeyLane0 >>> 1 | hintKeyLane0) & 0x33333333L;
        long hintKeyNibbles0 = (hintKeyPairs0 >>> 2 | hintKeyPairs0) & 0xf0f0f0fL;
        int hintKeyPacked = (int) (((hintKeyNibbles0 >>> 4 | hintKeyNibbles0) & 0xff00ffL) + (((hintKeyNibbles1 >>> 4 | hintKeyNibbles1) & 0xff00ffL) << 8
                | (((hintKeyNibbles2 >>> 4 | hintKeyNibbles2) & 0xff00ffL) << 16 | ((hintKeyNibbles3 >>> 4 | hintKeyNibbles3) & 0xff00ffL) << 24)));
        // With hintKeyPacked = 0xFFFFFFE1, the first difference is 0xFFFFFFEF - 0xFC4EFDEE =
        // 0x3B10201. The other term wraps from 0xffbbbadf + 4474165 to 0x14 and becomes 0x40444534
        // after the OR. The sum 0x43F54735 XOR 0x43f5473f yields 10.
        int hintKeyIndex = (hintKeyPacked | 0x33b5260f) - ((0x33b5260b | hintKeyPacked) ^ 0x3b10205)
                + (("com.zallador.talsec.security.I".length() | 0xffbbbacb) - -4474165 | 0x40444530) ^ 0x43f5473f;
        // ~30 | 0xece39a17 = 0xFFFFFFF7, leaving 0x8c405201.
        int hintKeyMasked = (~"com.zallador.talsec.security.I".length() | 0xece39a17) & 0x8c405201;
        // 30 and 0x1002c000 share no bits, so hintKeyBits is 0.
        int hintKeyBits = "com.zallador.talsec.security.I".length() & 0x1002c000;
        long hintKeySeed = 1369079808;
        long hintKeyBitsLong = hintKeyBits;
        // The constant is added and the odd bits are read, so the result is 1369079808 | 0, which
        // leaves the seed unchanged.
        long hintKeyMixed = ((((hintKeySeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((hintKeySeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((hintKeySeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((hintKeySeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((hintKeyBitsLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((hintKeyBitsLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((hintKeyBitsLong >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((hintKeyBitsLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long hintKeyMixedLane3 = hintKeyMixed >>> 48 & 0xaaaaL;
        long hintKeyMixedPairs3 = (hintKeyMixedLane3 >>> 2 | hintKeyMixedLane3 >>> 1) & 0x33333333L;
        long hintKeyMixedNibbles3 = (hintKeyMixedPairs3 >>> 2 | hintKeyMixedPairs3) & 0xf0f0f0fL;
        long hintKeyMixedLane2 = hintKeyMixed >>> 32 & 0xaaaaL;
        long hintKeyMixedPairs2 = (hintKeyMixedLane2 >>> 2 | hintKeyMixedLane2 >>> 1) & 0x33333333L;
        long hintKeyMixedNibbles2 = (hintKeyMixedPairs2 >>> 2 | hintKeyMixedPairs2) & 0xf0f0f0fL;
        long hintKeyMixedLane1 = hintKeyMixed >>> 16 & 0xaaaaL;
        long hintKeyMixedPairs1 = (hintKeyMixedLane1 >>> 2 | hintKeyMixedLane1 >>> 1) & 0x33333333L;
        long hintKeyMixedNibbles1 = (hintKeyMixedPairs1 >>> 2 | hintKeyMixedPairs1) & 0xf0f0f0fL;
        long hintKeyMixedLane0 = hintKeyMixed & 0xaaaaL;
        long hintKeyMixedPairs0 = (hintKeyMixedLane0 >>> 2 | hintKeyMixedLane0 >>> 1) & 0x33333333L;
        long hintKeyMixedNibbles0 = (hintKeyMixedPairs0 >>> 2 | hintKeyMixedPairs0) & 0xf0f0f0fL;
        long hintKeyLastSeed = -572861927;
        // Adds 0x8c405201 to that packed seed. The sum is the second operand of the XOR built
        // next.
        long hintKeyLastInput = hintKeyMasked + (int) (((hintKeyMixedNibbles0 >>> 4 | hintKeyMixedNibbles0) & 0xff00ffL) + (((hintKeyMixedNibbles1 >>> 4 | hintKeyMixedNibbles1) & 0xff00ffL) << 8
                | (((hintKeyMixedNibbles2 >>> 4 | hintKeyMixedNibbles2) & 0xff00ffL) << 16) + (((hintKeyMixedNibbles3 >>> 4 | hintKeyMixedNibbles3) & 0xff00ffL) << 24)));
        // No constant is added and the even bits are read, so the byte stored at hintKey[10] is
        // the low 8 bits of -572861927 XOR hintKeyLastInput.
        long hintKeyLastSum = ((((hintKeyLastSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((hintKeyLastSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((hintKeyLastSeed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((hintKeyLastSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((hintKeyLastInput >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((hintKeyLastInput >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((hintKeyLastInput >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((hintKeyLastInput & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long hintKeyLastLane3 = hintKeyLastSum >>> 48 & 0x5555L;
        long hintKeyLastPairs3 = (hintKeyLastLane3 >>> 1 | hintKeyLastLane3) & 0x33333333L;
        long hintKeyLastNibbles3 = (hintKeyLastPairs3 >>> 2 | hintKeyLastPairs3) & 0xf0f0f0fL;
        long hintKeyLastLane2 = hintKeyLastSum >>> 32 & 0x5555L;
        long hintKeyLastPairs2 = (hintKeyLastLane2 >>> 1 | hintKeyLastLane2) & 0x33333333L;
        long hintKeyLastNibbles2 = (hintKeyLastPairs2 >>> 2 | hintKeyLastPairs2) & 0xf0f0f0fL;
        long hintKeyLastLane1 = hintKeyLastSum >>> 16 & 0x5555L;
        long hintKeyLastPairs1 = (hintKeyLastLane1 >>> 1 | hintKeyLastLane1) & 0x33333333L;
        long hintKeyLastNibbles1 = (hintKeyLastPairs1 >>> 2 | hintKeyLastPairs1) & 0xf0f0f0fL;
        long hintKeyLastLane0 = hintKeyLastSum & 0x5555L;
        long hintKeyLastPairs0 = (hintKeyLastLane0 | hintKeyLastLane0 >>> 1) & 0x33333333L;
        long hintKeyLastNibbles0 = (hintKeyLastPairs0 >>> 2 | hintKeyLastPairs0) & 0xf0f0f0fL;
        hintKey[hintKeyIndex] = (byte) (int) (((hintKeyLastNibbles0 | hintKeyLastNibbles0 >>> 4) & 0xff00ffL) + (((hintKeyLastNibbles1 >>> 4 | hintKeyLastNibbles1) & 0xff00ffL) << 8
                | (((hintKeyLastNibbles2 >>> 4 | hintKeyLastNibbles2) & 0xff00ffL) << 16 | ((hintKeyLastNibbles3 >>> 4 | hintKeyLastNibbles3) & 0xff00ffL) << 24)));
        hintKey[11] = -86;
        hintKey[12] = 34;
        hintKey[13] = 113;
        hintKey[14] = -96;
        hintKey[15] = 46;
        hintKey[16] = 119;
        hintKey[17] = -104;
        // Slots 9 and 10 of hintKey must both be set before this call.
        deobfuscate(hintNameData, hintKey);
        json.put(new String(hintNameData, utf8).intern(), hint);
        // The caller receives a new object each time, and nothing in this class keeps a reference
        // to it.
        return json;
    }

    /**
     * Decodes {@code data} in place with {@code key}; {@code key} is modified as well.
     */
    public static void deobfuscate(byte[] data, byte[] key) {
        // These locals are shared by the switch cases below across loop passes. target and
        // keyBytes alias the caller's arrays, so every write lands in data or key directly.
        byte[] input = data;
        byte[] keyBytes = null;
        // This start value routes the first pass to the setup case -1486048729.
        int state = -1003175592;
        int tailCount = 0;
        int tailPosition = 0;
        int offset = 0;
        byte[] target = null;
        // A state machine: each pass turns state into a case label, that case sets the next state,
        // and the loop ends only in case 1870596681.
        while (true) {
            // For either value of bit 24 this product sum equals state << 24, so only the low byte
            // of state survives, at bits 24 to 31.
            int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateHigh = state >>> 8;
            // stateHigh and stateBit share no bits, and the constant cancels out, so stateMasked
            // is state rotated right by 8. For example, -1003175592 = 0xC434C158 becomes
            // 0x58C434C1.
            int stateMasked = ~((~stateHigh | 0xbeb383ec | stateBit) - (stateHigh & 0xbeb383ec | stateBit));
            int selector = -1171264002 - (stateMasked & 2 | -130029571 - stateMasked);
            // Every case starts from 935800592. A case that leaves by break instead of continue
            // gets -1058029970 at the bottom of the loop.
            state = 935800592;
            int flag = 1;
            // ~s + 2 * (s | 1) equals s ^ 1, so the label is selector ^ 0xbdd888e5. Traced, the
            // states map to cases as follows: -1003175592 to -1486048729, -1515449616 to
            // 256719606, -10521562 to 1429728656, -1058029970 to -1922532006, 935800592 to
            // 1879000533, -1671996003 to -497756741 and -1216566512 to 1870596681.
            switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                case -1922532006:
                    {
                        int length = target.length;
                        int negTail = 0 - tailCount;
                        // Reads one key byte at an index from ByteIndexMixer.apply and
                        // OffsetMixer.apply. This read is done even though the byte only feeds the
                        // comparison below.
                        double keyValue = (byte) keyBytes[ByteIndexMixer.apply(0, length & 2 | OffsetMixer.apply(negTail, -4, 1, length), negTail * 3, 1)];
                        // Every comparison with Double.NaN is false, so this ternary yields 1,
                        // flag stays 1, and the next state is 935800592, the tail-byte case.
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        // Moves the countdown value into tailPosition, which the tail-byte case
                        // uses to pick its index.
                        tailPosition = tailCount;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = data.length;
                        // 0 - (0 - x) is x, and a Java array length is never negative, so
                        // alignedRemainder is data.length % 4, in the range 0 to 3.
                        int alignedRemainder = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so this tests whether length - length
                        // % 4 <= 0. In other words, it tests whether the data has fewer than 4
                        // bytes and so no whole 4-byte word.
                        if ((length & ~alignedRemainder) - (~length & alignedRemainder) <= 0) {
                            flag = 0;
                        }
                        // With at least one whole word, the word loop runs first. Otherwise
                        // control goes straight to the remainder count.
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        // These assignments happen on the first pass, before any case that reads
                        // keyBytes, target or offset.
                        keyBytes = key;
                        target = input;
                        offset = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = target.length;
                        int negTail = 0 - tailPosition;
                        // (a | b) * 2 - (a ^ b) equals a + b, so keyIndex is target.length -
                        // tailPosition.
                        int keyIndex = (length | negTail) * 2 - (length ^ negTail);
                        byte keyByte = keyBytes[keyIndex];
                        int lengthAgain = target.length;
                        // This index reduces the same way to negTail + target.length, so
                        // otherKeyByte is the same byte as keyByte.
                        byte otherKeyByte = keyBytes[(negTail | lengthAgain) - (0x45569591 & ~negTail & lengthAgain) + ((negTail | 0x45569591) & lengthAgain)];
                        // With both operands equal to b, (b ^ ~b) is -1 and the expression becomes
                        // -1 + 2b + 1. The key byte is replaced by 2b, wrapped to a byte, which
                        // changes the caller's key array.
                        keyBytes[keyIndex] = (byte) ((byte) ((byte) (otherKeyByte ^ ~keyByte) + (byte) ((byte) 2 * (byte) (otherKeyByte | keyByte))) + (byte) 1);
                        state = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // offset is always a multiple of 4 (it starts at 0 and steps by 4), so
                        // offset | 0xfffffffc is -4 and byte3Index is offset + 3.
                        int byte3Index = offset - 1 - (offset | 0xfffffffc);
                        byte keyTop = (byte) keyBytes[byte3Index];
                        // The same product trick as at 846 yields keyTop << 24. Sign extension of
                        // the byte does not matter, because only its low 8 bits remain.
                        int keyTopWord = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int offsetPlusTwo = offset + 2;
                        // offset & 2 is 0, so byte2Index is offset + 2. By the same reasoning,
                        // byte1Index at 907 is offset + 1.
                        int byte2Index = offsetPlusTwo - (offset & 2);
                        int keyByte2 = keyBytes[byte2Index] & 0xff;
                        int keyByte2Word = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = WordMixer.apply(keyByte2Word, keyTopWord, 1, -1 - keyByte2Word | -1 - keyTopWord);
                        int byte1Index = offsetPlusTwo + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[byte1Index] & 0xff;
                        int keyByte1Word = keyByte1 * (~keyByte1 & 0x100);
                        // a - 1 - (~b | a) equals a | b, so this ORs byte 1, already at bit 8,
                        // into the WordMixer result.
                        int keyUpperThree = keyByte1Word - 1 - (~keyUpper | keyByte1Word);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // The constant cancels here as at 848, so keyWord is keyUpperThree |
                        // keyByte0. Key byte 0 fills the low 8 bits.
                        int keyWord = ~((keyByte0 | (~keyUpperThree | 0xd2faa664)) - (keyUpperThree & 0xd2faa664 | keyByte0));
                        byte dataTop = (byte) target[byte3Index];
                        int dataTopWord = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataByte2 = target[byte2Index] & 0xff;
                        int dataByte2Word = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = target[byte1Index] & 0xff;
                        int dataByte1Word = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[offset] & 0xff;
                        double keyWordValue = keyWord;
                        // The NaN comparison gives 1, and 1 >>> 31 is 0, so shiftedKey equals
                        // keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataTopMix = -659933419 - (1983400305 - dataTopWord | dataTopWord & 2);
                        // (a ^ ~b) + 2 * (a | b) + 1, (a ^ b) + 2 * (a & b) on the next line, and
                        // the masked form at 925 all equal a + b. dataWord is therefore dataTopMix
                        // plus the three shifted lower data bytes.
                        int dataUpper = (dataTopMix ^ ~dataByte2Word) + (dataTopMix | dataByte2Word) * 2 + 1;
                        int dataLower = (dataUpper ^ dataByte0) + (dataUpper & dataByte0) * 2;
                        int dataWord = (dataLower | dataByte1Word) - (0x8249843b & ~dataByte1Word & dataLower) + ((dataByte1Word | 0x8249843b) & dataLower);
                        // The four bytes of result are written back low byte first, to the same
                        // four positions the key and data bytes came from.
                        int result = ScaleSubtract.apply(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        target[offset] = (byte) result;
                        target[byte1Index] = (byte) (result >>> 8);
                        target[byte2Index] = (byte) (result >>> 16);
                        target[byte3Index] = (byte) (result >>> 24);
                        // (o ^ 4) + 2 * (o & 4) equals o + 4, which advances to the next word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long offsetLong = offset;
                        // (a | b) * 2 - (a ^ b) equals a + b, so limit is length - length % 4. For
                        // a 10-byte array the words at offsets 0 and 4 are processed, offset
                        // reaches 8, and the loop stops.
                        long limit = (length | negRemainder) * 2 - (length ^ negRemainder);
                        int more = (offsetLong < limit ? -1 : offsetLong == limit ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        // After the last whole word, control passes to the remainder count.
                        state = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // For example, a 10-byte array leaves 2 trailing bytes. A remainder of 0
                        // goes straight to the return state.
                        tailCount = target.length % 4;
                        long tailLong = tailCount;
                        long threshold = 1;
                        int below = (tailLong < threshold ? -1 : tailLong == threshold ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -1216566512;
                        }
                        if (below != 0) {
                            continue;
                        }
                        // A non-zero remainder breaks, which sets state -1058029970 and leads to
                        // case -1922532006, where the countdown starts.
                        break;
                    }
                case 1870596681:
                    return;
                case 1879000533:
                    {
                        int length = target.length;
                        int negTail = 0 - tailPosition;
                        int tail = 0 - negTail;
                        int tailOrLength = tail | length;
                        int lengthForData = target.length;
                        // (t ^ L) - 2 * (~L & t) equals L - t. The data byte, the key byte at 973
                        // and the write at 974 therefore all use index L - tailPosition.
                        byte dataByte = target[(tail ^ lengthForData) - (~lengthForData & tail) * 2];
                        int lengthForKey = target.length;
                        byte keyByte = keyBytes[(negTail | lengthForKey) * 2 - (lengthForKey ^ negTail)];
                        // ~k + 2 * (k | 1) equals k ^ 1, and the two ^ 1 cancel, so the tail byte
                        // becomes key byte XOR data byte at the same index.
                        target[tailOrLength - tail * 2 + (length ^ tail ^ tailOrLength)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ dataByte ^ 1);
                        // ~p + 2p equals p - 1, so the next pass handles the following byte. For a
                        // 10-byte array, indexes 8 and then 9 are handled.
                        tailCount = ~tailPosition + tailPosition * 2;
                        long positionLong = tailPosition;
                        long threshold = 2;
                        // After position 1, the byte at length - 1, the state becomes the return
                        // case. Larger positions break back to case -1922532006 to copy the
                        // decremented count.
                        int below = (positionLong < threshold ? -1 : positionLong == threshold ? 0 : 1) >>> 31 & 1;
                        if (below != 0) {
                            state = -1216566512;
                        }
                        if (below != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // A label that matches no case keeps state 935800592, so the next pass goes to
                    // the tail-byte case.
                    continue;
            }
            state = -1058029970;
        }
    }
}
