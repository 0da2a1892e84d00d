package com.zallador.talsec.security;
import android.os.Build;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BiometricStatusInfo {
    public static final String SECURITY_TAG;
    public final ConfigReader settings;
    public final ContextHelper deviceInfo;
    public final String buildTags;
    public final boolean debugEnabled;
    public final boolean biometricsEnabled;
    public final String buildFingerprint;
    public final String buildTags2;
    public final String bootId;
    public final String cpuAbi;
    public final String deviceModel;
    public final String bootloaderInfo;
    public final String configLabel;
    public final String rootPath;
    public final String osVersion;

    // Builds an obfuscated byte string, decodes it in place and passes the result through hashText
    public final String buildHashedTag() {
        byte[] bytes = new byte[24];
        bytes[0] = -86;
        bytes[1] = 59;
        bytes[2] = -106;
        bytes[3] = -113;
        int debugBit = this.debugEnabled ? 1 : 0;
        int notDebugBit = ~debugBit;
        long seedA = 1653152524;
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
        bytes[4] = (byte) (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24)));
        bytes[5] = 103;
        bytes[6] = 17;
        bytes[7] = -46;
        bytes[8] = -115;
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
        bytes[0x1d8b5f30 ^ combined - negOffset * 2 + (unspread ^ negOffset ^ combined)] = 110;
        bytes[10] = 74;
        bytes[11] = 33;
        bytes[12] = -56;
        bytes[13] = 84;
        int biometricBit = this.biometricsEnabled ? 1 : 0;
        int notBiometricBit = ~biometricBit;
        bytes[14] = (byte) (((0x792bd1f5 | notBiometricBit) & 0xa00ed382) + (0x80440613 & biometricBit | 0x58410411) ^ 0x7b0286f);
        int maskA = debugBit & 0x90040598 | 0x22048788;
        int maskB = -((notDebugBit - debugBit + debugBit | 0x41dfd96c) & 0xd0da5010);
        bytes[0xf2ded797 ^ (maskA ^ maskB) - (~maskA & maskB) * 2] = -37;
        bytes[16] = -84;
        bytes[0x2c04da21 ^ 201625599 - (~(0x8000200 & biometricBit) | 0xc049000) + ((0xb0467cb4 | notBiometricBit) & 0x20004a30)] = 27;
        bytes[18] = -105;
        bytes[19] = -33;
        bytes[20] = 6;
        bytes[21] = -51;
        bytes[22] = -12;
        bytes[23] = -126;
        transformBytes(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        return hashText(new String(bytes, charset).intern());
    }

    public boolean isDebugged() {
        return debugEnabled;
    }

    public boolean isRooted() {
        return biometricsEnabled;
    }

    public String getBuildTags() {
        return buildTags;
    }

    public String getDeviceInfo() {
        return deviceInfo.getInfo().toString();
    }

    // Decodes a different obfuscated string depending on whether settings exist and are enabled
    public String loadRootState() {
        ConfigReader settings = this.settings;
        String result;
        if (settings == null) {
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
            long seedD = (int) ((bottomNibbles >>> 4 | bottomNibbles) & 0xff00ffL | (((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8
                    | (((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16 | ((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))) | 0xdda6c371;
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
            keyBytes[IntOps.combine(~negUnspread, shiftMask, 2, shiftMask + negUnspread + 1) ^ 0x68ed0034] = -101;
            keyBytes[7] = -61;
            transformBytes(bytes, keyBytes);
            Charset charset = StandardCharsets.UTF_8;
            result = new String(bytes, charset);
        } else if (settings.isEnabled()) {
            byte[] bytes = new byte[6];
            bytes[0] = -92;
            int debugBit = this.debugEnabled ? 1 : 0;
            int notDebugBit = ~debugBit;
            bytes[1] = (byte) (((~notDebugBit & 0xb8108fab) + notDebugBit & 0xe2aa5109) + ((0xbd458fcf | debugBit) + 1119514673 | 0x102070)
                    ^ 0xe2ba7134);
            bytes[2] = -97;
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
        return result.intern();
    }

    public final String loadSecret() {
        byte[] bytes = {};
        transformBytes(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        return hashText(new String(bytes, charset).intern());
    }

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
}
