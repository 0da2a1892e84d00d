/*
 * Runs shell commands and returns the first token of their output, and reads an int through a
 * static method of a class found by reflection. execSafe calls execAndRead, which gets a stream
 * from runCommand and hands it to readFirstToken. getPropertyInt builds its class and method names
 * from byte arrays and falls back to 0 on any failure. decode rewrites an array in place, and
 * every byte array here passes through it before becoming a String.
 */
package com.zallador.talsec.security;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;
import java.util.Scanner;

public class SystemPropertyReader {
    /**
     * decode is void and rewrites the delimiter array in place, so the String is built from the
     * bytes as decode left them. The Scanner splits the stream on that delimiter, and next()
     * returns the first token, which is trimmed. When there is no token, NoSuchElementException
     * becomes null.
     */
    public static String readFirstToken(InputStream is) {
        try {
            Scanner scanner = new Scanner(is);
            byte[] delimiter = {-20, -125};
            decode(delimiter, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            return scanner.useDelimiter(new String(delimiter, charset).intern()).next().trim();
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    /**
     * Catches every Exception, so a command that fails to start and output with no token both give
     * null. An Error still propagates.
     */
    public static String execSafe(String cmd) {
        try {
            return execAndRead(cmd);
        } catch (Exception e) {
            return null;
        }
    }

    public static String execAndRead(String cmd) throws IOException {
        InputStream stream = runCommand(cmd);
        if (stream != null) {
            return readFirstToken(stream);
        }
        return null;
    }

    /**
     * Parses the String the reflected static method returns for key. Any other outcome gives 0: a
     * missing class or method, a failed invoke, a computed index outside an array, a null result,
     * or text that Integer.parseInt rejects. A real value of 0 and a failure look the same to the
     * caller.
     */
    public static int getPropertyInt(String key) {
        try {
            // Encoded class name; some indices are computed at run time.
            byte[] classBytes = new byte[27];
            classBytes[0] = 98;
            classBytes[1] = 83;
            classBytes[2] = -31;
            classBytes[3] = -4;
            classBytes[4] = -26;
            classBytes[5] = 48;
            classBytes[6] = 124;
            classBytes[7] = -11;
            classBytes[8] = -68;
            classBytes[9] = 101;
            classBytes[10] = -128;
            classBytes[11] = -46;
            classBytes[12] = -52;
            classBytes[13] = -11;
            classBytes[14] = 53;
            classBytes[15] = -93;
            // The computed slot depends only on literals and the length of a fixed 31-character
            // string, so it is the same on every call.
            int nameMask = ((~"com.zallador.talsec.security.O1".length() | 0xca9ab02f) & 0x6048d6a)
                    + ("com.zallador.talsec.security.O1".length() & 0x4040fc0 | 0x50030280);
            long nameSeed = 1443336186;
            long nameMaskBits = nameMask;
            // For each byte of the seed and of the mask, multiplying by 72340172838076673 copies
            // it into all eight byte lanes, and the AND keeps a different bit per lane. The
            // multiply by 72624976668147841, the shift by 49 and the mask 0x5555 gather those bits
            // onto the even bits of a 16-bit field. The four fields sit at shifts 0, 16, 32 and
            // 48, and the two spread values are added.
            long nameSpread = ((((nameSeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((nameSeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameSeed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((nameSeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + ((((nameMaskBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((nameMaskBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((nameMaskBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((nameMaskBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
            // Each 16-bit field is masked back to its even bits and packed into 8 bits. The OR
            // with copies shifted right by 1, 2 and 4 is masked each time with 0x33333333,
            // 0x0f0f0f0f and 0x00ff00ff.
            long nameTop = nameSpread >>> 48 & 0x5555L;
            long nameTopPairs = (nameTop >>> 1 | nameTop) & 0x33333333L;
            long nameTopNibbles = (nameTopPairs >>> 2 | nameTopPairs) & 0xf0f0f0fL;
            long nameUpper = nameSpread >>> 32 & 0x5555L;
            long nameUpperPairs = (nameUpper >>> 1 | nameUpper) & 0x33333333L;
            long nameUpperNibbles = (nameUpperPairs >>> 2 | nameUpperPairs) & 0xf0f0f0fL;
            long nameLower = nameSpread >>> 16 & 0x5555L;
            long nameLowerPairs = (nameLower >>> 1 | nameLower) & 0x33333333L;
            long nameLowerNibbles = (nameLowerPairs >>> 2 | nameLowerPairs) & 0xf0f0f0fL;
            long nameBottom = nameSpread & 0x5555L;
            long nameBottomPairs = (nameBottom >>> 1 | nameBottom) & 0x33333333L;
            long nameBottomNibbles = (nameBottomPairs >>> 2 | nameBottomPairs) & 0xf0f0f0fL;
            // The four packed bytes are rejoined at shifts 0, 8, 16 and 24 to form the slot. A
            // slot outside 0–26 throws an exception that the catch turns into 0.
            classBytes[(int) ((((nameLowerNibbles >>> 4 | nameLowerNibbles) & 0xff00ffL) << 8)
                    + ((((nameUpperNibbles >>> 4 | nameUpperNibbles) & 0xff00ffL) << 16) + (((nameTopNibbles >>> 4 | nameTopNibbles) & 0xff00ffL) << 24))
                    | (nameBottomNibbles >>> 4 | nameBottomNibbles) & 0xff00ffL)] = -119;
            classBytes[17] = 117;
            classBytes[18] = -112;
            classBytes[19] = 98;
            classBytes[20] = 26;
            classBytes[21] = -7;
            classBytes[22] = 105;
            classBytes[23] = 83;
            classBytes[24] = -73;
            classBytes[25] = 65;
            classBytes[26] = 79;
            byte[] classKey = new byte[27];
            classKey[0] = 103;
            classKey[1] = 15;
            classKey[2] = 55;
            classKey[3] = 40;
            classKey[4] = -11;
            int keyMix = ((~"com.zallador.talsec.security.O1".length() | 0x8d6970da) & 0xc1413190)
                    + ("com.zallador.talsec.security.O1".length() & 0x6800c100 | 0x3800c443);
            // keySlot equals keyMix XOR 0xf941f5d6. ~keyMix & C shares no bits with keyMix, so
            // adding them gives keyMix | C, and subtracting C & keyMix leaves the XOR.
            int keySlot = (~keyMix & 0xf941f5d6) - (0xf941f5d6 & keyMix) + keyMix;
            int keyMask = ((~"com.zallador.talsec.security.O1".length() | 0xd744c319) & 0x64a09016)
                    + ("com.zallador.talsec.security.O1".length() & 0x20b41806 | 0x144c00);
            long keySeed = 1689574513;
            long keyMaskBits = keyMask;
            // The same spread, add and pack steps run on keySeed and keyMask, but here they
            // produce the byte stored at keySlot instead of an index.
            long keySpread = ((((keySeed >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((keySeed >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((keySeed >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                    + (((keySeed & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                    + ((((keyMaskBits >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                    & 0x5555L) << 48 | ((((keyMaskBits >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                    * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keyMaskBits >>> 8 & 0xffL) * 72340172838076673L
                    & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                    | ((keyMaskBits & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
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
            long keyBottomPairs = (keyBottom | keyBottom >>> 1) & 0x33333333L;
            long keyBottomNibbles = (keyBottomPairs | keyBottomPairs >>> 2) & 0xf0f0f0fL;
            classKey[keySlot] = (byte) (int) ((keyBottomNibbles | keyBottomNibbles >>> 4) & 0xff00ffL
                    | (((keyLowerNibbles >>> 4 | keyLowerNibbles) & 0xff00ffL) << 8)
                    + (((keyUpperNibbles >>> 4 | keyUpperNibbles) & 0xff00ffL) << 16 | ((keyTopNibbles >>> 4 | keyTopNibbles) & 0xff00ffL) << 24));
            classKey[6] = -86;
            int byteMask = (~"com.zallador.talsec.security.O1".length() | 0xe7e95f56) & 0x88804b50;
            int byteBits = "com.zallador.talsec.security.O1".length() & 0x68340000;
            // -~byteMask - 1 equals byteMask, and -byteBits - 1 equals ~byteBits. The XOR with
            // 0xe9b4cb30 binds last, and the byte cast keeps only the low 8 bits.
            classKey[7] = (byte) (0xe9b4cb30 ^ 1630830598 + byteBits + (-byteBits - 1 | 0x9ecb7ffa) - ~byteMask - 1);
            int invertedLength = -1 - "com.zallador.talsec.security.O1".length();
            int lengthMix = (0xe64b9027 | invertedLength) - "com.zallador.talsec.security.O1".length()
                    + ("com.zallador.talsec.security.O1".length() & 0x164c0440);
            int offsetMix = ("com.zallador.talsec.security.O1".length() | 0x164c0440) - (invertedLength | 0xf64f9467) + lengthMix;
            int lengthBits = "com.zallador.talsec.security.O1".length() | 0x6ffbf3be;
            // Additions and subtractions run first, and the XOR with 0x964c4c49 applies to their
            // total.
            classKey[lengthBits - -268719171 - (lengthBits - 1878782910 & 0x80004801) + offsetMix ^ 0x964c4c49] = -81;
            classKey[9] = 4;
            classKey[10] = 32;
            classKey[11] = 103;
            classKey[12] = -47;
            classKey[13] = -108;
            classKey[14] = -45;
            classKey[15] = 100;
            classKey[16] = -104;
            int slotMix = ((~"com.zallador.talsec.security.O1".length() | 0xba58e73c) & 0xa6b5020)
                    + ("com.zallador.talsec.security.O1".length() & 0x1239005 | 0x1108007);
            // 192663606 is 0xb7bd036, and c + x - 2(x & c) equals x ^ c, so the index is slotMix
            // XOR that constant.
            classKey[192663606 + slotMix - (slotMix & 0xb7bd036) * 2] = 75;
            classKey[18] = 116;
            classKey[19] = -77;
            classKey[20] = 14;
            classKey[21] = -86;
            classKey[22] = -115;
            classKey[23] = -123;
            int andMask = (~"com.zallador.talsec.security.O1".length() | 0xeadf4706) & 0xa91a82c2;
            int orMask = "com.zallador.talsec.security.O1".length() & 0x30090d4 | 0x261141c;
            // (a & b) * 2 + (a ^ b) equals a + b, so the index is (andMask + orMask) XOR
            // 0xab7b96c6.
            classKey[(andMask & orMask) * 2 + (orMask ^ andMask) ^ 0xab7b96c6] = -34;
            classKey[25] = 36;
            classKey[26] = 60;
            // decode can also write into its key array, so classKey may change as well; only
            // classBytes is read afterwards.
            decode(classBytes, classKey);
            Charset charset = StandardCharsets.UTF_8;
            Class<?> targetClass = Class.forName(new String(classBytes, charset).intern());
            byte[] methodBytes = new byte[3];
            methodBytes[0] = 21;
            methodBytes[1] = -85;
            int methodMask = (~"com.zallador.talsec.security.O1".length() | 0x2ba0a9c0) & 0x9144a544;
            // ~-methodMask + 1 equals methodMask, since ~(-m) is m - 1. The whole sum is XORed
            // with 0x95e6a5c4.
            methodBytes[0x95e6a5c4
                    ^ 77725825 - (~("com.zallador.talsec.security.O1".length() & 0x94c60486) | 0x4a20082) + ~-methodMask + 1] = -23;
            decode(methodBytes, new byte[]{});
            // getMethod finds only a public method taking one String. invoke with a null receiver
            // needs a static method, and a non-String return fails the cast and reaches the catch.
            String result = (String) targetClass.getMethod(new String(methodBytes, charset).intern(), String.class).invoke(null, key);
            if (result != null) {
                return Integer.parseInt(result);
            }
        } catch (Exception e) {
            // any failure falls back to 0
        }
        return 0;
    }

    /**
     * Runtime.exec(String) splits cmd on whitespace without a shell. Only standard output is
     * returned, and the process is not waited for.
     */
    public static InputStream runCommand(String cmd) throws IOException {
        Process process = Runtime.getRuntime().exec(cmd);
        return process != null ? process.getInputStream() : null;
    }

    // Decodes data in place using the given key.
    public static void decode(byte[] data, byte[] key) {
        byte[] target = data;
        byte[] keyBuf = null;
        int tail = 0;
        int offset = 0;
        int rest = 0;
        int state = -894652659;
        byte[] dataBuf = null;
        while (true) {
            // Each pass mixes state into a switch key, and state is then preset to -34715366. A
            // case that continues without assigning state keeps that value, while cases that break
            // reach the assignment of -518432968. Only the -625567707 case returns.
            int stateMix = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int stateShift = state >>> 8;
            int stateFolded = stateShift + stateMix - (stateShift & stateMix);
            int stateKey = (stateFolded ^ 0x56e7650f) + (stateFolded & 0x56e7650f) * 2;
            state = -34715366;
            int flag = 1;
            switch (stateKey - 1434379843 + (~stateKey & 0x557ee643) * 2) {
                case -1970406716:
                    {
                        int length = dataBuf.length;
                        int negTail = 0 - tail;
                        int notNegTail = ~negTail;
                        int index = (length | negTail) - (0x23ed3929 & notNegTail & length) + ((negTail | 0x23ed3929) & length);
                        byte current = keyBuf[index];
                        int sameLength = dataBuf.length;
                        byte other = keyBuf[(sameLength ^ notNegTail) + (negTail | sameLength) * 2 + 1];
                        int negCurrent = (byte) 0 - (byte) current;
                        // keyBuf is the caller's key array, so this case changes key itself and
                        // leaves state at -34715366.
                        keyBuf[index] = (byte) ((byte) ((byte) 2 * (byte) (other & ~negCurrent)) - (byte) (other ^ negCurrent));
                        continue;
                    }
                case -1882653318:
                    {
                        // When offset is a multiple of 4, offset | 0xfffffffc is -4, so index3 is
                        // offset + 3. Similar identities give index2 = offset + 2 and index1 =
                        // offset + 1.
                        int index3 = offset - 1 - (offset | 0xfffffffc);
                        byte keyTop = (byte) keyBuf[index3];
                        int keyTopMix = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
                        int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
                        int keyThird = keyBuf[index2] & 0xff;
                        // A masked byte never has bit 16 set, so this product is keyThird << 16.
                        // The second byte reaches bit 8 the same way.
                        int keyThirdMix = keyThird * (~keyThird & 0x10000);
                        int keyHighHalf = ~((keyTopMix | (0x45bca602 | ~keyThirdMix)) - (keyThirdMix & 0x45bca602 | keyTopMix));
                        int index1 = IntSumMinus.combine(0x29123d34 & offset, offset, 1, 0x29123d35 & offset);
                        int keySecond = keyBuf[index1] & 0xff;
                        int keyHighPart = (~keyHighHalf & keySecond * (~keySecond & 0x100)) + keyHighHalf;
                        int keyWord = keyHighPart - 1 - (~(keyBuf[offset] & 0xff) | keyHighPart);
                        byte dataTop = (byte) dataBuf[index3];
                        int dataTopMix = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
                        int dataThird = dataBuf[index2] & 0xff;
                        int dataThirdMix = dataThird * (~dataThird & 0x10000);
                        int dataHighHalf = ~((dataTopMix | (0xe56f6087 | ~dataThirdMix)) - (dataThirdMix & 0xe56f6087 | dataTopMix));
                        int dataSecond = dataBuf[index1] & 0xff;
                        int dataSecondMix = dataSecond * (~dataSecond & 0x100);
                        int dataFirst = dataBuf[offset] & 0xff;
                        int dataWord = (dataSecondMix + dataHighHalf - (dataSecondMix & dataHighHalf) & ~dataFirst) + dataFirst;
                        double keyWordValue = keyWord;
                        // Comparisons with NaN are always false, so the ternary gives 1. Since 1
                        // >>> 31 is 0, shiftedKey equals keyWord.
                        int shiftedKey = keyWord << ((keyWordValue < Double.NaN ? -1 : keyWordValue == Double.NaN ? 0 : 1) >>> 31);
                        // a + b - 2(a & b) equals a ^ b, so this combines the key word and the
                        // data word by XOR.
                        int mixedWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int outWord = 659933421 - (mixedWord & 2 | -1983400303 - mixedWord);
                        dataBuf[offset] = (byte) outWord;
                        dataBuf[index1] = (byte) (outWord >>> 8);
                        dataBuf[index2] = (byte) (outWord >>> 16);
                        dataBuf[index3] = (byte) (outWord >>> 24);
                        // (o ^ 4) + 2(o & 4) equals o + 4.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = dataBuf.length;
                        int negRemainder = 0 - dataBuf.length % 4;
                        long position = offset;
                        // limit is length - length % 4, so only whole 4-byte groups are processed
                        // here, and key needs at least that many bytes. For example, a 10-byte
                        // array handles offsets 0 and 4.
                        long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
                        // The sign bit of -1, 0 or 1 makes hasMore 1 only when position < limit.
                        int hasMore = 1 & (position < limit ? -1 : position == limit ? 0 : 1) >>> 31;
                        state = hasMore != 0 ? 196573321 : 145880015;
                        if (hasMore != 0) {
                            state = -826922365;
                        }
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = dataBuf.length;
                        int negRest = 0 - rest;
                        double keyValue = (byte) keyBuf[(length ^ negRest) + (length & negRest) * 2];
                        // The NaN comparison always gives 1, so flag stays 1, state becomes
                        // -34715366, and tail takes rest.
                        if ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        tail = rest;
                        continue;
                    }
                case 614184219:
                    {
                        int length = dataBuf.length;
                        int negTail = 0 - tail;
                        int index = IntMixMath.mix(negTail, -4, 1, length);
                        int dataLength = dataBuf.length;
                        // dataByte and keyByte both come from index length - tail, by the
                        // identities (L ^ -t) + 2(L & -t) = L - t and 2(~t & L) - (L ^ t) = L - t.
                        byte dataByte = dataBuf[(dataLength ^ negTail) + (dataLength & negTail) * 2];
                        int otherLength = dataBuf.length;
                        int posTail = 0 - negTail;
                        byte keyByte = keyBuf[(~posTail & otherLength) * 2 - (otherLength ^ posTail)];
                        // The stored byte is keyByte XOR dataByte, and its index comes from
                        // IntMixMath.mix and IntOffsetMath.computeOffset.
                        dataBuf[IntOffsetMath.computeOffset(0, length & 2 | index, negTail * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        // The two constants are complements, so (C | t) + (~C | t) is t - 1; for
                        // example, tail 3 gives rest 2.
                        rest = (0xebda5001 | tail) + (0x1425affe | tail);
                        long tailValue = tail;
                        long bound = 2;
                        int belowTwo = (tailValue < bound ? -1 : tailValue == bound ? 0 : 1) >>> 31 & 1;
                        state = belowTwo != 0 ? 196573321 : 1298988808;
                        if (belowTwo != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        int remainder = 0 - (0 - data.length % 4);
                        // (length ^ r) - 2(~length & r) equals length - r, so flag becomes 0 when
                        // data holds no whole 4-byte group, as with the 2- and 3-byte arrays
                        // above.
                        if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        // keyBuf and dataBuf refer to the caller's arrays, so all later writes
                        // land in them.
                        keyBuf = key;
                        dataBuf = target;
                        offset = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        rest = dataBuf.length % 4;
                        long restValue = rest;
                        long bound = 1;
                        // belowOne is 1 only when rest is 0, which breaks to -518432968; otherwise
                        // state becomes 1298988808.
                        int belowOne = (restValue < bound ? -1 : restValue == bound ? 0 : 1) >>> 31 & 1;
                        state = belowOne != 0 ? 196573321 : 1298988808;
                        if (belowOne != 0) {
                            break;
                        }
                        continue;
                    }
                default:
                    state = 196573321;
                    continue;
            }
            state = -518432968;
        }
    }
}
