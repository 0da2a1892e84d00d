package com.zallador.talsec.security;

import androidx.biometric.BiometricManager;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class BiometricStatusInfo {
    public static final String DECODED_STRING;
    public final BiometricManager biometricHelper;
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
    public final String buildFingerprint;
    public final String buildTags;
    public final String buildTags2;
    public final String configLabel;

    static {
        // Rebuild the obfuscated constant at class load; one byte of the data and one of the mask are derived at runtime.
        int nameLength = "com.zallador.talsec.security.r0".length();
        // All 64 bits are set, so each input byte is 0xff.
        long allBits = -1;
        long lengthBits = nameLength;
        // Each of the low four bytes of both inputs is spread so its bits land on alternate
        // positions, one 16-bit lane per byte, and the two results are added.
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
        // Each lane packs its alternate bits back together through the 0x5555, 0x33333333 and
        // 0x0f0f0f0f masks.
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
        // The fourth data byte and the mask index depend on this literal's length, currently 32,
        // so editing it changes the decoded text.
        int nameLength2 = "com.zallador.talsec.security.r0".length();
        byte[] data = {14, -109, 51,
                (byte) ((((int) ((lane0Nibbles | lane0Nibbles >>> 4) & 0xff00ffL | (((lane1Nibbles >>> 4 | lane1Nibbles) & 0xff00ffL) << 8
                | (((lane2Nibbles >>> 4 | lane2Nibbles) & 0xff00ffL) << 16) + (((lane3Nibbles | lane3Nibbles >>> 4) & 0xff00ffL) << 24))) | 0x759ea0c7)
                & 0x320d0282) + (0xd020c08 | (nameLength2 | 0xb010e08) - (nameLength2 ^ 0xb010e08)) ^ 0x3f0f0ef7), 65};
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
        // The computed index must fall within 0..7; any other value throws during class
        // initialization, and the class then fails to load.
        mask[(0xf08f3c6a | maskIndex) - (maskIndex & 0xf08f3c6a)] = 121;
        // The mask must be complete before this call.
        decodeInPlace(data, mask);
        Charset charset = StandardCharsets.UTF_8;
        // Interning makes every equal string share this instance.
        DECODED_STRING = new String(data, charset).intern();
    }
}
