/*
 * Keeps a per-instance integer counter, attempts, and turns it into text: a state token, a verbose
 * log line and a broadcast that stays inside this app. Each string the class builds from bytes is
 * kept as a data array and a key array and rebuilt on every call by the static decode, which
 * rewrites data in place using key. Several data bytes, key bytes and array positions are computed
 * from seedA, seedB, attempts or the incoming flags instead of being written as literals. addFlags
 * is the only method here that changes attempts: it raises the count, formats and logs it, then
 * passes the new value to broadcastMessage, which sends an Intent through the stored Context.
 * generateStateToken reads the same count to choose between two encoded texts and appends the
 * count to the result.
 */
package com.zallador.talsec.security;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import android.content.Intent;
import java.nio.charset.Charset;
import android.util.Log;



public class DecoyLogScheduler implements Callback2.CallbackTask, Callback2.TimeListener {
    /**
     * Fixed input to many index and byte computations below. Any other value changes which array
     * slots get filled and with what, and a slot that falls outside its array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int seedA = 4500;
    /**
     * Second fixed input to the same computations. Most expressions use it together with its
     * complement (notByteMask, notSeedB), so both forms move when it changes.
     */
    public static final int seedB = 255;


    public ScheduledExecutorService executor;
    public ScheduledFuture<?> scheduledTask;
    public final SecureRandom random = new SecureRandom();

    /**
     * Running count that the three text-building methods read. addFlags adds to it and never
     * subtracts; nothing else in this class assigns it after construction.
     */
    public int attempts = 0;
    public Long lastEventTime = null;
    /**
     * Held for the app's package name and for sendBroadcast in broadcastMessage; the constructor
     * stores it without a null check, so a null here fails only when a broadcast is sent.
     */
    public final Context context;



    public DecoyLogScheduler(Context context) {
        this.context = context;
    }

    @Override
    public String generateToken() {
        // Passes the current wall-clock time in milliseconds to describeElapsed and returns that
        // method's string unchanged.
        return describeElapsed(System.currentTimeMillis());
    }

