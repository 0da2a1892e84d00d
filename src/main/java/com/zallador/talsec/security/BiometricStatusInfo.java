/*
 * Collects device and environment signals for an Android app: biometric capability through
 * BiometricManager, Google Play services availability, whether a package is installed, integer
 * Settings.Global values, a system property, the security patch level, and build strings held in
 * final fields and returned by plain getters. Most computed results are rebuilt at run time from
 * byte arrays. Their positions and some values come from arithmetic on the boolean fields, and
 * each array is passed with a key array to transformBytes, decodeBytes or decode, then read as
 * UTF-8 and interned. The static initializer does the same once, at class load, for
 * DECODED_STRING. decode rewrites both its data array and its key array, so every caller passes
 * freshly built arrays.
 */
package com.zallador.talsec.security;

import androidx.biometric.BiometricManager;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import android.os.Build;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;


public class BiometricStatusInfo {
    /**
     * Assigned exactly once, by the static initializer. It holds the interned UTF-8 text left in a
     * 5-byte data array after decodeInPlace has run on it with an 8-byte mask, and it cannot
     * change after class load.
     */
    public static final String DECODED_STRING;
    public final BiometricManager biometricHelper;
    /**
     * Consulted by loadRootState, which takes a different branch for a null reader, for
     * isEnabled() returning true and for isEnabled() returning false.
     */
    public final ConfigReader settings;
    public final ContextHelper deviceInfo;
    public final String osVersion;
    public final boolean primaryCheckEnabled;
    public final boolean secondaryCheckEnabled;
    public final String cpuAbi;
    public final String deviceModel;
    public final String rootPath;
    public final String bootId;
    public final String bootloaderInfo;
    /**
     * Returned by getSignature; no getter of its own name exists in this class.
     */
    public final String buildFingerprint;
    public final String buildTags;
    public final String buildTags2;
    /**
     * Returned by both getLabel2 and getConfigLabel.
     */
    public final String configLabel;

