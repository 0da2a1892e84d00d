/*
 * Reports the packages whose accessibility services are currently enabled, as one kind of security
 * report. The static collectAccessibilityPackages asks the platform's AccessibilityManager for
 * enabled services and gathers the package that owns each one. The resulting set goes to the
 * constructor, and toJson emits it as a JSON array on top of the SecurityReport fields. Strings
 * here are rebuilt from byte arrays, several entries of which are computed from the length of the
 * class-name literal. Each array then goes through decodeBytes, which rewrites it in place, so
 * decoding must finish before the bytes are read as UTF-8.
 */
package com.zallador.talsec.security;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class F0 extends SecurityReport {

  /**
   * Set once during class initialization by the static block below; interning makes it the
   * canonical instance, so equal interned strings share this object.
   */
  public static final String ACCESSIBILITY_KEY;

  // Builds the encoded key bytes (some values and indexes derived from the class name length) and decodes them
  static {
    // Entries 11 and 14 come from computed values; every other entry is a literal.
    byte[] encoded = new byte[17];
    encoded[0] = -28;
    encoded[1] = -72;
    encoded[2] = 62;
    encoded[3] = -72;
    encoded[4] = 52;
    encoded[5] = -69;
    encoded[6] = 73;
    encoded[7] = -15;
    encoded[8] = -115;
    encoded[9] = 60;
    encoded[10] = -51;
    // The literal's length is a compile-time constant, so these length-based expressions give the
    // same values on every run.
    int lengthTerm = (~"com.zallador.talsec.security.F0".length() | 0xbefcffff) - -1090717441;
    int maskedLength = "com.zallador.talsec.security.F0".length() | 0xbe7cffdf;
    int byteTerm = maskedLength + 1107492994 + (-(1099104289 + maskedLength) - 1 | 0xff7fff9f) + lengthTerm;
    encoded[11] = (byte) ByteMixer.mix(0x4183071d | byteTerm, 2, 1099106077, byteTerm);
    encoded[12] = -10;
    encoded[13] = 77;
    int seedLow = ~"com.zallador.talsec.security.F0".length() | 0xd6e76c9c;
    long seedA = -1872408556;
    long seedB = seedLow;
    // Spreads the bits of each byte of seedA and seedB onto the even positions of a 16-bit lane
    // (multiply, mask one bit per byte, multiply again, shift by 49), then adds the two spread
    // values. Because only even bits are set, each odd bit of the sum gets a carry exactly when
    // both seeds have that bit, while each even bit holds their XOR.
    long interleaved = ((((seedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((seedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seedA >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((seedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
        + (((((seedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + ((((seedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seedB >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((seedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    // Keeps the odd (carry) bits of the top lane and compacts them, first into pairs and then into
    // nibbles; the byte step happens when indexBase is formed.
    long lane3 = interleaved >>> 48 & 0xaaaaL;
    long lane3Pairs = (lane3 >>> 2 | lane3 >>> 1) & 0x33333333L;
    long lane3Nibbles = (lane3Pairs >>> 2 | lane3Pairs) & 0xf0f0f0fL;
    long lane2 = interleaved >>> 32 & 0xaaaaL;
    long lane2Pairs = (lane2 >>> 2 | lane2 >>> 1) & 0x33333333L;
    long lane2Nibbles = (lane2Pairs >>> 2 | lane2Pairs) & 0xf0f0f0fL;
    long lane1 = interleaved >>> 16 & 0xaaaaL;
    long lane1Pairs = (lane1 >>> 2 | lane1 >>> 1) & 0x33333333L;
    long lane1Nibbles = (lane1Pairs >>> 2 | lane1Pairs) & 0xf0f0f0fL;
    long lane0 = interleaved & 0xaaaaL;
    long lane0Pairs = (lane0 >>> 2 | lane0 >>> 1) & 0x33333333L;
    long lane0Nibbles = (lane0Pairs >>> 2 | lane0Pairs) & 0xf0f0f0fL;
    // Joins the four compacted lanes into 32 bits; by the carry argument above this is the bitwise
    // AND of seedA and seedLow.
    int indexBase = (int) ((lane0Nibbles >>> 4 | lane0Nibbles) & 0xff00ffL | (((lane1Nibbles >>> 4 | lane1Nibbles) & 0xff00ffL) << 8
        | (((lane2Nibbles >>> 4 | lane2Nibbles) & 0xff00ffL) << 16 | ((lane3Nibbles >>> 4 | lane3Nibbles) & 0xff00ffL) << 24)));
    int lengthBits = "com.zallador.talsec.security.F0".length() & 0x900b400;
    long indexSeedA = 1225303424;
    long indexSeedB = lengthBits;
    // BitPairMixer receives the spread halves of indexSeedA, the spread indexSeedB and the
    // alternating-bit mask 0x5555555555555555; its result is compacted below with the same odd-bit
    // steps.
    long mixed = BitPairMixer.mix((((indexSeedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 48,
        ((((indexSeedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 32) + ((((indexSeedA >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((indexSeedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
        (((indexSeedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
        << 48 | ((((indexSeedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 32 | ((((indexSeedB >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((indexSeedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
        6148914691236517205L);
    long mixedLane3 = mixed >>> 48 & 0xaaaaL;
    long mixedLane3Pairs = (mixedLane3 >>> 2 | mixedLane3 >>> 1) & 0x33333333L;
    long mixedLane3Nibbles = (mixedLane3Pairs >>> 2 | mixedLane3Pairs) & 0xf0f0f0fL;
    long mixedLane2 = mixed >>> 32 & 0xaaaaL;
    long mixedLane2Pairs = (mixedLane2 >>> 2 | mixedLane2 >>> 1) & 0x33333333L;
    long mixedLane2Nibbles = (mixedLane2Pairs >>> 2 | mixedLane2Pairs) & 0xf0f0f0fL;
    long mixedLane1 = mixed >>> 16 & 0xaaaaL;
    long mixedLane1Pairs = (mixedLane1 >>> 2 | mixedLane1 >>> 1) & 0x33333333L;
    long mixedLane1Nibbles = (mixedLane1Pairs >>> 2 | mixedLane1Pairs) & 0xf0f0f0fL;
    long mixedLane0 = mixed & 0xaaaaL;
    long mixedLane0Pairs = (mixedLane0 >>> 2 | mixedLane0 >>> 1) & 0x33333333L;
    long mixedLane0Nibbles = (mixedLane0Pairs >>> 2 | mixedLane0Pairs) & 0xf0f0f0fL;
    // The index is built from indexBase and the compacted mixed value; it must land in 0..16, or
    // class initialization throws ArrayIndexOutOfBoundsException and F0 cannot be loaded.
    encoded[0xd96df59a ^ indexBase + (int) (((mixedLane0Nibbles >>> 4 | mixedLane0Nibbles) & 0xff00ffL)
        + (((mixedLane1Nibbles >>> 4 | mixedLane1Nibbles) & 0xff00ffL) << 8
        | (((mixedLane2Nibbles >>> 4 | mixedLane2Nibbles) & 0xff00ffL) << 16
        | ((mixedLane3Nibbles >>> 4 | mixedLane3Nibbles) & 0xff00ffL) << 24)))] = -63;
    encoded[15] = 85;
    encoded[16] = -62;
    // Same length as encoded, because decodeBytes reads key bytes at the same positions as the
    // data bytes it rewrites.
    byte[] key = new byte[17];
    key[0] = -31;
    key[1] = -23;
    key[2] = -21;
    key[3] = 127;
    key[4] = 35;
    key[5] = -38;
    key[6] = -110;
    key[7] = 53;
    key[8] = -128;
    key[9] = 102;
    key[10] = 22;
    int keySeed = ~"com.zallador.talsec.security.F0".length() | 0xf3d97fdf;
    long keySeedA = 1610941516;
    long keySeedB = keySeed;
    // Same spread-and-add step as for the encoded array, here over keySeedA and keySeed; the odd
    // bits compacted below give their bitwise AND.
    long keyInterleaved = ((((keySeedA >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((keySeedA >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keySeedA >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((keySeedA & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
        + ((((keySeedB >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((keySeedB >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((keySeedB >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((keySeedB & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    long keyLane3 = keyInterleaved >>> 48 & 0xaaaaL;
    long keyLane3Pairs = (keyLane3 >>> 2 | keyLane3 >>> 1) & 0x33333333L;
    long keyLane3Nibbles = (keyLane3Pairs | keyLane3Pairs >>> 2) & 0xf0f0f0fL;
    long keyLane2 = keyInterleaved >>> 32 & 0xaaaaL;
    long keyLane2Pairs = (keyLane2 >>> 2 | keyLane2 >>> 1) & 0x33333333L;
    long keyLane2Nibbles = (keyLane2Pairs >>> 2 | keyLane2Pairs) & 0xf0f0f0fL;
    long keyLane1 = keyInterleaved >>> 16 & 0xaaaaL;
    long keyLane1Pairs = (keyLane1 >>> 2 | keyLane1 >>> 1) & 0x33333333L;
    long keyLane1Nibbles = (keyLane1Pairs >>> 2 | keyLane1Pairs) & 0xf0f0f0fL;
    long keyLane0 = keyInterleaved & 0xaaaaL;
    long keyLane0Pairs = (keyLane0 >>> 2 | keyLane0 >>> 1) & 0x33333333L;
    long keyLane0Nibbles = (keyLane0Pairs | keyLane0Pairs >>> 2) & 0xf0f0f0fL;
    // Adds a length-derived term to that AND, XORs with 0x47adae7, and keeps the low byte.
    key[11] = (byte) ((int) (((keyLane0Nibbles | keyLane0Nibbles >>> 4) & 0xff00ffL)
        + (((keyLane1Nibbles >>> 4 | keyLane1Nibbles) & 0xff00ffL) << 8
        | (((keyLane2Nibbles >>> 4 | keyLane2Nibbles) & 0xff00ffL) << 16)
        + (((keyLane3Nibbles | keyLane3Nibbles >>> 4) & 0xff00ffL) << 24)))
        + (("com.zallador.talsec.security.F0".length() | 0xeffbfeff) - -268697857 | 0x9b802100) ^ 0x47adae7);
    key[12] = -21;
    int length = "com.zallador.talsec.security.F0".length();
    long allOnes = -1;
    long lengthWide = length;
    // Spreads -1 and the length and adds them; the even bits of the sum hold the XOR of the two
    // inputs, which is the bitwise complement of the length.
    long lengthInterleaved = ((((allOnes >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48) + (((((allOnes >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((allOnes >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
        | ((allOnes & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
        + ((((lengthWide >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
        & 0x5555L) << 48 | ((((lengthWide >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
        * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((lengthWide >>> 8 & 0xffL) * 72340172838076673L
        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
        + (((lengthWide & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
    // Masks with 0x5555 instead of 0xaaaa so the XOR bits are kept rather than the carry bits; the
    // pair step therefore has no extra shift on its first term.
    long lengthLane3 = lengthInterleaved >>> 48 & 0x5555L;
    long lengthLane3Pairs = (lengthLane3 | lengthLane3 >>> 1) & 0x33333333L;
    long lengthLane3Nibbles = (lengthLane3Pairs | lengthLane3Pairs >>> 2) & 0xf0f0f0fL;
    long lengthLane2 = lengthInterleaved >>> 32 & 0x5555L;
    long lengthLane2Pairs = (lengthLane2 | lengthLane2 >>> 1) & 0x33333333L;
    long lengthLane2Nibbles = (lengthLane2Pairs | lengthLane2Pairs >>> 2) & 0xf0f0f0fL;
    long lengthLane1 = lengthInterleaved >>> 16 & 0x5555L;
    long lengthLane1Pairs = (lengthLane1 | lengthLane1 >>> 1) & 0x33333333L;
    long lengthLane1Nibbles = (lengthLane1Pairs | lengthLane1Pairs >>> 2) & 0xf0f0f0fL;
    long lengthLane0 = lengthInterleaved & 0x5555L;
    long lengthLane0Pairs = (lengthLane0 | lengthLane0 >>> 1) & 0x33333333L;
    long lengthLane0Nibbles = (lengthLane0Pairs | lengthLane0Pairs >>> 2) & 0xf0f0f0fL;
    // Mixes the complemented length with constants; keyIndex serves only to pick the key slot
    // written on the next line.
    int keyIndex = 16781831 - (~("com.zallador.talsec.security.F0".length() & 0x312011a) | 0x1001208) + (((int) (((lengthLane3Nibbles
        | lengthLane3Nibbles >>> 4) & 0xff00ffL) << 24 | ((lengthLane2Nibbles | lengthLane2Nibbles >>> 4) & 0xff00ffL) << 16
        | ((lengthLane1Nibbles | lengthLane1Nibbles >>> 4) & 0xff00ffL) << 8
        | (lengthLane0Nibbles | lengthLane0Nibbles >>> 4) & 0xff00ffL) | 0xb52138ac) & 0x82320196);
    // The computed position must fall within key's 17 entries, or class initialization throws.
    key[(0x7ccdec6c & keyIndex) * 2 + (-2093870189 - keyIndex)] = 98;
    key[14] = 35;
    key[15] = -121;
    key[16] = -79;
    // Rewrites encoded in place using key; its bytes form the intended UTF-8 text only after this
    // call.
    decodeBytes(encoded, key);
    Charset charset = StandardCharsets.UTF_8;
    ACCESSIBILITY_KEY = new String(encoded, charset).intern();
  }

  /**
   * Reported by toJson; when null, toJson leaves the array out.
   */
  public final Set<String> packageNames;

  /**
   * Passes context, listener, sink, name and storeToSdk to SecurityReport and keeps the given set
   * reference itself, so later changes to the caller's set show up in toJson output.
   */
  public F0(CheckContext context,
     CheckListener callback,
     CheckResultSink resultSink,
     Set<String> packageNames,
     String name,
     boolean storeToSdk){
    super(context, callback, resultSink, name, storeToSdk);
    this.packageNames = packageNames;
  }

  /**
   * Decodes a 13-byte service name, fetches that system service as an AccessibilityManager, and
   * returns the package of every enabled service of any feedback type.
   */
  public static Set<String> collectAccessibilityPackages(Context context){
    byte[] encoded = new byte[13];
    encoded[0] = 108;
    encoded[1] = -27;
    encoded[2] = -74;
    encoded[3] = 8;
    encoded[4] = -106;
    encoded[5] = -119;
    encoded[6] = -128;
    encoded[7] = 36;
    encoded[8] = -63;
    // Entry 9 and the index of the write below come from length-based expressions; that index must
    // stay within 0..12.
    encoded[9] = (byte) (((~"com.zallador.talsec.security.F0".length() | 0xa51f25fb) & 0x8107071b)
        + ("com.zallador.talsec.security.F0".length() & 0x404022e0 | 0x40c870e4) ^ 0xc1cf77f3);
    encoded[10] = -119;
    encoded[11] = 85;
    encoded[0x4c9598a4 ^ ((~"com.zallador.talsec.security.F0".length() | 0x5a565b76) & 0x49590a0)
        + ("com.zallador.talsec.security.F0".length() & 0x4818088 | 0x48000808)] = -58;
    // Decoding works in place, so encoded must not be read as text before this call.
    decodeBytes(encoded, new byte[]{});
    Charset charset = StandardCharsets.UTF_8;
    final String key = new String(encoded, charset).intern();
    AccessibilityManager am = (AccessibilityManager) context.getSystemService(key);
    // A missing service gives a new empty, mutable set instead of null.
    if (am == null) {
      return new HashSet<>();
    }

    // FEEDBACK_ALL_MASK selects enabled services regardless of their feedback type.
    final List<AccessibilityServiceInfo> infoList = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

    // A null list and an empty list are both treated as no enabled services.
    if (infoList == null || infoList.isEmpty()) {
      return new HashSet<>();
    } else {
      // Presized to the service count; a package with several enabled services is stored once,
      // because the set drops duplicates.
      Set<String> result = new HashSet<>(infoList.size());
      for (AccessibilityServiceInfo info : infoList) {
        // Services lacking resolve, service or application info are skipped, not treated as
        // errors.
        final ResolveInfo resolveInfo = info.getResolveInfo();
        if (resolveInfo != null) {
          final ServiceInfo serviceInfo = resolveInfo.serviceInfo;
          if (serviceInfo != null) {
            final ApplicationInfo appInfo = serviceInfo.applicationInfo;
            if (appInfo != null) {
              result.add(appInfo.packageName);
            }
          }
        }
      }
      return result;
    }
  }

  // Flattened state machine that decodes data in place using key
  public static void decodeBytes(byte[] data, byte[] key) {
    // buffer later aliases target, so every write changes the caller's data array; source becomes
    // key in the setup step.
    byte[] target = data;
    byte[] source = null;
    int tail = 0;
    int wordIndex = 0;
    int nextTail = 0;
    // Each pass derives a case label from state with bit arithmetic, and the chosen case sets the
    // state for the next pass.
    int state = -894652659;
    byte[] buffer = null;
    while (true) {
      int stateBit = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
      int stateShifted = state >>> 8;
      int stateMix = stateShifted + stateBit - (stateShifted & stateBit);
      int stateKey = (stateMix ^ 0x56e7650f) + (stateMix & 0x56e7650f) * 2;
      // Default next state for any case that does not assign one.
      state = -34715366;
      int flag = 1;
      switch (stateKey - 1434379843 + (~stateKey & 0x557ee643) * 2) {
        // Rewrites one key byte from itself and a neighbouring key byte, at indexes derived from
        // buffer length and tail; when this step runs, the caller's key array is modified.
        case -1970406716:
          {
            int length = buffer.length;
            int negTail = 0 - tail;
            int notNegTail = ~negTail;
            int pos = (length | negTail) - (0x23ed3929 & notNegTail & length) + ((negTail | 0x23ed3929) & length);
            byte current = source[pos];
            int bufferLength = buffer.length;
            byte previous = source[(bufferLength ^ notNegTail) + (negTail | bufferLength) * 2 + 1];
            int negCurrent = (byte) 0 - (byte) current;
            source[pos] = (byte) ((byte) ((byte) 2 * (byte) (previous & ~negCurrent)) - (byte) (previous ^ negCurrent));
            continue;
          }
        // Decodes one 4-byte little-endian word. When wordIndex is a multiple of 4, idx3 and idx2
        // are wordIndex+3 and wordIndex+2; for example, wordIndex 8 gives 8 | 0xfffffffc = -4, so
        // idx3 = 8 - 1 + 4 = 11.
        case -1882653318:
          {
            int idx3 = wordIndex - 1 - (wordIndex | 0xfffffffc);
            byte keyTop = (byte) source[idx3];
            int keyTopShifted = (keyTop & 0x1000000) * (keyTop | 0x1000000) + (keyTop & 0xfeffffff) * (~keyTop & 0x1000000);
            int idx2 = wordIndex + 3 + (-1 - wordIndex | 0xfffffffd);
            int keyThird = source[idx2] & 0xff;
            int keyThirdShifted = keyThird * (~keyThird & 0x10000);
            int keyUpper = ~((keyTopShifted | (0x45bca602 | ~keyThirdShifted)) - (keyThirdShifted & 0x45bca602 | keyTopShifted));
            int idx1 = IndexMixer.mix(0x29123d34 & wordIndex, wordIndex, 1, 0x29123d35 & wordIndex);
            int keySecond = source[idx1] & 0xff;
            int keyUpperThree = (~keyUpper & keySecond * (~keySecond & 0x100)) + keyUpper;
            int keyWord = keyUpperThree - 1 - (~(source[wordIndex] & 0xff) | keyUpperThree);
            byte dataTop = (byte) buffer[idx3];
            int dataTopShifted = (dataTop & 0x1000000) * (dataTop | 0x1000000) + (dataTop & 0xfeffffff) * (~dataTop & 0x1000000);
            int dataThird = buffer[idx2] & 0xff;
            int dataThirdShifted = dataThird * (~dataThird & 0x10000);
            int dataUpper = ~((dataTopShifted | (0xe56f6087 | ~dataThirdShifted)) - (dataThirdShifted & 0xe56f6087 | dataTopShifted));
            int dataSecond = buffer[idx1] & 0xff;
            int dataSecondShifted = dataSecond * (~dataSecond & 0x100);
            int dataFirst = buffer[wordIndex] & 0xff;
            int dataWord = (dataSecondShifted + dataUpper - (dataSecondShifted & dataUpper) & ~dataFirst) + dataFirst;
            double keyValue = keyWord;
            // Every comparison with NaN is false, so the comparison yields 1, 1 >>> 31 is 0, and
            // the key word is used unshifted.
            int shiftedKey = keyWord << ((keyValue < Double.NaN ? -1 : keyValue == Double.NaN ? 0 : 1) >>> 31);
            // A sum minus twice the AND equals the XOR of the key word and the data word.
            int combined = shiftedKey + dataWord - (shiftedKey & dataWord) * 2;
            int decoded = 659933421 - (combined & 2 | -1983400303 - combined);
            // Writes the result back in the same little-endian byte order it was read in.
            buffer[wordIndex] = (byte) decoded;
            buffer[idx1] = (byte) (decoded >>> 8);
            buffer[idx2] = (byte) (decoded >>> 16);
            buffer[idx3] = (byte) (decoded >>> 24);
            // x ^ 4 plus twice x & 4 equals x + 4, so this moves to the next word.
            wordIndex = (wordIndex ^ 4) + (wordIndex & 4) * 2;
            int length = buffer.length;
            int negRemainder = 0 - buffer.length % 4;
            long index = wordIndex;
            // limit is length plus negRemainder, which is length rounded down to a multiple of 4.
            // For 17 bytes it is 16, so the words cover indexes 0..15 and byte 16 is left for the
            // tail steps.
            long limit = (length ^ negRemainder) + (length & negRemainder) * 2;
            int more = 1 & (index < limit ? -1 : index == limit ? 0 : 1) >>> 31;
            state = more != 0 ? 196573321 : 145880015;
            if (more != 0) {
              state = -826922365;
            }
            continue;
          }
        case -625567707:
          return;
        // The NaN comparison gives 1, which is never <= -1, so flag stays 1 and the next state is
        // -34715366; tail takes nextTail in either case.
        case 172635213:
          {
            int length = buffer.length;
            int negNext = 0 - nextTail;
            double sourceValue = (byte) source[(length ^ negNext) + (length & negNext) * 2];
            if ((sourceValue < Double.NaN ? -1 : sourceValue == Double.NaN ? 0 : 1) <= -1) {
              flag = 0;
            }
            if (flag != 0) {
              state = -34715366;
            } else {
              state = 196573321;
            }
            tail = nextTail;
            continue;
          }
        // Decodes one byte after the last full word. Key and data are both read at position length
        // - tail, and key + data - 2*(key & data) is their XOR. With 17 bytes and tail 1, index 16
        // is used.
        case 614184219:
          {
            int length = buffer.length;
            int negTail = 0 - tail;
            int tailMix = OffsetMixer.mix(negTail, -4, 1, length);
            int bufferLength = buffer.length;
            byte dataByte = buffer[(bufferLength ^ negTail) + (bufferLength & negTail) * 2];
            int lengthCopy = buffer.length;
            int tailCopy = 0 - negTail;
            byte keyByte = source[(~tailCopy & lengthCopy) * 2 - (lengthCopy ^ tailCopy)];
            buffer[PositionMixer.mix(0, length & 2 | tailMix, negTail * 3, 1)] = (byte) ((byte) ((byte) keyByte + (byte) dataByte)
                - (byte) ((byte) 2 * (byte) (keyByte & dataByte)));
            // The two constants are bitwise complements, so each bit set in tail counts twice and
            // every other bit once; the sum is -1 + tail, that is tail - 1.
            nextTail = (0xebda5001 | tail) + (0x1425affe | tail);
            long index = tail;
            long limit = 2;
            // Leaves the byte loop by the break once tail is below 2, which means the last
            // trailing byte has just been handled.
            int more = (index < limit ? -1 : index == limit ? 0 : 1) >>> 31 & 1;
            state = more != 0 ? 196573321 : 1298988808;
            if (more != 0) {
              break;
            }
            continue;
          }
        // Setup step. (length ^ r) - 2*(~length & r) equals length - r, so flag clears only when
        // data holds no full 4-byte word; for 17 bytes, 17 - 1 = 16 > 0.
        case 835516413:
          {
            int length = data.length;
            int remainder = 0 - (0 - data.length % 4);
            if ((length ^ remainder) - (~length & remainder) * 2 <= 0) {
              flag = 0;
            }
            state = flag != 0 ? 196573321 : 145880015;
            if (flag != 0) {
              state = -826922365;
            }
            source = key;
            buffer = target;
            wordIndex = 0;
            continue;
          }
        // Counts the bytes after the last full word, 0 to 3, and takes the break when there are
        // none.
        case 1888416065:
          {
            nextTail = buffer.length % 4;
            long index = nextTail;
            long limit = 1;
            int less = (index < limit ? -1 : index == limit ? 0 : 1) >>> 31 & 1;
            state = less != 0 ? 196573321 : 1298988808;
            if (less != 0) {
              break;
            }
            continue;
          }
        default:
          // Any unmatched label moves to state 196573321.
          state = 196573321;
          continue;
      }
      // Reached only through the breaks in the two tail steps; gives the state for the next pass.
      state = -518432968;
    }
  }

  @Override
  public JSONObject toJson() throws JSONException {
    // Starts from the base report's JSON and adds the package list only when packageNames is set.
    JSONObject json = super.toJson();
    if (packageNames != null) {
      // Filled in the set's iteration order, which a HashSet does not fix, so array order can vary
      // between runs.
      JSONArray packageNamesArray = new JSONArray();
      for (String name : packageNames) {
        packageNamesArray.put(name);
      }
      int lengthMask = (~"com.zallador.talsec.security.F0".length() | 0x1b44c652) & 0x2068d688;
      Class<F0> type = F0.class;
      int length = "com.zallador.talsec.security.F0".length();
      int classCheck = ClassNameCheck.check(type, length) + ("com.zallador.talsec.security.F0".length() & 0x2038109a);
      byte[] encoded = {};
      int upperMask = (~"com.zallador.talsec.security.F0".length() | 0xbfc3111f) & 0x600ba1a0;
      int nameLength = "com.zallador.talsec.security.F0".length();
      // The entry name comes from decodeBytes, which rewrites encoded in place before it is read
      // as UTF-8.
      decodeBytes(encoded, new byte[]{});
      Charset charset = StandardCharsets.UTF_8;
      // JSONObject.put returns the same object, so the base fields and the array come back
      // together.
      return json.put(new String(encoded, charset).intern(), packageNamesArray);
    }
    // Without a set, the base report's JSON is returned unchanged.
    return json;
  }

}