    // Decodes an obfuscated text and appends the current attempt count to it.
    @Override
    public String generateStateToken() {
        // The decoded text before the count; both branches assign it, so it is always set before
        // the return.
        String suffix;
        // Only an exact count of 255 takes the 7-byte text; every other value, including 0 and
        // negative counts, takes the 10-byte text in the else branch.
        if (this.attempts == 255) {
            // Literals fill positions 0 to 4 and 6; position 5 is left at zero until the computed
            // store into d[slot] below.
            byte[] d = new byte[7];
            d[0] = 95;
            d[1] = 91;
            d[2] = 39;
            d[3] = 11;
            d[4] = 7;
            int byteMask = DecoyLogScheduler.seedB;
            int notByteMask = ~byteMask;
            int base = DecoyLogScheduler.seedA;
            // Only the low byte of the constant survives the AND with byteMask, so maskedLow
            // depends on seedB's low eight bits.
            int maskedLow = 0x904005e0 & byteMask;
            // slot is derived purely from seedA and seedB, so it is the same on every call; it
            // must land inside 0..6 or the store below throws.
            int slot = (~((base | 0xbae025a1 | notByteMask) - (base & 0x451fda5e | notByteMask)) & 0x804c419c)
                    + ~((base | 0xeeffeb9f | maskedLow) - (base & 0x11001460 | maskedLow)) ^ 0x914c55f9;
            int maskedHigh = (0x8fdeb036 | notByteMask) & 0xa1a4020;
            int maskedMid = byteMask & 0x1804800 | 0x41c01804;
            long left = 1272600681;
            // (a | b) * 2 - (a ^ b) equals a + b, so right is simply maskedMid + maskedHigh.
            long right = (maskedMid | maskedHigh) * 2 - (maskedMid ^ maskedHigh);
            // Each byte of left and right is spread so that bit k lands at bit 2k of a 16-bit
            // lane: multiplying by 0x0101010101010101 copies the byte into all eight byte slots,
            // the mask keeps bit j from slot j, and the multiply by 0x0102040810204081 followed by
            // >>> 49 collects them at even positions. Adding two spread values puts a XOR b in the
            // even bits and the carry, a AND b, in the odd bits, and a carry never leaves its
            // lane, so + and | between lanes give the same result.
            long spread = ((((left >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((left >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((left >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((left & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((right >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((right >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((right >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((right & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            // The four steps per lane pack the even bits back together: keep bits 0,2,4…, fold
            // pairs with >>> 1, then nibbles with >>> 2, then bytes with >>> 4 at the store. Each
            // lane yields one byte of the XOR.
            long top = spread >>> 48 & 0x5555L;
            long topPairs = (top >>> 1 | top) & 0x33333333L;
            long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
            long upper = spread >>> 32 & 0x5555L;
            long upperPairs = (upper >>> 1 | upper) & 0x33333333L;
            long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
            long lower = spread >>> 16 & 0x5555L;
            long lowerPairs = (lower >>> 1 | lower) & 0x33333333L;
            long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
            long bottom = spread & 0x5555L;
            long bottomPairs = (bottom >>> 1 | bottom) & 0x33333333L;
            long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
            // The value written is the XOR of left and right packed back into an int; the (byte)
            // cast keeps only the bottom lane, so the three upper lanes have no effect on this
            // byte.
            d[slot] = (byte) (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL
                    | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                    + ((((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16)
                    + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
            d[6] = 125;
            // Eight key bytes for seven data bytes; literals cover 0 to 4 and 6, and the two
            // computed stores are meant to fill 5 and 7.
            byte[] e = new byte[8];
            e[0] = -73;
            e[1] = 7;
            e[2] = -57;
            e[3] = -52;
            e[4] = 39;
            long allOnes = -1;
            long baseBits = base;
            // Spreading -1 puts a 1 in every even bit, so after the add the even bits hold -1 XOR
            // base, the bitwise complement of seedA's low 32 bits.
            long keySpread = ((((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((allOnes >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((baseBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((baseBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((baseBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((baseBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long keyTop = keySpread >>> 48 & 0x5555L;
            long keyTopPairs = (keyTop >>> 1 | keyTop) & 0x33333333L;
            long keyTopNibbles = (keyTopPairs >>> 2 | keyTopPairs) & 0xf0f0f0fL;
            long keyUpper = keySpread >>> 32 & 0x5555L;
            long keyUpperPairs = (keyUpper >>> 1 | keyUpper) & 0x33333333L;
            long keyUpperNibbles = (keyUpperPairs >>> 2 | keyUpperPairs) & 0xf0f0f0fL;
            long keyLower = keySpread >>> 16 & 0x5555L;
            long keyLowerPairs = (keyLower >>> 1 | keyLower) & 0x33333333L;
            long keyLowerNibbles = (keyLowerPairs >>> 2 | keyLowerPairs) & 0xf0f0f0fL;
            long keyBottom = keySpread & 0x5555L;
            long keyBottomPairs = (keyBottom >>> 1 | keyBottom) & 0x33333333L;
            long keyBottomNibbles = (keyBottomPairs | keyBottomPairs >>> 2) & 0xf0f0f0fL;
            // The index is built from that complement with fixed OR, AND and XOR masks plus a term
            // in seedA, so like slot it is fixed for given seeds and has to fall inside 0..7.
            e[(((int) ((keyBottomNibbles | keyBottomNibbles >>> 4) & 0xff00ffL
                    | (((keyLowerNibbles >>> 4 | keyLowerNibbles) & 0xff00ffL) << 8)
                    + (((keyUpperNibbles >>> 4 | keyUpperNibbles) & 0xff00ffL) << 16
                    | ((keyTopNibbles >>> 4 | keyTopNibbles) & 0xff00ffL) << 24)) | 0x37f5f747)
                    & 0x2702a425) + (0xd0c24228 & base | 0xd0c85208) ^ 0xf7caf628] = 96;
            e[6] = 93;
            int lowMask = 0x4200e000 & byteMask | 0x1202020;
            // highMask is computed from seedB's complement alone, so the index at the next store
            // depends on seedB only.
            int highMask = -((0xbdff3fff | notByteMask) - -1107345794);
            // (l ^ h) - (h & ~l) * 2 equals l - h, so mixed is lowMask minus highMask.
            int mixed = (lowMask ^ highMask) - (highMask & ~lowMask) * 2;
            e[BitMixer.mix(0x4320e1a6 | mixed, 2, 1126228390, mixed)] = -125;
            // decode overwrites d in place, so d holds the text bytes only after this call. With 7
            // data bytes it treats bytes 0 to 3 as one word and 4 to 6 as a three-byte tail; the
            // key is one byte longer than needed.
            decode(d, e);
            // String(byte[], Charset) swaps any byte sequence that is not valid UTF-8 for the
            // replacement character and never throws, so a wrong key yields odd text rather than
            // an error.
            suffix = new String(d, StandardCharsets.UTF_8);
        } else {
            // Literals cover 0, 1 and 3 to 8; the two computed-index stores are meant to fill 2
            // and 9, with -9 and -51.
            byte[] d = new byte[10];
            d[0] = -56;
            d[1] = -22;
            int base = DecoyLogScheduler.seedA;
            int maskedBase = (~base | 0xbec7dca8) & 0x7d40218;
            long left = 539493442;
            long right = base & 0x21380250;
            // Same lane spreading as above, with 0x5555555555555555 added as a third operand: each
            // even bit sums a, b and 1, so the carry into the odd bit is a OR b, and the odd bits
            // hold left | right.
            long spread = ((((left >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((left >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((left >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((left & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + (((((right >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((right >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((right >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((right & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6148914691236517205L;
            // Masking with 0xaaaa keeps the odd bits; the extra >>> 1 in the next step moves them
            // down to even places so the usual pair and nibble folds can pack them.
            long top = spread >>> 48 & 0xaaaaL;
            long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
            long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
            long upper = spread >>> 32 & 0xaaaaL;
            long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
            long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
            long lower = spread >>> 16 & 0xaaaaL;
            long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
            long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
            long bottom = spread & 0xaaaaL;
            long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
            long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
            // Fixed for given seeds: maskedBase comes from seedA and the packed value from the OR
            // of left and right, so this slot does not move between calls.
            d[0x27fc0658 ^ maskedBase + (int) (((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL)
                    + ((((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                    + ((((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16)
                    + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))))] = -9;
            d[3] = 3;
            d[4] = 2;
            d[5] = -17;
            d[6] = -34;
            d[7] = -128;
            d[8] = -27;
            int byteMask = DecoyLogScheduler.seedB;
            int notByteMask = ~byteMask;
            // This index uses seedB and its complement only, so it is fixed for a given seedB.
            d[0xe80c176d ^ (notByteMask | 0x3d8c766d) - ((0x1d8c720d | notByteMask) ^ 0x200c0664)
                    + (byteMask & 0xa0000560 | 0xc8001100)] = -51;
            // The count is read once into v5, so the key byte below uses the same snapshot even if
            // attempts changes during the call.
            final int v5 = this.attempts;
            // highBits and lowBits keep different bit ranges of the count, so the computed key
            // byte at position 3 depends on attempts and this branch's text is built from the
            // count as well as from literals.
            int highBits = (~v5 | 0x9ad9c1de) & 0x83805680;
            int lowBits = v5 & 0x41019612 | 0x40018012;
            // Ten key bytes for ten data bytes: two whole words at 0 to 7 and a two-byte tail at 8
            // and 9. The (byte) cast keeps only the low eight bits of the BitBlender result.
            decode(d, new byte[]{62, -120, 23,
                    (byte) (BitBlender.blend(lowBits | highBits, 2, ~highBits ^ lowBits, 1) ^ 0x3c7e2941),
                    15, -77, 7, 2, -56, -19});
            suffix = new String(d, StandardCharsets.UTF_8);
        }

        // intern() returns the pooled instance of the decoded text. The count is appended in
        // decimal, so a count of 7 gives the text followed by "7" and a negative count adds a
        // minus sign.
        return suffix.intern() + this.attempts;
    }



    /**
     * Rebuilds a 64-byte action name and a short extra name on every call, decodes both, and sends
     * messageText under that extra to receivers in this app's package. attempts feeds several
     * action positions and key bytes, so the bytes this method decodes can differ with the count.
     */
    public final void broadcastMessage(String messageText) {
        // Encoded broadcast action; some bytes and indices are derived from the seeds through
        // bit-interleaved arithmetic and only come out right for the expected seed values.
        byte[] actionBytes = new byte[64];
        // Literal action bytes. Positions 14, 15, 25, 30, 42 and 47 have no literal store; only
        // the six computed-index stores below can fill them, and any position they miss stays
        // zero.
        actionBytes[0] = 91;
        actionBytes[1] = -96;
        actionBytes[2] = -82;
        actionBytes[3] = 11;
        actionBytes[4] = -46;
        actionBytes[5] = 74;
        actionBytes[6] = -34;
        actionBytes[7] = -118;
        actionBytes[8] = -28;
        actionBytes[9] = -12;
        actionBytes[10] = 29;
        actionBytes[11] = 72;
        actionBytes[12] = -66;
        int seedA = DecoyLogScheduler.seedA;
        int notSeedA = ~seedA;
        // Byte 13 depends only on seedA; the (byte) cast keeps the low eight bits of the int
        // expression.
        actionBytes[13] = (byte) (((0x4ba3ad29 | notSeedA) & 0x10a09102) + (0x1000103a & seedA | 0x838) ^ 0xef5f66f3);
        // Read once so that every attempts-dependent index and key byte below uses the same value.
        int attempts = this.attempts;
        long attemptBase = -992126241;
        // -1 - attempts is ~attempts, held in a long; the lane spreading reads only its low 32
        // bits, so the sign extension has no effect.
        long invAttempts = -1 - attempts;
        // Spread-and-add with the 0x5555… term, so the odd bits give attemptBase | ~attempts, lane
        // by lane.
        long attemptMix = ((((attemptBase >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((attemptBase >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((attemptBase >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((attemptBase & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((invAttempts >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((invAttempts >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((invAttempts >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((invAttempts & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long attemptMixBits3 = attemptMix >>> 48 & 0xaaaaL;
        long attemptMixPairs3 = (attemptMixBits3 >>> 2 | attemptMixBits3 >>> 1) & 0x33333333L;
        long attemptMixNibbles3 = (attemptMixPairs3 >>> 2 | attemptMixPairs3) & 0xf0f0f0fL;
        long attemptMixBits2 = attemptMix >>> 32 & 0xaaaaL;
        long attemptMixPairs2 = (attemptMixBits2 >>> 2 | attemptMixBits2 >>> 1) & 0x33333333L;
        long attemptMixNibbles2 = (attemptMixPairs2 >>> 2 | attemptMixPairs2) & 0xf0f0f0fL;
        long attemptMixBits1 = attemptMix >>> 16 & 0xaaaaL;
        long attemptMixPairs1 = (attemptMixBits1 >>> 2 | attemptMixBits1 >>> 1) & 0x33333333L;
        long attemptMixNibbles1 = (attemptMixPairs1 >>> 2 | attemptMixPairs1) & 0xf0f0f0fL;
        long attemptMixBits0 = attemptMix & 0xaaaaL;
        long attemptMixPairs0 = (attemptMixBits0 >>> 2 | attemptMixBits0 >>> 1) & 0x33333333L;
        long attemptMixNibbles0 = (attemptMixPairs0 | attemptMixPairs0 >>> 2) & 0xf0f0f0fL;
        long indexOffset = 1081677841;
        // The OR result is packed into an int and widened back to long for the next spread; only
        // its low 32 bits are read, so the sign extension does not matter.
        long attemptPacked = (int) ((attemptMixNibbles0 | attemptMixNibbles0 >>> 4) & 0xff00ffL
                | (((attemptMixNibbles1 >>> 4 | attemptMixNibbles1) & 0xff00ffL) << 8)
                + (((attemptMixNibbles2 >>> 4 | attemptMixNibbles2) & 0xff00ffL) << 16
                | ((attemptMixNibbles3 >>> 4 | attemptMixNibbles3) & 0xff00ffL) << 24));
        // No 0x5555… term here, so the odd bits extracted below hold indexOffset AND attemptPacked
        // rather than their OR.
        long indexMix = ((((indexOffset >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((indexOffset >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((indexOffset >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((indexOffset & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((attemptPacked >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((attemptPacked >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((attemptPacked >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((attemptPacked & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long indexMixBits3 = indexMix >>> 48 & 0xaaaaL;
        long indexMixPairs3 = (indexMixBits3 >>> 2 | indexMixBits3 >>> 1) & 0x33333333L;
        long indexMixNibbles3 = (indexMixPairs3 >>> 2 | indexMixPairs3) & 0xf0f0f0fL;
        long indexMixBits2 = indexMix >>> 32 & 0xaaaaL;
        long indexMixPairs2 = (indexMixBits2 >>> 2 | indexMixBits2 >>> 1) & 0x33333333L;
        long indexMixNibbles2 = (indexMixPairs2 >>> 2 | indexMixPairs2) & 0xf0f0f0fL;
        long indexMixBits1 = indexMix >>> 16 & 0xaaaaL;
        long indexMixPairs1 = (indexMixBits1 >>> 2 | indexMixBits1 >>> 1) & 0x33333333L;
        long indexMixNibbles1 = (indexMixPairs1 >>> 2 | indexMixPairs1) & 0xf0f0f0fL;
        long indexMixBits0 = indexMix & 0xaaaaL;
        long indexMixPairs0 = (indexMixBits0 >>> 2 | indexMixBits0 >>> 1) & 0x33333333L;
        long indexMixNibbles0 = (indexMixPairs0 >>> 2 | indexMixPairs0) & 0xf0f0f0fL;
        // This position depends on attempts twice, through the AND result and the (… & attempts)
        // term, so a different count can point the store at another slot or outside 0..63, which
        // throws.
        actionBytes[(int) ((((indexMixNibbles1 >>> 4 | indexMixNibbles1) & 0xff00ffL) << 8)
                + ((((indexMixNibbles2 >>> 4 | indexMixNibbles2) & 0xff00ffL) << 16)
                + (((indexMixNibbles3 >>> 4 | indexMixNibbles3) & 0xff00ffL) << 24))
                | (indexMixNibbles0 >>> 4 | indexMixNibbles0) & 0xff00ffL) + (0x240100 & attempts | 0x82842704) ^ 0xc2fd3f1b] = 63;
        int invSeedA = -1 - seedA;
        // Computed from seedA alone, so fixed for a given seed; invSeedA is ~seedA.
        actionBytes[((0xcf7e0098 | invSeedA) & 0x901e3564) + (0x18013764 & seedA | 0x28010203) ^ 0xb81f3768] = 41;
        actionBytes[16] = 112;
        long allOnes = -1;
        long seedLong = seedA;
        // Spread form of seedA, reused both for byte 17 and for the LongSum.sum at seedDecSum
        // further down.
        long seedSpread = ((((seedLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((seedLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedLong >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // The four lanes of the spread form of -1 are kept separately so that onesLow and the
        // single lanes can be reused in seedDecMix, attemptDecMix and seedDecSum.
        long onesLane0 = ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long onesLane1 = (((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16;
        long onesLow = onesLane1 | onesLane0;
        long onesLane2 = (((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long onesLane3 = (((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        // Adding the spread -1 gives ~seedA in the even bits, read back by the 0x5555 steps that
        // follow.
        long seedDecMix = onesLane3 + (onesLane2 + onesLow) + seedSpread;
        long seedDecMixBits3 = seedDecMix >>> 48 & 0x5555L;
        long seedDecMixPairs3 = (seedDecMixBits3 >>> 1 | seedDecMixBits3) & 0x33333333L;
        long seedDecMixNibbles3 = (seedDecMixPairs3 >>> 2 | seedDecMixPairs3) & 0xf0f0f0fL;
        long seedDecMixBits2 = seedDecMix >>> 32 & 0x5555L;
        long seedDecMixPairs2 = (seedDecMixBits2 >>> 1 | seedDecMixBits2) & 0x33333333L;
        long seedDecMixNibbles2 = (seedDecMixPairs2 >>> 2 | seedDecMixPairs2) & 0xf0f0f0fL;
        long seedDecMixBits1 = seedDecMix >>> 16 & 0x5555L;
        long seedDecMixPairs1 = (seedDecMixBits1 >>> 1 | seedDecMixBits1) & 0x33333333L;
        long seedDecMixNibbles1 = (seedDecMixPairs1 >>> 2 | seedDecMixPairs1) & 0xf0f0f0fL;
        long seedDecMixBits0 = seedDecMix & 0x5555L;
        long seedDecMixPairs0 = (seedDecMixBits0 >>> 1 | seedDecMixBits0) & 0x33333333L;
        long seedDecMixNibbles0 = (seedDecMixPairs0 >>> 2 | seedDecMixPairs0) & 0xf0f0f0fL;
        // Byte 17 is built from ~seedA with fixed masks and a seedA term, so it depends on seedA
        // only.
        actionBytes[17] = (byte) ((((int) ((seedDecMixNibbles0 >>> 4 | seedDecMixNibbles0) & 0xff00ffL
                | (((seedDecMixNibbles1 >>> 4 | seedDecMixNibbles1) & 0xff00ffL) << 8
                | (((seedDecMixNibbles2 >>> 4 | seedDecMixNibbles2) & 0xff00ffL) << 16
                | ((seedDecMixNibbles3 >>> 4 | seedDecMixNibbles3) & 0xff00ffL) << 24))) | 0xcb08cb9d)
                & 0xad827000) + (seedA & 0x24823082 | 0x10282) ^ 0x527c8d09);
        actionBytes[18] = -71;
        actionBytes[19] = -91;
        actionBytes[20] = -2;
        actionBytes[21] = -103;
        actionBytes[22] = 93;
        actionBytes[23] = 82;
        actionBytes[24] = -6;
        long attemptsLong = attempts;
        // Java binds + tighter than |, so this is onesLane2 | (onesLane1 + onesLane0); the lanes
        // do not overlap, so it still equals the full spread of -1, and the even bits then hold
        // ~attempts.
        long attemptDecMix = (onesLane2 | onesLane1 + onesLane0) + onesLane3 + (((((attemptsLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + (((((attemptsLong >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((attemptsLong >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((attemptsLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long attemptDecMixBits3 = attemptDecMix >>> 48 & 0x5555L;
        long attemptDecMixPairs3 = (attemptDecMixBits3 >>> 1 | attemptDecMixBits3) & 0x33333333L;
        long attemptDecMixNibbles3 = (attemptDecMixPairs3 >>> 2 | attemptDecMixPairs3) & 0xf0f0f0fL;
        long attemptDecMixBits2 = attemptDecMix >>> 32 & 0x5555L;
        long attemptDecMixPairs2 = (attemptDecMixBits2 >>> 1 | attemptDecMixBits2) & 0x33333333L;
        long attemptDecMixNibbles2 = (attemptDecMixPairs2 >>> 2 | attemptDecMixPairs2) & 0xf0f0f0fL;
        long attemptDecMixBits1 = attemptDecMix >>> 16 & 0x5555L;
        long attemptDecMixPairs1 = (attemptDecMixBits1 >>> 1 | attemptDecMixBits1) & 0x33333333L;
        long attemptDecMixNibbles1 = (attemptDecMixPairs1 >>> 2 | attemptDecMixPairs1) & 0xf0f0f0fL;
        long attemptDecMixBits0 = attemptDecMix & 0x5555L;
        long attemptDecMixPairs0 = (attemptDecMixBits0 | attemptDecMixBits0 >>> 1) & 0x33333333L;
        long attemptDecMixNibbles0 = (attemptDecMixPairs0 | attemptDecMixPairs0 >>> 2) & 0xf0f0f0fL;
        // attemptMask keeps a fixed subset of the count's bits; the index below adds it to a
        // fixed-mask term, so this position also moves with attempts.
        int attemptMask = 0x35600040 & attempts;
        actionBytes[0xf7f000dd ^ (~attemptMask & 0x27600040) + attemptMask
                + (((int) (((attemptDecMixNibbles0 | attemptDecMixNibbles0 >>> 4) & 0xff00ffL)
                + ((((attemptDecMixNibbles1 >>> 4 | attemptDecMixNibbles1) & 0xff00ffL) << 8)
                + (((attemptDecMixNibbles2 >>> 4 | attemptDecMixNibbles2) & 0xff00ffL) << 16
                | ((attemptDecMixNibbles3 >>> 4 | attemptDecMixNibbles3) & 0xff00ffL) << 24)))
                | 0xe2fe29bf) & 0xd0900084)] = 112;
        actionBytes[26] = -76;
        actionBytes[27] = 81;
        actionBytes[28] = -80;
        actionBytes[29] = 112;
        int seedB = DecoyLogScheduler.seedB;
        int notSeedB = ~seedB;
        // The position depends on seedB and its complement only.
        actionBytes[((0x29718e1a | notSeedB) & 0xd1592415) + (0xd80830c7 & seedB | 0xa0010c2) ^ 0xdb5934c9] = -27;
        // Byte 31 is built from seedA and ~seedA with fixed constants; the (byte) cast drops
        // everything above the low eight bits.
        actionBytes[31] = (byte) (0xa99dc8a8 ^ (0xfc49abac | invSeedA) + 696289521 - (invSeedA | 0xfdc9abfd) + (seedA & 0x18d4051 | 0x801d4000));
        actionBytes[32] = -95;
        actionBytes[33] = 81;
        actionBytes[34] = -14;
        actionBytes[35] = -117;
        actionBytes[36] = 109;
        actionBytes[37] = -89;
        actionBytes[38] = 33;
        actionBytes[39] = 86;
        actionBytes[40] = 50;
        actionBytes[41] = 61;
        // Feeds the same four all-ones lanes and seedSpread used for seedDecMix into LongSum.sum;
        // only the even bits of its result are read below.
        long seedDecSum = LongSum.sum(onesLane2, onesLow, onesLane3, seedSpread);
        long seedDecSumBits3 = seedDecSum >>> 48 & 0x5555L;
        long seedDecSumPairs3 = (seedDecSumBits3 >>> 1 | seedDecSumBits3) & 0x33333333L;
        long seedDecSumNibbles3 = (seedDecSumPairs3 >>> 2 | seedDecSumPairs3) & 0xf0f0f0fL;
        long seedDecSumBits2 = seedDecSum >>> 32 & 0x5555L;
        long seedDecSumPairs2 = (seedDecSumBits2 >>> 1 | seedDecSumBits2) & 0x33333333L;
        long seedDecSumNibbles2 = (seedDecSumPairs2 >>> 2 | seedDecSumPairs2) & 0xf0f0f0fL;
        long seedDecSumBits1 = seedDecSum >>> 16 & 0x5555L;
        long seedDecSumPairs1 = (seedDecSumBits1 >>> 1 | seedDecSumBits1) & 0x33333333L;
        long seedDecSumNibbles1 = (seedDecSumPairs1 >>> 2 | seedDecSumPairs1) & 0xf0f0f0fL;
        long seedDecSumBits0 = seedDecSum & 0x5555L;
        long seedDecSumPairs0 = (seedDecSumBits0 >>> 1 | seedDecSumBits0) & 0x33333333L;
        long seedDecSumNibbles0 = (seedDecSumPairs0 >>> 2 | seedDecSumPairs0) & 0xf0f0f0fL;
        // One half of the position for the store at the end of this block; slotMix gives the other
        // half and the two are added before the final XOR.
        int slotBase = 0x8201914c & 1580462285 - (~(int) (((seedDecSumNibbles0 >>> 4 | seedDecSumNibbles0) & 0xff00ffL)
                + (((seedDecSumNibbles1 >>> 4 | seedDecSumNibbles1) & 0xff00ffL) << 8
                | (((seedDecSumNibbles2 >>> 4 | seedDecSumNibbles2) & 0xff00ffL) << 16
                | ((seedDecSumNibbles3 >>> 4 | seedDecSumNibbles3) & 0xff00ffL) << 24))) | 0x5e33f0ce);
        long slotConst = 827065472;
        long seedMasked = seedA & 0x91480100;
        // Four operands go to LongSum.sum: the high lane and low lanes of slotConst, the spread
        // masked seedA, and the 0x5555… term; only the odd bits of its result are read afterwards.
        long slotMix = LongSum.sum((((slotConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((slotConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + (((((slotConst >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((slotConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                (((seedMasked >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((seedMasked >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((seedMasked >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedMasked & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long slotMixBits3 = slotMix >>> 48 & 0xaaaaL;
        long slotMixPairs3 = (slotMixBits3 >>> 2 | slotMixBits3 >>> 1) & 0x33333333L;
        long slotMixNibbles3 = (slotMixPairs3 >>> 2 | slotMixPairs3) & 0xf0f0f0fL;
        long slotMixBits2 = slotMix >>> 32 & 0xaaaaL;
        long slotMixPairs2 = (slotMixBits2 >>> 2 | slotMixBits2 >>> 1) & 0x33333333L;
        long slotMixNibbles2 = (slotMixPairs2 >>> 2 | slotMixPairs2) & 0xf0f0f0fL;
        long slotMixBits1 = slotMix >>> 16 & 0xaaaaL;
        long slotMixPairs1 = (slotMixBits1 >>> 2 | slotMixBits1 >>> 1) & 0x33333333L;
        long slotMixNibbles1 = (slotMixPairs1 >>> 2 | slotMixPairs1) & 0xf0f0f0fL;
        long slotMixBits0 = slotMix & 0xaaaaL;
        long slotMixPairs0 = (slotMixBits0 >>> 2 | slotMixBits0 >>> 1) & 0x33333333L;
        long slotMixNibbles0 = (slotMixPairs0 >>> 2 | slotMixPairs0) & 0xf0f0f0fL;
        // The final position is slotBase plus the packed odd bits, XORed with a fixed constant; it
        // depends on seedA only.
        actionBytes[slotBase + (int) (((slotMixNibbles0 >>> 4 | slotMixNibbles0) & 0xff00ffL)
                + (((slotMixNibbles1 >>> 4 | slotMixNibbles1) & 0xff00ffL) << 8
                | (((slotMixNibbles2 >>> 4 | slotMixNibbles2) & 0xff00ffL) << 16)
                + (((slotMixNibbles3 >>> 4 | slotMixNibbles3) & 0xff00ffL) << 24))) ^ 0xb34d95e6] = -118;
        actionBytes[43] = -124;
        actionBytes[44] = -36;
        actionBytes[45] = -83;
        actionBytes[46] = -81;
        // Fixed for a given seedA, like the other seed-only positions.
        actionBytes[((0xe30d463c | notSeedA) & 0xa2004a80) + (seedA & 0x108e4 | 0x50464) ^ 0xa2054ecb] = 66;
        actionBytes[48] = -92;
        actionBytes[49] = 51;
        actionBytes[50] = 105;
        actionBytes[51] = 70;
        actionBytes[52] = -66;
        actionBytes[53] = -128;
        actionBytes[54] = 76;
        actionBytes[55] = -59;
        actionBytes[56] = 100;
        // Byte 57 depends on seedB and its complement only.
        actionBytes[57] = (byte) (((0x6cd1fe0e | notSeedB) & 0x4c1400d) + ~((0x4a082001 & seedB | (0x35f3d7ff | seedB)) - (0xca0c2801 & seedB))
                ^ 0x313297f9);
        actionBytes[58] = 0;
        // ~notSeedA undoes the earlier complement, so restoredSeedA equals seedA.
        int restoredSeedA = ~notSeedA;
        // Byte 59 depends on seedA only; note that the subtraction binds before the &.
        actionBytes[59] = (byte) ((0x1020be10 & 1441833206 - (0x55f0a0f7 | restoredSeedA)) + (seedA & 0xc001e00 | 0xe800082) ^ 0x1ea0bee1);
        actionBytes[60] = -59;
        actionBytes[61] = 55;
        actionBytes[62] = -115;
        actionBytes[63] = 51;
        // Key that decodes the action bytes
        byte[] keyBytes = new byte[64];
        // notAttempts is ~attempts and feeds keyLeft, key 17's index and key 22.
        int notAttempts = ~attempts;
        int keyLeft = (0x2484124c | seedB) - (notAttempts | 0x2eacb37f) + ((0x2eaca173 | notAttempts) - seedB + (0x2484124c & seedB));
        int keyRight = (0xffbfadc1 | attempts) - -4215359 | 0x424032;
        // (r & l) * 2 + (r ^ l) equals r + l, so keySum is keyLeft + keyRight.
        int keySum = (keyRight & keyLeft) * 2 + (keyRight ^ keyLeft);
        // (X | s) - (s & X) equals X ^ s, so key byte 0 is keySum XOR a constant, and through
        // keySum it depends on attempts and seedB.
        keyBytes[0] = (byte) ((0xdb39adfd | keySum) - (keySum & 0xdb39adfd));
        keyBytes[1] = -128;
        keyBytes[2] = 120;
        keyBytes[3] = -49;
        keyBytes[4] = 6;
        keyBytes[5] = 26;
        keyBytes[6] = 10;
        keyBytes[7] = 29;
        keyBytes[8] = 60;
        keyBytes[9] = -48;
        keyBytes[10] = -59;
        keyBytes[11] = -47;
        keyBytes[12] = 106;
        keyBytes[13] = -42;
        keyBytes[14] = -22;
        keyBytes[15] = -80;
        keyBytes[16] = 120;
        int attemptBits = 0x50c20 & attempts;
        // The position of key byte -87 comes from IndexMath.combine over attempts-derived values,
        // so this slot also depends on the count.
        keyBytes[IndexMath.combine(attemptBits, -attemptBits - 1 | 0xfffafd5e, 328354, (0x96dde039 | notAttempts) & 0x9200ac08) ^ 0x9205aeb8] = -87;
        keyBytes[18] = 18;
        keyBytes[19] = 63;
        keyBytes[20] = 37;
        keyBytes[21] = -71;
        long key22Const = -781200699;
        long notAttemptsLong = notAttempts;
        // Combines the spread key22Const, the spread ~attempts and the 0x5555… term through
        // LongSum.sum; the odd bits are read below.
        long key22Mix = LongSum.sum((((key22Const >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((key22Const >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + (((((key22Const >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((key22Const & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                (((notAttemptsLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((notAttemptsLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + ((((notAttemptsLong >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((notAttemptsLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                6148914691236517205L);
        long key22MixBits3 = key22Mix >>> 48 & 0xaaaaL;
        long key22MixPairs3 = (key22MixBits3 >>> 2 | key22MixBits3 >>> 1) & 0x33333333L;
        long key22MixNibbles3 = (key22MixPairs3 >>> 2 | key22MixPairs3) & 0xf0f0f0fL;
        long key22MixBits2 = key22Mix >>> 32 & 0xaaaaL;
        long key22MixPairs2 = (key22MixBits2 >>> 2 | key22MixBits2 >>> 1) & 0x33333333L;
        long key22MixNibbles2 = (key22MixPairs2 >>> 2 | key22MixPairs2) & 0xf0f0f0fL;
        long key22MixBits1 = key22Mix >>> 16 & 0xaaaaL;
        long key22MixPairs1 = (key22MixBits1 >>> 2 | key22MixBits1 >>> 1) & 0x33333333L;
        long key22MixNibbles1 = (key22MixPairs1 >>> 2 | key22MixPairs1) & 0xf0f0f0fL;
        long key22MixBits0 = key22Mix & 0xaaaaL;
        long key22MixPairs0 = (key22MixBits0 >>> 2 | key22MixBits0 >>> 1) & 0x33333333L;
        long key22MixNibbles0 = (key22MixPairs0 >>> 2 | key22MixPairs0) & 0xf0f0f0fL;
        // Key byte 22 mixes the packed value above with attempts directly; the (byte) cast keeps
        // the low eight bits.
        keyBytes[22] = (byte) (((int) ((key22MixNibbles0 >>> 4 | key22MixNibbles0) & 0xff00ffL
                | (((key22MixNibbles1 >>> 4 | key22MixNibbles1) & 0xff00ffL) << 8
                | (((key22MixNibbles2 >>> 4 | key22MixNibbles2) & 0xff00ffL) << 16
                | ((key22MixNibbles3 >>> 4 | key22MixNibbles3) & 0xff00ffL) << 24))) | 0x3ff2dfdf)
                - 1072881631 + (40995 + attempts - (0xa023 | attempts) | 0x408183) ^ 0x3fb25e5b);
        long key23Const = -1828497126;
        // key23Seed depends on seedB only.
        long key23Seed = ((0x80eb0099 | notSeedB) & 0x2cd80293) + (0x6c14a202 & seedB | 0x4024a440);
        // No third term, so the even bits extracted below hold key23Const XOR key23Seed.
        long key23Mix = ((((key23Const >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((key23Const >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((key23Const >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((key23Const & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((key23Seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((key23Seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((key23Seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((key23Seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long key23MixBits3 = key23Mix >>> 48 & 0x5555L;
        long key23MixPairs3 = (key23MixBits3 >>> 1 | key23MixBits3) & 0x33333333L;
        long key23MixNibbles3 = (key23MixPairs3 >>> 2 | key23MixPairs3) & 0xf0f0f0fL;
        long key23MixBits2 = key23Mix >>> 32 & 0x5555L;
        long key23MixPairs2 = (key23MixBits2 >>> 1 | key23MixBits2) & 0x33333333L;
        long key23MixNibbles2 = (key23MixPairs2 >>> 2 | key23MixPairs2) & 0xf0f0f0fL;
        long key23MixBits1 = key23Mix >>> 16 & 0x5555L;
        long key23MixPairs1 = (key23MixBits1 >>> 1 | key23MixBits1) & 0x33333333L;
        long key23MixNibbles1 = (key23MixPairs1 >>> 2 | key23MixPairs1) & 0xf0f0f0fL;
        long key23MixBits0 = key23Mix & 0x5555L;
        long key23MixPairs0 = (key23MixBits0 >>> 1 | key23MixBits0) & 0x33333333L;
        long key23MixNibbles0 = (key23MixPairs0 >>> 2 | key23MixPairs0) & 0xf0f0f0fL;
        // Key byte 23 is the low byte of that XOR, with no further masking.
        keyBytes[23] = (byte) (int) (((key23MixNibbles0 >>> 4 | key23MixNibbles0) & 0xff00ffL)
                + (((key23MixNibbles1 >>> 4 | key23MixNibbles1) & 0xff00ffL) << 8
                | (((key23MixNibbles2 >>> 4 | key23MixNibbles2) & 0xff00ffL) << 16
                | ((key23MixNibbles3 >>> 4 | key23MixNibbles3) & 0xff00ffL) << 24)));
        // Literal key bytes. Positions 17, 30, 33, 37 and 46 have no literal store; only the five
        // computed-index stores fill them, and any position they miss stays zero.
        keyBytes[24] = -1;
        keyBytes[25] = 32;
        keyBytes[26] = 96;
        keyBytes[27] = -105;
        keyBytes[28] = 103;
        keyBytes[29] = 32;
        int maskedNotSeedB = (0x6abbf9b8 | notSeedB) & 0x3a428914;
        int maskedSeedB = 0x10402005 & seedB | 0x40813421;
        // The slot comes from ScaledSum.compute over seedB-derived masks, XORed with a fixed
        // constant.
        keyBytes[ScaledSum.compute(maskedNotSeedB | maskedSeedB, 2, ~maskedNotSeedB ^ maskedSeedB, 1) ^ 0x7ac3bd2b] = 66;
        keyBytes[31] = -61;
        keyBytes[32] = 125;
        // The position depends on seedA, restoredSeedA and notSeedA, which all come from the same
        // seed.
        keyBytes[((0xf6e33874 & restoredSeedA) + notSeedA & 0x173a0024) + (seedA & 0x9584480 | 0x8c04680) ^ 0x1ffa4685] = 116;
        keyBytes[34] = 36;
        keyBytes[35] = 16;
        keyBytes[36] = -79;
        // Uses seedB and its complement only, so it is fixed for a given seedB.
        keyBytes[((0xeb94f118 | notSeedB) & 0xc0846048) + (0x80c0 & seedB | 0x12088086) ^ 0xd28ce0eb] = -72;
        keyBytes[38] = -125;
        keyBytes[39] = -51;
        keyBytes[40] = -22;
        keyBytes[41] = 30;
        keyBytes[42] = 94;
        keyBytes[43] = 22;
        keyBytes[44] = -38;
        keyBytes[45] = -7;
        // attemptHighBits keeps a fixed subset of the count; keySlotAttempts also uses ~attempts,
        // so the slot of key byte 10 moves with the count.
        int attemptHighBits = 0x8084e280 & attempts;
        long keySlotConst = -2003441745;
        long keySlotAttempts = (~attemptHighBits & 0xa700) + attemptHighBits + ((0x3f339c5b | notAttempts) & 0x88954081);
        // No 0x5555… term, so the even bits extracted below hold keySlotConst XOR keySlotAttempts.
        long keySlotMix = ((((keySlotConst >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((keySlotConst >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((keySlotConst >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((keySlotConst & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((keySlotAttempts >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((keySlotAttempts >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keySlotAttempts >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((keySlotAttempts & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long keySlotMixBits3 = keySlotMix >>> 48 & 0x5555L;
        long keySlotMixPairs3 = (keySlotMixBits3 | keySlotMixBits3 >>> 1) & 0x33333333L;
        long keySlotMixNibbles3 = (keySlotMixPairs3 | keySlotMixPairs3 >>> 2) & 0xf0f0f0fL;
        long keySlotMixBits2 = keySlotMix >>> 32 & 0x5555L;
        long keySlotMixPairs2 = (keySlotMixBits2 >>> 1 | keySlotMixBits2) & 0x33333333L;
        long keySlotMixNibbles2 = (keySlotMixPairs2 >>> 2 | keySlotMixPairs2) & 0xf0f0f0fL;
        long keySlotMixBits1 = keySlotMix >>> 16 & 0x5555L;
        long keySlotMixPairs1 = (keySlotMixBits1 >>> 1 | keySlotMixBits1) & 0x33333333L;
        long keySlotMixNibbles1 = (keySlotMixPairs1 >>> 2 | keySlotMixPairs1) & 0xf0f0f0fL;
        long keySlotMixBits0 = keySlotMix & 0x5555L;
        long keySlotMixPairs0 = (keySlotMixBits0 | keySlotMixBits0 >>> 1) & 0x33333333L;
        long keySlotMixNibbles0 = (keySlotMixPairs0 | keySlotMixPairs0 >>> 2) & 0xf0f0f0fL;
        // This index is the packed XOR with no mask or offset, so the whole 32-bit result has to
        // land in 0..63 or the store throws.
        keyBytes[(int) (((keySlotMixNibbles0 | keySlotMixNibbles0 >>> 4) & 0xff00ffL)
                + ((((keySlotMixNibbles1 >>> 4 | keySlotMixNibbles1) & 0xff00ffL) << 8)
                + ((((keySlotMixNibbles2 >>> 4 | keySlotMixNibbles2) & 0xff00ffL) << 16)
                + (((keySlotMixNibbles3 | keySlotMixNibbles3 >>> 4) & 0xff00ffL) << 24))))] = 10;
        keyBytes[47] = -124;
        keyBytes[48] = 120;
        keyBytes[49] = 46;
        keyBytes[50] = -49;
        keyBytes[51] = -127;
        keyBytes[52] = 106;
        keyBytes[53] = -95;
        keyBytes[54] = -23;
        keyBytes[55] = 82;
        keyBytes[56] = -79;
        keyBytes[57] = -43;
        keyBytes[58] = -86;
        keyBytes[59] = -21;
        keyBytes[60] = -49;
        // key61Mask depends on ~seedA, and key61Seed keeps a few bits of seedA.
        int key61Mask = (0x1a30d76f | notSeedA) & 0xd100c461;
        long key61Const = 134752780;
        long key61Seed = seedA & 0xc100000c;
        // Includes the 0x5555… term, so the odd bits read below hold key61Const | key61Seed.
        long key61Mix = ((((key61Const >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((key61Const >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((key61Const >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((key61Const & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((key61Seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((key61Seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((key61Seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((key61Seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))))
                + 6148914691236517205L;
        long key61MixBits3 = key61Mix >>> 48 & 0xaaaaL;
        long key61MixPairs3 = (key61MixBits3 >>> 2 | key61MixBits3 >>> 1) & 0x33333333L;
        long key61MixNibbles3 = (key61MixPairs3 | key61MixPairs3 >>> 2) & 0xf0f0f0fL;
        long key61MixBits2 = key61Mix >>> 32 & 0xaaaaL;
        long key61MixPairs2 = (key61MixBits2 >>> 2 | key61MixBits2 >>> 1) & 0x33333333L;
        long key61MixNibbles2 = (key61MixPairs2 >>> 2 | key61MixPairs2) & 0xf0f0f0fL;
        long key61MixBits1 = key61Mix >>> 16 & 0xaaaaL;
        long key61MixPairs1 = (key61MixBits1 >>> 2 | key61MixBits1 >>> 1) & 0x33333333L;
        long key61MixNibbles1 = (key61MixPairs1 >>> 2 | key61MixPairs1) & 0xf0f0f0fL;
        long key61MixBits0 = key61Mix & 0xaaaaL;
        long key61MixPairs0 = (key61MixBits0 >>> 2 | key61MixBits0 >>> 1) & 0x33333333L;
        long key61MixNibbles0 = (key61MixPairs0 >>> 2 | key61MixPairs0) & 0xf0f0f0fL;
        // Key byte 61 is key61Mask plus the packed OR, XORed with a constant; only the low eight
        // bits are kept.
        keyBytes[61] = (byte) (key61Mask + (int) ((key61MixNibbles0 | key61MixNibbles0 >>> 4) & 0xff00ffL
                | (((key61MixNibbles1 >>> 4 | key61MixNibbles1) & 0xff00ffL) << 8
                | (((key61MixNibbles2 >>> 4 | key61MixNibbles2) & 0xff00ffL) << 16)
                + (((key61MixNibbles3 | key61MixNibbles3 >>> 4) & 0xff00ffL) << 24))) ^ 0xd908ee0b);
        keyBytes[62] = 38;
        keyBytes[63] = -91;
        // Both arrays are 64 bytes long, so decode handles sixteen whole words and no tail.
        decode(actionBytes, keyBytes);
        Charset charset = StandardCharsets.UTF_8;
        // The decoded bytes, read as UTF-8 and interned, become the Intent action.
        String action = new String(actionBytes, charset).intern();
        Intent intent = new Intent(action);
        // setPackage limits delivery to components of this app's own package, so receivers in
        // other apps do not get the broadcast.
        intent.setPackage(context.getPackageName());
        // Four data bytes decoded with an eight-byte key; decode handles them as a single word.
        byte[] extraName = {52, 66, 11, -41};
        decode(extraName, new byte[]{60, 13, -19, 20, -89, 21, -20, -121});
        // The decoded extra name is interned and used as the key under which messageText travels.
        intent.putExtra(new String(extraName, charset).intern(), messageText);
        // The broadcast is sent without a receiver permission; the package limit set above is the
        // only filter.
        context.sendBroadcast(intent);
    }

    // Records flags not yet seen, then logs and reports the updated value.
    @Override
    public void addFlags(int flags) {
        // Reads the count once; the check and the update both use this snapshot.
        int current = this.attempts;
        // If every bit of flags is already set in the count, nothing changes and nothing is logged
        // or sent. flags of 0 always passes this test, so it returns at once.
        if ((current & flags) == flags) {
            return;
        }
        // The update adds flags rather than ORing them in. With attempts 1 and flags 3 the test
        // sees 1 & 3 = 1, not 3, so it goes on, and attempts becomes 4.
        this.attempts = current + flags;
        // Literals fill 0 to 4, 8 to 18, 20, 22, 23, 25 to 27 and 29 to 34; position 7 and
        // position 21 get computed values, and positions 5, 6, 19, 24 and 28 are left for the five
        // computed-index stores.
        byte[] formatBytes = new byte[35];
        formatBytes[0] = -21;
        formatBytes[1] = 108;
        formatBytes[2] = 104;
        formatBytes[3] = -3;
        formatBytes[4] = 83;
        int inverted = ~flags;
        // inverted is ~flags; this position depends on flags, so flags values that push it outside
        // 0..34 throw here, after attempts has already been updated.
        formatBytes[((0xee8af686 | inverted) & 0x85917860) + ((0x411108e0 | flags) - (0x411108e0 ^ flags) | 0x60000185) ^ 0xe59179e0] = -22;
        long seed = 398895146;
        long invertedLong = inverted;
        // The four lanes of the spread ~flags are kept apart so they can be used again in the
        // WideArithmetic.combine call further down.
        long spread0 = ((invertedLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long spread1 = (((invertedLong >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 16;
        long spread2 = (((invertedLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long spread3 = (((invertedLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        // Spread seed plus spread ~flags plus the 0x5555… term, so the odd bits read below hold
        // seed | ~flags.
        long mixed = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (spread3 | spread2 + (spread1 | spread0)) + 6148914691236517205L;
        long oddBits48 = mixed >>> 48 & 0xaaaaL;
        long oddPairs48 = (oddBits48 >>> 2 | oddBits48 >>> 1) & 0x33333333L;
        long oddNibbles48 = (oddPairs48 >>> 2 | oddPairs48) & 0xf0f0f0fL;
        long oddBits32 = mixed >>> 32 & 0xaaaaL;
        long oddPairs32 = (oddBits32 >>> 2 | oddBits32 >>> 1) & 0x33333333L;
        long oddNibbles32 = (oddPairs32 >>> 2 | oddPairs32) & 0xf0f0f0fL;
        long oddBits16 = mixed >>> 16 & 0xaaaaL;
        long oddPairs16 = (oddBits16 >>> 2 | oddBits16 >>> 1) & 0x33333333L;
        long oddNibbles16 = (oddPairs16 >>> 2 | oddPairs16) & 0xf0f0f0fL;
        long oddBits0 = mixed & 0xaaaaL;
        long oddPairs0 = (oddBits0 >>> 2 | oddBits0 >>> 1) & 0x33333333L;
        long oddNibbles0 = (oddPairs0 >>> 2 | oddPairs0) & 0xf0f0f0fL;
        // The packed OR is masked, then offset by a flags term and XORed with a constant, so this
        // position depends on flags.
        formatBytes[((int) (((oddNibbles0 >>> 4 | oddNibbles0) & 0xff00ffL) + (((oddNibbles16 >>> 4 | oddNibbles16) & 0xff00ffL) << 8
                | (((oddNibbles32 >>> 4 | oddNibbles32) & 0xff00ffL) << 16 | ((oddNibbles48 >>> 4 | oddNibbles48) & 0xff00ffL) << 24))) & 0x180db400)
                + (0x80b1500 & flags | 0x1820100) ^ 0x198fb506] = 46;
        // inverted - flags + flags is just inverted, so mixedFlags depends on ~flags and flags
        // through fixed masks.
        int mixedFlags = ((inverted - flags + flags | 0x1830bd69) & 0x658f820) + (0x7484010 & flags | 0x41240090);
        // (K | m) - (m & K) equals K ^ m, so byte 7 is mixedFlags XOR a constant, truncated to
        // eight bits.
        formatBytes[7] = (byte) ((0x477cf8a1 | mixedFlags) - (mixedFlags & 0x477cf8a1));
        formatBytes[8] = 121;
        formatBytes[9] = -26;
        formatBytes[10] = 80;
        formatBytes[11] = 26;
        formatBytes[12] = -39;
        formatBytes[13] = -126;
        formatBytes[14] = -52;
        formatBytes[15] = 62;
        formatBytes[16] = -113;
        formatBytes[17] = 71;
        formatBytes[18] = 35;
        long allOnes = -1;
        long flagsLong = flags;
        // Spread -1 plus spread flags, so the even bits read below hold ~flags.
        long interleaved = ((((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((allOnes >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((flagsLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((flagsLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((flagsLong >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((flagsLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long evenBits48 = interleaved >>> 48 & 0x5555L;
        long evenPairs48 = (evenBits48 >>> 1 | evenBits48) & 0x33333333L;
        long evenNibbles48 = (evenPairs48 >>> 2 | evenPairs48) & 0xf0f0f0fL;
        long evenBits32 = interleaved >>> 32 & 0x5555L;
        long evenPairs32 = (evenBits32 >>> 1 | evenBits32) & 0x33333333L;
        long evenNibbles32 = (evenPairs32 >>> 2 | evenPairs32) & 0xf0f0f0fL;
        long evenBits16 = interleaved >>> 16 & 0x5555L;
        long evenPairs16 = (evenBits16 >>> 1 | evenBits16) & 0x33333333L;
        long evenNibbles16 = (evenPairs16 >>> 2 | evenPairs16) & 0xf0f0f0fL;
        long evenBits0 = interleaved & 0x5555L;
        long evenPairs0 = (evenBits0 >>> 1 | evenBits0) & 0x33333333L;
        long evenNibbles0 = (evenPairs0 >>> 2 | evenPairs0) & 0xf0f0f0fL;
        // The position starts from ~flags ORed with a wide mask, then adds an offset and a flags
        // term; it also depends on flags.
        formatBytes[((int) (((evenNibbles0 >>> 4 | evenNibbles0) & 0xff00ffL) + (((evenNibbles16 >>> 4 | evenNibbles16) & 0xff00ffL) << 8
                | (((evenNibbles32 >>> 4 | evenNibbles32) & 0xff00ffL) << 16 | ((evenNibbles48 >>> 4 | evenNibbles48) & 0xff00ffL) << 24))) | 0xffffcbff)
                - -2372791 + (0x42083409 & flags | 0x6a480009) ^ 0x6a6c34ac] = -59;
        formatBytes[20] = 77;
        // part1 and part2 are each built from flags or ~flags, and byte 21 comes from their union
        // and difference, so the decoded format text varies with flags.
        int part1 = (0xa7bedf6f | flags) - -1480663185 | 0x9602100;
        int part2 = -((0x3905e45 | inverted) & 0x52815094);
        int partUnion = part2 | part1;
        formatBytes[21] = (byte) (0x5be171e4 ^ partUnion - part2 * 2 + (part2 ^ part1 ^ partUnion));
        formatBytes[22] = -72;
        formatBytes[23] = 104;
        // The position depends on flags and ~flags through fixed masks.
        formatBytes[((0x7e2f8054 | inverted) & 0xf09181a5) + (0x829201a3 & flags | 0x6460002) ^ 0xf6d781bf] = 62;
        formatBytes[25] = -27;
        formatBytes[26] = -5;
        formatBytes[27] = -122;
        long secondSeed = 820029339;
        // WideArithmetic.combine receives the spread secondSeed, the reused ~flags lanes and the
        // 0x5555… term; only the odd bits of its result are read below.
        long combined = WideArithmetic.combine((((secondSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                (((secondSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((secondSeed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((secondSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                spread3 + (spread2 | spread1 + spread0), 6148914691236517205L);
        long sumBits48 = combined >>> 48 & 0xaaaaL;
        long sumPairs48 = (sumBits48 >>> 2 | sumBits48 >>> 1) & 0x33333333L;
        long sumNibbles48 = (sumPairs48 | sumPairs48 >>> 2) & 0xf0f0f0fL;
        long sumBits32 = combined >>> 32 & 0xaaaaL;
        long sumPairs32 = (sumBits32 >>> 2 | sumBits32 >>> 1) & 0x33333333L;
        long sumNibbles32 = (sumPairs32 >>> 2 | sumPairs32) & 0xf0f0f0fL;
        long sumBits16 = combined >>> 16 & 0xaaaaL;
        long sumPairs16 = (sumBits16 >>> 2 | sumBits16 >>> 1) & 0x33333333L;
        long sumNibbles16 = (sumPairs16 >>> 2 | sumPairs16) & 0xf0f0f0fL;
        long sumBits0 = combined & 0xaaaaL;
        long sumPairs0 = (sumBits0 >>> 2 | sumBits0 >>> 1) & 0x33333333L;
        long sumNibbles0 = (sumPairs0 | sumPairs0 >>> 2) & 0xf0f0f0fL;
        // maskedOffset and negatedIndex are joined at the store below as (~n & m) - (n & ~m), so
        // this last computed position also depends on flags.
        int maskedFlags = 0x40070424 & flags;
        int maskedOffset = (~maskedFlags & 0xa180405) + maskedFlags;
        int negatedIndex = -((int) ((sumNibbles0 | sumNibbles0 >>> 4) & 0xff00ffL | (((sumNibbles16 >>> 4 | sumNibbles16) & 0xff00ffL) << 8)
                + ((((sumNibbles32 >>> 4 | sumNibbles32) & 0xff00ffL) << 16) + (((sumNibbles48 | sumNibbles48 >>> 4) & 0xff00ffL) << 24))) & 0x60a780aa);
        formatBytes[0x6abf84b3 ^ (~negatedIndex & maskedOffset) - (negatedIndex & ~maskedOffset)] = 75;
        formatBytes[29] = -53;
        formatBytes[30] = 33;
        formatBytes[31] = -64;
        formatBytes[32] = 107;
        formatBytes[33] = -81;
        formatBytes[34] = -33;
        // Key bytes are literal except position 19, filled by the computed-index store, and
        // position 30, whose value comes from flags.
        byte[] keyBytes = new byte[35];
        keyBytes[0] = 1;
        keyBytes[1] = 34;
        keyBytes[2] = -77;
        keyBytes[3] = 51;
        keyBytes[4] = 90;
        keyBytes[5] = -72;
        keyBytes[6] = -68;
        keyBytes[7] = -57;
        keyBytes[8] = 106;
        keyBytes[9] = -24;
        keyBytes[10] = -125;
        keyBytes[11] = -44;
        keyBytes[12] = -55;
        keyBytes[13] = -33;
        keyBytes[14] = 25;
        keyBytes[15] = -3;
        keyBytes[16] = -105;
        keyBytes[17] = 20;
        keyBytes[18] = -79;
        // The only store into key position 19; its index depends on flags and ~flags.
        keyBytes[((-inverted - 1 | 0xe8ecd5f3) + inverted + 387131917 & 0xa2248e88) + (0xa0249480 & flags | 0x40a1040) ^ 0xa62e9edb] = 1;
        keyBytes[20] = 84;
        keyBytes[21] = 36;
        keyBytes[22] = 96;
        keyBytes[23] = -81;
        keyBytes[24] = 40;
        keyBytes[25] = -21;
        keyBytes[26] = 100;
        keyBytes[27] = 4;
        keyBytes[28] = -97;
        keyBytes[29] = -82;
        // Key byte 30 is built from flags and ~flags, so the key, like the data, changes with the
        // flags passed in.
        keyBytes[30] = (byte) (((0xcc7e4fa4 | inverted) & 0x211a0006) + (0x21042402 & flags | 0x242500) ^ 0xdec1dab0);
        keyBytes[31] = 82;
        keyBytes[32] = 90;
        keyBytes[33] = -103;
        keyBytes[34] = -89;
        // Both arrays are 35 bytes long: eight words at 0 to 31 and a three-byte tail at 32 to 34.
        decode(formatBytes, keyBytes);
        Charset charset = StandardCharsets.UTF_8;
        // The decoded text is used as a format string with the updated count boxed as its single
        // argument; String.format throws IllegalFormatException if the text does not match that
        // argument.
        String message = String.format(new String(formatBytes, charset).intern(), Integer.valueOf(this.attempts));
        // Zero-length data and key; decode still runs its state loop on them.
        byte[] tagBytes = {};
        decode(tagBytes, new byte[]{});
        // Log.v writes the formatted message at verbose priority under the tag decoded just above.
        Log.v(new String(tagBytes, charset).intern(), message);
        byte[] prefixBytes = {};
        decode(prefixBytes, new byte[]{});
        // The broadcast carries the decoded prefix followed by the updated count in decimal, so
        // receivers see the new value rather than the old one.
        broadcastMessage(new String(prefixBytes, charset).intern() + this.attempts);
    }

    // Decodes data in place, using key.
    public static void decode(byte[] data, byte[] key) {
        // input and the later buffer both name the caller's array, so every write here lands in
        // data itself.
        byte[] input = data;
        // Bound to the caller's key array once the setup block runs; the key-rewrite block stores
        // into it, so the key can change as well.
        byte[] keyBuffer = null;
        // Tail bytes still to process; the tail block reads and writes at buffer.length -
        // remaining.
        int remaining = 0;
        // Start of the current 4-byte word; it steps by 4 and the word loop ends once it reaches
        // length - length % 4.
        int wordIndex = 0;
        int nextRemaining = 0;
        // Starting state; each pass through the loop turns state into a switch label, so the
        // blocks run in an order set by the state values they store.
        int state = -894652659;
        byte[] buffer = null;
        // Runs until the block with the return label is reached; every other block sets state and
        // goes on.
        while (true) {
            int topBits = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            // shifted + topBits - (shifted & topBits) on the next line equals shifted | topBits.
            int shifted = state >>> 8;
            int merged = shifted + topBits - (shifted & topBits);
            // (m ^ K) + (m & K) * 2 equals m + K, so the selector is merged plus a constant.
            int selector = (merged ^ 0x56e7650f) + (merged & 0x56e7650f) * 2;
            // Default for the next pass; a block that does not assign state leaves this value.
            state = -34715366;
            int flag = 1;
            switch (selector - 1434379843 + (~selector & 0x557ee643) * 2) {
                // Rewrites one key byte as the sum of itself and another key byte (2(a & ~b) - (a
                // ^ b) equals a - b, with b the negated key byte), so this block changes the
                // caller's key array whenever it runs.
                case -1970406716:
                    {
                        int length = buffer.length;
                        int negRemaining = 0 - remaining;
                        int notNegRemaining = ~negRemaining;
                        int keyIndex = (length | negRemaining) - (0x23ed3929 & notNegRemaining & length) + ((negRemaining | 0x23ed3929) & length);
                        byte keyByte = keyBuffer[keyIndex];
                        int length1 = buffer.length;
                        byte otherByte = keyBuffer[(length1 ^ notNegRemaining) + (negRemaining | length1) * 2 + 1];
                        int negKeyByte = (byte) 0 - (byte) keyByte;
                        keyBuffer[keyIndex] = (byte) ((byte) ((byte) 2 * (byte) (otherByte & ~negKeyByte)) - (byte) (otherByte ^ negKeyByte));
                        continue;
                    }
                case -1882653318:
                    {
                        // With wordIndex a multiple of 4, wordIndex - 1 - (wordIndex | ~3) equals
                        // wordIndex + 3; for wordIndex 8 this gives 11.
                        int index3 = wordIndex - 1 - (wordIndex | 0xfffffffc);
                        byte keyByte3 = (byte) keyBuffer[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        // The same reasoning gives wordIndex + 2 here, 10 when wordIndex is 8.
                        int index2 = wordIndex + 3 + (-1 - wordIndex | 0xfffffffd);
                        int keyByte2 = keyBuffer[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (0x45bca602 | ~keyMid)) - (keyMid & 0x45bca602 | keyHigh));
                        int index1 = IndexArithmetic.offset(0x29123d34 & wordIndex, wordIndex, 1, 0x29123d35 & wordIndex);
                        int keyByte1 = keyBuffer[index1] & 0xff;
                        int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
                        // keyWord is built from the key bytes at the four word positions; the data
                        // word is built the same way from buffer below.
                        int keyWord = keyPartial - 1 - (~(keyBuffer[wordIndex] & 0xff) | keyPartial);
                        byte dataByte3 = (byte) buffer[index3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = buffer[index2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataUpper = ~((dataHigh | (0xe56f6087 | ~dataMid)) - (dataMid & 0xe56f6087 | dataHigh));
                        int dataByte1 = buffer[index1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = buffer[wordIndex] & 0xff;
                        int dataWord = (dataLow + dataUpper - (dataLow & dataUpper) & ~dataByte0) + dataByte0;
                        double keyWordAsDouble = keyWord;
                        // Any comparison with NaN is false, so the comparison expression is 1, 1
                        // >>> 31 is 0, and the shift count is 0; shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - (a & b) * 2 equals a ^ b, so xorWord is keyWord XOR dataWord.
                        int xorWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        // resultWord comes from xorWord through fixed constants before it is split
                        // back into bytes.
                        int resultWord = 659933421 - (xorWord & 2 | -1983400303 - xorWord);
                        // The result is stored low byte first at wordIndex, then index1, index2
                        // and index3.
                        buffer[wordIndex] = (byte) resultWord;
                        buffer[index1] = (byte) (resultWord >>> 8);
                        buffer[index2] = (byte) (resultWord >>> 16);
                        buffer[index3] = (byte) (resultWord >>> 24);
                        // (w ^ 4) + (w & 4) * 2 equals w + 4, the next word.
                        wordIndex = (wordIndex ^ 4) + (wordIndex & 4) * 2;
                        int length = buffer.length;
                        int negTail = 0 - buffer.length % 4;
                        long wordPos = wordIndex;
                        // length + (-(length % 4)) is the whole-word limit; for 35 bytes it is 32,
                        // so words start at 0, 4, …, 28 and three bytes are left for the tail.
                        long wordLimit = (length ^ negTail) + (length & negTail) * 2;
                        // The comparison yields -1 only when wordPos < wordLimit, and -1 >>> 31 is
                        // 1, so more is 1 exactly while whole words remain.
                        int more = 1 & (wordPos < wordLimit ? -1 : wordPos == wordLimit ? 0 : 1) >>> 31;
                        state = more != 0 ? 196573321 : 145880015;
                        if (more != 0) {
                            state = -826922365;
                        }
                        continue;
                    }
                case -625567707:
                    // The only exit from the loop.
                    return;
                case 172635213:
                    {
                        int length = buffer.length;
                        int negCount = 0 - nextRemaining;
                        // This reads keyBuffer at buffer.length - nextRemaining, so the key must
                        // reach that index even though the read value does not change the outcome.
                        double probe = (byte) keyBuffer[(length ^ negCount) + (length & negCount) * 2];
                        // A comparison with NaN is false, so the expression is 1, the test fails
                        // and flag stays 1.
                        if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        // Commits the tail count worked out in the block that reads buffer.length
                        // % 4.
                        remaining = nextRemaining;
                        continue;
                    }
                case 614184219:
                    {
                        int length = buffer.length;
                        int negRemaining = 0 - remaining;
                        // The helper result, with negRemaining, sets the position that the tail
                        // store below writes to.
                        int lengthOffset = LengthArithmetic.offset(negRemaining, -4, 1, length);
                        int length1 = buffer.length;
                        // length1 XOR negRemaining plus twice their AND equals length - remaining;
                        // with length 35 and remaining 3 the byte read is 32.
                        byte dataByte = buffer[(length1 ^ negRemaining) + (length1 & negRemaining) * 2];
                        int length2 = buffer.length;
                        int posRemaining = 0 - negRemaining;
                        // 2(L & ~r) - (L ^ r) equals L - r, so the key byte comes from the same
                        // position as the data byte.
                        byte keyByte = keyBuffer[(~posRemaining & length2) * 2 - (length2 ^ posRemaining)];
                        // k + d - 2(k & d) equals k ^ d, so the stored byte is the data byte XOR
                        // its key byte.
                        buffer[PositionArithmetic.offset(0, length & 2 | lengthOffset, negRemaining * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        // The two constants are bitwise complements, so (C | r) + (~C | r) equals
                        // r - 1: one tail byte fewer.
                        nextRemaining = (0xebda5001 | remaining) + (0x1425affe | remaining);
                        long current = remaining;
                        long limit = 2;
                        // more is 1 when the count before the decrement was below 2, that is when
                        // this was the last tail byte.
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? 196573321 : 1298988808;
                        if (more != 0) {
                            // The break skips the continue and reaches the state assignment after
                            // the switch.
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        // 0 - (0 - x) is x, so tail is data.length % 4.
                        int tail = 0 - (0 - data.length % 4);
                        // (L ^ t) - (~L & t) * 2 equals L - t, the whole-word length; 7 bytes give
                        // 4 and a word pass, while 0 to 3 bytes give at most 0, which clears flag.
                        if ((length ^ tail) - (~length & tail) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        // Binds key and data for the rest of the loop and starts words at offset
                        // 0; this block has to run before any block that reads buffer or
                        // keyBuffer.
                        keyBuffer = key;
                        buffer = input;
                        wordIndex = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        // Number of bytes after the last whole word: 3 for a 35-byte array, 0 for
                        // a 64-byte one.
                        nextRemaining = buffer.length % 4;
                        long current = nextRemaining;
                        long limit = 1;
                        // more is 1 only when there is no tail at all.
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? 196573321 : 1298988808;
                        if (more != 0) {
                            break;
                        }
                        continue;
                    }
                default:
                    // Labels without a block of their own send the loop back to this fixed state.
                    state = 196573321;
                    continue;
            }
            // Reached only through a break in the switch; it replaces whatever state the breaking
            // block had stored.
            state = -518432968;
        }
    }
}
