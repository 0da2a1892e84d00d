package com.zallador.talsec.security;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BiometricStatusInfo {

    public final ConfigReader configReader;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final String primaryValue;
    public final String secondaryValue;

    // Reads an integer from Settings.Global and maps it to one of three encoded strings.
    public final String readGlobalSetting(Context context) {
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
                    settingValue = Settings.Global.getInt(contentResolver, new String(bytes, charset).intern(), -1);
                    break resolved;
                } catch (Exception ex) {}
            }
            settingValue = -1;
        }
        String text;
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
            int firstIndex = (int) (((bottomNibbles | bottomNibbles >>> 4) & 0xff00ffL) + ((((lowerNibbles >>> 4 | lowerNibbles) & 0xff00ffL) << 8)
                    + ((((upperNibbles >>> 4 | upperNibbles) & 0xff00ffL) << 16) + (((topNibbles >>> 4 | topNibbles) & 0xff00ffL) << 24))))
                    + (flagBit & 0x88200200 | 0xc604201);
            key[(0x9e684239 | firstIndex) - (firstIndex & 0x9e684239)] = -86;
            key[1] = 46;
            key[2] = 17;
            key[3] = -27;
            key[4] = 117;
            key[5] = -40;
            key[6] = -38;
            int auxBit = this.secondaryFlag ? 1 : 0;
            int auxMixed = (auxBit | 0x2ffdf75e) - 805173086;
            key[7] = (byte) (IntCombiner.apply(auxMixed, -auxMixed - 1 | 0xafddeffb, 1344409605, (~auxBit | 0x3bef4654) & 0x834c0ca1) ^ 0x2c91e318);
            decode(bytes, key);
            Charset charset = StandardCharsets.UTF_8;
            result = new String(bytes, charset);
            return result.intern();
        }
        int auxBit = this.secondaryFlag ? 1 : 0;
        int invertedAux = ~auxBit;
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
        decode(bytes, new byte[]{});
        Charset charset = StandardCharsets.UTF_8;
        result = new String(bytes, charset);
        return result.intern();
    }

    public final boolean isPlayServicesAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    // Decodes bytes in place, using prop as the key.
    public static void decode(
            byte[] bytes,
            byte[] prop // The key for deobfuscation
    ) {
        byte[] input = bytes;
        byte[] keyBytes = null;
        int t = -1003175592;
        int remaining = 0;
        int tailPos = 0;
        int key_index = 0;
        byte[] target = null;
        while (true) {
            int stateHigh = (t & 0x1000000) * (t | 0x1000000) + (t & 0xfeffffff) * (~t & 0x1000000);
            int stateShifted = t >>> 8;
            int stateMixed = ~((~stateShifted | 0xbeb383ec | stateHigh) - (stateShifted & 0xbeb383ec | stateHigh));
            int stateKey = -1171264002 - (stateMixed & 2 | -130029571 - stateMixed);
            t = 935800592;
            int flag = 1;
            switch (0xbdd888e4 ^ ~stateKey + (stateKey | 1) * 2) {
                case -1922532006:
                    {
                        int length = target.length;
                        int negRemaining = 0 - remaining;
                        double probe = (byte) keyBytes[IndexMixer.apply(0, length & 2 | IntBlender.apply(negRemaining, -4, 1, length), negRemaining * 3, 1)];
                        if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            t = 935800592;
                        } else {
                            t = -1671996003;
                        }
                        tailPos = remaining;
                        continue;
                    }
                case -1486048729:
                    {
                        int length = bytes.length;
                        int padding = 0 - (0 - bytes.length % 4);
                        if ((length & ~padding) - (~length & padding) <= 0) {
                            flag = 0;
                        }
                        t = flag != 0 ? -1515449616 : 935800592;
                        if (flag == 0) {
                            t = -10521562;
                        }
                        keyBytes = prop;
                        target = input;
                        key_index = 0;
                        continue;
                    }
                case -497756741:
                    {
                        int length = target.length;
                        int negTail = 0 - tailPos;
                        int slot = (length | negTail) * 2 - (length ^ negTail);
                        byte current = keyBytes[slot];
                        int lengthAgain = target.length;
                        byte other = keyBytes[(negTail | lengthAgain) - (0x45569591 & ~negTail & lengthAgain) + ((negTail | 0x45569591) & lengthAgain)];
                        keyBytes[slot] = (byte) ((byte) ((byte) (other ^ ~current) + (byte) ((byte) 2 * (byte) (other | current))) + (byte) 1);
                        t = 935800592;
                        continue;
                    }
                case 256719606:
                    {
                        int pos3 = key_index - 1 - (key_index | 0xfffffffc);
                        byte keyByte3 = (byte) keyBytes[pos3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int offsetPlusTwo = key_index + 2;
                        int pos2 = offsetPlusTwo - (key_index & 2);
                        int keyByte2 = keyBytes[pos2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = IntCombiner.apply(keyMid, keyHigh, 1, -1 - keyMid | -1 - keyHigh);
                        int pos1 = offsetPlusTwo + (-1 - key_index | 0xfffffffe);
                        int keyByte1 = keyBytes[pos1] & 0xff;
                        int keyLow = keyByte1 * (~keyByte1 & 0x100);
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
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        int dataPartial = -659933419 - (1983400305 - dataHigh | dataHigh & 2);
                        int dataSum = (dataPartial ^ ~dataMid) + (dataPartial | dataMid) * 2 + 1;
                        int dataSumLow = (dataSum ^ dataByte0) + (dataSum & dataByte0) * 2;
                        int dataWord = (dataSumLow | dataLow) - (0x8249843b & ~dataLow & dataSumLow) + ((dataLow | 0x8249843b) & dataSumLow);
                        int mixed = IntFolder.apply(shiftedKey | dataWord, 2, shiftedKey, dataWord);
                        target[key_index] = (byte) mixed;
                        target[pos1] = (byte) (mixed >>> 8);
                        target[pos2] = (byte) (mixed >>> 16);
                        target[pos3] = (byte) (mixed >>> 24);
                        key_index = (key_index ^ 4) + (key_index & 4) * 2;
                        int length = target.length;
                        int negPadding = 0 - target.length % 4;
                        long position = key_index;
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
                    return;
                case 1879000533:
                    {
                        int length = target.length;
                        int negTail = 0 - tailPos;
                        int tail = 0 - negTail;
                        int tailOr = tail | length;
                        int lengthAgain = target.length;
                        byte dataByte = target[(tail ^ lengthAgain) - (~lengthAgain & tail) * 2];
                        int lengthCopy = target.length;
                        byte keyByte = keyBytes[(negTail | lengthCopy) * 2 - (lengthCopy ^ negTail)];
                        target[tailOr - tail * 2 + (length ^ tail ^ tailOr)] = (byte) ((byte) ~keyByte
                                + (byte) ((byte) 2 * (byte) (keyByte | 1)) ^ dataByte ^ 1);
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

    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
