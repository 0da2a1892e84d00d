package com.zallador.talsec.security;
import android.util.Log;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledFuture;

public class DecoyLogScheduler implements Callback2.CallbackTask, Callback2.TimeListener {
    public ScheduledFuture<?> scheduledTask;
    public int attempts = 0;

    // Records flags not yet seen, then logs and reports the updated value.
    @Override
    public void addFlags(int flags) {
        int current = this.attempts;
        if ((current & flags) == flags) {
            return;
        }
        this.attempts = current + flags;
        byte[] formatBytes = new byte[35];
        formatBytes[0] = -21;
        formatBytes[1] = 108;
        formatBytes[2] = 104;
        formatBytes[3] = -3;
        formatBytes[4] = 83;
        int inverted = ~flags;
        formatBytes[((0xee8af686 | inverted) & 0x85917860) + ((0x411108e0 | flags) - (0x411108e0 ^ flags) | 0x60000185) ^ 0xe59179e0] = -22;
        long seed = 398895146;
        long invertedLong = inverted;
        long spread0 = ((invertedLong & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long spread1 = (((invertedLong >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 16;
        long spread2 = (((invertedLong >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long spread3 = (((invertedLong >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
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
        formatBytes[((int) (((oddNibbles0 >>> 4 | oddNibbles0) & 0xff00ffL) + (((oddNibbles16 >>> 4 | oddNibbles16) & 0xff00ffL) << 8
                | (((oddNibbles32 >>> 4 | oddNibbles32) & 0xff00ffL) << 16 | ((oddNibbles48 >>> 4 | oddNibbles48) & 0xff00ffL) << 24))) & 0x180db400)
                + (0x80b1500 & flags | 0x1820100) ^ 0x198fb506] = 46;
        int mixedFlags = ((inverted - flags + flags | 0x1830bd69) & 0x658f820) + (0x7484010 & flags | 0x41240090);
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
        formatBytes[((int) (((evenNibbles0 >>> 4 | evenNibbles0) & 0xff00ffL) + (((evenNibbles16 >>> 4 | evenNibbles16) & 0xff00ffL) << 8
                | (((evenNibbles32 >>> 4 | evenNibbles32) & 0xff00ffL) << 16 | ((evenNibbles48 >>> 4 | evenNibbles48) & 0xff00ffL) << 24))) | 0xffffcbff)
                - -2372791 + (0x42083409 & flags | 0x6a480009) ^ 0x6a6c34ac] = -59;
        formatBytes[20] = 77;
        int part1 = (0xa7bedf6f | flags) - -1480663185 | 0x9602100;
        int part2 = -((0x3905e45 | inverted) & 0x52815094);
        int partUnion = part2 | part1;
        formatBytes[21] = (byte) (0x5be171e4 ^ partUnion - part2 * 2 + (part2 ^ part1 ^ partUnion));
        formatBytes[22] = -72;
        formatBytes[23] = 104;
        formatBytes[((0x7e2f8054 | inverted) & 0xf09181a5) + (0x829201a3 & flags | 0x6460002) ^ 0xf6d781bf] = 62;
        formatBytes[25] = -27;
        formatBytes[26] = -5;
        formatBytes[27] = -122;
        long secondSeed = 820029339;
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
        keyBytes[30] = (byte) (((0xcc7e4fa4 | inverted) & 0x211a0006) + (0x21042402 & flags | 0x242500) ^ 0xdec1dab0);
        keyBytes[31] = 82;
        keyBytes[32] = 90;
        keyBytes[33] = -103;
        keyBytes[34] = -89;
        decode(formatBytes, keyBytes);
        Charset charset = StandardCharsets.UTF_8;
        String message = String.format(new String(formatBytes, charset).intern(), Integer.valueOf(this.attempts));
        byte[] tagBytes = {};
        decode(tagBytes, new byte[]{});
        Log.v(new String(tagBytes, charset).intern(), message);
        byte[] prefixBytes = {};
        decode(prefixBytes, new byte[]{});
        broadcastMessage(new String(prefixBytes, charset).intern() + this.attempts);
    }

    // Decodes data in place, using key.
    public static void decode(byte[] data, byte[] key) {
        byte[] input = data;
        byte[] keyBuffer = null;
        int remaining = 0;
        int wordIndex = 0;
        int nextRemaining = 0;
        int state = -894652659;
        byte[] buffer = null;
        while (true) {
            int topBits = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int shifted = state >>> 8;
            int merged = shifted + topBits - (shifted & topBits);
            int selector = (merged ^ 0x56e7650f) + (merged & 0x56e7650f) * 2;
            state = -34715366;
            int flag = 1;
            switch (selector - 1434379843 + (~selector & 0x557ee643) * 2) {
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
                        int index3 = wordIndex - 1 - (wordIndex | 0xfffffffc);
                        byte keyByte3 = (byte) keyBuffer[index3];
                        int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
                        int index2 = wordIndex + 3 + (-1 - wordIndex | 0xfffffffd);
                        int keyByte2 = keyBuffer[index2] & 0xff;
                        int keyMid = keyByte2 * (~keyByte2 & 0x10000);
                        int keyUpper = ~((keyHigh | (0x45bca602 | ~keyMid)) - (keyMid & 0x45bca602 | keyHigh));
                        int index1 = IndexArithmetic.offset(0x29123d34 & wordIndex, wordIndex, 1, 0x29123d35 & wordIndex);
                        int keyByte1 = keyBuffer[index1] & 0xff;
                        int keyPartial = (~keyUpper & keyByte1 * (~keyByte1 & 0x100)) + keyUpper;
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
                        int shiftedKey = keyWord << ((keyWordAsDouble < Double.NaN ? -1 : keyWordAsDouble == Double.NaN ? 0 : 1) >>> 31);
                        int xorWord = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
                        int resultWord = 659933421 - (xorWord & 2 | -1983400303 - xorWord);
                        buffer[wordIndex] = (byte) resultWord;
                        buffer[index1] = (byte) (resultWord >>> 8);
                        buffer[index2] = (byte) (resultWord >>> 16);
                        buffer[index3] = (byte) (resultWord >>> 24);
                        wordIndex = (wordIndex ^ 4) + (wordIndex & 4) * 2;
                        int length = buffer.length;
                        int negTail = 0 - buffer.length % 4;
                        long wordPos = wordIndex;
                        long wordLimit = (length ^ negTail) + (length & negTail) * 2;
                        int more = 1 & (wordPos < wordLimit ? -1 : wordPos == wordLimit ? 0 : 1) >>> 31;
                        state = more != 0 ? 196573321 : 145880015;
                        if (more != 0) {
                            state = -826922365;
                        }
                        continue;
                    }
                case -625567707:
                    return;
                case 172635213:
                    {
                        int length = buffer.length;
                        int negCount = 0 - nextRemaining;
                        double probe = (byte) keyBuffer[(length ^ negCount) + (length & negCount) * 2];
                        if ((probe < Double.NaN ? -1 : probe == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        if (flag != 0) {
                            state = -34715366;
                        } else {
                            state = 196573321;
                        }
                        remaining = nextRemaining;
                        continue;
                    }
                case 614184219:
                    {
                        int length = buffer.length;
                        int negRemaining = 0 - remaining;
                        int lengthOffset = LengthArithmetic.offset(negRemaining, -4, 1, length);
                        int length1 = buffer.length;
                        byte dataByte = buffer[(length1 ^ negRemaining) + (length1 & negRemaining) * 2];
                        int length2 = buffer.length;
                        int posRemaining = 0 - negRemaining;
                        byte keyByte = keyBuffer[(~posRemaining & length2) * 2 - (length2 ^ posRemaining)];
                        buffer[PositionArithmetic.offset(0, length & 2 | lengthOffset, negRemaining * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                                - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
                        nextRemaining = (0xebda5001 | remaining) + (0x1425affe | remaining);
                        long current = remaining;
                        long limit = 2;
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? 196573321 : 1298988808;
                        if (more != 0) {
                            break;
                        }
                        continue;
                    }
                case 835516413:
                    {
                        int length = data.length;
                        int tail = 0 - (0 - data.length % 4);
                        if ((length ^ tail) - (~length & tail) * 2 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? 196573321 : 145880015;
                        if (flag != 0) {
                            state = -826922365;
                        }
                        keyBuffer = key;
                        buffer = input;
                        wordIndex = 0;
                        continue;
                    }
                case 1888416065:
                    {
                        nextRemaining = buffer.length % 4;
                        long current = nextRemaining;
                        long limit = 1;
                        int more = (current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1;
                        state = more != 0 ? 196573321 : 1298988808;
                        if (more != 0) {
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
