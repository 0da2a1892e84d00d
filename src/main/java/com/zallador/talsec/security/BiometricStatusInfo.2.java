package com.zallador.talsec.security;

import androidx.biometric.BiometricManager;
import java.nio.charset.StandardCharsets;

public class BiometricStatusInfo {
    public final BiometricManager biometricManager;
    public final String buildTags;
    public final String buildTags2;
    public final String cpuAbi;
    public final boolean biometricsEnabled;
    public final boolean debugEnabled;
    public final String configLabel;

    public String getBiometricStatus() {
        if (this.biometricManager == null) {
            return null;
        }
        try {
            String s;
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
                    bytes[((int) (((lowNibbles >>> 4 | lowNibbles) & 0xff00ffL) + (((midNibbles >>> 4 | midNibbles) & 0xff00ffL) << 8
                            | (((highNibbles >>> 4 | highNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)))
                            & 0x201a2780) + (0x10c082 & debugFlag | 0x8080c007) ^ 0xa09ae787] = 40;
                    long allOnes = -1;
                    long debugWide = debugFlag;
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
                    bytes[1] = (byte) ((((int) (((low2Nibbles >>> 4 | low2Nibbles) & 0xff00ffL) + ((((mid2Nibbles >>> 4 | mid2Nibbles) & 0xff00ffL)
                            << 8) + ((((high2Nibbles >>> 4 | high2Nibbles) & 0xff00ffL) << 16)
                            + (((top2Nibbles >>> 4 | top2Nibbles) & 0xff00ffL) << 24)))) | 0xbfbfff29) & 0x94c00600)
                            + (0x22110031
                            | (biometricsFlag | 0x20510001) - (0x20510001 | debugFlag) + (debugFlag - biometricsFlag + (biometricsFlag & 0x20510001)))
                            ^ 0x492ef9fc);
                    bytes[2] = -60;
                    bytes[3] = -17;
                    bytes[0xcd46f2b2 ^ ((notDebug | 0x21c7a74f) & 0x4446f290) + (debugFlag & 0x4d0050b0 | 0x89000026)] = 52;
                    int maskedFlag = (~biometricsFlag | 0xdd9f7d4b) & 0x96580;
                    int offset = (0x42000080 & biometricsFlag ^ 0x46200050) + (0x42000000 & biometricsFlag);
                    int mixed = IntBlender.blend(maskedFlag, 3, -(IntFolder.fold(maskedFlag, -4, 1, offset) | offset & 2), 1);
                    transformBytes(bytes, new byte[0]);
                    s = new String(bytes, StandardCharsets.UTF_8);
                    break;
                }
            }
            return s.intern();
        } catch (SecurityException unused) {
            return null;
        }
    }

    public String getLabel2() {
        return this.configLabel;
    }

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
        int mixed = (((int) ((lowNibbles >>> 4 | lowNibbles) & 0xff00ffL | (((midNibbles >>> 4 | midNibbles) & 0xff00ffL) << 8)
                + ((((highNibbles >>> 4 | highNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0xc8073bbb)
                & 0x5400222c) + (0x81c42 | 335547462 + biometricsFlag - (biometricsFlag | 0x14000c46));
        table[IndexMixer.mix(~mixed | 0x54083e61, 2, 1409826401 - mixed, 2)] = -86;
        table[16] = -116;
        table[17] = 80;
        table[18] = -91;
        table[19] = 106;
        table[20] = -22;
        table[21] = -127;
        table[22] = -94;
        transformBytes(bytes, table);
        return resolve(new String(bytes, StandardCharsets.UTF_8).intern());
    }

    public String getCpuAbi() {
        return this.cpuAbi;
    }
}