    static {
        // Rebuild the obfuscated constant at class load; one byte of the data and one of the mask are derived at runtime.
        int nameLength = "com.zallador.talsec.security.r0".length();
        // allBits is -1, so combining it with the length below flips every bit of that length. The
        // literal is 31 characters long, so this step works on 31 and depends on the literal's
        // exact text.
        long allBits = -1;
        long lengthBits = nameLength;
        // Each byte of a 32-bit value is spread onto the even bits of a 16-bit lane. The multiply
        // by the repeated-0x01 constant copies the byte into all eight byte slots, the diagonal
        // mask keeps bit i in slot i, and the second multiply and shift by 49 collect those bits
        // at positions 0, 2, and so on up to 14. For example, byte 0x05 becomes 0x0011. Bytes 3,
        // 2, 1 and 0 go to lanes at bits 48, 32, 16 and 0. Adding two spread values never carries
        // out of a bit pair, so the even bits of the sum are the XOR of the inputs.
        long interleaved = ((((allBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((allBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((allBits >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((allBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((lengthBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((lengthBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((lengthBits >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((lengthBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // The even-bit gather folds each lane back into 8 bits. It ORs with shifts of 1, 2 and 4
        // under the 0x3333, 0x0f0f and 0x00ff masks. Example: 0x0011 gives 0x0019 masked to
        // 0x0011, then 0x0015 masked to 0x0005, then 0x05. Here the gathered 32-bit value is -1
        // XOR 31, which is 0xffffffe0.
        long lane3 = interleaved >>> 48 & 0x5555L;
        long lane3Pairs = (lane3 | lane3 >>> 1) & 0x33333333L;
        long lane3Nibbles = (lane3Pairs | lane3Pairs >>> 2) & 0xf0f0f0fL;
        long lane2 = interleaved >>> 32 & 0x5555L;
        long lane2Pairs = (lane2 >>> 1 | lane2) & 0x33333333L;
        long lane2Nibbles = (lane2Pairs >>> 2 | lane2Pairs) & 0xf0f0f0fL;
        long lane1 = interleaved >>> 16 & 0x5555L;
        long lane1Pairs = (lane1 >>> 1 | lane1) & 0x33333333L;
        long lane1Nibbles = (lane1Pairs >>> 2 | lane1Pairs) & 0xf0f0f0fL;
        long lane0 = interleaved & 0x5555L;
        long lane0Pairs = (lane0 >>> 1 | lane0) & 0x33333333L;
        long lane0Nibbles = (lane0Pairs | lane0Pairs >>> 2) & 0xf0f0f0fL;
        int nameLength2 = "com.zallador.talsec.security.r0".length();
        // The fourth of the five data bytes is derived from the gathered 0xffffffe0 and from
        // nameLength2. Both depend on the length of the literal, so editing that string changes
        // the text DECODED_STRING ends up with.
        byte[] data = {14, -109, 51,
                (byte) ((((int) ((lane0Nibbles | lane0Nibbles >>> 4) & 0xff00ffL | (((lane1Nibbles >>> 4 | lane1Nibbles) & 0xff00ffL) << 8
                | (((lane2Nibbles >>> 4 | lane2Nibbles) & 0xff00ffL) << 16) + (((lane3Nibbles | lane3Nibbles >>> 4) & 0xff00ffL) << 24))) | 0x759ea0c7)
                & 0x320d0282) + (0xd020c08 | (nameLength2 | 0xb010e08) - (nameLength2 ^ 0xb010e08)) ^ 0x3f0f0ef7), 65};
        // Literal assignments fill mask slots 0 to 6. The value 121 goes to a slot computed from
        // the same literal length.
        byte[] mask = new byte[8];
        mask[0] = -41;
        mask[1] = -14;
        mask[2] = -41;
        mask[3] = -80;
        mask[4] = 51;
        mask[5] = 118;
        mask[6] = -123;
        int maskIndex = ((~"com.zallador.talsec.security.r0".length() | 0x74f36de2) & 0xa08a0c2d)
                + ("com.zallador.talsec.security.r0".length() & 0x800d300d | 0x50053040);
        // (K | m) - (m & K) equals K XOR m, because a | b counts shared bits once and a & b
        // removes them. The slot is therefore 0xf08f3c6a XOR maskIndex, and it must stay within
        // 0..7 or class initialization fails.
        mask[(0xf08f3c6a | maskIndex) - (maskIndex & 0xf08f3c6a)] = 121;
        // The string is built from the same data array after this call. DECODED_STRING therefore
        // holds whatever decodeInPlace leaves in that array.
        decodeInPlace(data, mask);
        Charset charset = StandardCharsets.UTF_8;
        DECODED_STRING = new String(data, charset).intern();
    }
    /**
     * When this is null, getBiometricStatus returns null without querying anything.
     */
    public final BiometricManager biometricManager;
    /**
     * Read as 0 or 1 by many methods here to compute array indices and byte values. It is also
     * returned as is by isRooted.
     */
    public final boolean biometricsEnabled;
    /**
     * Used as 0 or 1 in the same way as biometricsEnabled. It is also returned as is by
     * isDebugged.
     */
    public final boolean debugEnabled;

    /**
     * Maps the result of canAuthenticate to one of four byte arrays, runs the chosen array through
     * transformBytes with an empty key, and returns the interned UTF-8 text. It returns null when
     * there is no manager or when a SecurityException is thrown.
     */
    public String getBiometricStatus() {
        if (this.biometricManager == null) {
            return null;
        }
        try {
            String s;
            // 255 is BiometricManager.Authenticators.BIOMETRIC_WEAK. The cases follow the
            // library's result codes: 0 is BIOMETRIC_SUCCESS and 11 is
            // BIOMETRIC_ERROR_NONE_ENROLLED. 1 (BIOMETRIC_ERROR_HW_UNAVAILABLE) and 12
            // (BIOMETRIC_ERROR_NO_HARDWARE) share one branch. Every other code, including the
            // unknown and unsupported statuses, falls to default.
            switch (this.biometricManager.canAuthenticate(255)) {
                case 0: {
                    byte[] bytes = new byte[6];
                    int biometricsFlag = this.biometricsEnabled ? 1 : 0;
                    // Obfuscated index arithmetic selecting the byte position
                    bytes[0x8fb5eaa9 ^ ((~biometricsFlag | 0xf3e01a73) & 0x8a346a28) + (biometricsFlag & 0xd156009 | 0x5818081)] = 92;
                    bytes[1] = -13;
                    bytes[2] = -93;
                    bytes[3] = 97;
                    bytes[4] = 106;
                    bytes[5] = 27;
                    // The string is built from the same array after transformBytes runs, so its
                    // result is whatever that call leaves in bytes.
                    transformBytes(bytes, new byte[0]);
                    s = new String(bytes, StandardCharsets.UTF_8);
                    break;
                }
                case 11: {
                    byte[] bytes = new byte[0];
                    transformBytes(bytes, new byte[0]);
                    s = new String(bytes, StandardCharsets.UTF_8);
                    break;
                }
                case 1:
                case 12: {
                    int debugFlag = this.debugEnabled ? 1 : 0;
                    int adjusted = (~debugFlag | 0x4bdfbdff) - 198949355;
                    long seed = 184623104;
                    long maskedDebug = debugFlag & 0xb6216200;
                    // Bit-interleaved (Morton-spread) arithmetic, compacted back into an int below
                    long spread = LongCombiner.combine((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                            >>> 49 & 0x5555L) << 48,
                            (((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                            & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seed & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                            ((((maskedDebug >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                            & 0x5555L) << 48) + (((((maskedDebug >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((maskedDebug >>> 8 & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((maskedDebug & 0xffL)
                            * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))),
                            6148914691236517205L);
                    long top = spread >>> 48 & 0xaaaaL;
                    long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
                    long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
                    long high = spread >>> 32 & 0xaaaaL;
                    long highPairs = (high >>> 2 | high >>> 1) & 0x33333333L;
                    long highNibbles = (highPairs >>> 2 | highPairs) & 0xf0f0f0fL;
                    long mid = spread >>> 16 & 0xaaaaL;
                    long midPairs = (mid >>> 2 | mid >>> 1) & 0x33333333L;
                    long midNibbles = (midPairs >>> 2 | midPairs) & 0xf0f0f0fL;
                    long low = spread & 0xaaaaL;
                    long lowPairs = (low >>> 2 | low >>> 1) & 0x33333333L;
                    long lowNibbles = (lowPairs >>> 2 | lowPairs) & 0xf0f0f0fL;
                    int packed = (int) ((lowNibbles >>> 4 | lowNibbles) & 0xff00ffL | (((midNibbles >>> 4 | midNibbles) & 0xff00ffL) << 8)
                            + ((((highNibbles >>> 4 | highNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
                    int negated = -adjusted;
                    int combined = negated | packed;
                    byte[] bytes = {};
                    int biometricsFlag = this.biometricsEnabled ? 1 : 0;
                    transformBytes(bytes, new byte[0]);
                    s = new String(bytes, StandardCharsets.UTF_8);
                    break;
                }
                default: {
                    // Slots 2 and 3 are literals. The value at slot 1 and the positions of the
                    // values 40 and 52 are computed from debugFlag and biometricsFlag, and each
                    // computed index must stay within 0..4 for every flag combination.
                    byte[] bytes = new byte[5];
                    int debugFlag = this.debugEnabled ? 1 : 0;
                    int notDebug = ~debugFlag;
                    long seed = 2108647205;
                    long notDebugWide = notDebug;
                    // Bit-interleaved (Morton-spread) arithmetic used to derive byte positions and values
                    long spread = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL)
                            * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                            << 32) + (((((seed >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((seed & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))) + ((((notDebugWide >>> 24
                            & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                            & 0x5555L) << 48 | ((((notDebugWide >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((notDebugWide >>> 8 & 0xffL)
                            * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                            << 16 | ((notDebugWide & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L))) + 6148914691236517205L;
                    // The odd-bit gather masks with 0xaaaa and shifts right by 1 and 2. This moves
                    // bits 1, 3 and so on up to 15 onto even positions, so the folding that
                    // follows is the same as the even-bit gather on a value shifted right by 1.
                    long top = spread >>> 48 & 0xaaaaL;
                    long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
                    long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
                    long high = spread >>> 32 & 0xaaaaL;
                    long highPairs = (high >>> 2 | high >>> 1) & 0x33333333L;
                    long highNibbles = (highPairs >>> 2 | highPairs) & 0xf0f0f0fL;
                    long mid = spread >>> 16 & 0xaaaaL;
                    long midPairs = (mid >>> 2 | mid >>> 1) & 0x33333333L;
                    long midNibbles = (midPairs >>> 2 | midPairs) & 0xf0f0f0fL;
                    long low = spread & 0xaaaaL;
                    long lowPairs = (low >>> 2 | low >>> 1) & 0x33333333L;
                    long lowNibbles = (lowPairs >>> 2 | lowPairs) & 0xf0f0f0fL;
                    // notDebug is -1 or -2 and seed is odd, so the OR gathered above is -1 for
                    // both flag values. The index for 40 therefore varies with debugFlag only
                    // through the middle term, and it must stay within 0..4.
                    bytes[((int) (((lowNibbles >>> 4 | lowNibbles) & 0xff00ffL) + (((midNibbles >>> 4 | midNibbles) & 0xff00ffL) << 8
                            | (((highNibbles >>> 4 | highNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)))
                            & 0x201a2780) + (0x10c082 & debugFlag | 0x8080c007) ^ 0xa09ae787] = 40;
                    long allOnes = -1;
                    long debugWide = debugFlag;
                    // Spreading -1 and debugWide and gathering the even bits gives their XOR,
                    // ~debugFlag. That is -1 when debugFlag is 0 and -2 when it is 1.
                    long spread2 = ((((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((allOnes >>> 16 & 0xffL)
                            * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                            << 32) + ((((allOnes >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((allOnes & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + ((((debugWide >>> 24
                            & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                            & 0x5555L) << 48 | ((((debugWide >>> 16 & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((debugWide >>> 8
                            & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                            & 0x5555L) << 16 | ((debugWide & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L));
                    long top2 = spread2 >>> 48 & 0x5555L;
                    long top2Pairs = (top2 >>> 1 | top2) & 0x33333333L;
                    long top2Nibbles = (top2Pairs >>> 2 | top2Pairs) & 0xf0f0f0fL;
                    long high2 = spread2 >>> 32 & 0x5555L;
                    long high2Pairs = (high2 >>> 1 | high2) & 0x33333333L;
                    long high2Nibbles = (high2Pairs >>> 2 | high2Pairs) & 0xf0f0f0fL;
                    long mid2 = spread2 >>> 16 & 0x5555L;
                    long mid2Pairs = (mid2 >>> 1 | mid2) & 0x33333333L;
                    long mid2Nibbles = (mid2Pairs >>> 2 | mid2Pairs) & 0xf0f0f0fL;
                    long low2 = spread2 & 0x5555L;
                    long low2Pairs = (low2 >>> 1 | low2) & 0x33333333L;
                    long low2Nibbles = (low2Pairs >>> 2 | low2Pairs) & 0xf0f0f0fL;
                    int biometricsFlag = this.biometricsEnabled ? 1 : 0;
                    // Slot 1 gets its value, not just its position, from the ~debugFlag gather and
                    // from both flags, so editing any of these expressions changes the resulting
                    // text.
                    bytes[1] = (byte) ((((int) (((low2Nibbles >>> 4 | low2Nibbles) & 0xff00ffL) + ((((mid2Nibbles >>> 4 | mid2Nibbles) & 0xff00ffL)
                            << 8) + ((((high2Nibbles >>> 4 | high2Nibbles) & 0xff00ffL) << 16)
                            + (((top2Nibbles >>> 4 | top2Nibbles) & 0xff00ffL) << 24)))) | 0xbfbfff29) & 0x94c00600)
                            + (0x22110031
                            | (biometricsFlag | 0x20510001) - (0x20510001 | debugFlag) + (debugFlag - biometricsFlag + (biometricsFlag & 0x20510001)))
                            ^ 0x492ef9fc);
                    bytes[2] = -60;
                    bytes[3] = -17;
                    // This index is built from notDebug and debugFlag through fixed masks and an
                    // XOR, and it must fall within 0..4 for both flag values.
                    bytes[0xcd46f2b2 ^ ((notDebug | 0x21c7a74f) & 0x4446f290) + (debugFlag & 0x4d0050b0 | 0x89000026)] = 52;
                    int maskedFlag = (~biometricsFlag | 0xdd9f7d4b) & 0x96580;
                    int offset = (0x42000080 & biometricsFlag ^ 0x46200050) + (0x42000000 & biometricsFlag);
                    int mixed = IntBlender.blend(maskedFlag, 3, -(IntFolder.fold(maskedFlag, -4, 1, offset) | offset & 2), 1);
                    transformBytes(bytes, new byte[0]);
                    s = new String(bytes, StandardCharsets.UTF_8);
                    break;
                }
            }
            // Interning makes equal results share one String instance across calls. A
            // SecurityException thrown anywhere in the try yields null, the same result as a
            // missing manager.
            return s.intern();
        } catch (SecurityException unused) {
            return null;
        }
    }

    public String getLabel2() {
        return this.configLabel;
    }

    /**
     * Fills a 23-byte key table, with two slots computed from the flags, and calls transformBytes
     * on an empty data array with that table as the key. The UTF-8 text of the data array is then
     * interned and passed to resolve, whose result is returned.
     */
    public final String getResolvedValue() {
        int biometricsFlag = this.biometricsEnabled ? 1 : 0;
        byte[] bytes = {};
        byte[] table = new byte[23];
        table[0] = 36;
        table[1] = 19;
        int debugFlag = this.debugEnabled ? 1 : 0;
        // Obfuscated index arithmetic selecting the byte position
        table[0x91e8cc13 ^ ((~debugFlag | 0xeddf46cf) & 0x81888811) + (debugFlag & 0x408c10 | 0x10604400)] = 14;
        table[3] = -125;
        table[4] = 68;
        table[5] = 70;
        table[6] = -1;
        table[7] = -50;
        table[8] = -102;
        table[9] = 57;
        table[10] = 80;
        table[11] = 108;
        table[12] = 103;
        table[13] = 36;
        table[14] = 44;
        long allOnes = -1;
        long biometricsWide = biometricsFlag;
        // Gives ~biometricsFlag through the even-bit XOR gather: -1 when the flag is 0, -2 when it
        // is 1.
        long spread = ((((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((allOnes >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((biometricsWide >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((biometricsWide >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((biometricsWide >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((biometricsWide & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top = spread >>> 48 & 0x5555L;
        long topPairs = (top >>> 1 | top) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long high = spread >>> 32 & 0x5555L;
        long highPairs = (high >>> 1 | high) & 0x33333333L;
        long highNibbles = (highPairs >>> 2 | highPairs) & 0xf0f0f0fL;
        long mid = spread >>> 16 & 0x5555L;
        long midPairs = (mid >>> 1 | mid) & 0x33333333L;
        long midNibbles = (midPairs >>> 2 | midPairs) & 0xf0f0f0fL;
        long low = spread & 0x5555L;
        long lowPairs = (low >>> 1 | low) & 0x33333333L;
        long lowNibbles = (lowPairs >>> 2 | lowPairs) & 0xf0f0f0fL;
        // mixed passes the gathered ~biometricsFlag through fixed OR and AND masks and adds a term
        // derived from biometricsFlag. It is used only to build the IndexMixer arguments below.
        int mixed = (((int) ((lowNibbles >>> 4 | lowNibbles) & 0xff00ffL | (((midNibbles >>> 4 | midNibbles) & 0xff00ffL) << 8)
                + ((((highNibbles >>> 4 | highNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0xc8073bbb)
                & 0x5400222c) + (0x81c42 | 335547462 + biometricsFlag - (biometricsFlag | 0x14000c46));
        // IndexMixer.mix picks the slot for -86 from two values derived from mixed. The result
        // must fall within 0..22 or this method throws.
        table[IndexMixer.mix(~mixed | 0x54083e61, 2, 1409826401 - mixed, 2)] = -86;
        table[16] = -116;
        table[17] = 80;
        table[18] = -91;
        table[19] = 106;
        table[20] = -22;
        table[21] = -127;
        table[22] = -94;
        // The data array is empty and the table is passed as the key. The string built next is
        // read from the data array, not from the table.
        transformBytes(bytes, table);
        return resolve(new String(bytes, StandardCharsets.UTF_8).intern());
    }

    public String getCpuAbi() {
        return this.cpuAbi;
    }
    public static final String SECURITY_TAG;

    // Builds an obfuscated byte string, decodes it in place and passes the result through hashText
    public final String buildHashedTag() {
        // Twenty-one of the 24 slots are set by literal index. Three more indices are computed
        // from debugBit and biometricBit, and each must stay within 0..23 for both flag values.
        byte[] bytes = new byte[24];
        bytes[0] = -86;
        bytes[1] = 59;
        bytes[2] = -106;
        bytes[3] = -113;
        int debugBit = this.debugEnabled ? 1 : 0;
        int notDebugBit = ~debugBit;
        long seedA = 1653152524;
        // seedB takes part of its bits from notDebugBit and part from debugBit, so it differs
        // between the two debug states.
        long seedB = ((0x712b801d | notDebugBit) & 0x9466248e) + (0x8454a4a2 & debugBit | 0x910c020);
        // Spreads the bits of both seeds onto the even bit positions and adds them
        long spread = ((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedA >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((seedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((seedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seedB >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Gathers the even bits back into a packed value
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
        // Because two even-spread values were summed, the gathered value is seedA XOR seedB. Only
        // its low byte survives the cast into bytes[4].
        bytes[4] = (byte) (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
        bytes[5] = 103;
        bytes[6] = 17;
        bytes[7] = -46;
        bytes[8] = -115;
        // offsetA feeds only the index expression further down, through its negation negOffset.
        int offsetA = (notDebugBit | 0xfffff7ff) - -210373921;
        long seedC = 285299225;
        long seedD = 0x11000800 & debugBit;
        long mixed = BitOps.combine((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                ((((seedC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32) + (((((seedC >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                (((seedD >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((seedD >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((seedD >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((seedD & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        // Gathers the odd bits back into a packed value
        long oddTop = mixed >>> 48 & 0xaaaaL;
        long oddTopPairs = (oddTop >>> 2 | oddTop >>> 1) & 0x33333333L;
        long oddTopNibbles = (oddTopPairs >>> 2 | oddTopPairs) & 0xf0f0f0fL;
        long oddUpper = mixed >>> 32 & 0xaaaaL;
        long oddUpperPairs = (oddUpper >>> 2 | oddUpper >>> 1) & 0x33333333L;
        long oddUpperNibbles = (oddUpperPairs >>> 2 | oddUpperPairs) & 0xf0f0f0fL;
        long oddLower = mixed >>> 16 & 0xaaaaL;
        long oddLowerPairs = (oddLower >>> 2 | oddLower >>> 1) & 0x33333333L;
        long oddLowerNibbles = (oddLowerPairs >>> 2 | oddLowerPairs) & 0xf0f0f0fL;
        long oddBottom = mixed & 0xaaaaL;
        long oddBottomPairs = (oddBottom >>> 2 | oddBottom >>> 1) & 0x33333333L;
        long oddBottomNibbles = (oddBottomPairs | oddBottomPairs >>> 2) & 0xf0f0f0fL;
        int unspread = (int) ((oddBottomNibbles | oddBottomNibbles >>> 4) & 0xff00ffL | (((oddLowerNibbles >>> 4 | oddLowerNibbles) & 0xff00ffL) << 8
                | (((oddUpperNibbles >>> 4 | oddUpperNibbles) & 0xff00ffL) << 16) + (((oddTopNibbles >>> 4 | oddTopNibbles) & 0xff00ffL) << 24)));
        int negOffset = -offsetA;
        int combined = negOffset | unspread;
        // combined is negOffset | unspread, and unspread ^ negOffset ^ combined equals negOffset &
        // unspread. The expression therefore reduces to (a | b) + (a & b) - 2 * negOffset, that
        // is, unspread - negOffset. The slot is 0x1d8b5f30 XOR (unspread + offsetA).
        bytes[0x1d8b5f30 ^ combined - negOffset * 2 + (unspread ^ negOffset ^ combined)] = 110;
        bytes[10] = 74;
        bytes[11] = 33;
        bytes[12] = -56;
        bytes[13] = 84;
        int biometricBit = this.biometricsEnabled ? 1 : 0;
        int notBiometricBit = ~biometricBit;
        // The value of slot 14 depends only on biometricBit, through notBiometricBit and a fixed
        // final XOR.
        bytes[14] = (byte) (((0x792bd1f5 | notBiometricBit) & 0xa00ed382) + (0x80440613 & biometricBit | 0x58410411) ^ 0x7b0286f);
        int maskA = debugBit & 0x90040598 | 0x22048788;
        int maskB = -((notDebugBit - debugBit + debugBit | 0x41dfd96c) & 0xd0da5010);
        // (a ^ b) - 2 * (~a & b) equals a - b, so this slot is 0xf2ded797 XOR (maskA - maskB). It
        // must stay within 0..23 for both debug values.
        bytes[0xf2ded797 ^ (maskA ^ maskB) - (~maskA & maskB) * 2] = -37;
        bytes[16] = -84;
        // This index depends on biometricBit and notBiometricBit and must stay within 0..23.
        bytes[0x2c04da21 ^ 201625599 - (~(0x8000200 & biometricBit) | 0xc049000) + ((0xb0467cb4 | notBiometricBit) & 0x20004a30)] = 27;
        bytes[18] = -105;
        bytes[19] = -33;
        bytes[20] = 6;
        bytes[21] = -51;
        bytes[22] = -12;
        bytes[23] = -126;
        // transformBytes gets an empty key. The interned text of the resulting array goes to
        // hashText, and the method returns whatever hashText produces.
        transformBytes(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        return hashText(new String(bytes, charset).intern());
    }

    public boolean isDebugged() {
        return debugEnabled;
    }

    /**
     * Returns the biometricsEnabled field, the same flag the byte builders use in their index
     * arithmetic.
     */
    public boolean isRooted() {
        return biometricsEnabled;
    }

    public String getBuildTags() {
        return buildTags;
    }

    /**
     * Calls toString on whatever deviceInfo.getInfo returns, so a null result from getInfo raises
     * a NullPointerException here.
     */
    public String getDeviceInfo() {
        return deviceInfo.getInfo().toString();
    }

    // Decodes a different obfuscated string depending on whether settings exist and are enabled
    public String loadRootState() {
        // The field is read once into a local, so the null test and the isEnabled call see the
        // same reference.
        ConfigReader settings = this.settings;
        String result;
        if (settings == null) {
            // When there is no ConfigReader, an empty data array is run through transformBytes
            // with an 8-byte key. Seven key slots are literals, and the slot for -101 is computed
            // from debugBit.
            int biometricBit = this.biometricsEnabled ? 1 : 0;
            byte[] bytes = {};
            byte[] keyBytes = new byte[8];
            keyBytes[0] = -124;
            keyBytes[1] = 42;
            keyBytes[2] = 70;
            keyBytes[3] = 14;
            keyBytes[4] = -4;
            keyBytes[5] = -100;
            int debugBit = this.debugEnabled ? 1 : 0;
            long seedA = -1;
            long seedB = debugBit;
            // Spreading -1 and debugBit and gathering the even bits gives ~debugBit.
            long spread = ((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((seedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedA >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + ((((seedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedB >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long top = spread >>> 48 & 0x5555L;
            long topPairs = (top | top >>> 1) & 0x33333333L;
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
            long seedC = 140836882;
            // seedD is ~debugBit ORed with a fixed mask. The int cast sign-extends, but only the
            // low 32 bits are spread next, so the extension has no effect.
            long seedD = (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                    | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0xdda6c371;
            // No constant is added before this gather. Each bit pair holds x + y, at most 2, and
            // its odd bit is set only when both are 1. Gathering the odd bits therefore yields
            // seedC AND seedD.
            long mixed = ((((seedC >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((seedC >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedC >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seedC & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + ((((seedD >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seedD >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedD >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seedD & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long oddTop = mixed >>> 48 & 0xaaaaL;
            long oddTopPairs = (oddTop >>> 2 | oddTop >>> 1) & 0x33333333L;
            long oddTopNibbles = (oddTopPairs >>> 2 | oddTopPairs) & 0xf0f0f0fL;
            long oddUpper = mixed >>> 32 & 0xaaaaL;
            long oddUpperPairs = (oddUpper >>> 2 | oddUpper >>> 1) & 0x33333333L;
            long oddUpperNibbles = (oddUpperPairs >>> 2 | oddUpperPairs) & 0xf0f0f0fL;
            long oddLower = mixed >>> 16 & 0xaaaaL;
            long oddLowerPairs = (oddLower >>> 2 | oddLower >>> 1) & 0x33333333L;
            long oddLowerNibbles = (oddLowerPairs >>> 2 | oddLowerPairs) & 0xf0f0f0fL;
            long oddBottom = mixed & 0xaaaaL;
            long oddBottomPairs = (oddBottom >>> 2 | oddBottom >>> 1) & 0x33333333L;
            long oddBottomNibbles = (oddBottomPairs | oddBottomPairs >>> 2) & 0xf0f0f0fL;
            int shiftMask = ~((debugBit | 0xbfb6ffdd) + 1078525987 | 0x60880020);
            int negUnspread = -(int) ((oddBottomNibbles >>> 4 | oddBottomNibbles) & 0xff00ffL | (((oddLowerNibbles >>> 4 | oddLowerNibbles) & 0xff00ffL) << 8)
                    + (((oddUpperNibbles >>> 4 | oddUpperNibbles) & 0xff00ffL) << 16 | ((oddTopNibbles >>> 4 | oddTopNibbles) & 0xff00ffL) << 24));
            // IntOps.combine derives the slot from negUnspread and shiftMask, and the result is
            // XORed with 0x68ed0034. It must land within 0..7 for both debug values.
            keyBytes[IntOps.combine(~negUnspread, shiftMask, 2, shiftMask + negUnspread + 1) ^ 0x68ed0034] = -101;
            keyBytes[7] = -61;
            transformBytes(bytes, keyBytes);
            Charset charset = StandardCharsets.UTF_8;
            result = new String(bytes, charset);
        } else if (settings.isEnabled()) {
            // When the reader reports enabled, a 6-byte array is used. Slots 0, 2 and 4 are
            // literal, slot 1 takes a value computed from debugBit, and the indices for -96 and 83
            // are computed from debugBit.
            byte[] bytes = new byte[6];
            bytes[0] = -92;
            int debugBit = this.debugEnabled ? 1 : 0;
            int notDebugBit = ~debugBit;
            bytes[1] = (byte) (((~notDebugBit & 0xb8108fab) + notDebugBit & 0xe2aa5109) + ((0xbd458fcf | debugBit) + 1119514673 | 0x102070)
                    ^ 0xe2ba7134);
            bytes[2] = -97;
            // This index must stay within 0..5 for both debug values, as must the one for 83
            // below.
            bytes[((0xb81a836f | notDebugBit) & 0x80032468) + (0xcd2400 & debugBit | 0x10cc0080) ^ 0x90cf24eb] = -96;
            bytes[4] = -79;
            bytes[0x75ee311b ^ ((0xa6597cbc | notDebugBit) & 0x61ec101a) + (debugBit & 0x41a60106 | 0x14022104)] = 83;
            transformBytes(bytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            result = new String(bytes, charset);
        } else {
            byte[] bytes = {};
            transformBytes(bytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            result = new String(bytes, charset);
        }
        // All three branches build their string without interning, and this single call interns
        // whichever result was chosen.
        return result.intern();
    }

    /**
     * Runs an empty data array and an empty key through transformBytes and returns hashText of the
     * interned UTF-8 text. It reads no instance fields.
     */
    public final String loadSecret() {
        byte[] bytes = {};
        transformBytes(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        return hashText(new String(bytes, charset).intern());
    }

    /**
     * SECURITY_PATCH is the platform's patch-level string and exists from API level 23. Reading it
     * on an older release fails with NoSuchFieldError at run time.
     */
    public final String getSecurityPatch() {
        return Build.VERSION.SECURITY_PATCH;
    }

    public String getBootId() {
        return bootId;
    }

    public String getRootPath() {
        return rootPath;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getConfigLabel() {
        return configLabel;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSignature() {
        return buildFingerprint;
    }

    // Decodes a class name, calls the given static boolean method on it by reflection
    // and returns the result as text; on failure returns a decoded fallback string.
    public final String queryBooleanFlag(String methodName) {
        // methodName must name a public, static, no-argument method whose result boxes to Boolean.
        // getMethod finds only public methods, invoke(null) works only for static ones, and the
        // cast needs a Boolean. Any Exception selects the first fallback, including a
        // ClassCastException, a NullPointerException for a null result, or an
        // InvocationTargetException wrapping what the method threw.
        String result;
        try {
            byte[] className = new byte[18];
            className[0] = 83;
            className[1] = -11;
            className[2] = 43;
            className[3] = -122;
            className[4] = -23;
            className[5] = 36;
            className[6] = -84;
            // The flag arithmetic below only obscures constant indices and values.
            int flagA = this.biometricsEnabled ? 1 : 0;
            int inverted = ~flagA;
            int masked = flagA & 0x8488c903;
            int mixed = (~masked & 0x81600140) + masked + ((inverted | 0x617717ac) & 0x248fcc83);
            // (mixed | K) - (K & mixed) equals mixed XOR K, so slot 7 gets the low byte of mixed
            // XOR 0x5a10326d.
            className[7] = (byte) ((mixed | 0x5a10326d) - (0x5a10326d & mixed));
            className[8] = -102;
            className[9] = (byte) (((inverted - flagA + flagA | 0x8626d47c) & 0xd81228a8) + (0x59102c80 & flagA | 0x1401500) ^ 0xd9523def);
            className[10] = 94;
            className[11] = 28;
            int flagB = this.debugEnabled ? 1 : 0;
            int base = (flagB | 0xd002) - (flagB ^ 0xd002);
            // This index is computed from flagB through several masks and a final XOR, and it must
            // fall within 0..17 for both debug values.
            className[base + 1075631104 - (base & 0x401cd400) + ((~flagB | 0xf6bc6ba4) & 0x24002b26) ^ 0x641cff2a] = 101;
            className[13] = 117;
            className[14] = 118;
            className[15] = -101;
            className[16] = -22;
            className[17] = -125;
            // decodeBytes receives an empty key. The class name is read from the same 18-byte
            // array afterwards.
            decodeBytes(className, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // The success path returns String.valueOf of the boolean, which is the constant text
            // true or false. It leaves the method from inside the try and never reaches the final
            // intern call.
            return String.valueOf(((Boolean) Class.forName(new String(className, charset).intern()).getMethod(methodName).invoke(null))
                    .booleanValue());
        } catch (Exception e) {
            byte[] fallback = {};
            decodeBytes(fallback, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            result = new String(fallback, charset);
        } catch (Error e) {
            byte[] fallback = {};
            int flagB = this.debugEnabled ? 1 : 0;
            int masked = flagB & 0x800c0;
            int decoy = masked + (-masked - 1 | 0xfdf53fbf) + 34259009;
            int decoyNegated = -((-1 - flagB | 0xc573b12c) & 0x40411088);
            decodeBytes(fallback, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            result = new String(fallback, charset);
        }
        return result.intern();
    }

    /**
     * Returns true when getPackageInfo yields a non-null result for the package name. A null
     * PackageManager or a NameNotFoundException gives false. Any other exception propagates,
     * including the NullPointerException from a null context.
     */
    public final boolean isPackageInstalled(Context context) {
        PackageInfo packageInfo;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            byte[] packageName = new byte[15];
            packageName[0] = -109;
            int flagA = this.biometricsEnabled ? 1 : 0;
            int inverted = ~flagA;
            // This index and the one for 82 below are computed from flagA and inverted, and both
            // must stay within 0..14.
            packageName[0x7762a81a ^ (0x75a718af | inverted) - ((0x51a710af | inverted) ^ 0x7500080b) + (0x26422800 & flagA | 0x262a010)] = 86;
            packageName[2] = -63;
            packageName[3] = 29;
            packageName[4] = -123;
            packageName[5] = -76;
            packageName[((inverted | 0x144d6b2) & 0x80641037) + (0x8020000d & flagA | 0x1120248) ^ 0x81761279] = 82;
            packageName[7] = 39;
            packageName[8] = 110;
            packageName[9] = -122;
            packageName[10] = 78;
            packageName[11] = -90;
            packageName[12] = 14;
            packageName[13] = -56;
            packageName[14] = -65;
            int flagB = this.debugEnabled ? 1 : 0;
            int maskB = (~flagB | 0x1a04a320) & 0xb9422758;
            int maskC = flagB & 0xa1460458 | 0x44849000;
            long seed = 37308665;
            long operand = (maskC | maskB) - (~maskB & flagA & maskC) + ((flagA | maskB) & maskC);
            long interleaved = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + (((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long topBits = interleaved >>> 48 & 0x5555L;
            long topPairs = (topBits >>> 1 | topBits) & 0x33333333L;
            long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
            long upperBits = interleaved >>> 32 & 0x5555L;
            long upperPairs = (upperBits >>> 1 | upperBits) & 0x33333333L;
            long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
            long lowerBits = interleaved >>> 16 & 0x5555L;
            long lowerPairs = (lowerBits >>> 1 | lowerBits) & 0x33333333L;
            long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
            long bottomBits = interleaved & 0x5555L;
            long bottomPairs = (bottomBits | bottomBits >>> 1) & 0x33333333L;
            long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
            // decodeBytes receives an empty key. The package name is then read from the same
            // 15-byte array.
            decodeBytes(packageName, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            // 128 is PackageManager.GET_META_DATA. The returned info is only tested for null.
            packageInfo = packageManager.getPackageInfo(new String(packageName, charset).intern(), 128);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return packageInfo != null;
    }

    // Reads a global setting and maps its value (0, 1, other or unreadable) to a decoded string.
    public final String getGlobalSettingState(Context context) {
        // settingValue becomes the stored integer, or the computed default when the setting is
        // absent. It becomes -1 when anything in the try throws, for example on a null context.
        int settingValue;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            int flagA = this.biometricsEnabled ? 1 : 0;
            int decoy = ((~flagA | 0xf2e5d71b) & 0x42481d10) + (flagA & 0x8882820 | 0xd842020);
            byte[] encodedName = {};
            byte[] key = new byte[9];
            key[0] = -87;
            key[1] = -111;
            key[2] = 83;
            key[3] = -36;
            int flagB = this.debugEnabled ? 1 : 0;
            // The key slot is computed from flagB and must stay within 0..8. The other eight slots
            // are literals.
            key[0x6720aef8 ^ ((~flagB | 0xe3827978) & 0x632002f0) + (0x400ac0c | 2132608 + flagB - (flagB | 0x208a80))] = -65;
            key[5] = 105;
            key[6] = 24;
            key[7] = 63;
            key[8] = -54;
            // The setting name is the UTF-8 text left in the empty data array after decodeBytes
            // runs with the 9-byte key.
            decodeBytes(encodedName, key);
            Charset charset = StandardCharsets.UTF_8;
            String settingName = new String(encodedName, charset).intern();
            int debugBit = this.debugEnabled ? 1 : 0;
            long seed = -1;
            long operand = debugBit;
            // Spreading -1 and debugBit and gathering the even bits gives ~debugBit, which packed
            // then filters through fixed OR and AND masks.
            long interleaved = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            long topBits = interleaved >>> 48 & 0x5555L;
            long topPairs = (topBits >>> 1 | topBits) & 0x33333333L;
            long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
            long upperBits = interleaved >>> 32 & 0x5555L;
            long upperPairs = (upperBits >>> 1 | upperBits) & 0x33333333L;
            long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
            long lowerBits = interleaved >>> 16 & 0x5555L;
            long lowerPairs = (lowerBits >>> 1 | lowerBits) & 0x33333333L;
            long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
            long bottomBits = interleaved & 0x5555L;
            long bottomPairs = (bottomBits >>> 1 | bottomBits) & 0x33333333L;
            long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
            int packed = ((int) (((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL) + (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                    | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0x30ac0d40)
                    & 0x40386164;
            int bits = debugBit & 0x40116424 | 0x50402;
            // (a & b) + (a | b) equals a + b, so the default is 0xbfc29a99 XOR (bits + packed). If
            // that default works out to 0 or 1, an absent setting reads as that state. Otherwise
            // it joins the third branch.
            settingValue = Settings.Global.getInt(contentResolver, settingName, 0xbfc29a99 ^ (bits & packed) + (bits | packed));
        } catch (Exception e) {
            settingValue = -1;
        }
        String state;
        // The -1 from the catch is neither 0 nor 1, so failures take the same branch as any
        // unexpected stored value.
        if (settingValue != 0) {
            String result;
            if (settingValue != 1) {
                int flagB = this.debugEnabled ? 1 : 0;
                int decoy = (0x181901c9 & flagB) + 13238548 - (flagB & 0x80100) + ((~flagB | 0xe4c07636) & 0x7c1126e9);
                byte[] encoded = {};
                decodeBytes(encoded, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                result = new String(encoded, charset);
            } else {
                byte[] encoded = {};
                byte[] key = new byte[8];
                key[0] = 40;
                key[1] = 112;
                int flagA = this.biometricsEnabled ? 1 : 0;
                long seed = 1964554009;
                long operand = ~flagA;
                // The added all-even-ones constant and the odd-bit gather yield seed OR ~flagA, by
                // the same per-pair reasoning as the other OR gathers.
                long interleaved = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                        | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                        + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                        >>> 49 & 0x5555L) << 48) + ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((operand & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                        + 6148914691236517205L;
                long topBits = interleaved >>> 48 & 0xaaaaL;
                long topPairs = (topBits >>> 2 | topBits >>> 1) & 0x33333333L;
                long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
                long upperBits = interleaved >>> 32 & 0xaaaaL;
                long upperPairs = (upperBits >>> 2 | upperBits >>> 1) & 0x33333333L;
                long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
                long lowerBits = interleaved >>> 16 & 0xaaaaL;
                long lowerPairs = (lowerBits >>> 2 | lowerBits >>> 1) & 0x33333333L;
                long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
                long bottomBits = interleaved & 0xaaaaL;
                long bottomPairs = (bottomBits >>> 2 | bottomBits >>> 1) & 0x33333333L;
                long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
                int packed = (int) ((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                        + ((((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
                int index = 50532997 + packed - (packed | 0x3031285) + ((0xfd74bf59 | flagA) + 42680487 | 0x884022);
                // (K | index) - (index & K) equals K XOR index. Literal assignments cover every
                // key slot except 2, and the computed slot must land within 0..7.
                key[(0x38b52a5 | index) - (index & 0x38b52a5)] = -24;
                key[3] = -110;
                key[4] = -71;
                key[5] = 84;
                key[6] = -66;
                key[7] = -49;
                decodeBytes(encoded, key);
                Charset charset = StandardCharsets.UTF_8;
                result = new String(encoded, charset);
            }
            // Only the two non-zero branches are interned here. The zero branch interns its own
            // result.
            state = result.intern();
        } else {
            int flagB = this.debugEnabled ? 1 : 0;
            long seed = -1137938797;
            long operand = ~flagB;
            long interleaved = ((((seed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((seed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((seed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + (((((operand >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48) + ((((operand >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((operand & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + 6148914691236517205L;
            long topBits = interleaved >>> 48 & 0xaaaaL;
            long topPairs = (topBits >>> 2 | topBits >>> 1) & 0x33333333L;
            long topNibbles = (topPairs | topPairs >>> 2) & 0xf0f0f0fL;
            long upperBits = interleaved >>> 32 & 0xaaaaL;
            long upperPairs = (upperBits >>> 2 | upperBits >>> 1) & 0x33333333L;
            long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
            long lowerBits = interleaved >>> 16 & 0xaaaaL;
            long lowerPairs = (lowerBits >>> 2 | lowerBits >>> 1) & 0x33333333L;
            long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
            long bottomBits = interleaved & 0xaaaaL;
            long bottomPairs = (bottomBits >>> 2 | bottomBits >>> 1) & 0x33333333L;
            long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
            // The zero branch runs decodeBytes on an empty data array with an empty key.
            byte[] encoded = {};
            decodeBytes(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            state = new String(encoded, charset).intern();
        }
        return state;
    }

    public final ConfigReader configReader;
    /**
     * Read as 0 or 1 by readGlobalSetting and readProperty for their index and value arithmetic.
     */
    public final boolean primaryFlag;
    /**
     * Read as 0 or 1 by readProperty. There it decides the second fallback's array length, and,
     * through IntCombiner, the value of key slot 7.
     */
    public final boolean secondaryFlag;
    public final String primaryValue;
    public final String secondaryValue;

    // Reads an integer from Settings.Global and maps it to one of three encoded strings.
    public final String readGlobalSetting(Context context) {
        // Control flows through the labelled blocks. If the resolver or flag read throws, the code
        // breaks out of failed. A successful getInt breaks out of resolved and skips the -1
        // assignment. An exception from the second try falls off the end of failed. Both failure
        // paths reach settingValue = -1.
        int settingValue;
        resolved: {
            failed: {
                ContentResolver contentResolver;
                int flagBit;
                try {
                    contentResolver = context.getContentResolver();
                    flagBit = this.primaryFlag ? 1 : 0;
                } catch (Exception ex) {
                    break failed;
                }
                int invertedFlag = ~flagBit;
                int maskedFlag = (0xb694b0b9 | invertedFlag) & 0x22834b41;
                int mixedFlag = IntReducer.apply(maskedFlag, 3,
                        -IntBlender.apply(maskedFlag, -4, 1, flagBit & 0x3eb40 | 0x400b400), 1) ^ 0x2683ff32;
                try {
                    byte[] bytes = {};
                    int extraMask = 0x1e262505 & -1386551638 - (~invertedFlag | 0xad5ae6ab);
                    long constantBits = -2143223726;
                    long flagBits = flagBit & 0x92250154;
                    long interleaved = ((((constantBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                            >>> 49 & 0x5555L) << 48 | ((((constantBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((constantBits >>> 8 & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((constantBits & 0xffL)
                            * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                            + ((((flagBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                            >>> 49 & 0x5555L) << 48 | ((((flagBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                            * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((flagBits >>> 8 & 0xffL) * 72340172838076673L
                            & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((flagBits & 0xffL)
                            * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                            + 6148914691236517205L;
                    long top = interleaved >>> 48 & 0xaaaaL;
                    long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
                    long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
                    long upper = interleaved >>> 32 & 0xaaaaL;
                    long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
                    long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
                    long lower = interleaved >>> 16 & 0xaaaaL;
                    long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
                    long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
                    long bottom = interleaved & 0xaaaaL;
                    long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
                    long bottomNibbles = (bottomPairs >>> 2 | bottomPairs) & 0xf0f0f0fL;
                    int combined = (int) (((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL) + (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                            | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
                    decode(bytes, new byte[]{});
                    Charset charset = StandardCharsets.UTF_8;
                    // The setting name comes from an empty array decoded with an empty key.
                    // getInt's default is -1, so an absent setting is handled the same way as a
                    // failure.
                    settingValue = Settings.Global.getInt(contentResolver, new String(bytes, charset).intern(), -1);
                    break resolved;
                } catch (Exception ex) {}
            }
            settingValue = -1;
        }
        String text;
        // The values 0, 1 and anything else, including -1, each take a separate branch. The last
        // branch returns its interned text at once, while the first two share the final intern
        // call.
        if (settingValue != 0) {
            if (settingValue != 1) {
                int flagBit = this.primaryFlag ? 1 : 0;
                int maskedFlag = (~flagBit | 0xb3a6c5de) & 0xd0032074;
                long constantBits = 6832385;
                long flagBits = flagBit & 0x40012121;
                long interleaved = LongCombiner.apply((((constantBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                        >>> 49 & 0x5555L) << 48,
                        (((constantBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 32 | ((((constantBits >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 16
                        | ((constantBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                        (((flagBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 48 | ((((flagBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((flagBits >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((flagBits & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                        6148914691236517205L);
                long top = interleaved >>> 48 & 0xaaaaL;
                long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
                long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
                long upper = interleaved >>> 32 & 0xaaaaL;
                long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
                long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
                long lower = interleaved >>> 16 & 0xaaaaL;
                long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
                long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
                long bottom = interleaved & 0xaaaaL;
                long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
                long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
                int combined = maskedFlag + (int) ((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                        + (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24));
                byte[] bytes = {};
                decode(bytes, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                return new String(bytes, charset).intern();
            }
            byte[] bytes = {};
            decode(bytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            text = new String(bytes, charset);
        } else {
            byte[] bytes = {};
            decode(bytes, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            text = new String(bytes, charset);
        }
        return text.intern();
    }

    // Returns the property value, or an encoded fallback when it is missing or unreadable.
    public final String readProperty(String str) {
        // A non-null, non-empty value from SystemPropertyReader.execAndRead is returned unchanged
        // and is not interned. An exception selects a fallback decoded with an 8-byte key derived
        // from primaryFlag and secondaryFlag. A null or empty value without an exception falls
        // through to a second fallback whose length is computed from secondaryFlag.
        String result;
        try {
            String ver = SystemPropertyReader.execAndRead(str);
            if (ver != null && !ver.isEmpty()) {
                return ver;
            }
        } catch (Exception ex) {
            byte[] bytes = {};
            byte[] key = new byte[8];
            int flagBit = this.primaryFlag ? 1 : 0;
            long constantBits = -1844969416;
            long flagBits = ~flagBit | 0x16bd507b;
            long interleaved = ((((constantBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((constantBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((constantBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((constantBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                    + ((((flagBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((flagBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((flagBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((flagBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
            long top = interleaved >>> 48 & 0xaaaaL;
            long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
            long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
            long upper = interleaved >>> 32 & 0xaaaaL;
            long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
            long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
            long lower = interleaved >>> 16 & 0xaaaaL;
            long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
            long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
            long bottom = interleaved & 0xaaaaL;
            long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
            long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
            // No constant is added before the odd-bit gather, so this term is constantBits AND
            // flagBits, where flagBits is ~flagBit OR a fixed mask. A further term derived from
            // flagBit is then added.
            int firstIndex = (int) (((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL) + ((((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                    + ((((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))))
                    + (flagBit & 0x88200200 | 0xc604201);
            // (K | f) - (f & K) equals K XOR firstIndex. Literals fill slots 1 to 6 and slot 7 is
            // set below, and the computed index must land within 0..7.
            key[(0x9e684239 | firstIndex) - (firstIndex & 0x9e684239)] = -86;
            key[1] = 46;
            key[2] = 17;
            key[3] = -27;
            key[4] = 117;
            key[5] = -40;
            key[6] = -38;
            int auxBit = this.secondaryFlag ? 1 : 0;
            int auxMixed = (auxBit | 0x2ffdf75e) - 805173086;
            // The value of key slot 7 is the low byte of IntCombiner.apply's result XORed with
            // 0x2c91e318. All of its inputs derive from secondaryFlag.
            key[7] = (byte) (IntCombiner.apply(auxMixed, -auxMixed - 1 | 0xafddeffb, 1344409605, (~auxBit | 0x3bef4654) & 0x834c0ca1) ^ 0x2c91e318);
            decode(bytes, key);
            Charset charset = StandardCharsets.UTF_8;
            result = new String(bytes, charset);
            return result.intern();
        }
        int auxBit = this.secondaryFlag ? 1 : 0;
        int invertedAux = ~auxBit;
        // The array length comes from auxBit and invertedAux. It must be at least 4 for both
        // values of secondaryFlag, since slots 0 to 3 are written next. A negative length would
        // throw NegativeArraySizeException.
        byte[] bytes = new byte[((invertedAux | 0x41f6ca44) & 0x1ba04f02) + (auxBit + 436208906 - (auxBit | 0x1a00050a) | 0x44020098)
                ^ 0x5fa24f9e];
        bytes[0] = -107;
        bytes[1] = -28;
        bytes[2] = -100;
        bytes[3] = -115;
        int maskedAux = (invertedAux | 0x3e9783b4) & 0xa040bb1c;
        long constantBits = -2143274968;
        long auxBits = auxBit;
        long interleaved = ((((constantBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((constantBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((constantBits >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((constantBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((auxBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((auxBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((auxBits >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((auxBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long top = interleaved >>> 48 & 0xaaaaL;
        long topPairs = (top >>> 2 | top >>> 1) & 0x33333333L;
        long topNibbles = (topPairs >>> 2 | topPairs) & 0xf0f0f0fL;
        long upper = interleaved >>> 32 & 0xaaaaL;
        long upperPairs = (upper >>> 2 | upper >>> 1) & 0x33333333L;
        long upperNibbles = (upperPairs >>> 2 | upperPairs) & 0xf0f0f0fL;
        long lower = interleaved >>> 16 & 0xaaaaL;
        long lowerPairs = (lower >>> 2 | lower >>> 1) & 0x33333333L;
        long lowerNibbles = (lowerPairs >>> 2 | lowerPairs) & 0xf0f0f0fL;
        long bottom = interleaved & 0xaaaaL;
        long bottomPairs = (bottom >>> 2 | bottom >>> 1) & 0x33333333L;
        long bottomNibbles = (bottomPairs | bottomPairs >>> 2) & 0xf0f0f0fL;
        // decode gets a freshly allocated empty key, so the shared arrays used elsewhere are never
        // touched.
        decode(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        result = new String(bytes, charset);
        return result.intern();
    }

    /**
     * Only ConnectionResult.SUCCESS counts. Any other status, such as SERVICE_MISSING,
     * SERVICE_VERSION_UPDATE_REQUIRED or SERVICE_DISABLED, gives false.
     */
    public final boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    // Decodes bytes in place, using prop as the key.
    public static void decode(
            byte[] bytes,
            byte[] prop // The key for deobfuscation
    ) {
        // Runs as a state machine: t holds the state, each pass derives a switch key from t, and
        // each case sets t for the next pass. Data is processed as little-endian 4-byte words at
        // offsets below length - length % 4, then the length % 4 trailing bytes one at a time. Key
        // bytes are read at the same offsets as data bytes, so prop must be at least as long as
        // bytes whenever words or trailing bytes exist.
        byte[] input = bytes;
        byte[] keyBytes = null;
        int t = -1003175592;
        int remaining = 0;
        int tailPos = 0;
        int key_index = 0;
        byte[] target = null;
        while (true) {
            // stateHigh is t << 24. If bit 24 of t is clear, the second product is (t &
            // 0xfeffffff) times 2 to the 24th. If it is set, the first product is t times 2 to the
            // 24th. Either way only t's low byte survives the int overflow.
            int stateHigh = (t & 0x1000000) * (t | 0x1000000) + (t & 0xfeffffff) * (~t & 0x1000000);
            int stateShifted = t >>> 8;
            int stateMixed = ~((~stateShifted | 0xbeb383ec | stateHigh) - (stateShifted & 0xbeb383ec | stateHigh));
            int stateKey = -1171264002 - (stateMixed & 2 | -130029571 - stateMixed);
            // t is reset before dispatch. A case that continues without assigning t resumes from
            // this value, and a case that breaks out of the switch takes the value assigned after
            // it.
            t = 935800592;
            int flag = 1;
            // ~k + 2 * (k | 1) equals k XOR 1: an odd k gives k - 1 and an even k gives k + 1. The
            // switch key is therefore stateKey XOR 1 XOR 0xbdd888e4.
            switch (0xbdd888e4 ^ ~stateKey + (stateKey | 1) * 2) {
                case -1922532006:
                    {
                        int length = target.length;
                        int negRemaining = 0 - remaining;
                        // IndexMixer and IntBlender compute the probed key index from
                        // target.length and remaining. The comparison below picks the next state,
                        // and tailPos then takes the count of trailing bytes.
                        double probe = (byte) keyBytes[IndexMixer.apply(0, length & 2 | IntBlender.apply(negRemaining, -4, 1, length), negRemaining * 3, 1)];
                        if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            t = 935800592;
                        } else {
                            t = -1671996003;
                        }
                        // tailPos counts down the trailing bytes still to be processed. While it
                        // is n, the byte at target.length - n is handled.
                        tailPos = remaining;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = bytes.length;
                        // padding is length % 4, since the two negations cancel. (a & ~b) - (~a &
                        // b) equals a - b, so the test is length - padding <= 0. That skips the
                        // word loop when fewer than 4 bytes exist: length 3 gives 3 - 3 = 0.
                        int padding = 0 - (0 - bytes.length % 4);
                        if ((length & ~padding) - (~length & padding) <= 0) {
                            flag = 0;
                        }
                        t = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            t = -10521562;
                        }
                        // keyBytes and target alias prop and bytes, so every write below lands in
                        // the caller's arrays. key_index starts at offset 0.
                        keyBytes = prop;
                        target = input;
                        key_index = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = target.length;
                        int negTail = 0 - tailPos;
                        // 2 * (a | b) - (a ^ b) equals a + b, and the second index reduces the
                        // same way. Both therefore point at target.length - tailPos, so current
                        // and other are the same key byte.
                        int slot = (length | negTail) * 2 - (length ^ negTail);
                        byte current = keyBytes[slot];
                        int lengthAgain = target.length;
                        byte other = keyBytes[(negTail | lengthAgain) - (0x45569591 & ~negTail & lengthAgain) + ((negTail | 0x45569591) & lengthAgain)];
                        // (o ^ ~c) + 2 * (o | c) + 1 equals o + c, so the key byte is replaced by
                        // twice itself, wrapped to a byte. For example, 0x21 becomes 0x42, and
                        // -112 becomes -224 + 256 = 32.
                        keyBytes[slot] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        t = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        // When key_index is a multiple of 4, which the step below preserves, pos3,
                        // pos2 and pos1 are key_index + 3, + 2 and + 1. For key_index 8, 8 |
                        // 0xfffffffc is -4, so pos3 = 8 - 1 + 4 = 11.
                        int pos3 = key_index - 1 - (key_index | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[pos3];
                        // keyHigh is the signed key byte shifted left by 24, by the same identity
                        // as stateHigh; byte -128 gives 0x80000000. keyMid and keyLow are the
                        // unsigned bytes shifted by 16 and 8, because ~b & 0x10000 and ~b & 0x100
                        // equal those powers of two for any b up to 0xff.
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlusTwo = key_index + 2;
                        int pos2 = offsetPlusTwo - (key_index & 2);
                        int keyByte2 = keyBytes[pos2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = IntCombiner.apply(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                        int pos1 = offsetPlusTwo + (-1 - key_index | 0xfffffffe);
                        int keyByte1 = keyBytes[pos1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
                        // a - 1 - (~b | a) equals a + (b & ~a), so keyPartial is keyLow |
                        // keyUpper.
                        int keyPartial = keyLow - 1 - (~keyUpper | keyLow);
                        int keyByte0 = keyBytes[key_index] & 0xff;
                        int keyWord = ~((keyByte0 | (~keyPartial | 0xd2faa664)) - (keyPartial & 0xd2faa664 | keyByte0));
                        byte dataByte3 = (byte) target[pos3];
                        int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
                        int dataByte2 = target[pos2] & 0xff;
                        int dataMid = dataByte2 * (~dataByte2 & 0x10000);
                        int dataByte1 = target[pos1] & 0xff;
                        int dataLow = dataByte1 * (~dataByte1 & 0x100);
                        int dataByte0 = target[key_index] & 0xff;
                        double keyWordValue = keyWord;
                        // Every comparison with NaN is false, so the ternary yields 1. Since 1 >>>
                        // 31 is 0, shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataPartial = -659933419 - (1983400305 - dataHigh | dataHigh & 2);
                        // (a ^ ~b) + 2 * (a | b) + 1 equals a + b, so dataSum is dataPartial +
                        // dataMid. The next two lines add dataByte0 and dataLow by the same kind
                        // of identities, giving dataWord = dataPartial + dataMid + dataByte0 +
                        // dataLow.
                        int dataSum = (dataPartial ^ ~dataMid) + (dataPartial | dataMid) * 2 + 1;
                        int dataSumLow = (dataSum ^ dataByte0) + (dataSum & dataByte0) * 2;
                        int dataWord = (dataSumLow | dataLow) - (0x8249843b & ~dataLow & dataSumLow) + ((dataLow | 0x8249843b) & dataSumLow);
                        int mixed = IntFolder.apply(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        // The mixed word is written back little-endian: its low byte goes to
                        // key_index and its high byte to pos3.
                        target[key_index] = (byte) mixed;
                        target[pos1] = (byte) (mixed >>> 8);
                        target[pos2] = (byte) (mixed >>> 16);
                        target[pos3] = (byte) (mixed >>> 24);
                        // (k ^ 4) + 2 * (k & 4) equals k + 4, so 4 becomes 0 + 8 = 8.
                        key_index = (key_index ^ 4) + (key_index & 4) * 2;
                        int length = target.length;
                        int negPadding = 0 - target.length % 4;
                        long position = key_index;
                        // limit is length - length % 4. hasMore keeps only the sign bit of the
                        // -1/0/1 comparison, so it is 1 while key_index < limit. Length 23 gives
                        // limit 20 and words at 0, 4, 8, 12 and 16.
                        long limit = (length | negPadding) * 2 - (length ^ negPadding);
                        int hasMore = (position < limit ? -1 : position == limit ? 0 : 1) >>> 31 & 1;
                        if (hasMore != 0) {
                            t = -1515449616;
                        } else {
                            t = 935800592;
                        }
                        if (hasMore != 0) {
                            continue;
                        }
                        t = -10521562;
                        continue;
                    }
                case 1429728656:
                    {
                        // belowOne is 1 exactly when the length is a multiple of 4, which leaves
                        // no trailing bytes.
                        remaining = target.length % 4;
                        long remainingLong = remaining;
                        long one = 1;
                        int belowOne = (remainingLong < one ? -1 : remainingLong == one ? 0 : 1) >>> 31 & 1;
                        if (belowOne != 0) {
                            t = -1216566512;
                        }
                        if (belowOne != 0) {
                            continue;
                        }
                        break;
                    }
                case 1870596681:
                    // The terminal state. bytes and prop have been changed in place, and nothing
                    // is returned.
                    return;
                case 1879000533:
                    {
                        int length = target.length;
                        int negTail = 0 - tailPos;
                        int tail = 0 - negTail;
                        int tailOr = tail | length;
                        int lengthAgain = target.length;
                        // All three indices here reduce to target.length - tailPos. For length 23
                        // and tailPos 3 that is 20, followed by 21 and 22 as tailPos drops.
                        byte dataByte = target[(tail ^ lengthAgain) - (~lengthAgain & tail) * 2];
                        int lengthCopy = target.length;
                        byte keyByte = keyBytes[(negTail | lengthCopy) * 2 - (lengthCopy ^ negTail)];
                        // ~k + 2 * (k | 1) equals k XOR 1, and the trailing ^ 1 cancels it, so the
                        // byte becomes key byte XOR data byte. Key 0x5A and data 0x33 give 0x69.
                        target[tailOr - tail * 2 + (length ^ tail ^ tailOr)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ dataByte ^ 1);
                        // ~t + 2 * t equals t - 1. belowTwo ends the tail pass after the byte
                        // handled at tailPos 1, which is the last byte, target.length - 1.
                        remaining = ~tailPos + tailPos * 2;
                        long tailLong = tailPos;
                        long two = 2;
                        int belowTwo = (tailLong < two ? -1 : tailLong == two ? 0 : 1) >>> 31 & 1;
                        if (belowTwo != 0) {
                            t = -1216566512;
                        }
                        if (belowTwo != 0) {
                            continue;
                        }
                        break;
                    }
                default:
                    continue;
            }
            t = -1058029970;
        }
    }

    /**
     * Throws any Throwable without declaring it. The cast to T is unchecked and erased, so no cast
     * check runs, and the caller's inferred T lets a checked exception pass as unchecked. The
     * method never returns normally; its RuntimeException return type lets a call site write throw
     * rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
