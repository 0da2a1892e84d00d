/*
 * Builds a JSON security report on top of ReportBase and holds nine string constants. The static
 * initializer, toJson and buildLabel all follow one pattern: fill a data array and a key array
 * slot by slot, compute a few values or indices from fixed constants and the length of one string
 * literal, call decodeInto, then build a UTF-8 string and intern it. toJson starts from the base
 * class JSON and adds entries read from deviceContext, packageInfo and runtimeState, and
 * buildLabel appends deviceContext.details().describe() to a decoded prefix. decodeInto is a
 * state-driven loop that rewrites its first argument in place, four bytes at a time and then byte
 * by byte for the remainder.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds references to the three collaborators passed to the constructor. Report content is read
 * from them only when toJson or buildLabel runs, so the output reflects their state at that moment
 * rather than at construction time.
 */
public abstract class SecurityReport extends ReportBase {

    /**
     * Each of the nine constants is assigned exactly once in the static block, from the array that
     * decodeInto rewrote, decoded as UTF-8 and interned. They are therefore ready once class
     * initialization completes, and equal strings share one instance.
     */
    public static final String firstText;
    public static final String secondText;
    public static final String thirdText;
    public static final String fourthText;
    public static final String fifthText;
    public static final String sixthText;
    public static final String seventhText;
    public static final String eighthText;
    public static final String ninthText;
    /**
     * Read by toJson for four entries (its SecurityStringTable JSON, describe(),
     * details().describe() and summary()) and by buildLabel for the label suffix. The constructor
     * also hands the same object to the base class.
     */
    public final CheckContext deviceContext;
    /**
     * Only its status() is read, in toJson, where the result passes through ValueEncoder.encode
     * before it is stored.
     */
    public final CheckListener packageInfo;
    /**
     * Serialized by calling its own toJson(), whose result is stored as one nested entry of this
     * report's JSON.
     */
    public final CheckResultSink runtimeState;
    public final String appId;

