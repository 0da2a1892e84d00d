/*
 * Rebuilds fixed strings at run time from byte arrays and uses them as names with an EventSink
 * created from an Android Context. Each instance method fills its byte arrays, computing some
 * entries and indices with bit arithmetic on the constant length of a 31-character literal, passes
 * them through decodeInPlace, and makes an interned UTF-8 string. isFlagSet and isStateValid
 * return storage.contains for such a string. The three getters return null when their contains
 * check fails and otherwise read storage.getString under a second string; the three setters call
 * putString. The static initializer uses the same decoding once for three constants.
 */
package com.zallador.talsec.security;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

/**
 * Holds no mutable state besides the storage reference. Every method rebuilds its byte arrays from
 * scratch on each call, so repeated calls repeat the same arithmetic and produce equal strings,
 * which intern() then maps to one shared instance.
 */
public class SecurityChecks2 {
    /**
     * These three constants are assigned once, in order, by the static initializer below, each
     * from a byte array passed through decodeInPlace and turned into an interned UTF-8 string; no
     * method of this class reads them afterwards.
     */
    public static final String firstString;
    public static final String secondString;
    public static final String thirdString;
    /**
     * Assigned once in the constructor and never replaced; every instance method copies it into a
     * local (sink, and in the getters also reader), and those locals always refer to this same
     * EventSink.
     */
    public final EventSink storage;

