/*
 * Writes a status line about the attempts counter. logStatus rebuilds a format pattern, a log tag
 * and a message prefix from byte arrays, and each array is passed to decode with its own key array
 * before being read as UTF-8. The counter and the two static seeds feed some of those bytes, some
 * array indices, and the prefix buffer's length and first byte, so changing any of them changes
 * what is produced. The formatted line goes to Log.v, then the prefix plus the counter goes to
 * broadcastMessage, and logRandomMessage runs last.
 */
package com.zallador.talsec.security;

import android.util.Log;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledFuture;


public class DecoyStatusLogger implements CheckListener.LifecycleCallback, CheckListener.ByteSink {
    /**
     * Read only in logStatus, where seedB drives one formatKeyBytes index, one tagKey index and
     * the computed byte near the end of formatBytes.
     */
    public static final int seedB;
    /**
     * Read only in logStatus, where it picks one formatKeyBytes index.
     */
    public static final int seedA;

    /**
     * Public and read several times in logStatus. The value at each read feeds a format byte, the
     * formatted text, the prefix buffer's length and first byte, and the broadcast suffix.
     */
    public int attempts = 0;

    public ScheduledFuture<?> scheduledTask;

    public Long lastEventTime = null;

    @Override
    public void logStatus() {
        int attemptsSnapshot = this.attempts;
        // ~x - x + x reduces to ~x, so formatKey depends only on the counter's bits. It sets the
        // one computed formatBytes entry that follows the first sixteen literals.
        int formatKey = ((~attemptsSnapshot - attemptsSnapshot + attemptsSnapshot | 0x292784e5) & 0x6c7d4281)
                + (attemptsSnapshot & 0xd6585270 | 0x92001070);
        int seedBValue = DecoyStatusLogger.seedB;
        int notSeedB = ~seedBValue;
        int seedBMasked = 0x400020 & seedBValue;
        // Holds 35 bytes, the same count as formatKeyBytes. Two entries are computed at run time:
        // one from formatKey, and one from BitMixer.mix over values derived from seedB.
        byte[] formatBytes = {-26, 100, 100, 78, 63, 52, -120, -70, -18, 117, 104, 21, -112, -74, 82, -79,
                (byte) ((0xfe7d529e | formatKey) - (formatKey & 0xfe7d529e)), -83, 10, 103, 65, 110, 57, -54, 46, 16, 9, 44, -61, -81,
                19, 0, (byte) (BitMixer.mix(seedBMasked, -seedBMasked - 1 | 0xf6f5dffb, 151658501, (0x5f916213 | notSeedB) & 0x12404221) ^ 0x1b4a6226),
                39, 95};
        byte[] formatKeyBytes = new byte[35];
        formatKeyBytes[0] = 12;
        formatKeyBytes[1] = 42;
        formatKeyBytes[2] = -65;
        formatKeyBytes[3] = -128;
        formatKeyBytes[4] = 54;
        formatKeyBytes[5] = 102;
        // The literal stores skip index 6, so only this seedB-derived index can fill it. It has to
        // land within 0..34, or the store throws ArrayIndexOutOfBoundsException.
        formatKeyBytes[((-1 - seedBValue | 0xdb37d3d5) & 0x9308500) + (seedBValue & 0x4046400 | 0x44046009) ^ 0x4d34e50f] = 26;
        formatKeyBytes[7] = 108;
        formatKeyBytes[8] = -3;
        formatKeyBytes[9] = 123;
        formatKeyBytes[10] = -69;
        formatKeyBytes[11] = -37;
        formatKeyBytes[12] = -128;
        formatKeyBytes[13] = -21;
        formatKeyBytes[14] = -121;
        formatKeyBytes[15] = 114;
        formatKeyBytes[16] = 119;
        int seedAValue = DecoyStatusLogger.seedA;
        // The literal stores skip index 17, which only this seedA-derived index can fill. It must
        // also fall within 0..34.
        formatKeyBytes[0x99657e59 ^ ((~seedAValue | 0x8d60f986) & 0x11616808) + (seedAValue & 0x90051248 | 0x88041640)] = -2;
        formatKeyBytes[18] = -104;
        formatKeyBytes[19] = -93;
        formatKeyBytes[20] = 88;
        formatKeyBytes[21] = 58;
        formatKeyBytes[22] = -31;
        formatKeyBytes[23] = 13;
        formatKeyBytes[24] = 56;
        formatKeyBytes[25] = 30;
        formatKeyBytes[26] = -106;
        formatKeyBytes[27] = -82;
        formatKeyBytes[28] = 23;
        formatKeyBytes[29] = -54;
        formatKeyBytes[30] = -124;
        formatKeyBytes[31] = -110;
        formatKeyBytes[32] = 50;
        formatKeyBytes[33] = 17;
        formatKeyBytes[34] = 39;
        // The buffer and its key have equal length, and formatBytes is read again right after as
        // the format pattern.
        decode(formatBytes, formatKeyBytes);
        Charset charset = StandardCharsets.UTF_8;
        // intern() places the pattern in the JVM string pool. String.format throws
        // IllegalFormatException if the pattern holds a specifier that an Integer can't fill.
        String message = String.format(new String(formatBytes, charset).intern(), Integer.valueOf(this.attempts));
        // A 5-byte tag is paired with an 8-byte key.
        byte[] tagBytes = {-45, 113, -4, -7, -5};
        byte[] tagKey = new byte[8];
        // Index 0 gets no literal store, so this seedB-derived index must land in 0..7 or the
        // store throws.
        tagKey[0x7cfdc632 ^ ((notSeedB | 0x4faa6573) & 0x38edc002) + (seedBValue & 0x30558400 | 0x44100630)] = 52;
        tagKey[1] = 40;
        tagKey[2] = 47;
        tagKey[3] = 41;
        tagKey[4] = -100;
        tagKey[5] = 49;
        tagKey[6] = -14;
        tagKey[7] = 72;
        decode(tagBytes, tagKey);
        Log.v(new String(tagBytes, charset).intern(), message);

        // Obfuscated arithmetic: bits are spread apart, summed and packed back to derive
        // the length and first byte of the message buffer.
        int attemptsNow = this.attempts;
        int notAttempts = ~attemptsNow;
        long spreadConstA = 539288880;
        long maskedNotAttempts = 0xd17afac6 | notAttempts;
        // Each byte is spread so its bits sit at even positions (the multiply, mask, multiply
        // idiom), and two spread values are added. Each bit pair then carries into its odd bit
        // exactly when both inputs had a 1 there, so the odd bits hold a bitwise AND. Example: 3
        // spreads to 0b0101 and 1 to 0b0001; their sum is 0b0110, whose odd bits give 0b01, which
        // is 3 & 1.
        long sumA = ((((spreadConstA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((spreadConstA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((spreadConstA >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((spreadConstA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((maskedNotAttempts >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((maskedNotAttempts >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((maskedNotAttempts >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((maskedNotAttempts & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        // Takes the odd bits of each 16-bit quarter and packs them back into one byte per quarter,
        // in two halving steps. The shift order differs in a few lines, but OR gives the same bits
        // either way.
        long sumAQ3 = sumA >>> 48 & 0xaaaaL;
        long sumAQ3Half = (sumAQ3 >>> 2 | sumAQ3 >>> 1) & 0x33333333L;
        long sumAQ3Packed = (sumAQ3Half >>> 2 | sumAQ3Half) & 0xf0f0f0fL;
        long sumAQ2 = sumA >>> 32 & 0xaaaaL;
        long sumAQ2Half = (sumAQ2 >>> 2 | sumAQ2 >>> 1) & 0x33333333L;
        long sumAQ2Packed = (sumAQ2Half >>> 2 | sumAQ2Half) & 0xf0f0f0fL;
        long sumAQ1 = sumA >>> 16 & 0xaaaaL;
        long sumAQ1Half = (sumAQ1 >>> 2 | sumAQ1 >>> 1) & 0x33333333L;
        long sumAQ1Packed = (sumAQ1Half >>> 2 | sumAQ1Half) & 0xf0f0f0fL;
        long sumAQ0 = sumA & 0xaaaaL;
        long sumAQ0Half = (sumAQ0 >>> 2 | sumAQ0 >>> 1) & 0x33333333L;
        long sumAQ0Packed = (sumAQ0Half | sumAQ0Half >>> 2) & 0xf0f0f0fL;
        long spreadConstB = 537265520;
        // lengthBase is therefore spreadConstA & (0xd17afac6 | ~attempts), as a 32-bit int.
        int lengthBase = (int) ((sumAQ0Packed | sumAQ0Packed >>> 4) & 0xff00ffL | (((sumAQ1Packed >>> 4 | sumAQ1Packed) & 0xff00ffL) << 8)
                + (((sumAQ2Packed >>> 4 | sumAQ2Packed) & 0xff00ffL) << 16 | ((sumAQ3Packed >>> 4 | sumAQ3Packed) & 0xff00ffL) << 24));
        long attemptsLong = attemptsNow;
        // The counter's spread is built once, in two pieces, and reused in both sumB and sumC.
        long attemptsSpreadLow = ((((attemptsLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + (((((attemptsLong >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((attemptsLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long attemptsSpreadHigh = (((attemptsLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        // Mixes | and + between quarters. Their bit ranges don't overlap before the final add, so
        // both act as OR.
        long sumB = ((((spreadConstB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((spreadConstB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((spreadConstB >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((spreadConstB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (attemptsSpreadHigh | attemptsSpreadLow);
        long sumBQ3 = sumB >>> 48 & 0xaaaaL;
        long sumBQ3Half = (sumBQ3 >>> 2 | sumBQ3 >>> 1) & 0x33333333L;
        long sumBQ3Packed = (sumBQ3Half >>> 2 | sumBQ3Half) & 0xf0f0f0fL;
        long sumBQ2 = sumB >>> 32 & 0xaaaaL;
        long sumBQ2Half = (sumBQ2 >>> 2 | sumBQ2 >>> 1) & 0x33333333L;
        long sumBQ2Packed = (sumBQ2Half >>> 2 | sumBQ2Half) & 0xf0f0f0fL;
        long sumBQ1 = sumB >>> 16 & 0xaaaaL;
        long sumBQ1Half = (sumBQ1 >>> 2 | sumBQ1 >>> 1) & 0x33333333L;
        long sumBQ1Packed = (sumBQ1Half >>> 2 | sumBQ1Half) & 0xf0f0f0fL;
        long sumBQ0 = sumB & 0xaaaaL;
        long sumBQ0Half = (sumBQ0 >>> 2 | sumBQ0 >>> 1) & 0x33333333L;
        long sumBQ0Packed = (sumBQ0Half >>> 2 | sumBQ0Half) & 0xf0f0f0fL;
        // By Java precedence the length is (lengthBase + ((spreadConstB & attempts) | 0x2820040))
        // ^ 0x22a6e577. It has to be at least 7 because indices 0 to 6 are written, and a negative
        // result throws NegativeArraySizeException.
        byte[] messageBytes = new byte[lengthBase + ((int) ((sumBQ0Packed >>> 4 | sumBQ0Packed) & 0xff00ffL | (((sumBQ1Packed >>> 4 | sumBQ1Packed) & 0xff00ffL) << 8)
                + (((sumBQ2Packed >>> 4 | sumBQ2Packed) & 0xff00ffL) << 16 | ((sumBQ3Packed >>> 4 | sumBQ3Packed) & 0xff00ffL) << 24)) | 0x2820040)
                ^ 0x22a6e577];
        int firstByteBase = (notAttempts | 0xaed5d7cf) - ((0x86c5d2cf | notAttempts) ^ 0xac504505);
        long spreadConstC = 672269568;
        long sumC = ((((spreadConstC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((spreadConstC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((spreadConstC >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((spreadConstC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (attemptsSpreadHigh + attemptsSpreadLow);
        long sumCQ3 = sumC >>> 48 & 0xaaaaL;
        long sumCQ3Half = (sumCQ3 >>> 2 | sumCQ3 >>> 1) & 0x33333333L;
        long sumCQ3Packed = (sumCQ3Half >>> 2 | sumCQ3Half) & 0xf0f0f0fL;
        long sumCQ2 = sumC >>> 32 & 0xaaaaL;
        long sumCQ2Half = (sumCQ2 >>> 2 | sumCQ2 >>> 1) & 0x33333333L;
        long sumCQ2Packed = (sumCQ2Half >>> 2 | sumCQ2Half) & 0xf0f0f0fL;
        long sumCQ1 = sumC >>> 16 & 0xaaaaL;
        long sumCQ1Half = (sumCQ1 >>> 2 | sumCQ1 >>> 1) & 0x33333333L;
        long sumCQ1Packed = (sumCQ1Half >>> 2 | sumCQ1Half) & 0xf0f0f0fL;
        long sumCQ0 = sumC & 0xaaaaL;
        long sumCQ0Half = (sumCQ0 >>> 2 | sumCQ0 >>> 1) & 0x33333333L;
        long sumCQ0Packed = (sumCQ0Half >>> 2 | sumCQ0Half) & 0xf0f0f0fL;
        long spreadConstD = 2761248;
        // Cast to int, so bit 31 sign-extends into the long. Only the low 32 bits are spread
        // below.
        long sumCCompact = (int) (((sumCQ1Packed >>> 4 | sumCQ1Packed) & 0xff00ffL) << 8
                | (((sumCQ2Packed >>> 4 | sumCQ2Packed) & 0xff00ffL) << 16) + (((sumCQ3Packed >>> 4 | sumCQ3Packed) & 0xff00ffL) << 24)
                | (sumCQ0Packed >>> 4 | sumCQ0Packed) & 0xff00ffL);
        // The last argument, 6148914691236517205L, has every even bit set, which are the positions
        // the spread values occupy. The result is packed the same way as the sums above.
        long sumD = LongBitMixer.mix((((spreadConstD >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                (((spreadConstD >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((spreadConstD >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((spreadConstD & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                ((((sumCCompact >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((sumCCompact >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((sumCCompact >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((sumCCompact & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long sumDQ3 = sumD >>> 48 & 0xaaaaL;
        long sumDQ3Half = (sumDQ3 >>> 2 | sumDQ3 >>> 1) & 0x33333333L;
        long sumDQ3Packed = (sumDQ3Half >>> 2 | sumDQ3Half) & 0xf0f0f0fL;
        long sumDQ2 = sumD >>> 32 & 0xaaaaL;
        long sumDQ2Half = (sumDQ2 >>> 2 | sumDQ2 >>> 1) & 0x33333333L;
        long sumDQ2Packed = (sumDQ2Half >>> 2 | sumDQ2Half) & 0xf0f0f0fL;
        long sumDQ1 = sumD >>> 16 & 0xaaaaL;
        long sumDQ1Half = (sumDQ1 >>> 2 | sumDQ1 >>> 1) & 0x33333333L;
        long sumDQ1Packed = (sumDQ1Half >>> 2 | sumDQ1Half) & 0xf0f0f0fL;
        long sumDQ0 = sumD & 0xaaaaL;
        long sumDQ0Half = (sumDQ0 >>> 2 | sumDQ0 >>> 1) & 0x33333333L;
        long sumDQ0Packed = (sumDQ0Half | sumDQ0Half >>> 2) & 0xf0f0f0fL;
        // By precedence the sum is taken first and then XORed, and the cast keeps only the low 8
        // bits.
        messageBytes[0] = (byte) (firstByteBase + (int) ((sumDQ0Packed | sumDQ0Packed >>> 4) & 0xff00ffL | (((sumDQ1Packed >>> 4 | sumDQ1Packed) & 0xff00ffL) << 8)
                + ((((sumDQ2Packed >>> 4 | sumDQ2Packed) & 0xff00ffL) << 16) + (((sumDQ3Packed >>> 4 | sumDQ3Packed) & 0xff00ffL) << 24))) ^ 0x53859897);
        // Bytes 1 to 6 are fixed. Any bytes past index 6 that the computed length allows stay 0
        // before decode.
        messageBytes[1] = 7;
        messageBytes[2] = 109;
        messageBytes[3] = -21;
        messageBytes[4] = -94;
        messageBytes[5] = 67;
        messageBytes[6] = 116;
        // An 8-byte key is used whatever length the buffer came out to.
        decode(messageBytes, new byte[]{91, 66, -38, 78, -126, 110, 84, 117});

        // broadcastMessage gets the decoded prefix followed by the counter's value at this read.
        // logRandomMessage runs only after broadcastMessage returns.
        broadcastMessage(new String(messageBytes, charset).intern() + this.attempts);
        logRandomMessage();
    }

}
