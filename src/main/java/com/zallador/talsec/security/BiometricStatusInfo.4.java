package com.zallador.talsec.security;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BiometricStatusInfo {
    public final ConfigReader settings;
    public final boolean debugEnabled;
    public final boolean biometricsEnabled;
    public final String buildFingerprint;
    public final String buildTags2;
    public final String configLabel;

    public String getSignature() {
        return buildFingerprint;
    }

    // Decodes a class name, calls the given static boolean method on it by reflection
    // and returns the result as text; on failure returns a decoded fallback string.
    public final String queryBooleanFlag(String methodName) {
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
            className[7] = (byte) ((mixed | 0x5a10326d) - (0x5a10326d & mixed));
            className[8] = -102;
            className[9] = (byte) (((inverted - flagA + flagA | 0x8626d47c) & 0xd81228a8) + (0x59102c80 & flagA | 0x1401500) ^ 0xd9523def);
            className[10] = 94;
            className[11] = 28;
            int flagB = this.debugEnabled ? 1 : 0;
            int base = (flagB | 0xd002) - (flagB ^ 0xd002);
            className[base + 1075631104 - (base & 0x401cd400) + ((~flagB | 0xf6bc6ba4) & 0x24002b26) ^ 0x641cff2a] = 101;
            className[13] = 117;
            className[14] = 118;
            className[15] = -101;
            className[16] = -22;
            className[17] = -125;
            decodeBytes(className, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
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
            decodeBytes(packageName, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            packageInfo = packageManager.getPackageInfo(new String(packageName, charset).intern(), 128);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return packageInfo != null;
    }

    // Reads a global setting and maps its value (0, 1, other or unreadable) to a decoded string.
    public final String getGlobalSettingState(Context context) {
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
            key[0x6720aef8 ^ ((~flagB | 0xe3827978) & 0x632002f0) + (0x400ac0c | 2132608 + flagB - (flagB | 0x208a80))] = -65;
            key[5] = 105;
            key[6] = 24;
            key[7] = 63;
            key[8] = -54;
            decodeBytes(encodedName, key);
            Charset charset = StandardCharsets.UTF_8;
            String settingName = new String(encodedName, charset).intern();
            int debugBit = this.debugEnabled ? 1 : 0;
            long seed = -1;
            long operand = debugBit;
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
            settingValue = Settings.Global.getInt(contentResolver, settingName, 0xbfc29a99 ^ (bits & packed) + (bits | packed));
        } catch (Exception e) {
            settingValue = -1;
        }
        String state;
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
            byte[] encoded = {};
            decodeBytes(encoded, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            state = new String(encoded, charset).intern();
        }
        return state;
    }
}