    // Builds the encoded byte tables and decodes them into the string constants.
    static {
        // decodeInto rewrites only its first argument, so firstText is built from bytes, while buf
        // is passed as the key argument.
        byte[] bytes = {};
        // Most slots get literal bytes. Slot 6 gets a computed value and one further slot a
        // computed index. Any slot never assigned stays 0, because Java zero-fills new arrays.
        byte[] buf = new byte[20];
        buf[0] = 46;
        buf[1] = 95;
        buf[2] = 88;
        buf[3] = -43;
        buf[4] = 98;
        buf[5] = -25;
        // Every computed value in this block depends only on literal constants and the length of
        // the same string literal, which never changes, so each computation gives the same result
        // on every run. Editing that literal changes every derived byte and index at once. The
        // byte cast keeps only the low 8 bits of the int result.
        buf[6] = (byte) (((~"com.zallador.talsec.security.B1".length() | 0x94977595) & 0x8d850623)
                + ("com.zallador.talsec.security.B1".length() & 0x391002e6 | 0x305080c4) ^ 0xbdd586f1);
        buf[7] = -112;
        buf[8] = 56;
        buf[9] = 98;
        buf[10] = -46;
        buf[11] = -122;
        buf[12] = 43;
        // The string literal is 31 characters long. This count is the only input besides literals
        // to the arithmetic that follows.
        int nameLength = "com.zallador.talsec.security.B1".length();
        // allOnes is -1, so every byte of its low 32 bits is 0xff, and its spread below sets every
        // even bit of the 64-bit result (0x5555555555555555).
        long allOnes = -1;
        long nameLengthWide = nameLength;
        // Spreads one byte into the even bit positions of a 16-bit lane. Multiplying by
        // 0x0101010101010101 copies the byte into all eight byte positions, and the mask
        // 0x8040201008040201 keeps bit i of copy i. The second multiply, the shift by 49 and the
        // mask 0x5555 then leave bit i at position 2i. Example: byte 3 (binary 11) becomes 0b0101
        // = 5, and byte 5 (binary 101) becomes 0b010001 = 17.
        long spreadByte0 = ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        // The spread of each further source byte is shifted left by 16 times its byte index, so
        // byte k of the source owns bits 16k to 16k+15 of the result.
        long spreadByte1 = (((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 16;
        // The 16-bit lanes never overlap, so joining them with | or with + gives the same value.
        // The expressions below mix both operators freely for that reason.
        long spreadLow = spreadByte1 | spreadByte0;
        long spreadByte2 = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32;
        long spreadByte3 = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48;
        // Adds the spread of allOnes to the spread of nameLength, lane by lane. A lane sum is at
        // most 0x5555 + 0x5555 = 0xaaaa, so no carry crosses into the next lane. In each bit pair
        // the even bit ends up as the XOR of the two source bits and the odd bit as their AND,
        // because odd positions start empty and receive only the carry from the pair below.
        long woven1 = spreadByte3 + (spreadByte2 | spreadLow) + (((((nameLengthWide >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((nameLengthWide >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameLengthWide >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((nameLengthWide & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Masking with 0x5555 keeps the even bits, which hold the XOR of the two sources. The pair
        // and nibble steps squeeze bit 2i back to bit i. Example with bytes 3 and 5: 5 + 17 = 22 =
        // 0b10110, and its even bits at positions 2 and 4 give 0b110 = 6 = 3 XOR 5.
        long top1 = woven1 >>> 48 & 0x5555L;
        long topPairs1 = (top1 >>> 1 | top1) & 0x33333333L;
        long topNibbles1 = (topPairs1 >>> 2 | topPairs1) & 0xf0f0f0fL;
        long upper1 = woven1 >>> 32 & 0x5555L;
        long upperPairs1 = (upper1 >>> 1 | upper1) & 0x33333333L;
        long upperNibbles1 = (upperPairs1 >>> 2 | upperPairs1) & 0xf0f0f0fL;
        long mid1 = woven1 >>> 16 & 0x5555L;
        long midPairs1 = (mid1 >>> 1 | mid1) & 0x33333333L;
        long midNibbles1 = (midPairs1 >>> 2 | midPairs1) & 0xf0f0f0fL;
        long low1 = woven1 & 0x5555L;
        long lowPairs1 = (low1 >>> 1 | low1) & 0x33333333L;
        long lowNibbles1 = (lowPairs1 >>> 2 | lowPairs1) & 0xf0f0f0fL;
        // The four compacted lanes are reassembled into one int, which here equals allOnes XOR
        // nameLength, that is ~nameLength. That value is then ORed and ANDed with fixed masks and
        // added to a second length-based term to give mixed1.
        int mixed1 = (((int) (((lowNibbles1 >>> 4 | lowNibbles1) & 0xff00ffL) + (((midNibbles1 >>> 4 | midNibbles1) & 0xff00ffL) << 8
                | (((upperNibbles1 >>> 4 | upperNibbles1) & 0xff00ffL) << 16) + (((topNibbles1 >>> 4 | topNibbles1) & 0xff00ffL) << 24))) | 0x3af9b587)
                & 0x416186a3) + (("com.zallador.talsec.security.B1".length() | 0xbeedfdd7) - -1091699241 | 0xa2964008);
        // The index from IntCombiner.combine, which receives mixed1 twice (once ORed with a
        // constant), must land inside buf's 20 slots. An out-of-range value would throw during
        // class initialization, which Java reports as ExceptionInInitializerError, and the class
        // would then be unusable for the rest of the run.
        buf[IntCombiner.combine(0xe3f7c6a6 | mixed1, 2, -470301018, mixed1)] = -79;
        buf[14] = -91;
        buf[15] = -68;
        buf[16] = 54;
        buf[17] = -69;
        buf[18] = 15;
        buf[19] = -13;
        // The string may only be built after this call, because the call is what turns the first
        // argument's bytes into their final form.
        decodeInto(bytes, buf);
        // Every string in this class is built with UTF-8. new String(byte[], Charset) replaces
        // malformed byte sequences with U+FFFD instead of throwing.
        Charset charset = StandardCharsets.UTF_8;
        // intern returns the pooled instance, so this constant is the same object as any equal
        // literal or interned string and can be compared by reference.
        firstText = new String(bytes, charset).intern();
        byte[] bytes2 = {};
        byte[] buf3 = new byte[13];
        // Index expressions of this shape combine ~length and length with fixed masks, an added
        // constant term and a final XOR. The result must fall within 0..12, the bounds of buf3.
        buf3[((~"com.zallador.talsec.security.B1".length() | 0x65617b7d) & 0x4196111e)
                + ("com.zallador.talsec.security.B1".length() & 0x80960202 | 0x8401aa40) ^ 0xc597bb5e] = 26;
        // operandBase2 is ~length with the mask's bits forced on. It is widened to long so its
        // four low bytes can be spread exactly like seed2's.
        int operandBase2 = ~"com.zallador.talsec.security.B1".length() | 0x1d2c9f8f;
        long seed2 = 5307716;
        long operand2 = operandBase2;
        // Sums the lane spreads of seed2 and operand2 with no added constant, so each odd bit of
        // woven2 holds the AND of the matching source bits.
        long woven2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Masking with 0xaaaa keeps the odd bits, and the >>> 1 term moves them onto even
        // positions before the usual compaction, so partial2 becomes seed2 AND operandBase2 in 32
        // bits. Example with bytes 3 and 5: the sum 22 = 0b10110 has only bit 1 set among its odd
        // bits, giving 1 = 3 AND 5.
        long top2 = woven2 >>> 48 & 0xaaaaL;
        long topPairs2 = (top2 >>> 2 | top2 >>> 1) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = woven2 >>> 32 & 0xaaaaL;
        long upperPairs2 = (upper2 >>> 2 | upper2 >>> 1) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long mid2 = woven2 >>> 16 & 0xaaaaL;
        long midPairs2 = (mid2 >>> 2 | mid2 >>> 1) & 0x33333333L;
        long midNibbles2 = (midPairs2 >>> 2 | midPairs2) & 0xf0f0f0fL;
        long low2 = woven2 & 0xaaaaL;
        long lowPairs2 = (low2 >>> 2 | low2 >>> 1) & 0x33333333L;
        long lowNibbles2 = (lowPairs2 >>> 2 | lowPairs2) & 0xf0f0f0fL;
        int partial2 = (int) ((lowNibbles2 >>> 4 | lowNibbles2) & 0xff00ffL | (((midNibbles2 >>> 4 | midNibbles2) & 0xff00ffL) << 8
                | (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16) + (((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24)));
        int lengthBits3 = "com.zallador.talsec.security.B1".length() & 0xd06040;
        long seed3 = 562167819;
        long operand3 = lengthBits3;
        // The same lane sum, plus 0x5555555555555555. Adding 1 into every even bit makes each odd
        // bit the OR of the two source bits, and a lane still cannot overflow, since 0x5555 * 3 =
        // 0xffff. Example in the low bits with 3 and 5: 22 + 0x55 = 107 = 0b1101011, whose odd
        // bits at 1, 3 and 5 give 0b111 = 7 = 3 OR 5.
        long woven3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        // The odd bits are extracted as before, so the reassembled value below is seed3 OR
        // lengthBits3.
        long top3 = woven3 >>> 48 & 0xaaaaL;
        long topPairs3 = (top3 >>> 2 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 >>> 2 | topPairs3) & 0xf0f0f0fL;
        long upper3 = woven3 >>> 32 & 0xaaaaL;
        long upperPairs3 = (upper3 >>> 2 | upper3 >>> 1) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long mid3 = woven3 >>> 16 & 0xaaaaL;
        long midPairs3 = (mid3 >>> 2 | mid3 >>> 1) & 0x33333333L;
        long midNibbles3 = (midPairs3 >>> 2 | midPairs3) & 0xf0f0f0fL;
        long low3 = woven3 & 0xaaaaL;
        long lowPairs3 = (low3 >>> 2 | low3 >>> 1) & 0x33333333L;
        long lowNibbles3 = (lowPairs3 | lowPairs3 >>> 2) & 0xf0f0f0fL;
        // Precedence groups this as (partial2 + extracted value) ^ constant. Only the low 8 bits
        // survive the byte cast, so carries above bit 7 have no effect on the stored byte.
        buf3[1] = (byte) (partial2 + (int) ((lowNibbles3 | lowNibbles3 >>> 4) & 0xff00ffL | (((midNibbles3 >>> 4 | midNibbles3) & 0xff00ffL) << 8)
                + (((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16 | ((topNibbles3 >>> 4 | topNibbles3) & 0xff00ffL) << 24)) ^ 0xde2d02d8);
        buf3[2] = -20;
        buf3[3] = -73;
        // offset4 is a masked form of ~length. It is added to the value extracted from woven4
        // before the final XOR forms an index into buf3.
        int offset4 = (~"com.zallador.talsec.security.B1".length() | 0x987c0005) & 0x4e240a13;
        int lengthBits4 = "com.zallador.talsec.security.B1".length() & 0x57000a32;
        long seed4 = -1862266848;
        long operand4 = lengthBits4;
        // woven4 comes from WideMixer.combine applied to the lane spreads of seed4 and operand4
        // and to the constant 0x5555555555555555. Its odd bits are extracted below in the same way
        // as woven3's.
        long woven4 = WideMixer.combine((((seed4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48,
                (((seed4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((seed4 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((seed4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((operand4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((operand4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((operand4 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                6148914691236517205L);
        long top4 = woven4 >>> 48 & 0xaaaaL;
        long topPairs4 = (top4 >>> 2 | top4 >>> 1) & 0x33333333L;
        long topNibbles4 = (topPairs4 >>> 2 | topPairs4) & 0xf0f0f0fL;
        long upper4 = woven4 >>> 32 & 0xaaaaL;
        long upperPairs4 = (upper4 >>> 2 | upper4 >>> 1) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long mid4 = woven4 >>> 16 & 0xaaaaL;
        long midPairs4 = (mid4 >>> 2 | mid4 >>> 1) & 0x33333333L;
        long midNibbles4 = (midPairs4 >>> 2 | midPairs4) & 0xf0f0f0fL;
        long low4 = woven4 & 0xaaaaL;
        long lowPairs4 = (low4 >>> 2 | low4 >>> 1) & 0x33333333L;
        long lowNibbles4 = (lowPairs4 >>> 2 | lowPairs4) & 0xf0f0f0fL;
        // Precedence groups the index as (offset4 + extracted value) ^ 0xdf241a37. The slot it
        // picks receives -25, and it must lie within buf3's 13 slots.
        buf3[offset4 + (int) (((lowNibbles4 >>> 4 | lowNibbles4) & 0xff00ffL) + (((midNibbles4 >>> 4 | midNibbles4) & 0xff00ffL) << 8
                | (((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16) + (((topNibbles4 >>> 4 | topNibbles4) & 0xff00ffL) << 24))) ^ 0xdf241a37] = -25;
        buf3[((~"com.zallador.talsec.security.B1".length() | 0xd1555e81) & 0xd836a61)
                + ("com.zallador.talsec.security.B1".length() & 0xc922060 | 0xc0340108) ^ 0xcdb76b6c] = -20;
        buf3[6] = -45;
        // lengthBits5 is a masked form of ~length. The lane sum of seed5 and the length that
        // follows has no added constant, so the odd-bit extraction makes partial5 equal seed5 AND
        // nameLength5.
        int lengthBits5 = (~"com.zallador.talsec.security.B1".length() | 0xda5264f8) & 0xb939853;
        int nameLength5 = "com.zallador.talsec.security.B1".length();
        long seed5 = 25271307;
        long operand5 = nameLength5;
        long woven5 = ((((seed5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed5 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand5 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long top5 = woven5 >>> 48 & 0xaaaaL;
        long topPairs5 = (top5 >>> 2 | top5 >>> 1) & 0x33333333L;
        long topNibbles5 = (topPairs5 >>> 2 | topPairs5) & 0xf0f0f0fL;
        long upper5 = woven5 >>> 32 & 0xaaaaL;
        long upperPairs5 = (upper5 >>> 2 | upper5 >>> 1) & 0x33333333L;
        long upperNibbles5 = (upperPairs5 >>> 2 | upperPairs5) & 0xf0f0f0fL;
        long mid5 = woven5 >>> 16 & 0xaaaaL;
        long midPairs5 = (mid5 >>> 2 | mid5 >>> 1) & 0x33333333L;
        long midNibbles5 = (midPairs5 >>> 2 | midPairs5) & 0xf0f0f0fL;
        long low5 = woven5 & 0xaaaaL;
        long lowPairs5 = (low5 >>> 2 | low5 >>> 1) & 0x33333333L;
        long lowNibbles5 = (lowPairs5 >>> 2 | lowPairs5) & 0xf0f0f0fL;
        int partial5 = (int) ((lowNibbles5 >>> 4 | lowNibbles5) & 0xff00ffL | (((midNibbles5 >>> 4 | midNibbles5) & 0xff00ffL) << 8
                | (((upperNibbles5 >>> 4 | upperNibbles5) & 0xff00ffL) << 16) + (((topNibbles5 >>> 4 | topNibbles5) & 0xff00ffL) << 24)));
        // -partial5 - 1 is ~partial5, so the middle term is ~partial5 with the mask's bits forced
        // on. combined5 adds partial5, that term, lengthBits5 and a constant.
        int combined5 = 335553929 + partial5 + (-partial5 - 1 | 0xebffda77) + lengthBits5;
        // Twice the masked combined5, plus a constant minus combined5, truncated to its low 8
        // bits.
        buf3[7] = (byte) ((0xe06c4203 & combined5) * 2 + (529776124 - combined5));
        buf3[8] = -48;
        buf3[9] = 23;
        buf3[10] = 58;
        buf3[11] = -65;
        buf3[12] = 123;
        // buf3 is the key here, and bytes2 is the array rewritten and turned into secondText.
        decodeInto(bytes2, buf3);
        secondText = new String(bytes2, charset).intern();
        // For thirdText the roles are reversed: buf4 is the first argument and is rewritten in
        // place, while the inline array passed with it is the key.
        byte[] buf4 = new byte[13];
        buf4[0] = 16;
        buf4[1] = 2;
        buf4[2] = 119;
        buf4[3] = -29;
        buf4[4] = -13;
        buf4[5] = 84;
        buf4[6] = 90;
        // operandBase6 is ~length with the mask's bits forced on. The next lane sum has no added
        // constant and is read through the odd bits, so partial6 becomes seed6 AND operandBase6.
        int operandBase6 = ~"com.zallador.talsec.security.B1".length() | 0x8adb800f;
        long seed6 = 248006680;
        long operand6 = operandBase6;
        long woven6 = ((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed6 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((operand6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand6 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top6 = woven6 >>> 48 & 0xaaaaL;
        long topPairs6 = (top6 >>> 2 | top6 >>> 1) & 0x33333333L;
        long topNibbles6 = (topPairs6 | topPairs6 >>> 2) & 0xf0f0f0fL;
        long upper6 = woven6 >>> 32 & 0xaaaaL;
        long upperPairs6 = (upper6 >>> 2 | upper6 >>> 1) & 0x33333333L;
        long upperNibbles6 = (upperPairs6 >>> 2 | upperPairs6) & 0xf0f0f0fL;
        long mid6 = woven6 >>> 16 & 0xaaaaL;
        long midPairs6 = (mid6 >>> 2 | mid6 >>> 1) & 0x33333333L;
        long midNibbles6 = (midPairs6 >>> 2 | midPairs6) & 0xf0f0f0fL;
        long low6 = woven6 & 0xaaaaL;
        long lowPairs6 = (low6 >>> 2 | low6 >>> 1) & 0x33333333L;
        long lowNibbles6 = (lowPairs6 | lowPairs6 >>> 2) & 0xf0f0f0fL;
        int partial6 = (int) ((lowNibbles6 | lowNibbles6 >>> 4) & 0xff00ffL | (((midNibbles6 >>> 4 | midNibbles6) & 0xff00ffL) << 8
                | (((upperNibbles6 >>> 4 | upperNibbles6) & 0xff00ffL) << 16) + (((topNibbles6 | topNibbles6 >>> 4) & 0xff00ffL) << 24)));
        int nameLength6 = "com.zallador.talsec.security.B1".length();
        int offset6 = (0x4045890 & nameLength6) + 1342451840 - (nameLength6 & 0x41080);
        // BitBlender.blend receives partial6 | offset6 and ~partial6 ^ offset6. Its result becomes
        // the operand of the next lane sum.
        int blended6 = BitBlender.blend(partial6 | offset6, 2, ~partial6 ^ offset6, 1);
        long seed7 = 1590458527;
        long operand7 = blended6;
        // No constant is added and the extraction below uses the even-bit mask 0x5555, so the
        // value used as an index is seed7 XOR blended6.
        long woven7 = ((((seed7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed7 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed7 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand7 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand7 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top7 = woven7 >>> 48 & 0x5555L;
        long topPairs7 = (top7 | top7 >>> 1) & 0x33333333L;
        long topNibbles7 = (topPairs7 | topPairs7 >>> 2) & 0xf0f0f0fL;
        long upper7 = woven7 >>> 32 & 0x5555L;
        long upperPairs7 = (upper7 >>> 1 | upper7) & 0x33333333L;
        long upperNibbles7 = (upperPairs7 >>> 2 | upperPairs7) & 0xf0f0f0fL;
        long mid7 = woven7 >>> 16 & 0x5555L;
        long midPairs7 = (mid7 >>> 1 | mid7) & 0x33333333L;
        long midNibbles7 = (midPairs7 >>> 2 | midPairs7) & 0xf0f0f0fL;
        long low7 = woven7 & 0x5555L;
        long lowPairs7 = (low7 | low7 >>> 1) & 0x33333333L;
        long lowNibbles7 = (lowPairs7 | lowPairs7 >>> 2) & 0xf0f0f0fL;
        // The XOR result must fall within 0..12, the bounds of buf4. The slot it picks receives
        // 11.
        buf4[(int) (((lowNibbles7 | lowNibbles7 >>> 4) & 0xff00ffL) + (((topNibbles7 | topNibbles7 >>> 4) & 0xff00ffL) << 24
                | ((upperNibbles7 >>> 4 | upperNibbles7) & 0xff00ffL) << 16 | ((midNibbles7 >>> 4 | midNibbles7) & 0xff00ffL) << 8))] = 11;
        buf4[8] = 37;
        buf4[9] = 43;
        buf4[10] = -125;
        buf4[11] = 5;
        buf4[12] = -26;
        // k is ~length, and the inline key's second element is built from it and the length.
        int k = ~"com.zallador.talsec.security.B1".length();
        // The inline key holds 13 bytes, matching buf4. In the word and byte steps decodeInto
        // pairs each data byte with the key byte at the same index.
        decodeInto(buf4, new byte[]{-57,
                (byte) ((0x20ab832 & ("com.zallador.talsec.security.B1".length() & ~k & 0x5d1efff6) + 1562312694
                        + k - ((k | "com.zallador.talsec.security.B1".length()) & 0x5d1efff6))
                        + ("com.zallador.talsec.security.B1".length() & 0x42240400 | 0xc1250445) ^ 0x3cd043fc),
                -125, 12, -13, 39, -94, 25, -96, 126, -100, 2, -108});
        thirdText = new String(buf4, charset).intern();
        // buf5 is the data and buf6 the key for fourthText. Both hold 11 bytes.
        byte[] buf5 = new byte[11];
        buf5[0] = -15;
        buf5[1] = 34;
        buf5[2] = 11;
        buf5[3] = 69;
        buf5[((~"com.zallador.talsec.security.B1".length() | 0xec6bb9fc) & 0x86001810)
                + ("com.zallador.talsec.security.B1".length() & 0x2280100 | 0x380181) ^ 0x86381995] = 17;
        buf5[5] = 93;
        buf5[6] = -112;
        buf5[7] = -76;
        buf5[8] = 7;
        buf5[9] = 7;
        buf5[10] = -91;
        byte[] buf6 = new byte[11];
        buf6[0] = -26;
        buf6[1] = 116;
        buf6[2] = 22;
        buf6[3] = -9;
        long nameLengthWide8 = "com.zallador.talsec.security.B1".length();
        // Adds the spreads of allOnes and the length again, so the value extracted through the
        // even bits is ~length. That value with 0x7d3ade47 ORed in becomes operand9.
        long woven8 = (spreadByte3 | spreadByte2 + spreadLow) + (((((nameLengthWide8 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((nameLengthWide8 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((nameLengthWide8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((nameLengthWide8 >>> 8
                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)));
        long top8 = woven8 >>> 48 & 0x5555L;
        long topPairs8 = (top8 | top8 >>> 1) & 0x33333333L;
        long topNibbles8 = (topPairs8 | topPairs8 >>> 2) & 0xf0f0f0fL;
        long upper8 = woven8 >>> 32 & 0x5555L;
        long upperPairs8 = (upper8 >>> 1 | upper8) & 0x33333333L;
        long upperNibbles8 = (upperPairs8 >>> 2 | upperPairs8) & 0xf0f0f0fL;
        long mid8 = woven8 >>> 16 & 0x5555L;
        long midPairs8 = (mid8 >>> 1 | mid8) & 0x33333333L;
        long midNibbles8 = (midPairs8 >>> 2 | midPairs8) & 0xf0f0f0fL;
        long low8 = woven8 & 0x5555L;
        long lowPairs8 = (low8 | low8 >>> 1) & 0x33333333L;
        long lowNibbles8 = (lowPairs8 | lowPairs8 >>> 2) & 0xf0f0f0fL;
        long seed9 = -2144826304;
        long operand9 = (int) ((lowNibbles8 | lowNibbles8 >>> 4) & 0xff00ffL | (((midNibbles8 >>> 4 | midNibbles8) & 0xff00ffL) << 8)
                + (((topNibbles8 | topNibbles8 >>> 4) & 0xff00ffL) << 24 | ((upperNibbles8 >>> 4 | upperNibbles8) & 0xff00ffL) << 16)) | 0x7d3ade47;
        // No constant is added and the odd bits are read, so the extracted value is seed9 AND
        // operand9. It is added to a length term and XORed with a constant to give buf6[4].
        long woven9 = ((((seed9 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed9 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed9 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed9 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand9 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand9 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand9 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand9 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long top9 = woven9 >>> 48 & 0xaaaaL;
        long topPairs9 = (top9 >>> 2 | top9 >>> 1) & 0x33333333L;
        long topNibbles9 = (topPairs9 | topPairs9 >>> 2) & 0xf0f0f0fL;
        long upper9 = woven9 >>> 32 & 0xaaaaL;
        long upperPairs9 = (upper9 >>> 2 | upper9 >>> 1) & 0x33333333L;
        long upperNibbles9 = (upperPairs9 >>> 2 | upperPairs9) & 0xf0f0f0fL;
        long mid9 = woven9 >>> 16 & 0xaaaaL;
        long midPairs9 = (mid9 >>> 2 | mid9 >>> 1) & 0x33333333L;
        long midNibbles9 = (midPairs9 >>> 2 | midPairs9) & 0xf0f0f0fL;
        long low9 = woven9 & 0xaaaaL;
        long lowPairs9 = (low9 >>> 2 | low9 >>> 1) & 0x33333333L;
        long lowNibbles9 = (lowPairs9 | lowPairs9 >>> 2) & 0xf0f0f0fL;
        buf6[4] = (byte) ((int) (((midNibbles9 >>> 4 | midNibbles9) & 0xff00ffL) << 8
                | (((upperNibbles9 >>> 4 | upperNibbles9) & 0xff00ffL) << 16) + (((topNibbles9 | topNibbles9 >>> 4) & 0xff00ffL) << 24)
                | (lowNibbles9 | lowNibbles9 >>> 4) & 0xff00ffL)
                + ("com.zallador.talsec.security.B1".length() & 0x80010001 | 0x431003) ^ 0x7f94639a);
        buf6[5] = 43;
        int nameLength10 = "com.zallador.talsec.security.B1".length();
        // n - 1 - 2n simplifies to -n - 1, which is ~n. For the 31-character literal that is -32.
        int lengthComplement10 = nameLength10 - 1 - nameLength10 * 2;
        int nameLength11 = "com.zallador.talsec.security.B1".length();
        // (a ^ b) + (a & b) equals a | b, so the first part is 0x6e68aa96 | ~length before the
        // mask 0x2005c28a is applied.
        buf6[((0x6e68aa96 ^ lengthComplement10) + (lengthComplement10 & 0x6e68aa96) & 0x2005c28a)
                + (0x12080421 | 302335017 + nameLength11 - (nameLength11 | 0x12054429)) ^ 0x320dc6ad] = 118;
        buf6[7] = 113;
        buf6[8] = 104;
        buf6[9] = 117;
        buf6[10] = -56;
        // buf5 is rewritten using buf6 as the key, then turned into fourthText.
        decodeInto(buf5, buf6);
        fourthText = new String(buf5, charset).intern();
        // The length of buf7 is itself computed from the literal's length and fixed masks. buf8,
        // the key passed with it, holds 9 bytes.
        byte[] buf7 = new byte[((~"com.zallador.talsec.security.B1".length() | 0xf0fa53d8) & 0xd29a1488)
                + ("com.zallador.talsec.security.B1".length() & 0xf004642 | 0xd004b62) ^ 0xdf9a5fe3];
        buf7[0] = -96;
        buf7[1] = -33;
        buf7[2] = -37;
        buf7[((~"com.zallador.talsec.security.B1".length() | 0xd3fa74bd) & 0x102a6012)
                + ("com.zallador.talsec.security.B1".length() & 0x402 | 0x84809600) ^ 0x94aaf611] = -79;
        buf7[4] = -79;
        buf7[5] = -57;
        buf7[6] = -98;
        long nameLengthWide12 = "com.zallador.talsec.security.B1".length();
        // spreadSum joins the same two disjoint lanes as spreadLow, so it has the same value.
        // woven12 and woven13 again add the spread of allOnes.
        long spreadSum = spreadByte1 + spreadByte0;
        // The allOnes-plus-length pattern again, so the even-bit extraction below yields ~length.
        long woven12 = (spreadByte3 | (spreadByte2 | spreadSum)) + (((((nameLengthWide12 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((nameLengthWide12 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((nameLengthWide12 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | (((nameLengthWide12
                >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32));
        long top12 = woven12 >>> 48 & 0x5555L;
        long topPairs12 = (top12 | top12 >>> 1) & 0x33333333L;
        long topNibbles12 = (topPairs12 | topPairs12 >>> 2) & 0xf0f0f0fL;
        long upper12 = woven12 >>> 32 & 0x5555L;
        long upperPairs12 = (upper12 >>> 1 | upper12) & 0x33333333L;
        long upperNibbles12 = (upperPairs12 >>> 2 | upperPairs12) & 0xf0f0f0fL;
        long mid12 = woven12 >>> 16 & 0x5555L;
        long midPairs12 = (mid12 >>> 1 | mid12) & 0x33333333L;
        long midNibbles12 = (midPairs12 >>> 2 | midPairs12) & 0xf0f0f0fL;
        long low12 = woven12 & 0x5555L;
        long lowPairs12 = (low12 | low12 >>> 1) & 0x33333333L;
        long lowNibbles12 = (lowPairs12 | lowPairs12 >>> 2) & 0xf0f0f0fL;
        // The extracted ~length is ORed with one mask, ANDed with another, offset by a length term
        // and XORed with a constant to pick the buf7 slot that receives -72.
        buf7[(((int) (((lowNibbles12 | lowNibbles12 >>> 4) & 0xff00ffL) + (((topNibbles12 | topNibbles12 >>> 4) & 0xff00ffL) << 24
                | ((upperNibbles12 >>> 4 | upperNibbles12) & 0xff00ffL) << 16 | ((midNibbles12 >>> 4 | midNibbles12) & 0xff00ffL) << 8)) | 0xfce41a39)
                & 0x655b810) + ("com.zallador.talsec.security.B1".length() & 0x2b1a401 | 0xa00625) ^ 0x6f5be32] = -72;
        buf7[8] = -107;
        byte[] buf8 = new byte[9];
        buf8[0] = 55;
        long nameLengthWide13 = "com.zallador.talsec.security.B1".length();
        // The same pattern yields ~length once more, and ORing it with 0x259114f2 gives operand14.
        long woven13 = (spreadByte3 | spreadByte2 + spreadSum) + (((((nameLengthWide13 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((nameLengthWide13 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((nameLengthWide13 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((nameLengthWide13 >>> 8
                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)));
        long top13 = woven13 >>> 48 & 0x5555L;
        long topPairs13 = (top13 | top13 >>> 1) & 0x33333333L;
        long topNibbles13 = (topPairs13 | topPairs13 >>> 2) & 0xf0f0f0fL;
        long upper13 = woven13 >>> 32 & 0x5555L;
        long upperPairs13 = (upper13 >>> 1 | upper13) & 0x33333333L;
        long upperNibbles13 = (upperPairs13 >>> 2 | upperPairs13) & 0xf0f0f0fL;
        long mid13 = woven13 >>> 16 & 0x5555L;
        long midPairs13 = (mid13 >>> 1 | mid13) & 0x33333333L;
        long midNibbles13 = (midPairs13 >>> 2 | midPairs13) & 0xf0f0f0fL;
        long low13 = woven13 & 0x5555L;
        long lowPairs13 = (low13 | low13 >>> 1) & 0x33333333L;
        long lowNibbles13 = (lowPairs13 | lowPairs13 >>> 2) & 0xf0f0f0fL;
        long seed14 = 629309984;
        long operand14 = (int) (((midNibbles13 >>> 4 | midNibbles13) & 0xff00ffL) << 8
                | (((upperNibbles13 >>> 4 | upperNibbles13) & 0xff00ffL) << 16) + (((topNibbles13 | topNibbles13 >>> 4) & 0xff00ffL) << 24)
                | (lowNibbles13 | lowNibbles13 >>> 4) & 0xff00ffL) | 0x259114f2;
        // No constant is added and the odd bits are read, so the extracted value is seed14 AND
        // operand14. A length term and a final XOR then turn it into the buf8 slot that receives
        // -88.
        long woven14 = ((((seed14 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed14 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed14 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed14 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((operand14 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((operand14 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand14 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand14 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top14 = woven14 >>> 48 & 0xaaaaL;
        long topPairs14 = (top14 >>> 2 | top14 >>> 1) & 0x33333333L;
        long topNibbles14 = (topPairs14 | topPairs14 >>> 2) & 0xf0f0f0fL;
        long upper14 = woven14 >>> 32 & 0xaaaaL;
        long upperPairs14 = (upper14 >>> 2 | upper14 >>> 1) & 0x33333333L;
        long upperNibbles14 = (upperPairs14 >>> 2 | upperPairs14) & 0xf0f0f0fL;
        long mid14 = woven14 >>> 16 & 0xaaaaL;
        long midPairs14 = (mid14 >>> 2 | mid14 >>> 1) & 0x33333333L;
        long midNibbles14 = (midPairs14 >>> 2 | midPairs14) & 0xf0f0f0fL;
        long low14 = woven14 & 0xaaaaL;
        long lowPairs14 = (low14 >>> 2 | low14 >>> 1) & 0x33333333L;
        long lowNibbles14 = (lowPairs14 | lowPairs14 >>> 2) & 0xf0f0f0fL;
        buf8[(int) (((lowNibbles14 | lowNibbles14 >>> 4) & 0xff00ffL) + (((topNibbles14 | topNibbles14 >>> 4) & 0xff00ffL) << 24
                | ((upperNibbles14 >>> 4 | upperNibbles14) & 0xff00ffL) << 16 | ((midNibbles14 >>> 4 | midNibbles14) & 0xff00ffL) << 8))
                + ("com.zallador.talsec.security.B1".length() & 0x80028248 | 0x80440048) ^ 0xa5c68269] = -88;
        buf8[2] = 62;
        buf8[3] = 103;
        buf8[4] = 60;
        buf8[5] = -38;
        buf8[6] = 126;
        buf8[7] = 82;
        buf8[8] = -15;
        // buf7 is rewritten using buf8 as the key, and the result becomes fifthText.
        decodeInto(buf7, buf8);
        fifthText = new String(buf7, charset).intern();
        byte[] buf9 = new byte[11];
        // lengthBits15 is a masked form of ~length. It is added to (seed15 AND length) with a mask
        // ORed in, and XOR with 0xe32dfb9f then selects the buf9 slot that receives -30.
        int lengthBits15 = (~"com.zallador.talsec.security.B1".length() | 0x553defcf) & 0x210c2a9e;
        int nameLength15 = "com.zallador.talsec.security.B1".length();
        long seed15 = -503217903;
        long operand15 = nameLength15;
        long woven15 = ((((seed15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed15 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed15 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed15 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((operand15 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand15 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand15 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top15 = woven15 >>> 48 & 0xaaaaL;
        long topPairs15 = (top15 >>> 2 | top15 >>> 1) & 0x33333333L;
        long topNibbles15 = (topPairs15 | topPairs15 >>> 2) & 0xf0f0f0fL;
        long upper15 = woven15 >>> 32 & 0xaaaaL;
        long upperPairs15 = (upper15 >>> 2 | upper15 >>> 1) & 0x33333333L;
        long upperNibbles15 = (upperPairs15 >>> 2 | upperPairs15) & 0xf0f0f0fL;
        long mid15 = woven15 >>> 16 & 0xaaaaL;
        long midPairs15 = (mid15 >>> 2 | mid15 >>> 1) & 0x33333333L;
        long midNibbles15 = (midPairs15 >>> 2 | midPairs15) & 0xf0f0f0fL;
        long low15 = woven15 & 0xaaaaL;
        long lowPairs15 = (low15 >>> 2 | low15 >>> 1) & 0x33333333L;
        long lowNibbles15 = (lowPairs15 | lowPairs15 >>> 2) & 0xf0f0f0fL;
        buf9[lengthBits15 + ((int) ((lowNibbles15 | lowNibbles15 >>> 4) & 0xff00ffL | (((midNibbles15 >>> 4 | midNibbles15) & 0xff00ffL) << 8)
                + (((topNibbles15 | topNibbles15 >>> 4) & 0xff00ffL) << 24 | ((upperNibbles15 >>> 4 | upperNibbles15) & 0xff00ffL) << 16)) | 0xc221d101)
                ^ 0xe32dfb9f] = -30;
        buf9[1] = 115;
        buf9[2] = -31;
        buf9[3] = -64;
        buf9[4] = 13;
        buf9[5] = 49;
        buf9[6] = -16;
        buf9[7] = 38;
        buf9[8] = 4;
        buf9[9] = -53;
        buf9[10] = 113;
        byte[] buf10 = new byte[11];
        buf10[0] = -15;
        buf10[1] = 0;
        buf10[2] = 39;
        buf10[3] = 64;
        buf10[4] = -39;
        buf10[5] = 123;
        buf10[6] = 16;
        buf10[((~"com.zallador.talsec.security.B1".length() | 0x9ae5d91e) & 0x7578600)
                + ("com.zallador.talsec.security.B1".length() & 0xd124e08 | 0x18004809) ^ 0x1f57ce0e] = -60;
        int nameLength16 = "com.zallador.talsec.security.B1".length();
        int lengthBits16 = "com.zallador.talsec.security.B1".length() & 0x52000010 | 0x46000401;
        // ~n - n + n collapses to ~n, so negatedBits16 is the negation of (0x89433ec7 | ~n) masked
        // with 0x98410210.
        int negatedBits16 = -((0x89433ec7 | ~nameLength16 - nameLength16 + nameLength16) & 0x98410210);
        // (~a & b) * 2 - (a ^ b) equals b - a, so the index is 0xde410619 XOR (lengthBits16 -
        // negatedBits16).
        buf10[0xde410619 ^ (~negatedBits16 & lengthBits16) * 2 - (negatedBits16 ^ lengthBits16)] = 101;
        buf10[9] = -94;
        buf10[10] = 29;
        // buf9 is the data and buf10 the key for sixthText. Both hold 11 bytes.
        decodeInto(buf9, buf10);
        sixthText = new String(buf9, charset).intern();
        byte[] bytes3 = {};
        // A zero-length first argument leads decodeInto from its setup straight to the tail setup,
        // which finds no remainder and returns, so no element of either array is read.
        decodeInto(bytes3, new byte[]{});
        seventhText = new String(bytes3, charset).intern();
        byte[] bytes4 = {};
        // buf13 is the key passed with bytes4. One of its slot indices is computed and the rest
        // are literal.
        byte[] buf13 = new byte[8];
        buf13[0] = -106;
        buf13[1] = 71;
        buf13[2] = -27;
        buf13[3] = 114;
        buf13[4] = 40;
        buf13[5] = -40;
        buf13[6] = 30;
        buf13[((~"com.zallador.talsec.security.B1".length() | 0xe2dbb328) & 0xa0888a76)
                + ("com.zallador.talsec.security.B1".length() & 0x202cd6 | 0xa212580) ^ 0xaaa9aff1] = -88;
        decodeInto(bytes4, buf13);
        eighthText = new String(bytes4, charset).intern();
        int nameLength17 = "com.zallador.talsec.security.B1".length();
        // bytes5 is the first argument for ninthText. Its fourth element is computed from the
        // length and fixed masks, and the rest are literals.
        byte[] bytes5 = {-22, 109, 91,
                (byte) (0x9c1e0ce3 ^ 403178695 - (~("com.zallador.talsec.security.B1".length() & 0x20048) | 0x180804c8)
                        + ((0x97f49973 | nameLength17 - 1 - nameLength17 * 2) & 0x84160810)),
                -113, -50, 23, -94, 23, 120, -66};
        int k17 = ~"com.zallador.talsec.security.B1".length();
        int k18 = 0x2241003a & (0xc586b9df ^ k17) + (k17 & 0xc586b9df);
        int nameLength18 = "com.zallador.talsec.security.B1".length();
        long seed18 = 574685728;
        long operand18 = nameLength18;
        long woven18 = ((((seed18 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed18 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed18 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed18 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand18 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand18 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand18 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand18 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long top18 = woven18 >>> 48 & 0xaaaaL;
        long topPairs18 = (top18 >>> 2 | top18 >>> 1) & 0x33333333L;
        long topNibbles18 = (topPairs18 | topPairs18 >>> 2) & 0xf0f0f0fL;
        long upper18 = woven18 >>> 32 & 0xaaaaL;
        long upperPairs18 = (upper18 >>> 2 | upper18 >>> 1) & 0x33333333L;
        long upperNibbles18 = (upperPairs18 | upperPairs18 >>> 2) & 0xf0f0f0fL;
        long mid18 = woven18 >>> 16 & 0xaaaaL;
        long midPairs18 = (mid18 >>> 2 | mid18 >>> 1) & 0x33333333L;
        long midNibbles18 = (midPairs18 | midPairs18 >>> 2) & 0xf0f0f0fL;
        long low18 = woven18 & 0xaaaaL;
        long lowPairs18 = (low18 >>> 2 | low18 >>> 1) & 0x33333333L;
        long lowNibbles18 = (lowPairs18 | lowPairs18 >>> 2) & 0xf0f0f0fL;
        int k19 = (int) (((lowNibbles18 | lowNibbles18 >>> 4) & 0xff00ffL) + (((midNibbles18 | midNibbles18 >>> 4) & 0xff00ffL) << 8
                | (((upperNibbles18 | upperNibbles18 >>> 4) & 0xff00ffL) << 16) + (((topNibbles18 | topNibbles18 >>> 4) & 0xff00ffL) << 24)));
        int k20 = 0x4b2391 & -1360106958 - (~~"com.zallador.talsec.security.B1".length() | 0xaeee6a33);
        int nameLength19 = "com.zallador.talsec.security.B1".length();
        int k21 = k20 + (0x1048446 | (0x10581c4 | nameLength19) - (nameLength19 ^ 0x10581c4));
        decodeInto(bytes5, new byte[]{});
        ninthText = new String(bytes5, charset).intern();
    }

    /**
     * Stores the collaborators and appId by reference without copying. context also goes to the
     * base constructor together with omitCount, so the base class and deviceContext refer to the
     * same object.
     */
    public SecurityReport(
            CheckContext context,
            CheckListener listener,
            CheckResultSink sink,
            String appId, boolean omitCount) {
        super(context, omitCount);
        this.deviceContext = context;
        this.packageInfo = listener;
        this.runtimeState = sink;
        this.appId = appId;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // super.toJson() supplies the object. Its entries remain unless a key put below matches
        // one of them, because JSONObject.put replaces the old value and removes the key when the
        // new value is null.
        JSONObject json = super.toJson();
        // Every key in this method is rebuilt and decoded on each call, so the small arrays are
        // allocated afresh every time toJson runs.
        byte[] keyBytes1 = new byte[7];
        keyBytes1[0] = 33;
        keyBytes1[1] = -13;
        keyBytes1[2] = -59;
        keyBytes1[3] = -88;
        // ClassSalt.salt receives this class and -1. The index it helps build must lie within
        // keyBytes1's 7 slots.
        keyBytes1[((ClassSalt.salt(SecurityReport.class, -1) | 0x49b62b4f) & 0x56406881)
                + ("com.zallador.talsec.security.B1".length() & 0x1650c080 | 0x108204) ^ 0x5650ea81] = -91;
        keyBytes1[5] = 56;
        keyBytes1[6] = 113;
        Class<SecurityReport> reportClass = SecurityReport.class;
        int inverted1 = ~"com.zallador.talsec.security.B1".length();
        // salted1 is a second ClassSalt.salt result plus a masked length. It feeds the computed
        // second byte of the inline key.
        int salted1 = ClassSalt.salt(reportClass, 0xca1a689a | inverted1) + ("com.zallador.talsec.security.B1".length() & 0x15026215);
        // keyBytes1 is the data and the inline array the key. The key has eight elements, one more
        // than the data, and the word and byte steps of decodeInto read only key indices below the
        // data length.
        decodeInto(keyBytes1, new byte[]{-92,
                (byte) (0xeafc8507 ^ ("com.zallador.talsec.security.B1".length() | 0x15026215) - (inverted1 | 0xdf1a6a9f) + salted1
                        + ("com.zallador.talsec.security.B1".length() & 0x15010a87 | 0x11882)), 71, 66, -53, 94, 30, 31});
        Charset charset = StandardCharsets.UTF_8;
        // The first entry is the JSON form of deviceContext produced by
        // SecurityStringTable.toJsonObject.
        json.put(new String(keyBytes1, charset).intern(), SecurityStringTable.toJsonObject(deviceContext));
        byte[] keyBytes2 = new byte[11];
        int inverted2 = ~"com.zallador.talsec.security.B1".length();
        // operandBase2 mixes ~length with masks and a length term. The lane sum below has no added
        // constant and is read through the even bits, so the keyBytes2 index is seed2 XOR
        // operandBase2.
        int operandBase2 = (inverted2 | 0xf9deff37) - ((0xb95eff37 | inverted2) ^ 0x68c80421)
                + ("com.zallador.talsec.security.B1".length() & 0xc0838200 | 0x8003aa00);
        long seed2 = -389304799;
        long operand2 = operandBase2;
        long woven2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long top2 = woven2 >>> 48 & 0x5555L;
        long topPairs2 = (top2 >>> 1 | top2) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = woven2 >>> 32 & 0x5555L;
        long upperPairs2 = (upper2 >>> 1 | upper2) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long mid2 = woven2 >>> 16 & 0x5555L;
        long midPairs2 = (mid2 >>> 1 | mid2) & 0x33333333L;
        long midNibbles2 = (midPairs2 >>> 2 | midPairs2) & 0xf0f0f0fL;
        long low2 = woven2 & 0x5555L;
        long lowPairs2 = (low2 | low2 >>> 1) & 0x33333333L;
        long lowNibbles2 = (lowPairs2 | lowPairs2 >>> 2) & 0xf0f0f0fL;
        keyBytes2[(int) ((lowNibbles2 | lowNibbles2 >>> 4) & 0xff00ffL | (((midNibbles2 >>> 4 | midNibbles2) & 0xff00ffL) << 8)
                + (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16 | ((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24))] = -58;
        // offset3 is passed to IntCombiner.combine twice, once ORed with a constant, and the low
        // byte of the result becomes keyBytes2[1].
        int offset3 = ((~"com.zallador.talsec.security.B1".length() | 0x4028cf5e) & 0x1821e860)
                + ("com.zallador.talsec.security.B1".length() & 0x18812022 | 0xc0100a);
        keyBytes2[1] = (byte) IntCombiner.combine(0xe71e07b4 | offset3, 2, -417462348, offset3);
        int lengthBits3 = (~"com.zallador.talsec.security.B1".length() | 0x979ab2da) & 0x22921018;
        int lengthMask3 = "com.zallador.talsec.security.B1".length() & 0x20000020;
        // -lengthMask3 - 1 is ~lengthMask3, so the second argument is ~lengthMask3 with the mask's
        // bits forced on. Only the low byte of the XORed blend result is kept.
        keyBytes2[2] = (byte) (IntBlender.blend(lengthMask3, -lengthMask3 - 1 | 0xf7f37f1b, 135037157, lengthBits3) ^ 0x2a9e9087);
        keyBytes2[3] = -73;
        keyBytes2[4] = (byte) (((~"com.zallador.talsec.security.B1".length() | 0x7f739ba3) & 0x11401024)
                + ("com.zallador.talsec.security.B1".length() & 0x2000807 | 0x42000a03) ^ 0xacbfe583);
        keyBytes2[5] = 28;
        keyBytes2[6] = -113;
        keyBytes2[7] = -22;
        keyBytes2[8] = 101;
        keyBytes2[9] = 3;
        keyBytes2[10] = -3;
        decodeInto(keyBytes2, new byte[]{});
        // The value stored here is packageInfo.status() after conversion by ValueEncoder.encode.
        json.put(new String(keyBytes2, charset).intern(), ValueEncoder.encode(packageInfo.status()));
        byte[] keyBytes3 = {};
        decodeInto(keyBytes3, new byte[]{});
        // Nothing in this method catches exceptions, so a failure in any collaborator call ends
        // toJson, and the partly filled object never reaches the caller.
        json.put(new String(keyBytes3, charset).intern(), runtimeState.toJson());
        byte[] keyBytes4 = new byte[9];
        int nameLength4 = "com.zallador.talsec.security.B1".length();
        long allOnes = -1;
        long nameLengthWide4 = nameLength4;
        // spreadLower holds the three low lanes of the allOnes spread and spreadByte3 the top
        // lane. woven4 adds the length's spread to them, so the even-bit extraction yields
        // ~length.
        long spreadLower = ((((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + (((((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long spreadByte3 = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        long woven4 = spreadByte3 + spreadLower + (((((nameLengthWide4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                >>> 49 & 0x5555L) << 48) + (((((nameLengthWide4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((nameLengthWide4 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((nameLengthWide4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long top4 = woven4 >>> 48 & 0x5555L;
        long topPairs4 = (top4 >>> 1 | top4) & 0x33333333L;
        long topNibbles4 = (topPairs4 >>> 2 | topPairs4) & 0xf0f0f0fL;
        long upper4 = woven4 >>> 32 & 0x5555L;
        long upperPairs4 = (upper4 >>> 1 | upper4) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long mid4 = woven4 >>> 16 & 0x5555L;
        long midPairs4 = (mid4 >>> 1 | mid4) & 0x33333333L;
        long midNibbles4 = (midPairs4 >>> 2 | midPairs4) & 0xf0f0f0fL;
        long low4 = woven4 & 0x5555L;
        long lowPairs4 = (low4 >>> 1 | low4) & 0x33333333L;
        long lowNibbles4 = (lowPairs4 >>> 2 | lowPairs4) & 0xf0f0f0fL;
        // The extracted ~length is ORed and ANDed with masks, offset by a length term and XORed
        // with a constant to pick one of keyBytes4's 9 slots.
        keyBytes4[(((int) ((lowNibbles4 >>> 4 | lowNibbles4) & 0xff00ffL | (((midNibbles4 >>> 4 | midNibbles4) & 0xff00ffL) << 8
                | (((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16) + (((topNibbles4 >>> 4 | topNibbles4) & 0xff00ffL) << 24))) | 0xd093cd6c)
                & 0xc301c400) + ("com.zallador.talsec.security.B1".length() & 0x7020004 | 0x442008c) ^ 0xc743c48c] = -106;
        keyBytes4[1] = 17;
        keyBytes4[2] = 102;
        keyBytes4[3] = 95;
        keyBytes4[4] = -127;
        keyBytes4[5] = -57;
        keyBytes4[6] = 118;
        keyBytes4[7] = -33;
        keyBytes4[8] = -83;
        // mask4 is the key for keyBytes4. Two of its slots have computed indices and the rest are
        // literal.
        byte[] mask4 = new byte[9];
        mask4[0] = 73;
        mask4[1] = -102;
        int lengthBits5 = (~"com.zallador.talsec.security.B1".length() | 0x455b2b2d) & 0xc800a124;
        int lengthMask5 = "com.zallador.talsec.security.B1".length() & 0x98088000 | 0x144a0001;
        // (a & b) + (a | b) equals a + b, so the index is (lengthMask5 + lengthBits5) XOR
        // 0xdc4aa127.
        mask4[(lengthMask5 & lengthBits5) + (lengthMask5 | lengthBits5) ^ 0xdc4aa127] = -92;
        int lengthBits6 = (~"com.zallador.talsec.security.B1".length() | 0xbfdb60c) & 0x2cec68b0;
        int nameLength6 = "com.zallador.talsec.security.B1".length();
        long seed6 = 621955504;
        long operand6 = nameLength6;
        // No constant is added and the odd bits are read, giving seed6 AND length.
        long woven6 = ((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed6 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((operand6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand6 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top6 = woven6 >>> 48 & 0xaaaaL;
        long topPairs6 = (top6 >>> 2 | top6 >>> 1) & 0x33333333L;
        long topNibbles6 = (topPairs6 >>> 2 | topPairs6) & 0xf0f0f0fL;
        long upper6 = woven6 >>> 32 & 0xaaaaL;
        long upperPairs6 = (upper6 >>> 2 | upper6 >>> 1) & 0x33333333L;
        long upperNibbles6 = (upperPairs6 >>> 2 | upperPairs6) & 0xf0f0f0fL;
        long mid6 = woven6 >>> 16 & 0xaaaaL;
        long midPairs6 = (mid6 >>> 2 | mid6 >>> 1) & 0x33333333L;
        long midNibbles6 = (midPairs6 >>> 2 | midPairs6) & 0xf0f0f0fL;
        long low6 = woven6 & 0xaaaaL;
        long lowPairs6 = (low6 >>> 2 | low6 >>> 1) & 0x33333333L;
        long lowNibbles6 = (lowPairs6 >>> 2 | lowPairs6) & 0xf0f0f0fL;
        // Precedence groups this as 0x3dff69bb ^ (lengthBits6 + (extracted value | 0x11130108)).
        // The slot it picks receives -78.
        mask4[0x3dff69bb ^ lengthBits6 + ((int) (((midNibbles6 >>> 4 | midNibbles6) & 0xff00ffL) << 8
                | (((upperNibbles6 >>> 4 | upperNibbles6) & 0xff00ffL) << 16) + (((topNibbles6 >>> 4 | topNibbles6) & 0xff00ffL) << 24)
                | (lowNibbles6 >>> 4 | lowNibbles6) & 0xff00ffL) | 0x11130108)] = -78;
        mask4[4] = 76;
        mask4[5] = -38;
        mask4[6] = -122;
        mask4[7] = 8;
        mask4[8] = -55;
        decodeInto(keyBytes4, mask4);
        // This entry's value is deviceContext.describe().
        json.put(new String(keyBytes4, charset).intern(), deviceContext.describe());
        byte[] keyBytes5 = new byte[11];
        keyBytes5[0] = -114;
        keyBytes5[1] = 73;
        keyBytes5[2] = -48;
        int inverted7 = ~"com.zallador.talsec.security.B1".length();
        long seed7 = 1258956663;
        long operand7 = inverted7;
        // Two lane sums in a chain. This one adds 0x5555555555555555 and is read through the odd
        // bits, giving seed7 OR ~length. That result becomes operand8, which the next sum, with no
        // constant, ANDs with seed8.
        long woven7 = ((((seed7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed7 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed7 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((operand7 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand7 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand7 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand7 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long top7 = woven7 >>> 48 & 0xaaaaL;
        long topPairs7 = (top7 >>> 2 | top7 >>> 1) & 0x33333333L;
        long topNibbles7 = (topPairs7 | topPairs7 >>> 2) & 0xf0f0f0fL;
        long upper7 = woven7 >>> 32 & 0xaaaaL;
        long upperPairs7 = (upper7 >>> 2 | upper7 >>> 1) & 0x33333333L;
        long upperNibbles7 = (upperPairs7 >>> 2 | upperPairs7) & 0xf0f0f0fL;
        long mid7 = woven7 >>> 16 & 0xaaaaL;
        long midPairs7 = (mid7 >>> 2 | mid7 >>> 1) & 0x33333333L;
        long midNibbles7 = (midPairs7 >>> 2 | midPairs7) & 0xf0f0f0fL;
        long low7 = woven7 & 0xaaaaL;
        long lowPairs7 = (low7 >>> 2 | low7 >>> 1) & 0x33333333L;
        long lowNibbles7 = (lowPairs7 | lowPairs7 >>> 2) & 0xf0f0f0fL;
        long seed8 = 1078181904;
        long operand8 = (int) (((lowNibbles7 | lowNibbles7 >>> 4) & 0xff00ffL) + (((midNibbles7 >>> 4 | midNibbles7) & 0xff00ffL) << 8
                | (((upperNibbles7 >>> 4 | upperNibbles7) & 0xff00ffL) << 16) + (((topNibbles7 | topNibbles7 >>> 4) & 0xff00ffL) << 24)));
        long woven8 = ((((seed8 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed8 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed8 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((operand8 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand8 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand8 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long top8 = woven8 >>> 48 & 0xaaaaL;
        long topPairs8 = (top8 >>> 2 | top8 >>> 1) & 0x33333333L;
        long topNibbles8 = (topPairs8 | topPairs8 >>> 2) & 0xf0f0f0fL;
        long upper8 = woven8 >>> 32 & 0xaaaaL;
        long upperPairs8 = (upper8 >>> 2 | upper8 >>> 1) & 0x33333333L;
        long upperNibbles8 = (upperPairs8 >>> 2 | upperPairs8) & 0xf0f0f0fL;
        long mid8 = woven8 >>> 16 & 0xaaaaL;
        long midPairs8 = (mid8 >>> 2 | mid8 >>> 1) & 0x33333333L;
        long midNibbles8 = (midPairs8 >>> 2 | midPairs8) & 0xf0f0f0fL;
        long low8 = woven8 & 0xaaaaL;
        long lowPairs8 = (low8 >>> 2 | low8 >>> 1) & 0x33333333L;
        long lowNibbles8 = (lowPairs8 | lowPairs8 >>> 2) & 0xf0f0f0fL;
        // The AND result plus a length term, XORed with 0x4143d253, is the keyBytes5 slot that
        // receives 105.
        keyBytes5[(int) ((lowNibbles8 | lowNibbles8 >>> 4) & 0xff00ffL | (((midNibbles8 >>> 4 | midNibbles8) & 0xff00ffL) << 8)
                + (((topNibbles8 | topNibbles8 >>> 4) & 0xff00ffL) << 24 | ((upperNibbles8 >>> 4 | upperNibbles8) & 0xff00ffL) << 16))
                + ("com.zallador.talsec.security.B1".length() & 0x41c000 | 0x1001240) ^ 0x4143d253] = 105;
        keyBytes5[4] = -56;
        keyBytes5[5] = 127;
        keyBytes5[6] = -50;
        keyBytes5[7] = 77;
        keyBytes5[8] = -109;
        keyBytes5[9] = 108;
        keyBytes5[10] = 24;
        decodeInto(keyBytes5, new byte[]{});
        String key5 = new String(keyBytes5, charset).intern();
        byte[] valueBytes5 = {};
        decodeInto(valueBytes5, new byte[]{});
        // This entry's value comes from the decoded valueBytes5 rather than from any collaborator.
        json.put(key5, new String(valueBytes5, charset).intern());
        byte[] keyBytes6 = new byte[13];
        keyBytes6[((~"com.zallador.talsec.security.B1".length() | 0x5c4ab25) & 0x4040a00a)
                + ("com.zallador.talsec.security.B1".length() & 0x4400410e | 0x4004104) ^ 0x4440e10e] = 20;
        keyBytes6[1] = -115;
        keyBytes6[2] = 44;
        keyBytes6[3] = -56;
        keyBytes6[4] = -26;
        keyBytes6[5] = -90;
        keyBytes6[6] = -32;
        keyBytes6[7] = 77;
        keyBytes6[8] = -65;
        keyBytes6[9] = -65;
        keyBytes6[10] = -18;
        keyBytes6[11] = -21;
        keyBytes6[12] = 75;
        byte[] mask6 = new byte[13];
        mask6[0] = -53;
        int inverted9 = ~"com.zallador.talsec.security.B1".length();
        // combined9 is built from ~length and two masks. It is later added to partial9.
        int combined9 = (inverted9 | 0xaf6f44fd) - ((0xa46f44ed | inverted9) ^ 0xb0840d0);
        // 1694494703 is the decimal form of 0x64ffefef, so (n | C) - C leaves n & ~0x64ffefef.
        int lengthBits9 = ("com.zallador.talsec.security.B1".length() | 0x64ffefef) - 1694494703;
        long seed9 = -1342173184;
        long operand9 = lengthBits9;
        // This sum adds 0x5555555555555555 and is read through the odd bits, so partial9 is seed9
        // OR lengthBits9.
        long woven9 = ((((seed9 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed9 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed9 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed9 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((operand9 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand9 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand9 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand9 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + 6148914691236517205L;
        long top9 = woven9 >>> 48 & 0xaaaaL;
        long topPairs9 = (top9 >>> 2 | top9 >>> 1) & 0x33333333L;
        long topNibbles9 = (topPairs9 >>> 2 | topPairs9) & 0xf0f0f0fL;
        long upper9 = woven9 >>> 32 & 0xaaaaL;
        long upperPairs9 = (upper9 >>> 2 | upper9 >>> 1) & 0x33333333L;
        long upperNibbles9 = (upperPairs9 >>> 2 | upperPairs9) & 0xf0f0f0fL;
        long mid9 = woven9 >>> 16 & 0xaaaaL;
        long midPairs9 = (mid9 >>> 2 | mid9 >>> 1) & 0x33333333L;
        long midNibbles9 = (midPairs9 >>> 2 | midPairs9) & 0xf0f0f0fL;
        long low9 = woven9 & 0xaaaaL;
        long lowPairs9 = (low9 >>> 2 | low9 >>> 1) & 0x33333333L;
        long lowNibbles9 = (lowPairs9 >>> 2 | lowPairs9) & 0xf0f0f0fL;
        int partial9 = (int) (((lowNibbles9 >>> 4 | lowNibbles9) & 0xff00ffL) + ((((midNibbles9 >>> 4 | midNibbles9) & 0xff00ffL) << 8)
                + ((((upperNibbles9 >>> 4 | upperNibbles9) & 0xff00ffL) << 16) + (((topNibbles9 >>> 4 | topNibbles9) & 0xff00ffL) << 24))));
        // (a & b) + (a | b) equals a + b, so sum9 is partial9 + combined9.
        int sum9 = (partial9 & combined9) + (combined9 | partial9);
        // IndexBlender.blend derives the mask6 slot that receives 30 from ~sum9 with mask bits and
        // from a constant minus sum9.
        mask6[IndexBlender.blend(~sum9 | 0xbb0850d1, 2, -1157082927 - sum9, 2)] = 30;
        mask6[2] = -11;
        mask6[3] = 99;
        mask6[4] = -18;
        mask6[5] = -15;
        mask6[6] = 60;
        mask6[((~"com.zallador.talsec.security.B1".length() | 0x25871f25) & 0xd70329c4)
                + ("com.zallador.talsec.security.B1".length() & 0xd284a6d1 | 0x849611) ^ 0xd787bfd2] = -60;
        mask6[((~"com.zallador.talsec.security.B1".length() | 0xc3af8a1f) & 0xc6a907d2)
                + ("com.zallador.talsec.security.B1".length() & 0x2c122dc1 | 0x29162825) ^ 0xefbf2fff] = 10;
        mask6[9] = -53;
        mask6[10] = 9;
        mask6[11] = 43;
        mask6[12] = 57;
        // mask6 is the key for keyBytes6.
        decodeInto(keyBytes6, mask6);
        // The value needs details() to return an object: a null there throws NullPointerException
        // before put is reached.
        json.put(new String(keyBytes6, charset).intern(), deviceContext.details().describe());
        byte[] keyBytes7 = new byte[11];
        keyBytes7[0] = -120;
        keyBytes7[1] = 2;
        int inverted10 = ~"com.zallador.talsec.security.B1".length();
        long seed10 = 1923742181;
        long operand10 = inverted10;
        // woven10 comes from WideMixer.combine with the constant 0x5555555555555555 and is read
        // through the odd bits. That value is masked, offset by a length term and XORed with
        // 0x8181e464 to form index10.
        long woven10 = WideMixer.combine((((seed10 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48,
                (((seed10 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | (((seed10 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L | (((seed10 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                >>> 49 & 0x5555L) << 16),
                (((operand10 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((operand10 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((operand10 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand10 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                6148914691236517205L);
        long top10 = woven10 >>> 48 & 0xaaaaL;
        long topPairs10 = (top10 >>> 2 | top10 >>> 1) & 0x33333333L;
        long topNibbles10 = (topPairs10 | topPairs10 >>> 2) & 0xf0f0f0fL;
        long upper10 = woven10 >>> 32 & 0xaaaaL;
        long upperPairs10 = (upper10 >>> 2 | upper10 >>> 1) & 0x33333333L;
        long upperNibbles10 = (upperPairs10 >>> 2 | upperPairs10) & 0xf0f0f0fL;
        long mid10 = woven10 >>> 16 & 0xaaaaL;
        long midPairs10 = (mid10 >>> 2 | mid10 >>> 1) & 0x33333333L;
        long midNibbles10 = (midPairs10 >>> 2 | midPairs10) & 0xf0f0f0fL;
        long low10 = woven10 & 0xaaaaL;
        long lowPairs10 = (low10 >>> 2 | low10 >>> 1) & 0x33333333L;
        long lowNibbles10 = (lowPairs10 | lowPairs10 >>> 2) & 0xf0f0f0fL;
        int index10 = ((int) ((lowNibbles10 | lowNibbles10 >>> 4) & 0xff00ffL | (((midNibbles10 >>> 4 | midNibbles10) & 0xff00ffL) << 8)
                + (((topNibbles10 | topNibbles10 >>> 4) & 0xff00ffL) << 24 | ((upperNibbles10 >>> 4 | upperNibbles10) & 0xff00ffL) << 16)) & 0x1016024)
                + ("com.zallador.talsec.security.B1".length() & 0x1008000 | 0x80808442) ^ 0x8181e464;
        long nameLengthWide11 = "com.zallador.talsec.security.B1".length();
        // The allOnes-plus-length pattern again, so partial11 is ~length. The byte written at
        // index10 is derived from it, fixed constants and a length term.
        long woven11 = (spreadByte3 | spreadLower) + ((((nameLengthWide11 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((nameLengthWide11 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameLengthWide11 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((nameLengthWide11 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top11 = woven11 >>> 48 & 0x5555L;
        long topPairs11 = (top11 | top11 >>> 1) & 0x33333333L;
        long topNibbles11 = (topPairs11 | topPairs11 >>> 2) & 0xf0f0f0fL;
        long upper11 = woven11 >>> 32 & 0x5555L;
        long upperPairs11 = (upper11 >>> 1 | upper11) & 0x33333333L;
        long upperNibbles11 = (upperPairs11 >>> 2 | upperPairs11) & 0xf0f0f0fL;
        long mid11 = woven11 >>> 16 & 0x5555L;
        long midPairs11 = (mid11 >>> 1 | mid11) & 0x33333333L;
        long midNibbles11 = (midPairs11 >>> 2 | midPairs11) & 0xf0f0f0fL;
        long low11 = woven11 & 0x5555L;
        long lowPairs11 = (low11 | low11 >>> 1) & 0x33333333L;
        long lowNibbles11 = (lowPairs11 | lowPairs11 >>> 2) & 0xf0f0f0fL;
        int partial11 = (int) ((((midNibbles11 >>> 4 | midNibbles11) & 0xff00ffL) << 8)
                + ((((upperNibbles11 >>> 4 | upperNibbles11) & 0xff00ffL) << 16) + (((topNibbles11 | topNibbles11 >>> 4) & 0xff00ffL) << 24))
                | (lowNibbles11 | lowNibbles11 >>> 4) & 0xff00ffL);
        keyBytes7[index10] = (byte) (0x4978c5a2 ^ (0x916ac0f3 | partial11) + 1095255104 - (partial11 | 0xd16ac4f3)
                + ("com.zallador.talsec.security.B1".length() & 0x40308500 | 0x8308180));
        keyBytes7[3] = 105;
        keyBytes7[4] = -104;
        keyBytes7[5] = -82;
        keyBytes7[6] = 71;
        keyBytes7[7] = 74;
        keyBytes7[8] = -108;
        keyBytes7[9] = -62;
        keyBytes7[10] = -52;
        decodeInto(keyBytes7, new byte[]{});
        // The final entry is deviceContext.summary(). The object returned is the one
        // super.toJson() created, extended in place.
        json.put(new String(keyBytes7, charset).intern(), deviceContext.summary());
        return json;
    }

    public String buildLabel() {
        // Builds the 16-byte label prefix in the same fill-and-decode way as the static block. Two
        // slots get computed indices, and mask supplies the key.
        byte[] labelBytes = new byte[16];
        int nameLength = "com.zallador.talsec.security.B1".length();
        long allOnes = -1;
        long nameLengthWide = nameLength;
        long spreadLow = (((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 16 | ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long spreadByte2 = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32;
        long spreadByte3 = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48;
        // Adding the spreads of allOnes and the length and reading the even bits yields ~length.
        // That value is ORed, ANDed, offset by a length term and XORed to pick the labelBytes slot
        // that receives -49.
        long woven1 = (spreadByte3 | (spreadByte2 | spreadLow)) + ((((nameLengthWide >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((nameLengthWide >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameLengthWide >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((nameLengthWide & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top1 = woven1 >>> 48 & 0x5555L;
        long topPairs1 = (top1 >>> 1 | top1) & 0x33333333L;
        long topNibbles1 = (topPairs1 >>> 2 | topPairs1) & 0xf0f0f0fL;
        long upper1 = woven1 >>> 32 & 0x5555L;
        long upperPairs1 = (upper1 >>> 1 | upper1) & 0x33333333L;
        long upperNibbles1 = (upperPairs1 >>> 2 | upperPairs1) & 0xf0f0f0fL;
        long mid1 = woven1 >>> 16 & 0x5555L;
        long midPairs1 = (mid1 >>> 1 | mid1) & 0x33333333L;
        long midNibbles1 = (midPairs1 >>> 2 | midPairs1) & 0xf0f0f0fL;
        long low1 = woven1 & 0x5555L;
        long lowPairs1 = (low1 >>> 1 | low1) & 0x33333333L;
        long lowNibbles1 = (lowPairs1 >>> 2 | lowPairs1) & 0xf0f0f0fL;
        labelBytes[(((int) (((lowNibbles1 >>> 4 | lowNibbles1) & 0xff00ffL) + (((midNibbles1 >>> 4 | midNibbles1) & 0xff00ffL) << 8
                | (((upperNibbles1 >>> 4 | upperNibbles1) & 0xff00ffL) << 16 | ((topNibbles1 >>> 4 | topNibbles1) & 0xff00ffL) << 24))) | 0xf79d8bf1)
                & 0x1c990080) + ("com.zallador.talsec.security.B1".length() & 0x8000010 | 0x229414) ^ 0x1cbb9494] = -49;
        labelBytes[1] = 15;
        labelBytes[2] = -111;
        labelBytes[3] = -66;
        labelBytes[4] = -5;
        labelBytes[5] = 57;
        labelBytes[6] = -25;
        labelBytes[7] = 74;
        labelBytes[((~"com.zallador.talsec.security.B1".length() | 0x9d7e779e) & 0x84c2420e)
                + ("com.zallador.talsec.security.B1".length() & 0x803830 | 0x211b830) ^ 0x86d3fa36] = 94;
        labelBytes[9] = 12;
        labelBytes[10] = -25;
        labelBytes[11] = -93;
        labelBytes[12] = 0;
        labelBytes[13] = -83;
        int inverted2 = ~"com.zallador.talsec.security.B1".length();
        long seed2 = 1995876286;
        long operand2 = inverted2;
        // woven2 comes from WideMixer.combine with the 0x5555555555555555 constant and is read
        // through the odd bits.
        long woven2 = WideMixer.combine((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48,
                (((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((seed2 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16)
                + (((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                ((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand2 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))),
                6148914691236517205L);
        long top2 = woven2 >>> 48 & 0xaaaaL;
        long topPairs2 = (top2 >>> 2 | top2 >>> 1) & 0x33333333L;
        long topNibbles2 = (topPairs2 >>> 2 | topPairs2) & 0xf0f0f0fL;
        long upper2 = woven2 >>> 32 & 0xaaaaL;
        long upperPairs2 = (upper2 >>> 2 | upper2 >>> 1) & 0x33333333L;
        long upperNibbles2 = (upperPairs2 >>> 2 | upperPairs2) & 0xf0f0f0fL;
        long mid2 = woven2 >>> 16 & 0xaaaaL;
        long midPairs2 = (mid2 >>> 2 | mid2 >>> 1) & 0x33333333L;
        long midNibbles2 = (midPairs2 >>> 2 | midPairs2) & 0xf0f0f0fL;
        long low2 = woven2 & 0xaaaaL;
        long lowPairs2 = (low2 >>> 2 | low2 >>> 1) & 0x33333333L;
        long lowNibbles2 = (lowPairs2 >>> 2 | lowPairs2) & 0xf0f0f0fL;
        int lengthBits2 = "com.zallador.talsec.security.B1".length() & 0x8810023;
        // Precedence groups this as 0xba7ae21 ^ ((~lengthBits2 & 0x981282a) + lengthBits2 +
        // (extracted value & 0x2268605)). The slot it picks receives -77.
        labelBytes[0xba7ae21 ^ (~lengthBits2 & 0x981282a) + lengthBits2 + ((int) ((lowNibbles2 >>> 4 | lowNibbles2) & 0xff00ffL | (((midNibbles2 >>> 4 | midNibbles2) & 0xff00ffL)
                << 8 | (((upperNibbles2 >>> 4 | upperNibbles2) & 0xff00ffL) << 16 | ((topNibbles2 >>> 4 | topNibbles2) & 0xff00ffL) << 24))) & 0x2268605)] = -77;
        labelBytes[15] = 62;
        // mask is the key for labelBytes. Slot 6 gets a computed value and one slot a computed
        // index, and any slot never assigned stays 0.
        byte[] mask = new byte[16];
        mask[0] = 32;
        mask[1] = -71;
        mask[2] = 73;
        mask[3] = 12;
        mask[4] = -42;
        mask[5] = 67;
        int inverted3 = ~"com.zallador.talsec.security.B1".length();
        // operandBase3 mixes length and ~length with masks. The following lane sum has no added
        // constant and is read through the even bits, so mask[6] is the low byte of seed3 XOR
        // operandBase3.
        int operandBase3 = (~(("com.zallador.talsec.security.B1".length() | 0xeab05153 | inverted3)
                - (inverted3 | "com.zallador.talsec.security.B1".length() & 0x154faeac)) & 0x42020025)
                + ("com.zallador.talsec.security.B1".length() & 0x42100001 | 0x180040);
        long seed3 = 1109000281;
        long operand3 = operandBase3;
        long woven3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top3 = woven3 >>> 48 & 0x5555L;
        long topPairs3 = (top3 | top3 >>> 1) & 0x33333333L;
        long topNibbles3 = (topPairs3 | topPairs3 >>> 2) & 0xf0f0f0fL;
        long upper3 = woven3 >>> 32 & 0x5555L;
        long upperPairs3 = (upper3 >>> 1 | upper3) & 0x33333333L;
        long upperNibbles3 = (upperPairs3 >>> 2 | upperPairs3) & 0xf0f0f0fL;
        long mid3 = woven3 >>> 16 & 0x5555L;
        long midPairs3 = (mid3 >>> 1 | mid3) & 0x33333333L;
        long midNibbles3 = (midPairs3 >>> 2 | midPairs3) & 0xf0f0f0fL;
        long low3 = woven3 & 0x5555L;
        long lowPairs3 = (low3 | low3 >>> 1) & 0x33333333L;
        long lowNibbles3 = (lowPairs3 | lowPairs3 >>> 2) & 0xf0f0f0fL;
        mask[6] = (byte) (int) ((lowNibbles3 | lowNibbles3 >>> 4) & 0xff00ffL | (((midNibbles3 >>> 4 | midNibbles3) & 0xff00ffL) << 8)
                + ((((upperNibbles3 >>> 4 | upperNibbles3) & 0xff00ffL) << 16) + (((topNibbles3 | topNibbles3 >>> 4) & 0xff00ffL) << 24)));
        mask[7] = -61;
        mask[8] = 118;
        mask[9] = -109;
        mask[10] = 62;
        mask[11] = 111;
        mask[12] = -63;
        mask[13] = -24;
        mask[14] = 31;
        long nameLengthWide4 = "com.zallador.talsec.security.B1".length();
        // This WideMixer.combine call receives the three spread parts of allOnes and the length's
        // spread. The even bits of its result are extracted, ORed with 0xfefffbfe, increased by
        // 1294009346 (subtracting the negative literal) and by a length term to form operandBase5.
        long woven4 = WideMixer.combine(spreadByte2, spreadLow, spreadByte3,
                (((nameLengthWide4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((nameLengthWide4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((nameLengthWide4 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((nameLengthWide4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top4 = woven4 >>> 48 & 0x5555L;
        long topPairs4 = (top4 | top4 >>> 1) & 0x33333333L;
        long topNibbles4 = (topPairs4 | topPairs4 >>> 2) & 0xf0f0f0fL;
        long upper4 = woven4 >>> 32 & 0x5555L;
        long upperPairs4 = (upper4 >>> 1 | upper4) & 0x33333333L;
        long upperNibbles4 = (upperPairs4 >>> 2 | upperPairs4) & 0xf0f0f0fL;
        long mid4 = woven4 >>> 16 & 0x5555L;
        long midPairs4 = (mid4 >>> 1 | mid4) & 0x33333333L;
        long midNibbles4 = (midPairs4 >>> 2 | midPairs4) & 0xf0f0f0fL;
        long low4 = woven4 & 0x5555L;
        long lowPairs4 = (low4 | low4 >>> 1) & 0x33333333L;
        long lowNibbles4 = (lowPairs4 | lowPairs4 >>> 2) & 0xf0f0f0fL;
        int operandBase5 = ((int) (((lowNibbles4 | lowNibbles4 >>> 4) & 0xff00ffL) + (((midNibbles4 >>> 4 | midNibbles4) & 0xff00ffL) << 8
                | (((upperNibbles4 >>> 4 | upperNibbles4) & 0xff00ffL) << 16) + (((topNibbles4 | topNibbles4 >>> 4) & 0xff00ffL) << 24))) | 0xfefffbfe)
                - -1294009346 + ("com.zallador.talsec.security.B1".length() & 0x21001501 | 0x20009900);
        long seed5 = 1830919438;
        long operand5 = operandBase5;
        // No constant is added and the even bits are read, so the index is seed5 XOR operandBase5.
        // It picks the mask slot that receives -127 and must lie within 0..15.
        long woven5 = ((((seed5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seed5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed5 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seed5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((operand5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((operand5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand5 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((operand5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top5 = woven5 >>> 48 & 0x5555L;
        long topPairs5 = (top5 | top5 >>> 1) & 0x33333333L;
        long topNibbles5 = (topPairs5 | topPairs5 >>> 2) & 0xf0f0f0fL;
        long upper5 = woven5 >>> 32 & 0x5555L;
        long upperPairs5 = (upper5 | upper5 >>> 1) & 0x33333333L;
        long upperNibbles5 = (upperPairs5 | upperPairs5 >>> 2) & 0xf0f0f0fL;
        long mid5 = woven5 >>> 16 & 0x5555L;
        long midPairs5 = (mid5 | mid5 >>> 1) & 0x33333333L;
        long midNibbles5 = (midPairs5 | midPairs5 >>> 2) & 0xf0f0f0fL;
        long low5 = woven5 & 0x5555L;
        long lowPairs5 = (low5 | low5 >>> 1) & 0x33333333L;
        long lowNibbles5 = (lowPairs5 | lowPairs5 >>> 2) & 0xf0f0f0fL;
        mask[(int) ((lowNibbles5 | lowNibbles5 >>> 4) & 0xff00ffL | (((midNibbles5 | midNibbles5 >>> 4) & 0xff00ffL) << 8)
                + ((((upperNibbles5 | upperNibbles5 >>> 4) & 0xff00ffL) << 16) + (((topNibbles5 | topNibbles5 >>> 4) & 0xff00ffL) << 24)))] = -127;
        decodeInto(labelBytes, mask);
        Charset charset = StandardCharsets.UTF_8;
        // String concatenation turns a null description into the text null, while a null details()
        // throws NullPointerException.
        return new String(labelBytes, charset).intern() + deviceContext.details().describe();
    }

    /**
     * Decodes {@code data} in place, using {@code key}.
     */
    public static void decodeInto(byte[] data, byte[] key) {
        // source and target alias data, and keyBytes aliases key. Nothing is copied, so every
        // write lands directly in the caller's arrays.
        byte[] source = data;
        byte[] keyBytes = null;
        // The first pass through the loop maps this starting value to the setup case -1486048729.
        int state = -1003175592;
        // After the tail setup, tailCount holds data.length % 4, and the byte step then counts it
        // down. tailIndex is the distance from the end of the array to the byte being handled.
        int tailCount = 0;
        int tailIndex = 0;
        // offset is the start of the current four-byte word. It starts at 0 and grows by 4, so it
        // is always a multiple of 4.
        int offset = 0;
        byte[] target = null;
        while (true) {
            // For any int both products collapse to state << 24: whichever mask isolates bit 24
            // gives 0x1000000, a multiply by 2^24, and the other product is 0.
            int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShifted = state >>> 8;
            // The left operand of the subtraction already contains every bit of stateBit, so the
            // expression reduces to stateShifted | stateBit, which is Integer.rotateRight(state,
            // 8). Example: the starting state 0xC434C158 becomes 0x58C434C1.
            int stateMixed = ~((~stateShifted | 0xbeb383ec | stateBit) - (stateShifted & 0xbeb383ec | stateBit));
            // Traced through this formula and the switch expression, the state values set in this
            // method map to cases as follows: -1003175592 to -1486048729, -1515449616 to
            // 256719606, -10521562 to 1429728656, -1058029970 to -1922532006, 935800592 to
            // 1879000533, and -1216566512 to 1870596681.
            int selector = -1171264002 - (stateMixed & 2 | -130029571 - stateMixed);
            // The state is reset before dispatch, so a case that leaves it unchanged, like the
            // default branch, goes next to case 1879000533.
            state = 935800592;
            int flag = 1;
            // ~s + 2 * (s | 1) equals s ^ 1: for even s it is -1 - s + 2s + 2 = s + 1, and for odd
            // s it is -1 - s + 2s = s - 1.
            switch (0xbdd888e4 ^ ~selector + (selector | 1) * 2) {
                // Entered after the tail setup and after each byte step. It copies tailCount into
                // tailIndex and then routes to the byte step.
                case -1922532006:
                    {
                        int length = target.length;
                        int negTail = 0 - tailCount;
                        double value = (byte) keyBytes[IndexReducer.reduce(0, length & 2 | TermReducer.reduce(negTail, -4, 1, length), negTail * 3, 1)];
                        // Every ordered or equality comparison with NaN is false, so the
                        // expression evaluates to 1, flag keeps the value 1, and state becomes
                        // 935800592.
                        if ((value < Double.NaN ? -1 : value == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = 935800592;
                        } else {
                            state = -1671996003;
                        }
                        tailIndex = tailCount;
                        continue;
                    }
                // Setup, the first case that runs. It binds the working aliases, resets offset,
                // and routes to the word step when data has at least four bytes, otherwise
                // straight to the tail setup.
                case -1486048729:
                    {
                        int length = data.length;
                        // 0 - (0 - x) is x, so remainder is data.length % 4, which is never
                        // negative for an array length.
                        int remainder = 0 - (0 - data.length % 4);
                        // (a & ~b) - (~a & b) equals a - b, so this tests whether length -
                        // remainder, the bytes covered by whole words, is zero. Length 3 gives 0
                        // and skips the word step, while length 10 gives 8.
                        if ((length & ~remainder) - (~length & remainder) <= 0) {
                            flag = 0;
                        }
                        // Net effect of the two assignments: -1515449616 (word step) when flag is
                        // 1, and -10521562 (tail setup) when it is 0.
                        state = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            state = -10521562;
                        }
                        keyBytes = key;
                        target = source;
                        offset = 0;
                        continue;
                    }
                // Both index expressions reduce to length + negIndex, that is length - tailIndex,
                // so current and other are the same byte. (a ^ ~b) + 2(a | b) + 1 equals a + b, so
                // the caller's key array receives twice that byte, modulo 256.
                case -497756741:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        int position = (length | negIndex) * 2 - (length ^ negIndex);
                        byte current = keyBytes[position];
                        int length1 = target.length;
                        byte other = keyBytes[(negIndex | length1) - (0x45569591 & ~negIndex & length1) + ((negIndex | 0x45569591) & length1)];
                        keyBytes[position] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        state = 935800592;
                        continue;
                    }
                // Word step. It packs the four bytes at offset..offset+3 of each array into an
                // int, combines the key word with the data word, and writes the result back over
                // the data bytes, low byte first.
                case 256719606:
                    {
                        // Because offset is a multiple of 4, offset | 0xfffffffc is -4, so index3
                        // = offset + 3. By similar reasoning index2 = offset + 2 and index1 =
                        // offset + 1.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[index3];
                        // The same product as for stateBit, so keyHigh is the key byte shifted
                        // left by 24, and the byte's sign extension falls off the top.
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlus2 = offset + 2;
                        int index2 = offsetPlus2 - (offset & 2);
                        int keyByte2 = keyBytes[index2] & 0xff;
                        // keyByte2 lies in 0..255, so bit 16 of its complement is set and the
                        // product is keyByte2 << 16. keyLow below is keyByte1 << 8 by the same
                        // reasoning.
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = IntBlender.blend(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                        int index1 = offsetPlus2 + (-1 - offset | 0xfffffffe);
                        int keyByte1 = keyBytes[index1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        // keyLow - 1 - (~keyUpper | keyLow) equals keyLow + (keyUpper & ~keyLow).
                        int keyPart = keyLow - 1 - (~keyUpper | keyLow);
                        int keyByte0 = keyBytes[offset] & 0xff;
                        // keyByte0 joins keyPart here through the mask 0xd2faa664 to give keyWord.
                        int keyWord = ~((keyByte0 | (~keyPart | 0xd2faa664)) - (keyPart & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) target[index3];
                        // The data bytes are shifted into place the same way: dataHigh is the byte
                        // at index3 shifted left by 24, dataMid the byte at index2 shifted by 16,
                        // and dataLow the byte at index1 shifted by 8.
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = target[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[offset] & 0xff;
                        double keyWordValue = keyWord;
                        // The NaN comparison again yields 1, and 1 >>> 31 is 0, so shiftedKey
                        // equals keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // dataHigh & 2 is 0, so dataPart is dataHigh - 1983400305 - 659933419,
                        // with int wrap-around.
                        int dataPart = -659933419 - (1983400305 - dataHigh | dataHigh & 2);
                        // (a ^ ~b) + 2(a | b) + 1 equals a + b, and (a ^ b) + 2(a & b) also equals
                        // a + b, so dataPart2 adds dataMid and dataPart3 adds dataByte0.
                        int dataPart2 = (dataPart ^ ~dataMid) + (dataPart | dataMid) * 2 + 1;
                        int dataPart3 = (dataPart2 ^ dataByte0) + (dataPart2 & dataByte0) * 2;
                        // The three terms reduce to dataPart3 + dataLow, completing the sum of the
                        // four shifted data bytes and the fixed offset from dataPart.
                        int dataWord = (dataPart3 | dataLow) - (0x8249843b & ~dataLow & dataPart3) + ((dataLow | 0x8249843b) & dataPart3);
                        // The four stores that follow split the combined word back into bytes,
                        // with the low byte at offset and the high byte at index3.
                        int decoded = IntCombiner.combine(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        target[offset] = (byte) decoded;
                        target[index1] = (byte) (decoded >>> 8);
                        target[index2] = (byte) (decoded >>> 16);
                        target[index3] = (byte) (decoded >>> 24);
                        // (x ^ 4) + 2(x & 4) equals x + 4, which moves offset to the next word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = target.length;
                        int negRemainder = 0 - target.length % 4;
                        long offsetWide = offset;
                        // 2(a | b) - (a ^ b) equals a + b, so limitWide is length - length % 4,
                        // the end of the last whole word. With length 10 the word step runs at
                        // offsets 0 and 4, then stops.
                        long limitWide = (length | negRemainder) * 2 - (length ^ negRemainder);
                        // The ternary gives -1 only when offset < limit, and -1 >>> 31 is 1 while
                        // 0 and 1 shift to 0, so more is 1 exactly when another whole word
                        // remains.
                        int more = (offsetWide < limitWide ? -1 : offsetWide == limitWide ? 0 : 1) >>> 31 & 1;
                        if (more != 0) {
                            state = -1515449616;
                        } else {
                            state = 935800592;
                        }
                        if (more != 0) {
                            continue;
                        }
                        // With no whole word left, control moves to the tail setup.
                        state = -10521562;
                        continue;
                    }
                // Tail setup. It counts the bytes after the last whole word: with none it routes
                // to the return case, otherwise break leads to -1058029970, which starts the byte
                // loop. Zero-length data arrives here directly from setup.
                case 1429728656:
                    {
                        tailCount = target.length % 4;
                        long tailWide = tailCount;
                        long one = 1;
                        // tailCount lies in 0..3, so tailCount < 1 means no bytes remain.
                        int noTail = (tailWide < one ? -1 : tailWide == one ? 0 : 1) >>> 31 & 1;
                        if (noTail != 0) {
                            state = -1216566512;
                        }
                        if (noTail != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    return;
                // Byte step for the remainder. It handles position length - tailIndex, and because
                // tailIndex runs from the remainder count down to 1, the last bytes are handled
                // front to back. Length 7 handles bytes 4, 5 and 6.
                case 1879000533:
                    {
                        int length = target.length;
                        int negIndex = 0 - tailIndex;
                        // The two negations cancel, so index is tailIndex.
                        int index = 0 - negIndex;
                        int combined = index | length;
                        int length1 = target.length;
                        // (a ^ b) - 2(~b & a) with a = index and b = length equals b - a, so
                        // current is target[length - tailIndex]. The key read and the store use
                        // that same position through similar identities.
                        byte current = target[(index ^ length1) - (~length1 & index) * 2];
                        int length2 = target.length;
                        byte keyByte = keyBytes[(negIndex | length2) * 2 - (length2 ^ negIndex)];
                        // ~k + 2(k | 1) equals k ^ 1, and the trailing ^ 1 cancels it, so the
                        // stored byte is current XOR keyByte.
                        target[combined - index * 2 + (length ^ index ^ combined)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ current ^ 1);
                        // ~t + 2t equals t - 1, the distance from the end of the next byte to
                        // handle.
                        tailCount = ~tailIndex + tailIndex * 2;
                        long indexWide = tailIndex;
                        long two = 2;
                        // The loop stops once tailIndex < 2, after the last byte. Otherwise break
                        // leads to -1058029970, whose case copies the decremented tailCount into
                        // tailIndex.
                        int done = (indexWide < two ? -1 : indexWide == two ? 0 : 1) >>> 31 & 1;
                        if (done != 0) {
                            state = -1216566512;
                        }
                        if (done != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    // Any selector that matches no case repeats the loop with the reset state
                    // 935800592.
                    continue;
            }
            // Reached only through break in the tail setup or the byte step, and it routes to case
            // -1922532006.
            state = -1058029970;
        }
    }

}
