package com.zallador.talsec.security;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * Supplies the token callbacks. The state token changes with the attempt counter, which selects
 * the branch and is appended to the result.
 */
public class DecoyLogScheduler implements Callback2.CallbackTask, Callback2.TimeListener {
    /**
     * Both seeds feed every computed array index below. Changing either one moves those writes,
     * and an index outside its array throws ArrayIndexOutOfBoundsException.
     */
    public static final int seedA = 4500;
    public static final int seedB = 255;


    public ScheduledExecutorService executor;
    public ScheduledFuture<?> scheduledTask;
    public final SecureRandom random = new SecureRandom();
    /**
     * The value 255 selects the seven-byte branch of generateStateToken. Every other value,
     * including negatives, takes the ten-byte branch.
     */
    public int attempts = 0;
    public Long lastEventTime = null;
    public final Context context;



    public DecoyLogScheduler(Context context) {
        this.context = context;
    }

    @Override
    public String generateToken() {
        // The result depends on the wall clock, so two calls can return different tokens.
        return describeElapsed(System.currentTimeMillis());
    }

    // Decodes an obfuscated text and appends the current attempt count to it.
    @Override
    public String generateStateToken() {
        String suffix;
        if (this.attempts == 255) {
            // Indices 0-4 and 6 get fixed values. d[slot] must therefore land on the one remaining
            // index, or a fixed byte is overwritten.
            byte[] d = new byte[7];
            d[0] = 95;
            d[1] = 91;
            d[2] = 39;
            d[3] = 11;
            d[4] = 7;
            int byteMask = DecoyLogScheduler.seedB;
            int notByteMask = ~byteMask;
            int base = DecoyLogScheduler.seedA;
            int maskedLow = 0x904005e0 & byteMask;
            // Built only from the static seeds, so slot is the same on every call.
            int slot = (~((base | 0xbae025a1 | notByteMask) - (base & 0x451fda5e | notByteMask)) & 0x804c419c)
                    + ~((base | 0xeeffeb9f | maskedLow) - (base & 0x11001460 | maskedLow)) ^ 0x914c55f9;
            int maskedHigh = (0x8fdeb036 | notByteMask) & 0xa1a4020;
            int maskedMid = byteMask & 0x1804800 | 0x41c01804;
            long left = 1272600681;
            // This uses the identity (a|b)*2 - (a^b) == a+b. For example, a=5 and b=3 gives 7*2-6
            // = 8.
            long right = (maskedMid | maskedHigh) * 2 - (maskedMid ^ maskedHigh);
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
            d[slot] = (byte) (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL
                    | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                    + ((((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16)
                    + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
            d[6] = 125;
            // e is one byte longer than d.
            byte[] e = new byte[8];
            e[0] = -73;
            e[1] = 7;
            e[2] = -57;
            e[3] = -52;
            e[4] = 39;
            long allOnes = -1;
            long baseBits = base;
            // This is the same spread-and-add as above, so the compacted result is -1 ^ base, the
            // bitwise complement of seedA.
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
            // This index must fall in 0..7 and avoid the fixed slots 0-4 and 6.
            e[(((int) ((keyBottomNibbles | keyBottomNibbles >>> 4) & 0xff00ffL
                    | (((keyLowerNibbles >>> 4 | keyLowerNibbles) & 0xff00ffL) << 8)
                    + (((keyUpperNibbles >>> 4 | keyUpperNibbles) & 0xff00ffL) << 16
                    | ((keyTopNibbles >>> 4 | keyTopNibbles) & 0xff00ffL) << 24)) | 0x37f5f747)
                    & 0x2702a425) + (0xd0c24228 & base | 0xd0c85208) ^ 0xf7caf628] = 96;
            e[6] = 93;
            int lowMask = 0x4200e000 & byteMask | 0x1202020;
            int highMask = -((0xbdff3fff | notByteMask) - -1107345794);
            // This uses the identity (a^b) - 2*(b&~a) == a-b. For example, a=6 and b=3 gives 5-2*1
            // = 3.
            int mixed = (lowMask ^ highMask) - (highMask & ~lowMask) * 2;
            // BitMixer.mix must return an index in 0..7.
            e[BitMixer.mix(0x4320e1a6 | mixed, 2, 1126228390, mixed)] = -125;
            // d is read only after decode returns, so any change decode makes to d ends up in the
            // string.
            decode(d, e);
            // Byte sequences that are not valid UTF-8 become U+FFFD and do not throw.
            suffix = new String(d, StandardCharsets.UTF_8);
        } else {
            byte[] d = new byte[10];
            d[0] = -56;
            d[1] = -22;
            int base = DecoyLogScheduler.seedA;
            int maskedBase = (~base | 0xbec7dca8) & 0x7d40218;
            long left = 539493442;
            long right = base & 0x21380250;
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
            // The computed index must fall in 0..9. Slots 0, 1 and 3-8 are already fixed here.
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
            // This must hit the one slot in 0..9 that no other write fills.
            d[0xe80c176d ^ (notByteMask | 0x3d8c766d) - ((0x1d8c720d | notByteMask) ^ 0x200c0664)
                    + (byteMask & 0xa0000560 | 0xc8001100)] = -51;
            // Only the bits of attempts inside 0x83805680 and 0x41019612 reach the key byte at
            // index 3. Counters that differ only outside those masks give the same text.
            final int v5 = this.attempts;
            int highBits = (~v5 | 0x9ad9c1de) & 0x83805680;
            int lowBits = v5 & 0x41019612 | 0x40018012;
            decode(d, new byte[]{62, -120, 23,
                    (byte) (BitBlender.blend(lowBits | highBits, 2, ~highBits ^ lowBits, 1) ^ 0x3c7e2941),
                    15, -77, 7, 2, -56, -19});
            suffix = new String(d, StandardCharsets.UTF_8);
        }

        // attempts is read again here instead of using v5, and it is appended in decimal. For
        // example, a counter of 7 appends "7".
        return suffix.intern() + this.attempts;
    }


}