    static {
        // firstData is 23 bytes long; literal stores cover every index from 0 to 22 except 12,
        // which the computed store below fills. Any index outside 0 to 22 would throw during class
        // initialization, which surfaces as ExceptionInInitializerError on first use of the class.
        byte[] firstData = new byte[23];
        firstData[0] = 91;
        firstData[1] = 75;
        firstData[2] = 72;
        firstData[3] = 100;
        firstData[4] = -110;
        firstData[5] = -62;
        firstData[6] = 104;
        firstData[7] = -92;
        firstData[8] = 77;
        firstData[9] = 69;
        firstData[10] = -20;
        firstData[11] = 56;
        // The literal's length is the constant 31, so lenMask and lenBits come out the same on
        // every run: ~31 is 0xFFFFFFE0, OR 0xb4871d5b gives 0xFFFFFFFB, and AND 0x1762f0 keeps
        // 0x1762F0; 31 AND 0x121062a2 is 0x02, and OR 0x32000802 gives 0x32000802.
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0xb4871d5b) & 0x1762f0;
        int lenBits = "com.zallador.talsec.security.k0".length() & 0x121062a2 | 0x32000802;
        int negMask = -lenMask;
        int combined = negMask | lenBits;
        // negMask is -0x1762F0 = 0xFFE89D10, and combined is 0xFFE89D12. Because + and - bind
        // tighter than ^, the sum is formed first: combined - 2*negMask wraps to 0x001762F2,
        // negMask ^ lenBits ^ combined is 0x32000800, their total is 0x32176AF2, and XOR with
        // 0x32176afe leaves 12, the slot the literal stores skip.
        firstData[0x32176afe ^ combined - negMask * 2 + (negMask ^ lenBits ^ combined)] = 105;
        firstData[13] = -10;
        firstData[14] = 87;
        firstData[15] = -26;
        firstData[16] = -93;
        firstData[17] = -17;
        firstData[18] = 27;
        firstData[19] = -4;
        firstData[20] = -47;
        firstData[21] = 39;
        firstData[22] = -34;
        // The size expression evaluates to 23, matching firstData: (~31 | 0x1a4bcc5c) & 0x4cc05ae2
        // is 0x4CC05AE0, (31 & 0xc48213a2) | 0x800a0110 is 0x800A0112, their sum is 0xCCCA5BF2,
        // and XOR 0xccca5be5 leaves 0x17. Any size below 23 would make the literal store at index
        // 22 throw.
        byte[] firstKey = new byte[((~"com.zallador.talsec.security.k0".length() | 0x1a4bcc5c) & 0x4cc05ae2)
                + ("com.zallador.talsec.security.k0".length() & 0xc48213a2 | 0x800a0110) ^ 0xccca5be5];
        firstKey[0] = 57;
        // Like every length-based term here, this byte depends only on 31 and fixed masks, so it
        // is the same value on every run; the cast keeps just the low eight bits of the int
        // result.
        firstKey[1] = (byte) (((~"com.zallador.talsec.security.k0".length() | 0x6ff7a7d0) & 0x8e8ca488)
                + ("com.zallador.talsec.security.k0".length() & 0xa02a0008 | 0x60320a60) ^ 0xeebeaeca);
        firstKey[2] = 38;
        int nameLength = "com.zallador.talsec.security.k0".length();
        int nameLength2 = "com.zallador.talsec.security.k0".length();
        // (a | b) - (a ^ b) equals a & b, because a | b is the sum of a ^ b and a & b. The mask
        // 0x1204160 has no bits in common with 31 = 0x1F, so diff is 0, and the firstKey[3]
        // expression adds and masks that zero.
        int diff = (0x1204160 | nameLength2) - (nameLength2 ^ 0x1204160);
        firstKey[3] = (byte) (0x1170c562 ^ ("com.zallador.talsec.security.k0".length() & ~diff & 0x304400) + 3163136 + diff
                - ((diff | "com.zallador.talsec.security.k0".length()) & 0x304400)
                + ((0xbc67f89f | nameLength - 1 - nameLength * 2) & 0x11408162));
        firstKey[4] = -5;
        int notLength = ~"com.zallador.talsec.security.k0".length();
        // From here to lowPart the code spreads seed and notLength into 64-bit patterns and hands
        // them to BitMixer.combine. Only the low 32 bits of each long are read, through the >>>
        // 24, 16, 8 and 0 byte extractions, so the sign extension of notLength (-32) into a long
        // has no effect.
        long seed = 355285724;
        long operand = notLength;
        // Each term takes one byte, multiplies by 0x0101010101010101 to copy it into all eight
        // bytes, keeps one bit per byte with 0x8040201008040201, and multiplies by
        // 0x0102040810204081, so that after >>> 49 & 0x5555 bit i of the byte sits at bit 2i.
        // Shifting the four results by 0, 16, 32 and 48 spreads a 32-bit value over the even bits
        // of a long; for example the byte 6 (0b110) becomes 0b010100 = 20.
        long sum = BitMixer.combine((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32) + ((((seed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        // Reverses the spreading for each 16-bit chunk: it keeps the odd bits (0xaaaa), moves them
        // down one place, and squeezes them together with the 0x33333333, 0x0f0f0f0f and
        // 0x00ff00ff masks into eight bits. The four chunks at bits 48, 32, 16 and 0 become the
        // top, upper, lower and bottom bytes of an int.
        long top = sum >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
        // The four compacted bytes are shifted to bits 0, 8, 16 and 24 and never overlap, so the
        // mixed use of | and + gives the same int. The result is masked with 0x2920e250 and later
        // added to highPart to form a firstKey index.
        int lowPart = (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) & 0x2920e250;
        // lengthBits is 31 & 0xa80ac080, which is 0 because that mask has no bits among the low
        // five positions where 31 has its ones.
        int lengthBits = "com.zallador.talsec.security.k0".length() & 0xa80ac080;
        long seed2 = -2113208188;
        long operand2 = lengthBits;
        // Here two spread values plus 0x5555555555555555 are added. Each even position holds a_i +
        // b_i + 1, at most 3, whose carry lands in the odd bit above it and goes no further, so
        // each odd bit equals a_i | b_i. For 6 and 3: 20 + 5 + 21 = 46 = 0b101110, whose odd bits
        // read 0b111 = 7 = 6 | 3.
        long sum2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        // Same odd-bit compaction as above, so the int assembled into highPart is seed2 |
        // lengthBits.
        long top2 = sum2 >>> 48 & 0xaaaaL;
        long topPairs2 = (top2 >>> 2 | top2 >>> 1) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0xaaaaL;
        long upperPairs2 = (upper2 >>> 2 | upper2 >>> 1) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0xaaaaL;
        long lowerPairs2 = (lower2 >>> 2 | lower2 >>> 1) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0xaaaaL;
        long bottomPairs2 = (bottom2 >>> 2 | bottom2 >>> 1) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 >>> 2 | bottomPairs2) & 0xf0f0f0fL;
        // With lengthBits 0, highPart equals seed2 itself, -2113208188; the long seed2 fits in an
        // int, so no bits are lost when its low 32 bits are reassembled.
        int highPart = (int) (((bottomNibbles2 >>> 4 | bottomNibbles2) & 0xff00ffL) + (((lowerNibbles2 >>> 4 | lowerNibbles2) & 0xff00ffL) << 8
                | (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16) + (((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24)));
        // (a & b) * 2 + (a ^ b) is another way of writing a + b, so this index is (lowPart +
        // highPart) ^ 0xab2be2d1. The literal stores into firstKey skip indices 5 and 6; this
        // store and the next one cover them.
        firstKey[(lowPart & highPart) * 2 + (highPart ^ lowPart) ^ 0xab2be2d1] = -84;
        int notLength2 = ~"com.zallador.talsec.security.k0".length();
        // (x ^ m) + (x & m) equals x | m, so the inner term is ~31 | 0xf04f64a2 = 0xFFFFFFE2. OR
        // with 0x7baf4afd gives 0xFFFFFFFF, and subtracting 2075085565 (0x7BAF4AFD) leaves offsetA
        // = 0x8450B502.
        int offsetA = (0x7baf4afd | (0xf04f64a2 ^ notLength2) + (notLength2 & 0xf04f64a2)) - 2075085565;
        int nameLength3 = "com.zallador.talsec.security.k0".length();
        // 31 & 0x4309901 and 31 & 0x200801 are both 1, so they cancel and offsetB is 35654145 =
        // 0x02200A01.
        int offsetB = (0x4309901 & nameLength3) + 35654145 - (nameLength3 & 0x200801);
        // (b & a) + (a | b) equals a + b, so the index is (0x8450B502 + 0x02200A01) ^ 0x8670bf05 =
        // 0x8670BF03 ^ 0x8670bf05 = 6.
        firstKey[0x8670bf05 ^ (offsetB & offsetA) + (offsetA | offsetB)] = 15;
        firstKey[7] = -5;
        firstKey[8] = 46;
        firstKey[9] = 42;
        firstKey[10] = -127;
        firstKey[11] = 72;
        firstKey[12] = 6;
        firstKey[13] = -123;
        firstKey[14] = 62;
        firstKey[15] = -110;
        firstKey[16] = -58;
        firstKey[17] = -80;
        firstKey[18] = 114;
        firstKey[19] = -104;
        firstKey[20] = -114;
        firstKey[21] = 81;
        firstKey[22] = -20;
        // decodeInPlace changes firstData in place using firstKey, so firstString is built from
        // the modified bytes, not from the literals written above.
        decodeInPlace(firstData, firstKey);
        // One charset serves all three constants. new String(byte[], Charset) replaces any
        // malformed UTF-8 sequence with U+FFFD instead of throwing, so bad bytes give odd text
        // rather than a failed class load.
        Charset charset = StandardCharsets.UTF_8;
        // intern() returns the canonical pooled instance, so any equal string interned elsewhere
        // is the very same object.
        firstString = new String(firstData, charset).intern();
        // secondData is 18 bytes long. Indices 3 and 8 receive computed values at fixed positions,
        // index 11 is written through a computed position, and every other index gets a literal.
        byte[] secondData = new byte[18];
        secondData[0] = 87;
        secondData[1] = 19;
        secondData[2] = -25;
        // notLength3 is ~31 = -32; it and seed3 are spread the same way and passed to
        // BitMixer.combine, whose result is compacted from its odd bits into the int that feeds
        // mixed.
        int notLength3 = ~"com.zallador.talsec.security.k0".length();
        long seed3 = 165608857;
        long operand3 = notLength3;
        long sum3 = BitMixer.combine((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((seed3 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                ((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top3 = sum3 >>> 48 & 0xaaaaL;
        long topPairs3 = (top3 >>> 2 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 >>> 2 | topPairs3) & 0xf0f0f0fL;
        long upper3 = sum3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upper3 >>> 2 | upper3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long lower3 = sum3 >>> 16 & 0xaaaaL;
        long lowerPairs3 = (lower3 >>> 2 | lower3 >>> 1) & 0x33333333L;
        long lowerNibbles3 = (lowerPairs3 >>> 2 | lowerPairs3) & 0xf0f0f0fL;
        long bottom3 = sum3 & 0xaaaaL;
        long bottomPairs3 = (bottom3 >>> 2 | bottom3 >>> 1) & 0x33333333L;
        long bottomNibbles3 = (bottomPairs3 >>> 2 | bottomPairs3) & 0xf0f0f0fL;
        // mixed ORs the compacted value with 0x9bfb79af, then adds 1678018129 and the masked
        // length term; int arithmetic wraps silently on overflow, and only the final byte cast in
        // the next statement matters.
        int mixed = ((int) ((bottomNibbles3 >>> 4 | bottomNibbles3) & 0xff00ffL | (((lowerNibbles3 >>> 4 | lowerNibbles3) & 0xff00ffL) << 8
                | (((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16 | ((topNibbles3 >>> 4 | topNibbles3) & 0xff00ffL) << 24))) | 0x9bfb79af)
                + 1678018129 + ("com.zallador.talsec.security.k0".length() & 0x64000a44 | 0x201804);
        // secondData[3] takes the low byte of ArithMixer.mix over these operands; the cast
        // discards the upper 24 bits of whatever it returns.
        secondData[3] = (byte) ArithMixer.mix(0x64249e60 | mixed, 2, 1680121440, mixed);
        secondData[4] = 107;
        secondData[5] = -9;
        secondData[6] = 69;
        secondData[7] = -20;
        int notLength4 = ~"com.zallador.talsec.security.k0".length();
        // Depends only on the literal length and fixed masks. Because + binds tighter than ^, the
        // XOR with 0x1c7df934 applies to the whole sum before the byte cast.
        secondData[8] = (byte) ((~(("com.zallador.talsec.security.k0".length() | 0xc8261208 | notLength4)
                - (notLength4 | "com.zallador.talsec.security.k0".length() & 0x37d9edf7)) & 0x808e960)
                + ("com.zallador.talsec.security.k0".length() & 0x8540002 | 0x14751002) ^ 0x1c7df934);
        secondData[9] = -77;
        secondData[10] = -116;
        // bits4 is a constant: (~31 | 0xfd7fa1a4) & 0x918b010 is 0x0918B000, (31 & 0x211210) |
        // 0x230a01 is 0x00230A11, and their sum is 0x093BBA11.
        int bits4 = ((~"com.zallador.talsec.security.k0".length() | 0xfd7fa1a4) & 0x918b010)
                + ("com.zallador.talsec.security.k0".length() & 0x211210 | 0x230a01);
        long seed4 = 154909210;
        long operand4 = bits4;
        // Two spread values added with no constant: each even position holds a_i + b_i, whose
        // carry goes only into the empty odd bit above, so each even bit equals a_i ^ b_i. For 6
        // and 3: 20 + 5 = 25 = 0b011001, whose even bits read 0b101 = 5 = 6 ^ 3.
        long sum4 = ((((seed4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((operand4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // These steps keep the even bits (0x5555) of each 16-bit chunk and squeeze them with (x
        // >>> 1 | x) & 0x33333333 and the next two masks, giving back a 32-bit value, here seed4 ^
        // bits4.
        long top4 = sum4 >>> 48 & 0x5555L;
        long topPairs4 = (top4 >>> 1 | top4) & 0x33333333L;
        long topNibbles4 = (topPairs4 >>> 2 | topPairs4) & 0xf0f0f0fL;
        long upper4 = sum4 >>> 32 & 0x5555L;
        long upperPairs4 = (upper4 >>> 1 | upper4) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long lower4 = sum4 >>> 16 & 0x5555L;
        long lowerPairs4 = (lower4 >>> 1 | lower4) & 0x33333333L;
        long lowerNibbles4 = (lowerPairs4 >>> 2 | lowerPairs4) & 0xf0f0f0fL;
        long bottom4 = sum4 & 0x5555L;
        long bottomPairs4 = (bottom4 >>> 1 | bottom4) & 0x33333333L;
        long bottomNibbles4 = (bottomPairs4 >>> 2 | bottomPairs4) & 0xf0f0f0fL;
        // seed4 is 154909210 = 0x093BBA1A, so seed4 ^ bits4 = 0x093BBA1A ^ 0x093BBA11 = 0x0B, and
        // this writes index 11, the one slot the literal stores leave out.
        secondData[(int) ((bottomNibbles4 >>> 4 | bottomNibbles4) & 0xff00ffL | (((lowerNibbles4 >>> 4 | lowerNibbles4) & 0xff00ffL) << 8
                | (((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16 | ((topNibbles4 >>> 4 | topNibbles4) & 0xff00ffL) << 24)))] = -98;
        secondData[12] = 123;
        secondData[13] = -15;
        secondData[14] = 101;
        secondData[15] = 99;
        secondData[16] = -117;
        secondData[17] = 107;
        decodeInPlace(secondData, new byte[]{});
        secondString = new String(secondData, charset).intern();
        int spareMask = (~"com.zallador.talsec.security.k0".length() | 0x6eabf494) & 0x5004444;
        int spareBits = ("com.zallador.talsec.security.k0".length() | 0xfeff7dbf) + 16810561 | 0x20008280;
        byte[] thirdData = {};
        int spareMask2 = (~"com.zallador.talsec.security.k0".length() | 0xb4baabc5) & 0x414121c1;
        int nameLength4 = "com.zallador.talsec.security.k0".length();
        int spareOffset = (0x51510000 & nameLength4) + 336613888 - (nameLength4 & 0x10100000) + ~-spareMask2;
        decodeInPlace(thirdData, new byte[]{});
        thirdString = new String(thirdData, charset).intern();
    }

    /**
     * Creates the single EventSink that every instance method uses; the Context goes straight to
     * it and is not kept by this class.
     */
    public SecurityChecks2(Context context) {
        storage = new EventSink(context);
    }

    /**
     * Builds an 18-byte name and an 18-byte key, decodes the name and returns what
     * storage.contains reports for its interned UTF-8 form; nothing is passed to putString.
     * data[5] and data[7] get computed values, data[15] and key[2] are written through computed
     * positions.
     */
    public boolean isFlagSet() {
        EventSink sink = this.storage;
        byte[] data = new byte[18];
        data[0] = -112;
        data[1] = -127;
        data[2] = -21;
        data[3] = -71;
        data[4] = -111;
        // A fixed value derived from 31 and masks; + binds tighter than ^, so the XOR with
        // 0xf8db9a6f applies to the sum, then the cast keeps the low byte.
        data[5] = (byte) (((~"com.zallador.talsec.security.k0".length() | 0xd4476b17) & 0x781b182c)
                + ("com.zallador.talsec.security.k0".length() & 0xa8989028 | 0x80c08210) ^ 0xf8db9a6f);
        data[6] = 93;
        // classValue comes from ClassMixer.mix on this class with -1; unlike the length-based
        // terms it is not a visible constant, so data[7] depends on that call's result.
        int classValue = ClassMixer.mix(SecurityChecks2.class, -1);
        long seed = 222457410;
        long operand = classValue;
        // OR form: seed and classValue are spread and added together with 0x5555555555555555, so
        // the odd bits extracted below reassemble seed | classValue.
        long sum = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long top = sum >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
        // mixed keeps the bits of seed | classValue selected by 0x48de54e0 and adds 0x04008312,
        // since 31 & 0x409c11a2 is 0x02 and that bit is already set in 0x4008312.
        int mixed = ((int) (((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL) + ((((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                + (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) & 0x48de54e0)
                + ("com.zallador.talsec.security.k0".length() & 0x409c11a2 | 0x4008312);
        long seed2 = -1289672670;
        long operand2 = mixed;
        // XOR form: no constant is added and the even bits (0x5555) are extracted below, so the
        // reassembled value is seed2 ^ mixed.
        long sum2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long top2 = sum2 >>> 48 & 0x5555L;
        long topPairs2 = (top2 >>> 1 | top2) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0x5555L;
        long upperPairs2 = (upper2 >>> 1 | upper2) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0x5555L;
        long lowerPairs2 = (lower2 >>> 1 | lower2) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0x5555L;
        long bottomPairs2 = (bottom2 >>> 1 | bottom2) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 >>> 2 | bottomPairs2) & 0xf0f0f0fL;
        // Only the low byte of seed2 ^ mixed survives the byte cast; the chunks assembled at bits
        // 8 and higher are computed and then discarded.
        data[7] = (byte) (int) (((lowerNibbles2 >>> 4 | lowerNibbles2) & 0xff00ffL) << 8
                | (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16) + (((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24)
                | (bottomNibbles2 >>> 4 | bottomNibbles2) & 0xff00ffL);
        data[8] = 85;
        data[9] = -8;
        data[10] = -89;
        data[11] = 78;
        data[12] = 105;
        data[13] = 8;
        data[14] = -124;
        // lenMask is (~31 | 0x4cd1dea8) & 0xe2009080 = 0xE2009080, and lenBits is 31 & 0xa2000000
        // = 0, since that mask has no low bits.
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0x4cd1dea8) & 0xe2009080;
        int lenBits = "com.zallador.talsec.security.k0".length() & 0xa2000000;
        long seed3 = 16785474;
        long operand3 = lenBits;
        // OR form again, giving seed3 | lenBits; with lenBits 0 that is seed3 itself, 16785474 =
        // 0x01002042.
        long sum3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))))
                + 6148914691236517205L;
        long top3 = sum3 >>> 48 & 0xaaaaL;
        long topPairs3 = (top3 >>> 2 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 | topPairs3 >>> 2) & 0xf0f0f0fL;
        long upper3 = sum3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upper3 >>> 2 | upper3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long lower3 = sum3 >>> 16 & 0xaaaaL;
        long lowerPairs3 = (lower3 >>> 2 | lower3 >>> 1) & 0x33333333L;
        long lowerNibbles3 = (lowerPairs3 >>> 2 | lowerPairs3) & 0xf0f0f0fL;
        long bottom3 = sum3 & 0xaaaaL;
        long bottomPairs3 = (bottom3 >>> 2 | bottom3 >>> 1) & 0x33333333L;
        long bottomNibbles3 = (bottomPairs3 | bottomPairs3 >>> 2) & 0xf0f0f0fL;
        // + binds tighter than ^, so the index is (lenMask + 0x01002042) ^ 0xe300b0cd = 0xE300B0C2
        // ^ 0xe300b0cd = 15, the slot the literal stores skip.
        data[0xe300b0cd ^ lenMask + (int) (((bottomNibbles3 | bottomNibbles3 >>> 4) & 0xff00ffL) + ((((lowerNibbles3 >>> 4 | lowerNibbles3) & 0xff00ffL) << 8)
                + ((((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16) + (((topNibbles3 | topNibbles3 >>> 4) & 0xff00ffL) << 24))))] = -16;
        data[16] = 13;
        data[17] = 103;
        // key has the same 18-byte length as data; index 2 is its only entry written through a
        // computed position, all others are literals.
        byte[] key = new byte[18];
        key[0] = -14;
        key[1] = -24;
        key[0xce4dd3fb ^ ((~"com.zallador.talsec.security.k0".length() | 0xb608afce) & 0x860493d1)
                + (("com.zallador.talsec.security.k0".length() | 0xf7baafee) - -138760210 | 0x48494028)] = -123;
        key[3] = -35;
        key[4] = -8;
        key[5] = 61;
        key[6] = 58;
        key[7] = -113;
        key[8] = 52;
        key[9] = -106;
        key[10] = -61;
        key[11] = 60;
        key[12] = 6;
        key[13] = 97;
        key[14] = -32;
        key[15] = -81;
        key[16] = 100;
        key[17] = 3;
        // data is rewritten in place with key before the text is built, so the UTF-8 string comes
        // from the modified bytes; the literals above are never used as text directly.
        decodeInPlace(data, key);
        Charset charset = StandardCharsets.UTF_8;
        // The result is whatever storage.contains returns for this string; no other call on
        // storage is made here.
        return sink.contains(new String(data, charset).intern());
    }

    /**
     * Same pattern as isFlagSet with 23-byte arrays: data[2] and data[17] are written through
     * computed positions, key[13] and key[14] likewise, and key[17] gets a computed value; it
     * returns storage.contains for the decoded string.
     */
    public boolean isStateValid() {
        EventSink sink = this.storage;
        byte[] data = new byte[23];
        data[0] = -91;
        data[1] = -45;
        int notLength = ~"com.zallador.talsec.security.k0".length();
        // (m ^ x) + (x & m) equals x | m, so the inner term is ~31 | 0x8dba4fb6 = 0xFFFFFFF6, and
        // AND 0xe0d4580c gives mask = 0xE0D45804.
        int mask = 0xe0d4580c & (0x8dba4fb6 ^ notLength) + (notLength & 0x8dba4fb6);
        int nameLength = "com.zallador.talsec.security.k0".length();
        long seed = 1665970216;
        long operand = nameLength;
        // AND form: two spread values added with no constant, and the odd bits (0xaaaa) extracted
        // below, because each odd bit holds the carry of a_i + b_i, which is a_i & b_i. For 6 and
        // 3 the sum 25 = 0b011001 has odd bits 0b010 = 2 = 6 & 3. Here the result is 1665970216 &
        // 31 = 8.
        long sum = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long top = sum >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
        // 8 | 0x30aa020 is 0x030AA028; adding mask 0xE0D45804 gives 0xE3DEF82C, and XOR 0xe3def82e
        // leaves 2, the slot the literal stores skip.
        data[mask + ((int) ((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                + (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)) | 0x30aa020) ^ 0xe3def82e] = -75;
        data[3] = 60;
        data[4] = 60;
        data[5] = 57;
        data[6] = 9;
        data[7] = 113;
        data[8] = -98;
        data[9] = 12;
        data[10] = 8;
        data[11] = -109;
        data[12] = -60;
        data[13] = -16;
        data[14] = 23;
        data[15] = 98;
        data[16] = -33;
        // (~31 | 0x2396c85f) & 0x2063001d is 0x2063001D; (31 & 0xc4610000) | 0xc5140000 is
        // 0xC5140000; their sum 0xE577001D XOR 0xe577000c gives 17, the other open slot.
        data[((~"com.zallador.talsec.security.k0".length() | 0x2396c85f) & 0x2063001d)
                + ("com.zallador.talsec.security.k0".length() & 0xc4610000 | 0xc5140000) ^ 0xe577000c] = -64;
        data[18] = -95;
        data[19] = -68;
        data[20] = -43;
        data[21] = -94;
        data[22] = 49;
        // key is 23 bytes, the same length as data, so each data position has a matching key
        // position.
        byte[] key = new byte[23];
        key[0] = -57;
        key[1] = -70;
        key[2] = -37;
        key[3] = 88;
        key[4] = 85;
        key[5] = 87;
        key[6] = 110;
        key[7] = 46;
        key[8] = -3;
        key[9] = 99;
        key[10] = 101;
        key[11] = -29;
        key[12] = -85;
        // bits is constant: (~31 | 0xa3cccac4) & 0xc110c802 is 0xC110C800, (31 & 0x50520402) |
        // 0x12420400 is 0x12420402, and their sum is 0xD352CC02.
        int bits = ((~"com.zallador.talsec.security.k0".length() | 0xa3cccac4) & 0xc110c802)
                + ("com.zallador.talsec.security.k0".length() & 0x50520402 | 0x12420400);
        // bits & 0xd352cc0f is bits itself, so the index is -749548529 + bits - 2*bits =
        // -749548529 - bits; bits as a signed int is -749548542, which leaves 13.
        key[-749548529 + bits - (bits & 0xd352cc0f) * 2] = -125;
        // (~31 | 0xe96bafb1) & 0x47201501 is 0x47201501 and (31 & 0x86143010) | 0x80142814 is
        // 0x80142814; their sum 0xC7343D15 XOR 0xc7343d1b gives index 14.
        key[((~"com.zallador.talsec.security.k0".length() | 0xe96bafb1) & 0x47201501)
                + ("com.zallador.talsec.security.k0".length() & 0x86143010 | 0x80142814) ^ 0xc7343d1b] = 126;
        key[15] = 22;
        key[16] = -70;
        // lenMask and the AND of seed2 with the length, formed in the AND form below, together
        // feed key[17]; the XOR with 0x112235af applies after the addition, then the cast keeps
        // the low byte.
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0xbcf4a96a) & 0xec4c0820;
        int nameLength2 = "com.zallador.talsec.security.k0".length();
        long seed2 = 1082737168;
        long operand2 = nameLength2;
        long sum2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top2 = sum2 >>> 48 & 0xaaaaL;
        long topPairs2 = (top2 >>> 2 | top2 >>> 1) & 0x33333333L;
        long topNibbles2 = (topPairs2 | topPairs2 >>> 2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0xaaaaL;
        long upperPairs2 = (upper2 >>> 2 | upper2 >>> 1) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 | upperPairs2 >>> 2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0xaaaaL;
        long lowerPairs2 = (lower2 >>> 2 | lower2 >>> 1) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 | lowerPairs2 >>> 2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0xaaaaL;
        long bottomPairs2 = (bottom2 >>> 2 | bottom2 >>> 1) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 | bottomPairs2 >>> 2) & 0xf0f0f0fL;
        key[17] = (byte) (0x112235af ^ lenMask + ((int) (((lowerNibbles2 | lowerNibbles2 >>> 4) & 0xff00ffL) << 8
                | (((upperNibbles2 | upperNibbles2 >>> 4) & 0xff00ffL) << 16) + (((topNibbles2 | topNibbles2 >>> 4) & 0xff00ffL) << 24)
                | (bottomNibbles2 | bottomNibbles2 >>> 4) & 0xff00ffL) | 0x291c210));
        key[18] = -56;
        key[19] = -40;
        key[20] = -118;
        key[21] = -44;
        key[22] = 3;
        decodeInPlace(data, key);
        Charset charset = StandardCharsets.UTF_8;
        return sink.contains(new String(data, charset).intern());
    }

    /**
     * Checks one 18-byte derived string with storage.contains and returns null when that fails;
     * only then is a second name built and read with getString. reader and sink are both
     * this.storage, so both calls go to the same EventSink.
     */
    public String getStoredValue() {
        EventSink sink = this.storage;
        byte[] data = new byte[18];
        data[0] = 35;
        data[1] = 85;
        data[2] = 52;
        data[3] = 90;
        data[4] = 7;
        data[5] = 45;
        data[6] = 107;
        data[7] = -123;
        data[8] = 76;
        int notLength = ~"com.zallador.talsec.security.k0".length();
        long seed = 1602054703;
        long operand = notLength;
        // OR form: seed | notLength. notLength is -32 = 0xFFFFFFE0, so only seed's low five bits
        // matter; 1602054703 & 31 is 15, giving 0xFFFFFFEF.
        long sum = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long top = sum >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
        // 0xFFFFFFEF & 0x482e0005 is 0x482E0005; adding (31 & 0x2121200) | 0x2901348 = 0x02901348
        // gives 0x4ABE134D, and XOR 0x4abe1344 leaves 9, the slot the literal stores skip.
        data[((int) (((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL) + (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) & 0x482e0005)
                + ("com.zallador.talsec.security.k0".length() & 0x2121200 | 0x2901348) ^ 0x4abe1344] = 9;
        data[10] = -27;
        data[11] = 76;
        data[12] = 29;
        data[13] = -12;
        data[14] = -14;
        data[15] = -125;
        data[16] = 25;
        data[17] = 110;
        decodeInPlace(data, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        // When the check fails the method returns before the getString name is built, so no read
        // from storage happens in that case.
        if (!sink.contains(new String(data, charset).intern())) {
            return null;
        }
        EventSink reader = this.storage;
        Class<SecurityChecks2> type = SecurityChecks2.class;
        int classMask = -913002000 - (~ClassMixer.mix(SecurityChecks2.class, -1) | 0xc994b1f1);
        int classPart = ClassMixer.mix(type, classMask) + ("com.zallador.talsec.security.k0".length() & 0x48911290);
        int combined = ("com.zallador.talsec.security.k0".length() | 0x48911290) - (classMask | 0x48911290) + classPart
                + ("com.zallador.talsec.security.k0".length() & 0x20018300 | 0x2000c126);
        int flipped = (0x6891d3b4 | combined) - (0x6891d3b4 & combined);
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0x8d097675) & 0x88411600;
        int lenBits = "com.zallador.talsec.security.k0".length() & 0x464000;
        long seed2 = 269893636;
        long operand2 = lenBits;
        long sum2 = BitMixer.combine((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                (((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((seed2 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((operand2 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top2 = sum2 >>> 48 & 0xaaaaL;
        long topPairs2 = (top2 >>> 2 | top2 >>> 1) & 0x33333333L;
        long topNibbles2 = (topPairs2 | topPairs2 >>> 2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0xaaaaL;
        long upperPairs2 = (upper2 >>> 2 | upper2 >>> 1) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0xaaaaL;
        long lowerPairs2 = (lower2 >>> 2 | lower2 >>> 1) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0xaaaaL;
        long bottomPairs2 = (bottom2 >>> 2 | bottom2 >>> 1) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 | bottomPairs2 >>> 2) & 0xf0f0f0fL;
        byte[] nameData = {};
        byte[] nameKey = new byte[18];
        nameKey[0] = -37;
        nameKey[1] = 126;
        int notLength2 = ~"com.zallador.talsec.security.k0".length();
        // Inner terms are ~31 | 0xfc734df3 = 0xFFFFFFF3 and (0x58534d83 | ~31) ^ 0xec210871 =
        // 0x13DEF792; their difference 0xEC210861 plus 0x00903014 is 0xECB13875, and XOR
        // 0xecb13877 gives index 2, the slot the literals skip.
        nameKey[(notLength2 | 0xfc734df3) - ((0x58534d83 | notLength2) ^ 0xec210871)
                + ("com.zallador.talsec.security.k0".length() & 0xa4b00074 | 0x903004) ^ 0xecb13877] = -24;
        nameKey[3] = -106;
        nameKey[4] = 24;
        nameKey[5] = 50;
        nameKey[6] = 21;
        nameKey[7] = 93;
        nameKey[8] = 57;
        nameKey[9] = 91;
        nameKey[10] = -20;
        nameKey[11] = 117;
        nameKey[12] = -85;
        nameKey[13] = -60;
        nameKey[14] = -5;
        nameKey[15] = -39;
        nameKey[16] = 1;
        nameKey[17] = -52;
        decodeInPlace(nameData, nameKey);
        // The string from reader.getString is returned unchanged to the caller.
        return reader.getString(new String(nameData, charset).intern());
    }

    /**
     * Same shape as getStoredValue with 23-byte arrays: a contains check on one decoded name, null
     * on failure, otherwise storage.getString under a second decoded name. Several bytes and
     * positions are computed, two through ClassMixer.mix and ArithMixer.mix.
     */
    public String getStoredToken() {
        EventSink sink = this.storage;
        byte[] data = new byte[23];
        data[0] = 26;
        // This index includes the result of ClassMixer.mix, so that call decides which slot the
        // computed byte goes to; the literal stores leave index 1 open.
        int index = ((ClassMixer.mix(SecurityChecks2.class, -1) | 0xf94dd34b) & 0xe421001a)
                + ("com.zallador.talsec.security.k0".length() & 0x16282010 | 0x120828a0) ^ 0xf62928bb;
        int bits = ((~"com.zallador.talsec.security.k0".length() | 0x85eb2934) & 0x22495c11)
                + ("com.zallador.talsec.security.k0".length() & 0x22045401 | 0xc0042100);
        long seed = -498238206;
        long operand = bits;
        // XOR form: spread(seed) + spread(bits) with no constant, even bits extracted below, so
        // data[index] receives the low byte of seed ^ bits.
        long sum = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top = sum >>> 48 & 0x5555L;
        long topPairs = (top >>> 1 | top) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0x5555L;
        long upperPairs = (upper >>> 1 | upper) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0x5555L;
        long lowerPairs = (lower >>> 1 | lower) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0x5555L;
        long bottomPairs = (bottom >>> 1 | bottom) & 0x33333333L;
        long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
        data[index] = (byte) (int) (((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL) + (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
        data[2] = -84;
        data[3] = 76;
        data[4] = (byte) (((~"com.zallador.talsec.security.k0".length() | 0xf7941d9e) & 0x7d300688)
                + ("com.zallador.talsec.security.k0".length() & 0x8205200 | 0x8082d901) ^ 0xfdb2df96);
        data[5] = 45;
        data[6] = 74;
        data[7] = 87;
        data[8] = 94;
        data[9] = 26;
        data[10] = 106;
        data[11] = 126;
        data[12] = -128;
        data[13] = -5;
        data[14] = 26;
        // allOnes = -1 spreads to 0x5555 in every 16-bit chunk, so spreadLow, spreadMid and
        // spreadHigh together equal 0x5555555555555555. Adding a spread b and keeping even bits
        // yields 1 ^ b_i in every position, which is ~b; with b = 31, mixed below is -32. The
        // three parts are reused for sum5 further down.
        int nameLength = "com.zallador.talsec.security.k0".length();
        long allOnes = -1;
        long operand2 = nameLength;
        long spreadLow = ((((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16)
                + (((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
        long spreadMid = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long spreadHigh = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        long sum2 = (spreadHigh | (spreadMid | spreadLow)) + ((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((operand2 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand2 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top2 = sum2 >>> 48 & 0x5555L;
        long topPairs2 = (top2 >>> 1 | top2) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0x5555L;
        long upperPairs2 = (upper2 >>> 1 | upper2) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0x5555L;
        long lowerPairs2 = (lower2 >>> 1 | lower2) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0x5555L;
        long bottomPairs2 = (bottom2 >>> 1 | bottom2) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 >>> 2 | bottomPairs2) & 0xf0f0f0fL;
        int mixed = (int) (((bottomNibbles2 >>> 4 | bottomNibbles2) & 0xff00ffL) + ((((lowerNibbles2 >>> 4 | lowerNibbles2) & 0xff00ffL) << 8)
                + ((((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16) + (((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24))));
        // -mixed - 1 is 31, OR 0x68307454 gives 0x6830745F; adding mixed (-32) and subtracting
        // 1748005972 (0x68307454) gives -21, AND 0x8501aaa9 keeps 0x8501AAA9, adding 0x183E0506
        // gives 0x9D3FAFAF, and XOR 0x9d3fafa0 leaves 15.
        data[(mixed + (-mixed - 1 | 0x68307454) - 1748005972 & 0x8501aaa9)
                + ("com.zallador.talsec.security.k0".length() & 0x101a2006 | 0x183e0506) ^ 0x9d3fafa0] = 54;
        data[16] = 123;
        data[17] = -56;
        data[18] = -16;
        data[19] = 60;
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0xbf7642db) & 0x689303d;
        int lenBits = "com.zallador.talsec.security.k0".length() & 0x108932a4;
        long seed3 = 822084224;
        long operand3 = lenBits;
        long sum3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long top3 = sum3 >>> 48 & 0xaaaaL;
        long topPairs3 = (top3 >>> 2 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 >>> 2 | topPairs3) & 0xf0f0f0fL;
        long upper3 = sum3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upper3 >>> 2 | upper3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long lower3 = sum3 >>> 16 & 0xaaaaL;
        long lowerPairs3 = (lower3 >>> 2 | lower3 >>> 1) & 0x33333333L;
        long lowerNibbles3 = (lowerPairs3 >>> 2 | lowerPairs3) & 0xf0f0f0fL;
        long bottom3 = sum3 & 0xaaaaL;
        long bottomPairs3 = (bottom3 >>> 2 | bottom3 >>> 1) & 0x33333333L;
        long bottomNibbles3 = (bottomPairs3 | bottomPairs3 >>> 2) & 0xf0f0f0fL;
        // offset is lenMask plus seed3 | lenBits from the OR form; ArithMixer.mix then yields the
        // position for the next store, and the literal stores leave index 20 open.
        int offset = lenMask + (int) ((bottomNibbles3 | bottomNibbles3 >>> 4) & 0xff00ffL | (((lowerNibbles3 >>> 4 | lowerNibbles3) & 0xff00ffL) << 8)
                + (((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16 | ((topNibbles3 >>> 4 | topNibbles3) & 0xff00ffL) << 24));
        data[ArithMixer.mix(0x378932a9 | offset, 2, 931738281, offset)] = 21;
        data[21] = 124;
        data[22] = 20;
        int notLength = ~"com.zallador.talsec.security.k0".length();
        // The inline key has 23 entries, one computed from the literal length, so its length
        // matches data.
        decodeInPlace(data, new byte[]{120, 122, -62, 40, 118, 67, 45, 8,
                (byte) ((0xc66a3930 & (~notLength & 0xa1d821a9) + notLength)
                + ("com.zallador.talsec.security.k0".length() & 0x6f331810 | 0x29110002) ^ 0xef7b390f), 117, 7, 14,
                -17, -120, 115, 66, 30, -105, -103, 88, 74, 10, 38});
        Charset charset = StandardCharsets.UTF_8;
        // A failed check returns null before the second name is built, so getString is not called
        // in that case.
        if (!sink.contains(new String(data, charset).intern())) {
            return null;
        }
        EventSink reader = this.storage;
        // nameData is 23 bytes; indices 7 and 20 are written through computed positions, every
        // other index by a literal.
        byte[] nameData = new byte[23];
        nameData[0] = 31;
        nameData[1] = -19;
        nameData[2] = -100;
        nameData[3] = 71;
        nameData[4] = -15;
        nameData[5] = 125;
        nameData[6] = 65;
        int lenMask2 = (~"com.zallador.talsec.security.k0".length() | 0x8fc1cba2) & 0x20c06095;
        int lenBits2 = "com.zallador.talsec.security.k0".length() & 0x20003115;
        // + binds tighter than ^: with lenBits2 = 0x15 and lenMask2 = 0x20C06080, the sum 0x221100
        // + 0x15 + 0x20C06080 is 0x20E27195, and XOR 0x20e27192 gives 7.
        nameData[0x20e27192 ^ (~lenBits2 & 0x221100) + lenBits2 + lenMask2] = 19;
        nameData[8] = -8;
        nameData[9] = 36;
        nameData[10] = 116;
        nameData[11] = 75;
        nameData[12] = 53;
        nameData[13] = 105;
        nameData[14] = 39;
        nameData[15] = 41;
        nameData[16] = -32;
        nameData[17] = 18;
        nameData[18] = 92;
        nameData[19] = -70;
        int notLength2 = ~"com.zallador.talsec.security.k0".length();
        long seed4 = 1400616988;
        long operand4 = notLength2;
        // OR form: seed4 | ~31, where 1400616988 & 31 is 28, so the reassembled value is
        // 0xFFFFFFFC.
        long sum4 = ((((seed4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long top4 = sum4 >>> 48 & 0xaaaaL;
        long topPairs4 = (top4 >>> 2 | top4 >>> 1) & 0x33333333L;
        long topNibbles4 = (topPairs4 >>> 2 | topPairs4) & 0xf0f0f0fL;
        long upper4 = sum4 >>> 32 & 0xaaaaL;
        long upperPairs4 = (upper4 >>> 2 | upper4 >>> 1) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long lower4 = sum4 >>> 16 & 0xaaaaL;
        long lowerPairs4 = (lower4 >>> 2 | lower4 >>> 1) & 0x33333333L;
        long lowerNibbles4 = (lowerPairs4 >>> 2 | lowerPairs4) & 0xf0f0f0fL;
        long bottom4 = sum4 & 0xaaaaL;
        long bottomPairs4 = (bottom4 >>> 2 | bottom4 >>> 1) & 0x33333333L;
        long bottomNibbles4 = (bottomPairs4 >>> 2 | bottomPairs4) & 0xf0f0f0fL;
        // 0xFFFFFFFC & 0x6501030a is 0x65010308; adding (31 & 0x24000342) | 0x80908040 =
        // 0x80908042 gives 0xE591834A, and XOR 0xe591835e leaves 20.
        nameData[((int) (((bottomNibbles4 >>> 4 | bottomNibbles4) & 0xff00ffL) + ((((lowerNibbles4 >>> 4 | lowerNibbles4) & 0xff00ffL) << 8)
                + ((((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16) + (((topNibbles4 >>> 4 | topNibbles4) & 0xff00ffL) << 24)))) & 0x6501030a)
                + ("com.zallador.talsec.security.k0".length() & 0x24000342 | 0x80908040) ^ 0xe591835e] = -86;
        nameData[21] = -117;
        nameData[22] = -98;
        // nameKey is 23 bytes; positions 3, 5 and 7 are computed, and indices 8, 12 and 17 receive
        // computed values.
        byte[] nameKey = new byte[23];
        nameKey[0] = 125;
        nameKey[1] = -124;
        nameKey[2] = -14;
        // The position depends on ClassMixer.mix; the literal stores leave index 3 open for it.
        nameKey[((ClassMixer.mix(SecurityChecks2.class, -1) | 0xc8fba12b) & 0xe0415c80)
                + ("com.zallador.talsec.security.k0".length() & 0x301a5d80 | 0x101a0100) ^ 0xf05b5d83] = 35;
        nameKey[4] = -104;
        int nameLength2 = "com.zallador.talsec.security.k0".length();
        // ~n - n + n reduces to ~n = 0xFFFFFFE0; OR 0x30bfb697 gives 0xFFFFFFF7, AND 0x26b02492
        // keeps 0x26B02492, adding 0x500D1A40 gives 0x76BD3ED2, and XOR 0x76bd3ed7 yields 5.
        nameKey[((0x30bfb697 | ~nameLength2 - nameLength2 + nameLength2) & 0x26b02492)
                + ("com.zallador.talsec.security.k0".length() & 0x46011840 | 0x500d1a40) ^ 0x76bd3ed7] = 19;
        nameKey[6] = 38;
        int lenMask3 = (~"com.zallador.talsec.security.k0".length() | 0xedaf2ca8) & 0x22a04937;
        int lenBits3 = "com.zallador.talsec.security.k0".length() & 0x2005117;
        // With lenBits3 = 0x17 both masked length terms are 0, so the index is 134255808
        // (0x080094C0) + 0x17 + lenMask3 (0x22A04920) = 0x2AA0DDF7, and XOR 0x2aa0ddf0 gives 7.
        nameKey[(~lenBits3 & "com.zallador.talsec.security.k0".length() & 0x80094c0) + 134255808 + lenBits3
                - ((lenBits3 | "com.zallador.talsec.security.k0".length()) & 0x80094c0) + lenMask3 ^ 0x2aa0ddf0] = 76;
        int nameLength3 = "com.zallador.talsec.security.k0".length();
        // nameLength3 - 1 - nameLength3 * 2 is -n - 1, which is ~n, and subtracting ~y is the same
        // as adding y + 1.
        int mixed2 = ("com.zallador.talsec.security.k0".length() & 0x28010808 | 0x18050810)
                - ~((0xc448bc53 | nameLength3 - 1 - nameLength3 * 2) & 0x20083409);
        nameKey[8] = (byte) (mixed2 - 940391551 - (mixed2 - 1 & 0xc7f2c382) * 2);
        nameKey[9] = 75;
        nameKey[10] = 25;
        nameKey[11] = 59;
        long operand5 = "com.zallador.talsec.security.k0".length();
        // sum5 reuses the spread parts of -1 from above; adding the spread length and keeping the
        // even bits gives ~31 = -32 again, which feeds nameKey[12].
        long sum5 = spreadLow + spreadMid + spreadHigh + (((((operand5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((operand5 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand5 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top5 = sum5 >>> 48 & 0x5555L;
        long topPairs5 = (top5 | top5 >>> 1) & 0x33333333L;
        long topNibbles5 = (topPairs5 | topPairs5 >>> 2) & 0xf0f0f0fL;
        long upper5 = sum5 >>> 32 & 0x5555L;
        long upperPairs5 = (upper5 | upper5 >>> 1) & 0x33333333L;
        long upperNibbles5 = (upperPairs5 | upperPairs5 >>> 2) & 0xf0f0f0fL;
        long lower5 = sum5 >>> 16 & 0x5555L;
        long lowerPairs5 = (lower5 | lower5 >>> 1) & 0x33333333L;
        long lowerNibbles5 = (lowerPairs5 | lowerPairs5 >>> 2) & 0xf0f0f0fL;
        long bottom5 = sum5 & 0x5555L;
        long bottomPairs5 = (bottom5 | bottom5 >>> 1) & 0x33333333L;
        long bottomNibbles5 = (bottomPairs5 | bottomPairs5 >>> 2) & 0xf0f0f0fL;
        nameKey[12] = (byte) ((((int) ((bottomNibbles5 | bottomNibbles5 >>> 4) & 0xff00ffL | (((lowerNibbles5 | lowerNibbles5 >>> 4) & 0xff00ffL) << 8)
                + (((topNibbles5 | topNibbles5 >>> 4) & 0xff00ffL) << 24 | ((upperNibbles5 | upperNibbles5 >>> 4) & 0xff00ffL) << 16)) | 0x56b75145)
                & 0x4a202140) + ("com.zallador.talsec.security.k0".length() & 0x800b004 | 0x859004) ^ 0x4aa5b11e);
        nameKey[13] = 26;
        nameKey[14] = 78;
        nameKey[15] = 93;
        nameKey[16] = -123;
        nameKey[17] = (byte) (0xd600175 ^ ((~"com.zallador.talsec.security.k0".length() | 0x5e5537c3) & 0xd400028)
                + ("com.zallador.talsec.security.k0".length() & 0x1000138 | 0x200110));
        nameKey[18] = 53;
        nameKey[19] = -34;
        nameKey[20] = -11;
        nameKey[21] = -3;
        nameKey[22] = -84;
        decodeInPlace(nameData, nameKey);
        // Same read as in getStoredValue, under the second 23-byte decoded name; the result is
        // returned unchanged.
        return reader.getString(new String(nameData, charset).intern());
    }

    /**
     * Checks a decoded 18-byte name with storage.contains and returns null when absent; otherwise
     * reads a string under a second name, decodes it from Base64, and builds a public key with
     * KeyFactory from X.509-encoded bytes, returning null on any exception there.
     */
    public PublicKey getStoredPublicKey() {
        EventSink sink = this.storage;
        byte[] data = new byte[18];
        data[0] = -29;
        data[1] = 0;
        data[2] = -52;
        data[3] = 15;
        data[4] = -84;
        data[5] = -27;
        data[6] = -73;
        data[7] = 126;
        data[8] = -51;
        data[9] = 39;
        data[10] = 113;
        data[11] = 11;
        data[12] = 66;
        data[13] = 32;
        data[14] = -76;
        int nameLength = "com.zallador.talsec.security.k0".length();
        long allOnes = -1;
        long operand = nameLength;
        long spreadLow = ((((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 16)
                + (((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L);
        long spreadMid = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32;
        long spreadHigh = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48;
        // spreadAll is 0x5555555555555555, the spread of -1; added to a spread length and read on
        // even bits it yields ~31 = -32, which the index below uses.
        long spreadAll = spreadHigh + (spreadMid + spreadLow);
        long sum = spreadAll + ((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long top = sum >>> 48 & 0x5555L;
        long topPairs = (top >>> 1 | top) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0x5555L;
        long upperPairs = (upper >>> 1 | upper) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0x5555L;
        long lowerPairs = (lower >>> 1 | lower) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0x5555L;
        long bottomPairs = (bottom >>> 1 | bottom) & 0x33333333L;
        long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
        // -32 | 0x4adf50f7 is 0xFFFFFFF7, AND 0x9a461044 keeps 0x9A461044, adding (31 &
        // 0x90304210) | 0x530c310 = 0x0530C310 gives 0x9F76D354, and XOR 0x9f76d35b gives 15.
        data[(((int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0x4adf50f7)
                & 0x9a461044) + ("com.zallador.talsec.security.k0".length() & 0x90304210 | 0x530c310) ^ 0x9f76d35b] = 54;
        data[16] = 55;
        data[17] = -121;
        // key is 18 bytes; positions 9 and 15 are computed and index 12 receives a computed value.
        byte[] key = new byte[18];
        key[0] = -127;
        key[1] = 105;
        key[2] = -94;
        key[3] = 107;
        key[4] = -59;
        key[5] = -117;
        key[6] = -48;
        key[7] = 33;
        key[8] = -67;
        long operand2 = "com.zallador.talsec.security.k0".length();
        long sum2 = (spreadHigh | (spreadMid | spreadLow)) + ((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((operand2 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand2 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top2 = sum2 >>> 48 & 0x5555L;
        long topPairs2 = (top2 >>> 1 | top2) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0x5555L;
        long upperPairs2 = (upper2 >>> 1 | upper2) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0x5555L;
        long lowerPairs2 = (lower2 >>> 1 | lower2) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0x5555L;
        long bottomPairs2 = (bottom2 >>> 1 | bottom2) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 >>> 2 | bottomPairs2) & 0xf0f0f0fL;
        int mixed = (int) (((bottomNibbles2 >>> 4 | bottomNibbles2) & 0xff00ffL) + ((((lowerNibbles2 >>> 4 | lowerNibbles2) & 0xff00ffL) << 8)
                + ((((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16) + (((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24))));
        // a + m - (m & a) equals a | m, and 709721959 is 0x2A4D7F67, so the inner term is
        // 0x2A4D7F67 | -32 = 0xFFFFFFE7, and AND 0xa04280b gives masked = 0x0A042803.
        int masked = 0xa04280b & 709721959 + mixed - (mixed & 0x2a4d7f67);
        int lenBits = "com.zallador.talsec.security.k0".length() & 0x20000088 | 0xa1028280;
        // 2*(a | b) - (a ^ b) equals a + b, so with lenBits = 0xA1028288 the index is (0x0A042803
        // + 0xA1028288) ^ 0xab06aa82 = 0xAB06AA8B ^ 0xab06aa82 = 9.
        key[0xab06aa82 ^ (lenBits | masked) * 2 - (masked ^ lenBits)] = 82;
        key[10] = 19;
        key[11] = 103;
        key[12] = (byte) (((~"com.zallador.talsec.security.k0".length() | 0x37129f4e) & 0x1100008a)
                + (("com.zallador.talsec.security.k0".length() | 0xfbdff97f) - -69207681 | 0x4208600) ^ 0x152086a1);
        key[13] = 67;
        key[14] = -21;
        int lenMask = ~"com.zallador.talsec.security.k0".length() | 0x18bda71;
        long seed3 = 557929990;
        long operand3 = lenMask;
        // AND form: no constant and odd bits extracted below, so the value is seed3 & lenMask,
        // that is 0x21415606 & 0xFFFFFFF1 = 0x21415600.
        long sum3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top3 = sum3 >>> 48 & 0xaaaaL;
        long topPairs3 = (top3 >>> 2 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 >>> 2 | topPairs3) & 0xf0f0f0fL;
        long upper3 = sum3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upper3 >>> 2 | upper3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long lower3 = sum3 >>> 16 & 0xaaaaL;
        long lowerPairs3 = (lower3 >>> 2 | lower3 >>> 1) & 0x33333333L;
        long lowerNibbles3 = (lowerPairs3 >>> 2 | lowerPairs3) & 0xf0f0f0fL;
        long bottom3 = sum3 & 0xaaaaL;
        long bottomPairs3 = (bottom3 >>> 2 | bottom3 >>> 1) & 0x33333333L;
        long bottomNibbles3 = (bottomPairs3 >>> 2 | bottomPairs3) & 0xf0f0f0fL;
        // 0x21415600 plus (31 & 0x20402407) | 0x102811 = 0x00102817 is 0x21517E17, and XOR
        // 0x21517e18 gives index 15.
        int index = (int) (((bottomNibbles3 >>> 4 | bottomNibbles3) & 0xff00ffL) + ((((lowerNibbles3 >>> 4 | lowerNibbles3) & 0xff00ffL) << 8)
                + ((((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16) + (((topNibbles3 >>> 4 | topNibbles3) & 0xff00ffL) << 24))))
                + ("com.zallador.talsec.security.k0".length() & 0x20402407 | 0x102811) ^ 0x21517e18;
        long operand4 = "com.zallador.talsec.security.k0".length();
        long sum4 = spreadAll + ((((operand4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top4 = sum4 >>> 48 & 0x5555L;
        long topPairs4 = (top4 | top4 >>> 1) & 0x33333333L;
        long topNibbles4 = (topPairs4 | topPairs4 >>> 2) & 0xf0f0f0fL;
        long upper4 = sum4 >>> 32 & 0x5555L;
        long upperPairs4 = (upper4 >>> 1 | upper4) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long lower4 = sum4 >>> 16 & 0x5555L;
        long lowerPairs4 = (lower4 >>> 1 | lower4) & 0x33333333L;
        long lowerNibbles4 = (lowerPairs4 >>> 2 | lowerPairs4) & 0xf0f0f0fL;
        long bottom4 = sum4 & 0x5555L;
        long bottomPairs4 = (bottom4 >>> 1 | bottom4) & 0x33333333L;
        long bottomNibbles4 = (bottomPairs4 >>> 2 | bottomPairs4) & 0xf0f0f0fL;
        int mixed2 = (((int) (((bottomNibbles4 >>> 4 | bottomNibbles4) & 0xff00ffL) + (((lowerNibbles4 >>> 4 | lowerNibbles4) & 0xff00ffL) << 8
                | (((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16) + (((topNibbles4 | topNibbles4 >>> 4) & 0xff00ffL) << 24))) | 0x8d314ae5)
                & 0x841902cd) + ("com.zallador.talsec.security.k0".length() & 0x400a0938 | 0x42020d32);
        // (~m & c) - (c & m) + m equals c ^ m, so this byte is the low byte of mixed2 ^
        // 0xc61b0fa2.
        key[index] = (byte) ((~mixed2 & 0xc61b0fa2) - (0xc61b0fa2 & mixed2) + mixed2);
        key[16] = 82;
        key[17] = -2;
        decodeInPlace(data, key);
        Charset charset = StandardCharsets.UTF_8;
        // A failed check returns before the Base64 name is built and before any key parsing.
        if (!sink.contains(new String(data, charset).intern())) {
            return null;
        }
        EventSink reader = this.storage;
        int notLength = ~"com.zallador.talsec.security.k0".length();
        int spare = (0x56100645 & (~notLength & 0x5ba9685d) + notLength)
                + ("com.zallador.talsec.security.k0".length() & 0x85900702 | 0x81c04102) ^ 0x282fb8e9;
        int notLength2 = ~"com.zallador.talsec.security.k0".length();
        int spare2 = (notLength2 | 0xf6c2c5b9) - ((0xf6c245b9 | notLength2) ^ 0x4280c500);
        int lenBits2 = "com.zallador.talsec.security.k0".length() & 0xd088000;
        long seed5 = 218693760;
        long operand5 = lenBits2;
        long sum5 = BitMixer.combine((((seed5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                (((seed5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((seed5 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16)
                + (((seed5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((operand5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((operand5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + (((((operand5 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top5 = sum5 >>> 48 & 0xaaaaL;
        long topPairs5 = (top5 >>> 2 | top5 >>> 1) & 0x33333333L;
        long topNibbles5 = (topPairs5 >>> 2 | topPairs5) & 0xf0f0f0fL;
        long upper5 = sum5 >>> 32 & 0xaaaaL;
        long upperPairs5 = (upper5 >>> 2 | upper5 >>> 1) & 0x33333333L;
        long upperNibbles5 = (upperPairs5 >>> 2 | upperPairs5) & 0xf0f0f0fL;
        long lower5 = sum5 >>> 16 & 0xaaaaL;
        long lowerPairs5 = (lower5 >>> 2 | lower5 >>> 1) & 0x33333333L;
        long lowerNibbles5 = (lowerPairs5 >>> 2 | lowerPairs5) & 0xf0f0f0fL;
        long bottom5 = sum5 & 0xaaaaL;
        long bottomPairs5 = (bottom5 >>> 2 | bottom5 >>> 1) & 0x33333333L;
        long bottomNibbles5 = (bottomPairs5 >>> 2 | bottomPairs5) & 0xf0f0f0fL;
        byte[] nameData = {};
        // nameKey is 18 bytes; nameKey[2] and nameKey[3] take values from OperandMixer.mix and
        // ClassMixer.mix, and index 13 is written through a computed position.
        byte[] nameKey = new byte[18];
        nameKey[0] = -54;
        nameKey[1] = -32;
        int lenMask2 = ~"com.zallador.talsec.security.k0".length() | 0x32bd7e4e;
        long seed6 = 17375386;
        long operand6 = lenMask2;
        long sum6 = ((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed6 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand6 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top6 = sum6 >>> 48 & 0xaaaaL;
        long topPairs6 = (top6 >>> 2 | top6 >>> 1) & 0x33333333L;
        long topNibbles6 = (topPairs6 >>> 2 | topPairs6) & 0xf0f0f0fL;
        long upper6 = sum6 >>> 32 & 0xaaaaL;
        long upperPairs6 = (upper6 >>> 2 | upper6 >>> 1) & 0x33333333L;
        long upperNibbles6 = (upperPairs6 >>> 2 | upperPairs6) & 0xf0f0f0fL;
        long lower6 = sum6 >>> 16 & 0xaaaaL;
        long lowerPairs6 = (lower6 >>> 2 | lower6 >>> 1) & 0x33333333L;
        long lowerNibbles6 = (lowerPairs6 >>> 2 | lowerPairs6) & 0xf0f0f0fL;
        long bottom6 = sum6 & 0xaaaaL;
        long bottomPairs6 = (bottom6 >>> 2 | bottom6 >>> 1) & 0x33333333L;
        long bottomNibbles6 = (bottomPairs6 | bottomPairs6 >>> 2) & 0xf0f0f0fL;
        int bits = ("com.zallador.talsec.security.k0".length() | 0xb6efff6f) + 1225785489;
        nameKey[2] = (byte) (OperandMixer.mix(bits, -bits - 1 | 0xb7edfaff, 1209140481,
                (int) (((bottomNibbles6 | bottomNibbles6 >>> 4) & 0xff00ffL) + ((((lowerNibbles6 >>> 4 | lowerNibbles6) & 0xff00ffL) << 8)
                + (((upperNibbles6 >>> 4 | upperNibbles6) & 0xff00ffL) << 16 | ((topNibbles6 >>> 4 | topNibbles6) & 0xff00ffL) << 24)))) ^ 0xb6e4da14);
        Class<SecurityChecks2> type = SecurityChecks2.class;
        int notLength3 = ~"com.zallador.talsec.security.k0".length();
        int classMask = ~(("com.zallador.talsec.security.k0".length() | 0x17418169 | notLength3)
                - (notLength3 | "com.zallador.talsec.security.k0".length() & 0xe8be7e96));
        int classPart = ClassMixer.mix(type, classMask) + ("com.zallador.talsec.security.k0".length() & 0xc0082a88);
        nameKey[3] = (byte) (0xd42cbade ^ ("com.zallador.talsec.security.k0".length() | 0xc0082a88) - (classMask | 0xc0082a88)
                + classPart + ("com.zallador.talsec.security.k0".length() & 0x400002a | 0x14249022));
        nameKey[4] = -127;
        nameKey[5] = -87;
        nameKey[6] = -38;
        nameKey[7] = 12;
        nameKey[8] = 105;
        nameKey[9] = -16;
        nameKey[10] = -52;
        nameKey[11] = -41;
        nameKey[12] = 60;
        // (~31 | 0xee79830b) & 0xf319208 is 0x0F319208; adding 0x104c0543 gives 0x1F7D974B, and
        // XOR 0x1f7d9746 gives 13.
        nameKey[((~"com.zallador.talsec.security.k0".length() | 0xee79830b) & 0xf319208)
                + ("com.zallador.talsec.security.k0".length() & 0x14c1100 | 0x104c0543) ^ 0x1f7d9746] = -84;
        nameKey[14] = 93;
        nameKey[15] = 93;
        nameKey[16] = 22;
        nameKey[17] = -20;
        decodeInPlace(nameData, nameKey);
        // Flag 2 is Base64.NO_WRAP, matching the encoding in setStoredPublicKey. This call sits
        // outside the try, so an exception from getString or Base64.decode reaches the caller
        // instead of turning into null.
        byte[] encoded = Base64.decode(reader.getString(new String(nameData, charset).intern()), 2);
        try {
            // algorithmData is three bytes; index 2 is written through a computed position derived
            // from BitMixer.combine, and the decoded bytes name the KeyFactory algorithm.
            byte[] algorithmData = new byte[3];
            algorithmData[0] = -93;
            algorithmData[1] = -70;
            int notLength4 = ~"com.zallador.talsec.security.k0".length();
            long seed7 = -50165527;
            long operand7 = notLength4;
            long sum7 = BitMixer.combine((((seed7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48,
                    ((((seed7 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 32) + ((((seed7 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                    (((operand7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((operand7 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand7 >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((operand7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                    6148914691236517205L);
            long top7 = sum7 >>> 48 & 0xaaaaL;
            long topPairs7 = (top7 >>> 2 | top7 >>> 1) & 0x33333333L;
            long topNibbles7 = (topPairs7 >>> 2 | topPairs7) & 0xf0f0f0fL;
            long upper7 = sum7 >>> 32 & 0xaaaaL;
            long upperPairs7 = (upper7 >>> 2 | upper7 >>> 1) & 0x33333333L;
            long upperNibbles7 = (upperPairs7 >>> 2 | upperPairs7) & 0xf0f0f0fL;
            long lower7 = sum7 >>> 16 & 0xaaaaL;
            long lowerPairs7 = (lower7 >>> 2 | lower7 >>> 1) & 0x33333333L;
            long lowerNibbles7 = (lowerPairs7 >>> 2 | lowerPairs7) & 0xf0f0f0fL;
            long bottom7 = sum7 & 0xaaaaL;
            long bottomPairs7 = (bottom7 >>> 2 | bottom7 >>> 1) & 0x33333333L;
            long bottomNibbles7 = (bottomPairs7 | bottomPairs7 >>> 2) & 0xf0f0f0fL;
            int lenBits3 = ("com.zallador.talsec.security.k0".length() | 0xfbd7ffb7) + 69730377 | 0xe200048;
            int negMask = -((int) ((bottomNibbles7 | bottomNibbles7 >>> 4) & 0xff00ffL | (((lowerNibbles7 >>> 4 | lowerNibbles7) & 0xff00ffL) << 8)
                    + (((upperNibbles7 >>> 4 | upperNibbles7) & 0xff00ffL) << 16 | ((topNibbles7 >>> 4 | topNibbles7) & 0xff00ffL) << 24)) & 0xd0080801);
            int combined = negMask | lenBits3;
            algorithmData[0xde28084b ^ combined - negMask * 2 + (negMask ^ lenBits3 ^ combined)] = -75;
            decodeInPlace(algorithmData, new byte[]{(byte) (((~"com.zallador.talsec.security.k0".length() | 0x49f0abac) & 0x462c3008)
                    + ("com.zallador.talsec.security.k0".length() & 0x60c1040 | 0x8800141) ^ 0xb153ceb8), -23, -12,
                    -92, -56, -12, -77, 61});
            // KeyFactory.getInstance throws NoSuchAlgorithmException for an unavailable algorithm,
            // and generatePublic throws InvalidKeySpecException when the bytes are not a valid
            // X.509 key of that type; both are caught below.
            return KeyFactory.getInstance(new String(algorithmData, charset).intern()).generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            // Every exception raised inside the try, checked or not, ends in null, so callers
            // cannot tell an unknown algorithm apart from malformed key bytes.
            return null;
        }
    }

    /**
     * Writes value under a 23-byte decoded name with putString, without any contains check first.
     * nameKey positions 3, 6, 9, 10 and 19 are computed; all other entries are literals.
     */
    public void setStoredToken(String value) {
        EventSink sink = this.storage;
        int notLength = ~"com.zallador.talsec.security.k0".length();
        byte[] nameData = {};
        byte[] nameKey = new byte[23];
        nameKey[0] = -124;
        nameKey[1] = 55;
        nameKey[2] = 94;
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0xf2bfbdd0) & 0x8d80b060;
        int lenBits = "com.zallador.talsec.security.k0".length() & 0xd104922 | 0x18490a;
        int negMask = -lenMask;
        // 2*(~a & b) - (a ^ b) equals b - a, so with negMask = -lenMask the inner term is lenBits
        // + lenMask = 0x18490A + 0x8D80B060 = 0x8D98F96A, and XOR 0x8d98f969 gives 3.
        nameKey[(~negMask & lenBits) * 2 - (negMask ^ lenBits) ^ 0x8d98f969] = -91;
        nameKey[4] = -62;
        nameKey[5] = -46;
        // (~31 | 0x2c22df16) & 0x81b4eca4 is 0x81B4ECA4 and (31 & 0xa19430e2) | 0x22001043 is
        // 0x22001043; their sum 0xA3B4FCE7 XOR 0xa3b4fce1 gives 6.
        nameKey[((~"com.zallador.talsec.security.k0".length() | 0x2c22df16) & 0x81b4eca4)
                + ("com.zallador.talsec.security.k0".length() & 0xa19430e2 | 0x22001043) ^ 0xa3b4fce1] = 113;
        nameKey[7] = 68;
        nameKey[8] = -4;
        // (~31 | 0x9ed63954) & 0x81409040 is 0x81409040 and (31 & 0x21008021) | 0x20800021 is
        // 0x20800021; their sum 0xA1C09061 XOR 0xa1c09068 gives 9.
        nameKey[((~"com.zallador.talsec.security.k0".length() | 0x9ed63954) & 0x81409040)
                + ("com.zallador.talsec.security.k0".length() & 0x21008021 | 0x20800021) ^ 0xa1c09068] = 68;
        // ~31 | 0xffbfb777 is -9; adding 348146089 (0x14C049A9) and 0x80283008 gives 0x94E879A8,
        // and XOR 0x94e879a2 gives 10.
        nameKey[(~"com.zallador.talsec.security.k0".length() | 0xffbfb777) + 348146089
                + ("com.zallador.talsec.security.k0".length() & 0x80406888 | 0x80283000) ^ 0x94e879a2] = -92;
        nameKey[11] = 41;
        nameKey[12] = 116;
        nameKey[13] = 126;
        nameKey[14] = -78;
        nameKey[15] = -104;
        nameKey[16] = -57;
        nameKey[17] = -80;
        nameKey[18] = 20;
        int notLength2 = ~"com.zallador.talsec.security.k0".length();
        long seed = -907127347;
        long operand = notLength2;
        long sum = BitMixer.combine((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32) + ((((seed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top = sum >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
        int mixed = 385876161 - (~("com.zallador.talsec.security.k0".length() & 0x24018a10) | 0x170000c2) + ((int) (((bottomNibbles
                | bottomNibbles >>> 4) & 0xff00ffL) + (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) & 0x2007da19);
        // 923261640 is 0x3707DAC8, and a + m - 2*(a & m) equals a ^ m, so this position is mixed ^
        // 0x3707dac8; the literal stores leave index 19 open.
        nameKey[923261640 + mixed - (0x3707dac8 & mixed) * 2] = -71;
        nameKey[20] = 28;
        nameKey[21] = -6;
        nameKey[22] = 49;
        decodeInPlace(nameData, nameKey);
        Charset charset = StandardCharsets.UTF_8;
        // value goes to putString as given; this method makes no contains check and returns
        // nothing.
        sink.putString(new String(nameData, charset).intern(), value);
    }

    /**
     * Writes value under an 18-byte decoded name with putString. nameData gets computed values at
     * 5 and 7 and a computed position at 10; nameKey gets a computed value at 10 and computed
     * positions at 16 and 17.
     */
    public void setStoredValue(String value) {
        EventSink sink = this.storage;
        byte[] nameData = new byte[18];
        nameData[0] = -64;
        nameData[1] = -109;
        nameData[2] = 37;
        nameData[3] = 65;
        nameData[4] = -25;
        nameData[5] = (byte) (((~"com.zallador.talsec.security.k0".length() | 0x8e5555ac) & 0xc24c9407)
                + ("com.zallador.talsec.security.k0".length() & 0x44088143 | 0x5106140) ^ 0x38a30a9e);
        nameData[6] = 80;
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0xdd1826af) & 0x889216;
        int nameLength = "com.zallador.talsec.security.k0".length();
        long seed = 8425488;
        long operand = nameLength;
        // AND form: no constant and odd bits extracted below, so the reassembled value is 8425488
        // & 31 = 16, which feeds nameData[7].
        long sum = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top = sum >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
        nameData[7] = (byte) (0x2088be5d ^ lenMask + ((int) (((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL) + (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0x20002c00));
        nameData[8] = -20;
        nameData[9] = -60;
        // (~31 | 0x3abb3e4) & 0x607f2223 is 0x607F2220, adding (31 & 0x61d44803) | 0x380c980 =
        // 0x0380C983 gives 0x63FFEBA3, and XOR 0x63ffeba9 gives 10.
        nameData[((~"com.zallador.talsec.security.k0".length() | 0x3abb3e4) & 0x607f2223)
                + ("com.zallador.talsec.security.k0".length() & 0x61d44803 | 0x380c980) ^ 0x63ffeba9] = -26;
        nameData[11] = -42;
        nameData[12] = -66;
        nameData[13] = 56;
        nameData[14] = 41;
        nameData[15] = -110;
        nameData[16] = 0;
        nameData[17] = 32;
        byte[] nameKey = new byte[18];
        nameKey[0] = -94;
        nameKey[1] = -6;
        nameKey[2] = 75;
        nameKey[3] = 37;
        nameKey[4] = -114;
        nameKey[5] = -73;
        nameKey[6] = 55;
        nameKey[7] = 20;
        nameKey[8] = -115;
        nameKey[9] = -86;
        int nameLength2 = "com.zallador.talsec.security.k0".length();
        long allOnes = -1;
        long operand2 = nameLength2;
        long spreadLow = ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long spreadMid = (((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16;
        long spreadHigh = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long spreadTop = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        // The four spread parts of -1 form 0x5555555555555555; adding the spread length and
        // reading even bits gives ~31, so operand3 below is -32.
        long sum2 = spreadTop + (spreadHigh + (spreadMid | spreadLow)) + ((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((operand2 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand2 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top2 = sum2 >>> 48 & 0x5555L;
        long topPairs2 = (top2 >>> 1 | top2) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0x5555L;
        long upperPairs2 = (upper2 >>> 1 | upper2) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0x5555L;
        long lowerPairs2 = (lower2 >>> 1 | lower2) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0x5555L;
        long bottomPairs2 = (bottom2 >>> 1 | bottom2) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 >>> 2 | bottomPairs2) & 0xf0f0f0fL;
        long seed3 = -332360891;
        long operand3 = (int) ((bottomNibbles2 >>> 4 | bottomNibbles2) & 0xff00ffL | (((lowerNibbles2 >>> 4 | lowerNibbles2) & 0xff00ffL) << 8
                | (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16 | ((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24)));
        // OR form: seed3 | -32, so only seed3's low five bits matter, and the result feeds partA
        // after masking with 0xe8684202.
        long sum3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long top3 = sum3 >>> 48 & 0xaaaaL;
        long topPairs3 = (top3 >>> 2 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 >>> 2 | topPairs3) & 0xf0f0f0fL;
        long upper3 = sum3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upper3 >>> 2 | upper3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long lower3 = sum3 >>> 16 & 0xaaaaL;
        long lowerPairs3 = (lower3 >>> 2 | lower3 >>> 1) & 0x33333333L;
        long lowerNibbles3 = (lowerPairs3 >>> 2 | lowerPairs3) & 0xf0f0f0fL;
        long bottom3 = sum3 & 0xaaaaL;
        long bottomPairs3 = (bottom3 >>> 2 | bottom3 >>> 1) & 0x33333333L;
        long bottomNibbles3 = (bottomPairs3 >>> 2 | bottomPairs3) & 0xf0f0f0fL;
        int partA = (int) ((((lowerNibbles3 >>> 4 | lowerNibbles3) & 0xff00ffL) << 8)
                + ((((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16) + (((topNibbles3 >>> 4 | topNibbles3) & 0xff00ffL) << 24))
                | (bottomNibbles3 >>> 4 | bottomNibbles3) & 0xff00ffL) & 0xe8684202;
        int nameLength3 = "com.zallador.talsec.security.k0".length();
        long seed4 = 273174786;
        long operand4 = nameLength3;
        // AND form: 273174786 & 31 is 2, so partB becomes 2 | 0x11103100 = 0x11103102.
        long sum4 = ((((seed4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top4 = sum4 >>> 48 & 0xaaaaL;
        long topPairs4 = (top4 >>> 2 | top4 >>> 1) & 0x33333333L;
        long topNibbles4 = (topPairs4 >>> 2 | topPairs4) & 0xf0f0f0fL;
        long upper4 = sum4 >>> 32 & 0xaaaaL;
        long upperPairs4 = (upper4 >>> 2 | upper4 >>> 1) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long lower4 = sum4 >>> 16 & 0xaaaaL;
        long lowerPairs4 = (lower4 >>> 2 | lower4 >>> 1) & 0x33333333L;
        long lowerNibbles4 = (lowerPairs4 >>> 2 | lowerPairs4) & 0xf0f0f0fL;
        long bottom4 = sum4 & 0xaaaaL;
        long bottomPairs4 = (bottom4 >>> 2 | bottom4 >>> 1) & 0x33333333L;
        long bottomNibbles4 = (bottomPairs4 >>> 2 | bottomPairs4) & 0xf0f0f0fL;
        int partB = (int) ((((lowerNibbles4 >>> 4 | lowerNibbles4) & 0xff00ffL) << 8)
                + ((((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16) + (((topNibbles4 >>> 4 | topNibbles4) & 0xff00ffL) << 24))
                | (bottomNibbles4 >>> 4 | bottomNibbles4) & 0xff00ffL) | 0x11103100;
        int mixed = BitBlender.blend(partA | partB, 2, ~partA ^ partB, 1);
        long seed5 = 109546624;
        long operand5 = mixed;
        // XOR form: nameKey[10] is the low byte of seed5 ^ mixed, where mixed comes from
        // BitBlender.blend.
        long sum5 = ((((seed5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed5 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand5 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long top5 = sum5 >>> 48 & 0x5555L;
        long topPairs5 = (top5 >>> 1 | top5) & 0x33333333L;
        long topNibbles5 = (topPairs5 >>> 2 | topPairs5) & 0xf0f0f0fL;
        long upper5 = sum5 >>> 32 & 0x5555L;
        long upperPairs5 = (upper5 >>> 1 | upper5) & 0x33333333L;
        long upperNibbles5 = (upperPairs5 >>> 2 | upperPairs5) & 0xf0f0f0fL;
        long lower5 = sum5 >>> 16 & 0x5555L;
        long lowerPairs5 = (lower5 >>> 1 | lower5) & 0x33333333L;
        long lowerNibbles5 = (lowerPairs5 >>> 2 | lowerPairs5) & 0xf0f0f0fL;
        long bottom5 = sum5 & 0x5555L;
        long bottomPairs5 = (bottom5 >>> 1 | bottom5) & 0x33333333L;
        long bottomNibbles5 = (bottomPairs5 >>> 2 | bottomPairs5) & 0xf0f0f0fL;
        nameKey[10] = (byte) (int) (((bottomNibbles5 >>> 4 | bottomNibbles5) & 0xff00ffL) + (((lowerNibbles5 >>> 4 | lowerNibbles5) & 0xff00ffL) << 8
                | (((upperNibbles5 >>> 4 | upperNibbles5) & 0xff00ffL) << 16 | ((topNibbles5 >>> 4 | topNibbles5) & 0xff00ffL) << 24)));
        nameKey[11] = -92;
        nameKey[12] = -47;
        nameKey[13] = 81;
        nameKey[14] = 77;
        nameKey[15] = -51;
        int lenMask2 = (~"com.zallador.talsec.security.k0".length() | 0x95f4bf7b) & 0x56842490;
        int lenBits2 = "com.zallador.talsec.security.k0".length() & 0xcb110884;
        long seed6 = -1995372284;
        long operand6 = lenBits2;
        long sum6 = BitMixer.combine((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                (((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((seed6 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                ((((operand6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand6 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top6 = sum6 >>> 48 & 0xaaaaL;
        long topPairs6 = (top6 >>> 2 | top6 >>> 1) & 0x33333333L;
        long topNibbles6 = (topPairs6 >>> 2 | topPairs6) & 0xf0f0f0fL;
        long upper6 = sum6 >>> 32 & 0xaaaaL;
        long upperPairs6 = (upper6 >>> 2 | upper6 >>> 1) & 0x33333333L;
        long upperNibbles6 = (upperPairs6 >>> 2 | upperPairs6) & 0xf0f0f0fL;
        long lower6 = sum6 >>> 16 & 0xaaaaL;
        long lowerPairs6 = (lower6 >>> 2 | lower6 >>> 1) & 0x33333333L;
        long lowerNibbles6 = (lowerPairs6 >>> 2 | lowerPairs6) & 0xf0f0f0fL;
        long bottom6 = sum6 & 0xaaaaL;
        long bottomPairs6 = (bottom6 >>> 2 | bottom6 >>> 1) & 0x33333333L;
        long bottomNibbles6 = (bottomPairs6 >>> 2 | bottomPairs6) & 0xf0f0f0fL;
        // The position adds lenMask2 to the BitMixer.combine result and XORs with 0xdf952d84; the
        // literal stores leave index 16 open.
        nameKey[lenMask2 + (int) (((bottomNibbles6 >>> 4 | bottomNibbles6) & 0xff00ffL) + (((lowerNibbles6 >>> 4 | lowerNibbles6) & 0xff00ffL) << 8
                | (((upperNibbles6 >>> 4 | upperNibbles6) & 0xff00ffL) << 16 | ((topNibbles6 >>> 4 | topNibbles6) & 0xff00ffL) << 24))) ^ 0xdf952d84] = 105;
        long operand7 = "com.zallador.talsec.security.k0".length();
        long sum7 = spreadTop + (spreadHigh | spreadMid + spreadLow) + (((((operand7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((operand7 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand7 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top7 = sum7 >>> 48 & 0x5555L;
        long topPairs7 = (top7 | top7 >>> 1) & 0x33333333L;
        long topNibbles7 = (topPairs7 | topPairs7 >>> 2) & 0xf0f0f0fL;
        long upper7 = sum7 >>> 32 & 0x5555L;
        long upperPairs7 = (upper7 >>> 1 | upper7) & 0x33333333L;
        long upperNibbles7 = (upperPairs7 >>> 2 | upperPairs7) & 0xf0f0f0fL;
        long lower7 = sum7 >>> 16 & 0x5555L;
        long lowerPairs7 = (lower7 >>> 1 | lower7) & 0x33333333L;
        long lowerNibbles7 = (lowerPairs7 >>> 2 | lowerPairs7) & 0xf0f0f0fL;
        long bottom7 = sum7 & 0x5555L;
        long bottomPairs7 = (bottom7 >>> 1 | bottom7) & 0x33333333L;
        long bottomNibbles7 = (bottomPairs7 >>> 2 | bottomPairs7) & 0xf0f0f0fL;
        // The spread parts of -1 plus the spread length give ~31 = -32 on even bits; -32 |
        // 0x697bcbaf & 0xba3080c is 0x0BA3080C, adding 0xA44042C0 gives 0xAFE34ACC, and XOR
        // 0xafe34add gives 17.
        nameKey[(((int) (((bottomNibbles7 | bottomNibbles7 >>> 4) & 0xff00ffL) + (((topNibbles7 | topNibbles7 >>> 4) & 0xff00ffL) << 24
                | ((upperNibbles7 >>> 4 | upperNibbles7) & 0xff00ffL) << 16 | ((lowerNibbles7 >>> 4 | lowerNibbles7) & 0xff00ffL) << 8)) | 0x697bcbaf)
                & 0xba3080c) + ("com.zallador.talsec.security.k0".length() & 0x26c000c0 | 0xa44042c0) ^ 0xafe34add] = 68;
        decodeInPlace(nameData, nameKey);
        Charset charset = StandardCharsets.UTF_8;
        // The value is written under the decoded 18-byte name; nothing is returned and no contains
        // check is made.
        sink.putString(new String(nameData, charset).intern(), value);
    }

    public void setStoredPublicKey(PublicKey key) {
        // Encodes the key with Base64.NO_WRAP (flag 2), matching what getStoredPublicKey decodes;
        // a null key throws NullPointerException here, before storage is touched.
        String encoded = Base64.encodeToString(key.getEncoded(), 2);
        EventSink sink = this.storage;
        int lenMask = (~"com.zallador.talsec.security.k0".length() | 0xff528a69) & 0x30a2e54a;
        int nameLength = "com.zallador.talsec.security.k0".length();
        long seed = 77686051;
        long operand = nameLength;
        long sum = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top = sum >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = sum >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = sum >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = sum & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
        int mixed = (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0x4410225;
        int negMask = -lenMask;
        Class<SecurityChecks2> type = SecurityChecks2.class;
        int classValue = ClassMixer.mix(SecurityChecks2.class, -1);
        int classPart = ClassMixer.mix(type, 0x805a776f | classValue) + ("com.zallador.talsec.security.k0".length() & 0x4c002561);
        byte[] nameData = {};
        byte[] nameKey = new byte[18];
        nameKey[0] = -92;
        nameKey[1] = 75;
        nameKey[2] = -24;
        nameKey[3] = 46;
        nameKey[4] = 78;
        nameKey[5] = -127;
        nameKey[6] = 108;
        nameKey[7] = -70;
        int bits = ((~"com.zallador.talsec.security.k0".length() | 0xb198fa8a) & 0x854289e4)
                + ("com.zallador.talsec.security.k0".length() & 0x6424166 | 0x12804002);
        long seed2 = -1748842002;
        long operand2 = bits;
        // XOR form: bits is 0x97C2C9E6 and seed2 is -1748842002 = 0x97C2C9EE, so the reassembled
        // value is 0x08 and the store below writes index 8.
        long sum2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top2 = sum2 >>> 48 & 0x5555L;
        long topPairs2 = (top2 >>> 1 | top2) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = sum2 >>> 32 & 0x5555L;
        long upperPairs2 = (upper2 >>> 1 | upper2) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long lower2 = sum2 >>> 16 & 0x5555L;
        long lowerPairs2 = (lower2 >>> 1 | lower2) & 0x33333333L;
        long lowerNibbles2 = (lowerPairs2 >>> 2 | lowerPairs2) & 0xf0f0f0fL;
        long bottom2 = sum2 & 0x5555L;
        long bottomPairs2 = (bottom2 | bottom2 >>> 1) & 0x33333333L;
        long bottomNibbles2 = (bottomPairs2 | bottomPairs2 >>> 2) & 0xf0f0f0fL;
        nameKey[(int) ((bottomNibbles2 | bottomNibbles2 >>> 4) & 0xff00ffL | (((lowerNibbles2 >>> 4 | lowerNibbles2) & 0xff00ffL) << 8)
                + (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16 | ((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24))] = -84;
        nameKey[9] = -7;
        int notLength = ~"com.zallador.talsec.security.k0".length();
        long seed3 = -1845175973;
        long operand3 = notLength;
        long sum3 = BitMixer.combine((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + (((((seed3 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                ((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))),
                6148914691236517205L);
        long top3 = sum3 >>> 48 & 0xaaaaL;
        long topPairs3 = (top3 >>> 2 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 >>> 2 | topPairs3) & 0xf0f0f0fL;
        long upper3 = sum3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upper3 >>> 2 | upper3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long lower3 = sum3 >>> 16 & 0xaaaaL;
        long lowerPairs3 = (lower3 >>> 2 | lower3 >>> 1) & 0x33333333L;
        long lowerNibbles3 = (lowerPairs3 >>> 2 | lowerPairs3) & 0xf0f0f0fL;
        long bottom3 = sum3 & 0xaaaaL;
        long bottomPairs3 = (bottom3 >>> 2 | bottom3 >>> 1) & 0x33333333L;
        long bottomNibbles3 = (bottomPairs3 >>> 2 | bottomPairs3) & 0xf0f0f0fL;
        int partA = (int) ((bottomNibbles3 >>> 4 | bottomNibbles3) & 0xff00ffL | (((lowerNibbles3 >>> 4 | lowerNibbles3) & 0xff00ffL) << 8
                | (((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16 | ((topNibbles3 >>> 4 | topNibbles3) & 0xff00ffL) << 24))) & 0xc844094a;
        int lenBits = "com.zallador.talsec.security.k0".length() & 0x68400400;
        long seed4 = 537056385;
        long operand4 = lenBits;
        long sum4 = BitMixer.combine((((seed4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((seed4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((seed4 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                ((((operand4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long top4 = sum4 >>> 48 & 0xaaaaL;
        long topPairs4 = (top4 >>> 2 | top4 >>> 1) & 0x33333333L;
        long topNibbles4 = (topPairs4 >>> 2 | topPairs4) & 0xf0f0f0fL;
        long upper4 = sum4 >>> 32 & 0xaaaaL;
        long upperPairs4 = (upper4 >>> 2 | upper4 >>> 1) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long lower4 = sum4 >>> 16 & 0xaaaaL;
        long lowerPairs4 = (lower4 >>> 2 | lower4 >>> 1) & 0x33333333L;
        long lowerNibbles4 = (lowerPairs4 >>> 2 | lowerPairs4) & 0xf0f0f0fL;
        long bottom4 = sum4 & 0xaaaaL;
        long bottomPairs4 = (bottom4 >>> 2 | bottom4 >>> 1) & 0x33333333L;
        long bottomNibbles4 = (bottomPairs4 | bottomPairs4 >>> 2) & 0xf0f0f0fL;
        // This position adds partA to the BitMixer.combine result and XORs with 0xe846ddc1; the
        // literal stores leave index 10 open.
        nameKey[partA + (int) (((bottomNibbles4 | bottomNibbles4 >>> 4) & 0xff00ffL) + (((lowerNibbles4 >>> 4 | lowerNibbles4) & 0xff00ffL) << 8
                | (((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16 | ((topNibbles4 >>> 4 | topNibbles4) & 0xff00ffL) << 24))) ^ 0xe846ddc1] = 24;
        nameKey[11] = 49;
        // ~~n is n itself, so this byte depends only on 31 and fixed masks; the final XOR applies
        // to the whole sum before the cast.
        nameKey[12] = (byte) ((0x46561424 & 56237095 - (~~"com.zallador.talsec.security.k0".length() | 0x35a1c28))
                + ("com.zallador.talsec.security.k0".length() & 0x440c0804 | 0x90bd0) ^ 0xb9a0e034);
        nameKey[13] = 30;
        nameKey[14] = -49;
        nameKey[15] = -35;
        nameKey[16] = -90;
        nameKey[17] = -26;
        decodeInPlace(nameData, nameKey);
        Charset charset = StandardCharsets.UTF_8;
        // Stores the Base64 text, not the raw key bytes, under the decoded name.
        sink.putString(new String(nameData, charset).intern(), encoded);
    }

    // Decodes obfuscated string bytes in place with the given key bytes; runs as a flattened state machine.
    public static void decodeInPlace(byte[] data, byte[] key) {
        // The body is a loop whose next step is chosen by a switch on a value derived from state;
        // the only way out is the return in one case, so the method otherwise keeps looping or
        // ends with an exception.
        byte[] keyBytes = null;
        int position = 0;
        int nextPosition = 0;
        int state = -1850458006;
        byte[] target = null;
        while (true) {
            int shifted = state >>> 8;
            int flag = 1;
            int scrambled = shifted - 1 - (~((0x1000000 & state) * (state | 0x1000000) + (0xfeffffff & state) * (~state & 0x1000000)) | shifted);
            int selectorBase = -1700147435 - (scrambled & 2 | 2028104049 - scrambled);
            // state is set to -1396193641 before the switch, so any case that assigns no state,
            // and the fall-through after a break, continue from that same value.
            state = -1396193641;
            switch (0xaebb822b ^ ~selectorBase + (selectorBase | 1) * 2) {
                case -1940167324:
                    {
                        // (a & ~b) - (~a & b) equals a - b, and negated is -value, so this writes
                        // 2*value back into keyBytes, keeping eight bits; for example 5 becomes 10
                        // and 100 becomes -56.
                        byte value = keyBytes[position];
                        int negated = (byte) 0 - (byte) value;
                        keyBytes[position] = (byte) ((byte) (value & ~negated) - (byte) (~value & negated));
                        state = 614229416;
                        continue;
                    }
                case -360299937:
                    {
                        // Any comparison with NaN is false, so the ternary always yields 1, flag
                        // is never cleared here, state becomes 614229416, and position advances to
                        // nextPosition.
                        double keyValue = (byte) keyBytes[nextPosition];
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag == 0) {
                            state = 427928065;
                        }
                        if (flag != 0) {
                            state = 614229416;
                        }
                        position = nextPosition;
                        continue;
                    }
                case 399486784:
                    return;
                case 585276366:
                    // An empty data array clears flag and selects -1396193641; otherwise the next
                    // state is 1985663266. Either way target, keyBytes and nextPosition are set
                    // afterwards.
                    if (data.length <= 0) {
                        flag = 0;
                    }
                    if (flag != 0) {
                        state = 1985663266;
                    } else {
                        state = -1396193641;
                    }
                    target = data;
                    keyBytes = key;
                    nextPosition = 0;
                    continue;
                case 1733787683:
                    {
                        byte dataByte = target[position];
                        byte keyByte = keyBytes[position];
                        // keyByte + dataByte - 2*(keyByte & dataByte) equals keyByte ^ dataByte;
                        // for example 15 and 53 give 68 - 10 = 58, and 15 ^ 53 is also 58.
                        target[position] = (byte) ((byte) ((byte) keyByte + (byte) dataByte) - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        // This is position + 1: for even positions ^ 1 adds one and the second
                        // term is 0; for odd ones ^ 1 subtracts one and the second term adds two,
                        // so 4 becomes 5 and 5 becomes 6.
                        nextPosition = (position ^ 1) + (position & 1) * 2;
                        long next = nextPosition;
                        long length = target.length;
                        // (cmp >>> 31 & 1) is 1 only when the comparison gives -1, meaning next <
                        // length; then state returns to 1985663266, otherwise the break leads to
                        // -1396193641, the same state an empty data array selects.
                        if (((next < length ? -1 : next == length ? 0 : 1) >>> 31 & 1) != 0) {
                            state = 1985663266;
                            continue;
                        }
                        break;
                    }
                default:
                    break;
            }
            state = -1396193641;
        }
    }
}
