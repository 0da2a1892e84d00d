/*
 * Turns an X509Certificate into an org.json JSONObject whose key names, like the text
 * encodeBooleans emits, are rebuilt at run time instead of being written as literals. Each name
 * starts as byte arrays, some of whose entries or indexes are computed from fixed numbers, a
 * literal's length and ClassHash.hash. decodeBytes then rewrites the array in place, and the bytes
 * become an interned UTF-8 String. The static initializer does this once for the seven KEY_
 * constants. certificateToJson repeats it on each call and fills the names from the certificate,
 * using the alternative-name helpers, namesToJsonArray and encodeBooleans. Later static blocks
 * reuse locals of earlier ones, so their order matters.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.cert.X509Certificate;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that supplies certificateToJson for JsonEntry. The public helpers are final, so
 * subclasses cannot change how names or flags are rendered. The class holds no instance state,
 * only static constants, so one instance can process any number of certificates.
 */
public abstract class CertificateJsonBuilder implements JsonEntry {
    /**
     * Name constants, each assigned once during class initialization from decoded bytes. If any
     * computed index in the static block falls outside its array, the
     * ArrayIndexOutOfBoundsException surfaces as ExceptionInInitializerError and the class cannot
     * be used.
     */
    public static final String KEY_ONE;
    public static final String KEY_TWO;
    public static final String KEY_THREE;
    public static final String KEY_FOUR;
    public static final String KEY_FIVE;
    public static final String KEY_SIX;
    public static final String KEY_SEVEN;

    // Builds the encoded string constants and decodes them in place.
    static {
        // term0, and every later expression built only on
        // "com.zallador.talsec.security.g".length() and fixed numbers, gives the same result on
        // each run. Expressions that also call ClassHash.hash depend on what that call returns for
        // this class.
        int term0 = ~"com.zallador.talsec.security.g".length() | 0xdcbd15b4;
        long mix0 = 1078502407;
        long mix1 = term0;
        // Spreads each byte of two 32-bit inputs into a 16-bit lane. Multiplying the byte by
        // 72340172838076673L copies it into all eight bytes, and the 0x8040201008040201L mask
        // keeps bit k in byte k. Multiplying by 72624976668147841L, then applying >>> 49 &
        // 0x5555L, gathers those bits onto the even positions, and the lanes sit at shifts 48, 32,
        // 16 and 0. Adding two spread values leaves a XOR b on each even bit and the carry a AND b
        // on the odd bit above it. No carry travels further, so mix2 holds both results side by
        // side.
        long mix2 = ((((mix0 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix0 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix0 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix0 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((mix1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix1 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        // Keeping the odd bits (0xaaaa) of each lane selects the AND half of the sum. The shifts
        // with 0x33333333L, 0xf0f0f0fL and, in term1, 0xff00ffL fold the eight scattered bits back
        // into one byte, and the four bytes are reassembled at shifts 24, 16, 8 and 0. For
        // example, inputs 6 and 3 would fold to 2.
        long mix3 = mix2 >>> 48 & 0xaaaaL;
        long mix4 = (mix3 >>> 2 | mix3 >>> 1) & 0x33333333L;
        long mix5 = (mix4 >>> 2 | mix4) & 0xf0f0f0fL;
        long mix6 = mix2 >>> 32 & 0xaaaaL;
        long mix7 = (mix6 >>> 2 | mix6 >>> 1) & 0x33333333L;
        long mix8 = (mix7 >>> 2 | mix7) & 0xf0f0f0fL;
        long mix9 = mix2 >>> 16 & 0xaaaaL;
        long mix10 = (mix9 >>> 2 | mix9 >>> 1) & 0x33333333L;
        long mix11 = (mix10 >>> 2 | mix10) & 0xf0f0f0fL;
        long mix12 = mix2 & 0xaaaaL;
        long mix13 = (mix12 >>> 2 | mix12 >>> 1) & 0x33333333L;
        long mix14 = (mix13 | mix13 >>> 2) & 0xf0f0f0fL;
        // term1 starts from mix0 AND term0, adds a term built from the literal's length and is
        // XORed with a constant. Only its low eight bits survive the (byte) cast when it is placed
        // in keyOneBytes.
        int term1 = (int) (((mix14 | mix14 >>> 4) & 0xff00ffL) + ((((mix11 >>> 4 | mix11) & 0xff00ffL) << 8)
                + (((mix8 >>> 4 | mix8) & 0xff00ffL) << 16 | ((mix5 >>> 4 | mix5) & 0xff00ffL) << 24)))
                + (("com.zallador.talsec.security.g".length() | 0xdf8f5efc) - -544252164 | 0x20300100) ^ 0x6078a56a;
        // term2, and through it the byte at keyOneBytes[6], changes whenever ClassHash.hash
        // returns a different value for this class and -1.
        int term2 = ClassHash.hash(CertificateJsonBuilder.class, -1) | 0x21bbf686;
        long mix15 = -1576791902;
        long mix16 = term2;
        // Same lane pattern with no constant added. Because it is read back through 0xaaaa below,
        // it produces mix15 AND term2.
        long mix17 = ((((mix15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix15 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix15 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix15 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((mix16 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix16 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix16 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix18 = mix17 >>> 48 & 0xaaaaL;
        long mix19 = (mix18 >>> 2 | mix18 >>> 1) & 0x33333333L;
        long mix20 = (mix19 >>> 2 | mix19) & 0xf0f0f0fL;
        long mix21 = mix17 >>> 32 & 0xaaaaL;
        long mix22 = (mix21 >>> 2 | mix21 >>> 1) & 0x33333333L;
        long mix23 = (mix22 >>> 2 | mix22) & 0xf0f0f0fL;
        long mix24 = mix17 >>> 16 & 0xaaaaL;
        long mix25 = (mix24 >>> 2 | mix24 >>> 1) & 0x33333333L;
        long mix26 = (mix25 >>> 2 | mix25) & 0xf0f0f0fL;
        long mix27 = mix17 & 0xaaaaL;
        long mix28 = (mix27 >>> 2 | mix27 >>> 1) & 0x33333333L;
        long mix29 = (mix28 >>> 2 | mix28) & 0xf0f0f0fL;
        Class<CertificateJsonBuilder> owner = CertificateJsonBuilder.class;
        int length = "com.zallador.talsec.security.g".length();
        // term3 feeds keyOneBytes[6] together with that AND result. Here ClassHash.hash receives
        // the literal's length, not the -1 used above.
        int term3 = ClassHash.hash(owner, length) + ("com.zallador.talsec.security.g".length() & 0x82064021);
        // Nine data bytes, paired with the nine-byte keyOneMask. Both arrays must be fully filled
        // before decodeBytes runs, because it works on them in place.
        byte[] keyOneBytes = {47, -93, 76, -111, (byte) term1, 107,
                (byte) ((int) ((mix29 >>> 4 | mix29) & 0xff00ffL | (((mix26 >>> 4 | mix26) & 0xff00ffL) << 8
                | (((mix23 >>> 4 | mix23) & 0xff00ffL) << 16) + (((mix20 >>> 4 | mix20) & 0xff00ffL) << 24)))
                + (0x34009 | ("com.zallador.talsec.security.g".length() | 0x82064021) - (length | 0x82064021) + term3)
                ^ 0xa207509b), 69, 115};
        // Slot 6 is the only one of 0..8 here without a literal index, and the computed index
        // written further down must stay within those nine slots.
        byte[] keyOneMask = new byte[9];
        keyOneMask[0] = 115;
        keyOneMask[1] = -90;
        keyOneMask[2] = 68;
        keyOneMask[3] = -30;
        keyOneMask[4] = 31;
        keyOneMask[5] = -40;
        int length1 = "com.zallador.talsec.security.g".length();
        long mix30 = -1;
        long mix31 = length1;
        // mix30 is -1, so every byte it contributes is 0xff and each lane of its spread form is
        // 0x5555. Adding the spread form of length1 and keeping the even bits (0x5555L below)
        // yields 0xffffffff XOR length1, which is ~length1. mix32 through mix36 are reused when
        // KEY_TWO, KEY_SIX and KEY_SEVEN are built, so this block must run before them.
        long mix32 = ((mix30 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L;
        long mix33 = (((mix30 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16;
        long mix34 = mix33 | mix32;
        long mix35 = (((mix30 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32;
        long mix36 = (((mix30 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48;
        long mix37 = (mix36 | mix35 + mix34) + (((((mix31 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48) + ((((mix31 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix31 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix31 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        // Reading the even bits (0x5555) picks the XOR half of the lane sum, the counterpart of
        // the 0xaaaa reads used in the AND and OR blocks.
        long mix38 = mix37 >>> 48 & 0x5555L;
        long mix39 = (mix38 >>> 1 | mix38) & 0x33333333L;
        long mix40 = (mix39 >>> 2 | mix39) & 0xf0f0f0fL;
        long mix41 = mix37 >>> 32 & 0x5555L;
        long mix42 = (mix41 >>> 1 | mix41) & 0x33333333L;
        long mix43 = (mix42 >>> 2 | mix42) & 0xf0f0f0fL;
        long mix44 = mix37 >>> 16 & 0x5555L;
        long mix45 = (mix44 >>> 1 | mix44) & 0x33333333L;
        long mix46 = (mix45 >>> 2 | mix45) & 0xf0f0f0fL;
        long mix47 = mix37 & 0x5555L;
        long mix48 = (mix47 >>> 1 | mix47) & 0x33333333L;
        long mix49 = (mix48 >>> 2 | mix48) & 0xf0f0f0fL;
        // This index depends only on the literal's length and fixed masks. keyOneMask holds nine
        // slots, so the result must fall in 0..8 or class initialization fails.
        keyOneMask[(((int) (((mix49 >>> 4 | mix49) & 0xff00ffL) + (((mix46 >>> 4 | mix46) & 0xff00ffL) << 8
                | (((mix43 >>> 4 | mix43) & 0xff00ffL) << 16 | ((mix40 >>> 4 | mix40) & 0xff00ffL) << 24))) | 0x4a97cd5b)
                & 0xa20c449) + ("com.zallador.talsec.security.g".length() & 0x200212 | 0x20420332) ^ 0x2a62c77d] = 89;
        keyOneMask[7] = -13;
        keyOneMask[8] = 23;
        // decodeBytes changes keyOneBytes in place and returns nothing, so the String is created
        // afterwards from the same array.
        decodeBytes(keyOneBytes, keyOneMask);
        Charset charset = StandardCharsets.UTF_8;
        // intern() returns the pooled instance, so KEY_ONE is the same object as any other
        // interned string with equal text.
        KEY_ONE = new String(keyOneBytes, charset).intern();
        // Slot 19 is the only one of 0..22 not set by a literal index. It is filled through the
        // index computed from the XOR block further down.
        byte[] keyTwoBytes = new byte[23];
        keyTwoBytes[0] = -41;
        keyTwoBytes[1] = 1;
        keyTwoBytes[2] = 43;
        keyTwoBytes[3] = -42;
        keyTwoBytes[4] = 0;
        keyTwoBytes[5] = -20;
        keyTwoBytes[6] = 80;
        keyTwoBytes[7] = 20;
        keyTwoBytes[8] = -110;
        keyTwoBytes[9] = -35;
        // classKey1 is the same ClassHash.hash call used for term2. Below, it is combined with
        // mix50 by the OR variant of the lane pattern.
        int classKey1 = ClassHash.hash(CertificateJsonBuilder.class, -1);
        long mix50 = 1075264235;
        long mix51 = classKey1;
        // Same lane sum, but with 6148914691236517205L added, which puts a 1 on every even bit of
        // all four lanes. Each even bit then holds a + b + 1, so the odd bit above it is set
        // exactly when a OR b is 1. Read through 0xaaaa below, this gives mix50 OR classKey1;
        // inputs 6 and 3 would give 7.
        long mix52 = ((((mix50 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix50 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix50 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix50 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((mix51 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((mix51 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix51 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix51 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))))
                + 6148914691236517205L;
        long mix53 = mix52 >>> 48 & 0xaaaaL;
        long mix54 = (mix53 >>> 2 | mix53 >>> 1) & 0x33333333L;
        long mix55 = (mix54 >>> 2 | mix54) & 0xf0f0f0fL;
        long mix56 = mix52 >>> 32 & 0xaaaaL;
        long mix57 = (mix56 >>> 2 | mix56 >>> 1) & 0x33333333L;
        long mix58 = (mix57 >>> 2 | mix57) & 0xf0f0f0fL;
        long mix59 = mix52 >>> 16 & 0xaaaaL;
        long mix60 = (mix59 >>> 2 | mix59 >>> 1) & 0x33333333L;
        long mix61 = (mix60 >>> 2 | mix60) & 0xf0f0f0fL;
        long mix62 = mix52 & 0xaaaaL;
        long mix63 = (mix62 >>> 2 | mix62 >>> 1) & 0x33333333L;
        long mix64 = (mix63 | mix63 >>> 2) & 0xf0f0f0fL;
        // keyTwoBytes[10] mixes the OR result, masked with 0x45c3a1, into arithmetic on constants
        // and the literal's length. The (byte) cast keeps its low eight bits.
        keyTwoBytes[10] = (byte) (0x80c7e7ad ^ -2138954749
                - (~("com.zallador.talsec.security.g".length() & 0x8040e504) | 0x80822404) + ((int) (((mix64 | mix64 >>> 4)
                & 0xff00ffL) + ((((mix61 >>> 4 | mix61) & 0xff00ffL) << 8)
                + (((mix58 >>> 4 | mix58) & 0xff00ffL) << 16 | ((mix55 >>> 4 | mix55) & 0xff00ffL) << 24))) & 0x45c3a1));
        keyTwoBytes[11] = 75;
        keyTwoBytes[12] = 119;
        keyTwoBytes[13] = -86;
        keyTwoBytes[14] = -87;
        keyTwoBytes[15] = 116;
        keyTwoBytes[16] = -48;
        keyTwoBytes[17] = 91;
        keyTwoBytes[18] = -94;
        // term4 is the bitwise complement of the literal's length. The next block ORs it with
        // mix65.
        int term4 = ~"com.zallador.talsec.security.g".length();
        long mix65 = 1497944032;
        long mix66 = term4;
        // OR of mix65 and term4, chosen by the added even-bit constant and read back through
        // 0xaaaa.
        long mix67 = ((((mix65 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix65 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix65 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix65 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((mix66 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix66 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix66 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix66 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + 6148914691236517205L;
        long mix68 = mix67 >>> 48 & 0xaaaaL;
        long mix69 = (mix68 >>> 2 | mix68 >>> 1) & 0x33333333L;
        long mix70 = (mix69 >>> 2 | mix69) & 0xf0f0f0fL;
        long mix71 = mix67 >>> 32 & 0xaaaaL;
        long mix72 = (mix71 >>> 2 | mix71 >>> 1) & 0x33333333L;
        long mix73 = (mix72 >>> 2 | mix72) & 0xf0f0f0fL;
        long mix74 = mix67 >>> 16 & 0xaaaaL;
        long mix75 = (mix74 >>> 2 | mix74 >>> 1) & 0x33333333L;
        long mix76 = (mix75 >>> 2 | mix75) & 0xf0f0f0fL;
        long mix77 = mix67 & 0xaaaaL;
        long mix78 = (mix77 >>> 2 | mix77 >>> 1) & 0x33333333L;
        long mix79 = (mix78 | mix78 >>> 2) & 0xf0f0f0fL;
        // term5 keeps selected bits of that OR result and adds a length-derived term. It becomes
        // the second operand of the XOR block that follows.
        int term5 = ((int) (((mix79 | mix79 >>> 4) & 0xff00ffL) + ((((mix76 >>> 4 | mix76) & 0xff00ffL) << 8)
                + (((mix73 >>> 4 | mix73) & 0xff00ffL) << 16 | ((mix70 >>> 4 | mix70) & 0xff00ffL) << 24))) & 0xc21d0c22)
                + ("com.zallador.talsec.security.g".length() & 0x82350002 | 0x25200011);
        long mix80 = -415429600;
        long mix81 = term5;
        // No constant is added, and the even bits are read (0x5555L below), so this computes mix80
        // XOR term5. The folded result is used directly as an index into keyTwoBytes and has to
        // fall in 0..22.
        long mix82 = ((((mix80 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix80 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix80 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix80 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((mix81 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix81 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix81 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix81 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix83 = mix82 >>> 48 & 0x5555L;
        long mix84 = (mix83 >>> 1 | mix83) & 0x33333333L;
        long mix85 = (mix84 >>> 2 | mix84) & 0xf0f0f0fL;
        long mix86 = mix82 >>> 32 & 0x5555L;
        long mix87 = (mix86 >>> 1 | mix86) & 0x33333333L;
        long mix88 = (mix87 >>> 2 | mix87) & 0xf0f0f0fL;
        long mix89 = mix82 >>> 16 & 0x5555L;
        long mix90 = (mix89 >>> 1 | mix89) & 0x33333333L;
        long mix91 = (mix90 >>> 2 | mix90) & 0xf0f0f0fL;
        long mix92 = mix82 & 0x5555L;
        long mix93 = (mix92 >>> 1 | mix92) & 0x33333333L;
        long mix94 = (mix93 >>> 2 | mix93) & 0xf0f0f0fL;
        keyTwoBytes[(int) ((mix94 >>> 4 | mix94) & 0xff00ffL | (((mix91 >>> 4 | mix91) & 0xff00ffL) << 8
                | (((mix88 >>> 4 | mix88) & 0xff00ffL) << 16 | ((mix85 >>> 4 | mix85) & 0xff00ffL) << 24)))] = -114;
        keyTwoBytes[20] = -31;
        keyTwoBytes[21] = 37;
        keyTwoBytes[22] = -96;
        // Slots 6 and 19 of keyTwoMask are set through computed indexes; every other slot gets a
        // literal index.
        byte[] keyTwoMask = new byte[23];
        keyTwoMask[0] = -69;
        keyTwoMask[1] = 68;
        keyTwoMask[2] = 95;
        keyTwoMask[3] = -93;
        keyTwoMask[4] = 124;
        keyTwoMask[5] = 95;
        long mix95 = "com.zallador.talsec.security.g".length();
        // mix96 reuses mix32 and mix33 from the KEY_ONE block, whose source mix30 is -1. The XOR
        // read below therefore again yields the complement of the literal's length.
        long mix96 = mix33 + mix32;
        long mix97 = (mix35 | mix96 | mix36) + ((((mix95 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((mix95 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix95 >>> 8 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix95 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix98 = mix97 >>> 48 & 0x5555L;
        long mix99 = (mix98 >>> 1 | mix98) & 0x33333333L;
        long mix100 = (mix99 >>> 2 | mix99) & 0xf0f0f0fL;
        long mix101 = mix97 >>> 32 & 0x5555L;
        long mix102 = (mix101 >>> 1 | mix101) & 0x33333333L;
        long mix103 = (mix102 >>> 2 | mix102) & 0xf0f0f0fL;
        long mix104 = mix97 >>> 16 & 0x5555L;
        long mix105 = (mix104 >>> 1 | mix104) & 0x33333333L;
        long mix106 = (mix105 >>> 2 | mix105) & 0xf0f0f0fL;
        long mix107 = mix97 & 0x5555L;
        long mix108 = (mix107 >>> 1 | mix107) & 0x33333333L;
        long mix109 = (mix108 >>> 2 | mix108) & 0xf0f0f0fL;
        int length2 = "com.zallador.talsec.security.g".length();
        // (a | b) - (a ^ b) equals a & b, so term6 is length2 AND 0xf1030085.
        int term6 = (0xf1030085 | length2) - (length2 ^ 0xf1030085);
        keyTwoMask[0xf31f4689 ^ (0x11a0205 ^ term6) + (term6 & 0x11a0205) + (((int) ((((mix106 >>> 4 | mix106) & 0xff00ffL) << 8)
                + ((((mix103 >>> 4 | mix103) & 0xff00ffL) << 16) + (((mix100 >>> 4 | mix100) & 0xff00ffL) << 24))
                | (mix109 >>> 4 | mix109) & 0xff00ffL) | 0xf1cfd2b) & 0xf205448a)] = 58;
        keyTwoMask[7] = 60;
        keyTwoMask[8] = 21;
        keyTwoMask[9] = 122;
        keyTwoMask[10] = -125;
        keyTwoMask[11] = 32;
        keyTwoMask[12] = 48;
        keyTwoMask[13] = -101;
        keyTwoMask[14] = -13;
        keyTwoMask[15] = 4;
        keyTwoMask[16] = -67;
        keyTwoMask[17] = 14;
        keyTwoMask[18] = 2;
        int classKey2 = ClassHash.hash(CertificateJsonBuilder.class, -1);
        // This index also depends on ClassHash.hash for this class, so a different hash value
        // would move the write or push it out of range.
        keyTwoMask[(classKey2 | 0x3ed9b7af) - ((0x3ad1378f | classKey2) ^ 0xc18912c)
                + ("com.zallador.talsec.security.g".length() & 0x428a030 | 0x80602450) ^ 0x8c78b56f] = -41;
        keyTwoMask[20] = -116;
        keyTwoMask[21] = 64;
        keyTwoMask[22] = -45;
        decodeBytes(keyTwoBytes, keyTwoMask);
        // Same decode-then-intern step as KEY_ONE. charset is the UTF-8 instance fetched once
        // above and reused for every constant.
        KEY_TWO = new String(keyTwoBytes, charset).intern();
        byte[] keyThreeBytes = new byte[7];
        int term7 = (~"com.zallador.talsec.security.g".length() | 0x48cc621b) & 0x470d0268;
        int length3 = "com.zallador.talsec.security.g".length();
        // Slot 0 of keyThreeBytes is the one written through a computed index; slots 1 to 6 use
        // literals.
        keyThreeBytes[term7 + (0x10805900 | (0x7811160 | length3) - (length3 ^ 0x7811160)) ^ 0x578d5b68] = -76;
        keyThreeBytes[1] = -51;
        keyThreeBytes[2] = -27;
        keyThreeBytes[3] = -18;
        keyThreeBytes[4] = 114;
        keyThreeBytes[5] = -59;
        keyThreeBytes[6] = -29;
        decodeBytes(keyThreeBytes, new byte[]{});
        KEY_THREE = new String(keyThreeBytes, charset).intern();
        byte[] keyFourBytes = {};
        decodeBytes(keyFourBytes, new byte[]{});
        KEY_FOUR = new String(keyFourBytes, charset).intern();
        // Eight data bytes. The sixth, at index 5, comes from ClassHash.hash and the literal's
        // length rather than from a literal.
        byte[] keyFiveBytes = {107, 68, -22, 18, 63,
                (byte) (((ClassHash.hash(CertificateJsonBuilder.class, -1) | 0xb5e5d7d) & 0x4850031a)
                + ("com.zallador.talsec.security.g".length() & 0x40002242 | 0x40428c0) ^ 0x4c542bd1), 126, 100};
        byte[] keyFiveMask = new byte[8];
        keyFiveMask[0] = 25;
        int length4 = "com.zallador.talsec.security.g".length();
        long mix110 = 144738884;
        // ~length4 - length4 + length4 simplifies to ~length4, so mix111 is 0xbef88a50 OR the
        // complement of the length.
        long mix111 = 0xbef88a50 | ~length4 - length4 + length4;
        // AND of mix110 and mix111, since no constant is added and the odd bits are read below. It
        // gives term8.
        long mix112 = ((((mix110 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix110 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix110 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix110 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((mix111 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix111 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix111 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix111 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix113 = mix112 >>> 48 & 0xaaaaL;
        long mix114 = (mix113 >>> 2 | mix113 >>> 1) & 0x33333333L;
        long mix115 = (mix114 >>> 2 | mix114) & 0xf0f0f0fL;
        long mix116 = mix112 >>> 32 & 0xaaaaL;
        long mix117 = (mix116 >>> 2 | mix116 >>> 1) & 0x33333333L;
        long mix118 = (mix117 >>> 2 | mix117) & 0xf0f0f0fL;
        long mix119 = mix112 >>> 16 & 0xaaaaL;
        long mix120 = (mix119 >>> 2 | mix119 >>> 1) & 0x33333333L;
        long mix121 = (mix120 >>> 2 | mix120) & 0xf0f0f0fL;
        long mix122 = mix112 & 0xaaaaL;
        long mix123 = (mix122 >>> 2 | mix122 >>> 1) & 0x33333333L;
        long mix124 = (mix123 | mix123 >>> 2) & 0xf0f0f0fL;
        int term8 = (int) ((mix124 | mix124 >>> 4) & 0xff00ffL | (((mix121 >>> 4 | mix121) & 0xff00ffL) << 8)
                + (((mix118 >>> 4 | mix118) & 0xff00ffL) << 16 | ((mix115 >>> 4 | mix115) & 0xff00ffL) << 24));
        int term9 = "com.zallador.talsec.security.g".length() & 0x200c;
        long mix125 = 608247944;
        long mix126 = term9;
        // OR of mix125 and term9, because 6148914691236517205L is added. Once folded, it gives
        // term10.
        long mix127 = ((((mix125 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix125 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix125 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix125 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((mix126 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((mix126 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix126 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix126 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long mix128 = mix127 >>> 48 & 0xaaaaL;
        long mix129 = (mix128 >>> 2 | mix128 >>> 1) & 0x33333333L;
        long mix130 = (mix129 >>> 2 | mix129) & 0xf0f0f0fL;
        long mix131 = mix127 >>> 32 & 0xaaaaL;
        long mix132 = (mix131 >>> 2 | mix131 >>> 1) & 0x33333333L;
        long mix133 = (mix132 >>> 2 | mix132) & 0xf0f0f0fL;
        long mix134 = mix127 >>> 16 & 0xaaaaL;
        long mix135 = (mix134 >>> 2 | mix134 >>> 1) & 0x33333333L;
        long mix136 = (mix135 >>> 2 | mix135) & 0xf0f0f0fL;
        long mix137 = mix127 & 0xaaaaL;
        long mix138 = (mix137 >>> 2 | mix137 >>> 1) & 0x33333333L;
        long mix139 = (mix138 >>> 2 | mix138) & 0xf0f0f0fL;
        int term10 = (int) (((mix139 >>> 4 | mix139) & 0xff00ffL) + ((((mix136 >>> 4 | mix136) & 0xff00ffL) << 8)
                + ((((mix133 >>> 4 | mix133) & 0xff00ffL) << 16) + (((mix130 >>> 4 | mix130) & 0xff00ffL) << 24))));
        // keyFiveMask[1] combines term8, term10 and the literal's length with a constant. Only the
        // low byte is kept.
        keyFiveMask[1] = (byte) (0x2ce1aacb ^ (term10 | term8) - ("com.zallador.talsec.security.g".length() & ~term8 & term10)
                + (term10 & (term8 | "com.zallador.talsec.security.g".length())));
        keyFiveMask[2] = -81;
        // Slot 3 is the only keyFiveMask slot without a literal index.
        keyFiveMask[((~"com.zallador.talsec.security.g".length() | 0x27894b90) & 0x55019084)
                + ("com.zallador.talsec.security.g".length() & 0x5040980c | 0x484808) ^ 0x5549d88f] = 78;
        keyFiveMask[4] = 113;
        keyFiveMask[5] = 73;
        keyFiveMask[6] = 77;
        keyFiveMask[7] = -25;
        decodeBytes(keyFiveBytes, keyFiveMask);
        KEY_FIVE = new String(keyFiveBytes, charset).intern();
        // keySixBytes leaves slots 2, 5 and 10 to computed indexes; the remaining nineteen slots
        // use literals.
        byte[] keySixBytes = new byte[22];
        keySixBytes[0] = 40;
        keySixBytes[1] = -27;
        keySixBytes[((~"com.zallador.talsec.security.g".length() | 0xd1cf729) & 0x25223382)
                + ("com.zallador.talsec.security.g".length() & 0x30228482 | 0x10108c48) ^ 0x3532bfc8] = -107;
        keySixBytes[3] = -52;
        keySixBytes[4] = 39;
        keySixBytes[(~"com.zallador.talsec.security.g".length() | 0xdffff7f7) - -1879066905
                + ("com.zallador.talsec.security.g".length() & 0x21000809 | 0x18000a1) ^ 0x718049bc] = -11;
        keySixBytes[6] = 61;
        keySixBytes[7] = -102;
        keySixBytes[8] = -111;
        keySixBytes[9] = -119;
        long mix140 = "com.zallador.talsec.security.g".length();
        // LongMix.apply receives the lanes of -1 kept from the KEY_ONE block plus the spread
        // length. Its result is folded from the even bits, the way XOR sums are read elsewhere.
        long combined = LongMix.apply(mix35, mix34, mix36,
                ((((mix140 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((mix140 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix140 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix140 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix141 = combined >>> 48 & 0x5555L;
        long mix142 = (mix141 | mix141 >>> 1) & 0x33333333L;
        long mix143 = (mix142 | mix142 >>> 2) & 0xf0f0f0fL;
        long mix144 = combined >>> 32 & 0x5555L;
        long mix145 = (mix144 >>> 1 | mix144) & 0x33333333L;
        long mix146 = (mix145 >>> 2 | mix145) & 0xf0f0f0fL;
        long mix147 = combined >>> 16 & 0x5555L;
        long mix148 = (mix147 >>> 1 | mix147) & 0x33333333L;
        long mix149 = (mix148 >>> 2 | mix148) & 0xf0f0f0fL;
        long mix150 = combined & 0x5555L;
        long mix151 = (mix150 | mix150 >>> 1) & 0x33333333L;
        long mix152 = (mix151 | mix151 >>> 2) & 0xf0f0f0fL;
        int term11 = "com.zallador.talsec.security.g".length() & 0x2220001 | 0xa130058;
        int term12 = -(((int) (((mix152 | mix152 >>> 4) & 0xff00ffL) + (((mix143 | mix143 >>> 4) & 0xff00ffL) << 24
                | ((mix146 >>> 4 | mix146) & 0xff00ffL) << 16 | ((mix149 >>> 4 | mix149) & 0xff00ffL) << 8)) | 0x7fcffd3e)
                & 0x60a03421);
        // The index combines term11 and term12 with 0x6ab33473. Like every computed index, it must
        // fall within the 22 slots.
        keySixBytes[0x6ab33473 ^ (~term12 & term11) * 2 - (term12 ^ term11)] = -2;
        keySixBytes[11] = 4;
        keySixBytes[12] = -26;
        keySixBytes[13] = 111;
        keySixBytes[14] = 0;
        keySixBytes[15] = -104;
        keySixBytes[16] = -29;
        keySixBytes[17] = 113;
        keySixBytes[18] = -117;
        keySixBytes[19] = -6;
        keySixBytes[20] = -66;
        keySixBytes[21] = -117;
        // keySixMask receives computed values at slots 2 and 11 and a computed index for slot 16.
        byte[] keySixMask = new byte[22];
        keySixMask[0] = 88;
        keySixMask[1] = 102;
        int term13 = (~"com.zallador.talsec.security.g".length() | 0x2c747ec0) & 0x3d380283;
        int length5 = "com.zallador.talsec.security.g".length();
        keySixMask[2] = (byte) (0x2c7617b ^ (0x51081407 & length5) - 1073701884 - (length5 & 0x40001404) + term13);
        keySixMask[3] = -96;
        keySixMask[4] = 89;
        keySixMask[5] = 87;
        keySixMask[6] = -110;
        keySixMask[7] = -35;
        keySixMask[8] = -4;
        keySixMask[9] = -68;
        keySixMask[10] = -94;
        // slot 11's value depends only on the literal's length and fixed constants, so it is the
        // same on each run.
        keySixMask[11] = (byte) (((~"com.zallador.talsec.security.g".length() | 0x8a0e7f55) & 0x792630ae)
                + ("com.zallador.talsec.security.g".length() & 0x712807aa | 0x84701) ^ 0x792e77fe);
        keySixMask[12] = -98;
        keySixMask[13] = -21;
        keySixMask[14] = 126;
        keySixMask[15] = -43;
        int length6 = "com.zallador.talsec.security.g".length();
        // ~length6 - length6 + length6 is again ~length6, so this index also depends only on the
        // literal's length.
        keySixMask[((0x8737fd0c | ~length6 - length6 + length6) & 0x1200ac08)
                + ("com.zallador.talsec.security.g".length() & 0x19000010 | 0xc9100011) ^ 0xdb10ac09] = -99;
        keySixMask[17] = 15;
        keySixMask[18] = 0;
        keySixMask[19] = 127;
        keySixMask[20] = -37;
        keySixMask[21] = -8;
        decodeBytes(keySixBytes, keySixMask);
        // KEY_SIX is decoded from the 22 data bytes using the 22-byte mask.
        KEY_SIX = new String(keySixBytes, charset).intern();
        byte[] keySevenBytes = {};
        int term14 = ~"com.zallador.talsec.security.g".length();
        long mix153 = -973163324;
        long mix154 = term14;
        // OR of mix153 and term14, the length's complement, read through 0xaaaa. The folded value
        // feeds term15.
        long mix155 = ((((mix153 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix153 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix153 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix153 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + (((((mix154 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((mix154 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix154 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix154 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long mix156 = mix155 >>> 48 & 0xaaaaL;
        long mix157 = (mix156 >>> 2 | mix156 >>> 1) & 0x33333333L;
        long mix158 = (mix157 | mix157 >>> 2) & 0xf0f0f0fL;
        long mix159 = mix155 >>> 32 & 0xaaaaL;
        long mix160 = (mix159 >>> 2 | mix159 >>> 1) & 0x33333333L;
        long mix161 = (mix160 >>> 2 | mix160) & 0xf0f0f0fL;
        long mix162 = mix155 >>> 16 & 0xaaaaL;
        long mix163 = (mix162 >>> 2 | mix162 >>> 1) & 0x33333333L;
        long mix164 = (mix163 >>> 2 | mix163) & 0xf0f0f0fL;
        long mix165 = mix155 & 0xaaaaL;
        long mix166 = (mix165 >>> 2 | mix165 >>> 1) & 0x33333333L;
        long mix167 = (mix166 | mix166 >>> 2) & 0xf0f0f0fL;
        int length7 = "com.zallador.talsec.security.g".length();
        int term15 = 0xf1cc4d30 ^ (0xa030208 & length7 ^ 0x4221028) + (length7 & 0x20008) + ~-((int) (((mix167 | mix167 >>> 4)
                & 0xff00ffL) + (((mix164 >>> 4 | mix164) & 0xff00ffL) << 8
                | (((mix161 >>> 4 | mix161) & 0xff00ffL) << 16) + (((mix158 | mix158 >>> 4) & 0xff00ffL) << 24))) & 0xa11a284)
                + 1;
        long mix168 = "com.zallador.talsec.security.g".length();
        // Reuses mix96, mix35 and mix36 from the -1 lanes of the KEY_ONE block, so the even-bit
        // read below again gives the complement of the literal's length.
        long mix169 = mix96 + mix35 + mix36 + ((((mix168 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 48 | ((((mix168 >>> 16 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((mix168 & 0xffL)
                * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L | (((mix168 >>> 8
                & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16));
        long mix170 = mix169 >>> 48 & 0x5555L;
        long mix171 = (mix170 | mix170 >>> 1) & 0x33333333L;
        long mix172 = (mix171 | mix171 >>> 2) & 0xf0f0f0fL;
        long mix173 = mix169 >>> 32 & 0x5555L;
        long mix174 = (mix173 | mix173 >>> 1) & 0x33333333L;
        long mix175 = (mix174 | mix174 >>> 2) & 0xf0f0f0fL;
        long mix176 = mix169 >>> 16 & 0x5555L;
        long mix177 = (mix176 | mix176 >>> 1) & 0x33333333L;
        long mix178 = (mix177 | mix177 >>> 2) & 0xf0f0f0fL;
        long mix179 = mix169 & 0x5555L;
        long mix180 = (mix179 | mix179 >>> 1) & 0x33333333L;
        long mix181 = (mix180 | mix180 >>> 2) & 0xf0f0f0fL;
        // The mask is passed as an inline array whose bytes 1 and 4 are computed, from term15 and
        // from the fold of mix169 respectively.
        decodeBytes(keySevenBytes, new byte[]{-66, (byte) term15, -36, 10,
                (byte) (0x9dbe1294 ^ (((int) (((mix181 | mix181 >>> 4) & 0xff00ffL) + ((((mix178 | mix178 >>> 4) & 0xff00ffL)
                << 8) + (((mix172 | mix172 >>> 4) & 0xff00ffL) << 24 | ((mix175 | mix175 >>> 4) & 0xff00ffL) << 16)))
                | 0xa420be0f) & 0x2416835) + ("com.zallador.talsec.security.g".length() & 0x6241c530 | 0x60008500)),
                -74, -92, -29});
        KEY_SEVEN = new String(keySevenBytes, charset).intern();
    }

    /**
     * Builds a new JSONObject on each call and decodes every key name again rather than reading
     * the KEY_ fields. Distinguished names are added only when getIssuerDN or getSubjectDN is
     * non-null. Alternative-name arrays are added on every call, empty when absent or unparsable.
     * A null from encodeBooleans goes to org.json put, which removes the key instead of storing
     * null, so unique-ID entries may be missing. JSONException from put passes to the caller.
     */
    @Override
    public JSONObject certificateToJson(X509Certificate x509Certificate) throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // Only the text from the Principal's getName() is stored, not the Principal object itself.
        if (x509Certificate.getIssuerDN() != null) {
            byte[] issuerDnKey = {};
            decodeBytes(issuerDnKey, new byte[]{});
            Charset charset = StandardCharsets.UTF_8;
            jSONObject.put(new String(issuerDnKey, charset).intern(), x509Certificate.getIssuerDN().getName());
        }
        byte[] issuerNamesKey = {};
        // issuerNamesMask has 22 slots. Slots 3 and 13 are filled through computed indexes, and
        // slots 5 and 11 receive computed values.
        byte[] issuerNamesMask = new byte[22];
        issuerNamesMask[0] = -109;
        issuerNamesMask[1] = 58;
        issuerNamesMask[2] = 112;
        int term0 = (~"com.zallador.talsec.security.g".length() | 0x68bca6af) & 0x1601a83b;
        int term1 = "com.zallador.talsec.security.g".length() & 0x16050910;
        long mix0 = 1746141440;
        long mix1 = term1;
        // OR of mix0 and term1, through the added constant. Folded, it is added to term0 and XORed
        // with 0x7e15a938 to form the index written below.
        long mix2 = ((((mix0 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix0 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix0 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix0 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((mix1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix1 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long mix3 = mix2 >>> 48 & 0xaaaaL;
        long mix4 = (mix3 >>> 2 | mix3 >>> 1) & 0x33333333L;
        long mix5 = (mix4 >>> 2 | mix4) & 0xf0f0f0fL;
        long mix6 = mix2 >>> 32 & 0xaaaaL;
        long mix7 = (mix6 >>> 2 | mix6 >>> 1) & 0x33333333L;
        long mix8 = (mix7 >>> 2 | mix7) & 0xf0f0f0fL;
        long mix9 = mix2 >>> 16 & 0xaaaaL;
        long mix10 = (mix9 >>> 2 | mix9 >>> 1) & 0x33333333L;
        long mix11 = (mix10 >>> 2 | mix10) & 0xf0f0f0fL;
        long mix12 = mix2 & 0xaaaaL;
        long mix13 = (mix12 >>> 2 | mix12 >>> 1) & 0x33333333L;
        long mix14 = (mix13 | mix13 >>> 2) & 0xf0f0f0fL;
        issuerNamesMask[0x7e15a938 ^ term0 + (int) (((mix14 | mix14 >>> 4) & 0xff00ffL) + ((((mix11 >>> 4 | mix11) & 0xff00ffL) << 8)
                + (((mix8 >>> 4 | mix8) & 0xff00ffL) << 16 | ((mix5 >>> 4 | mix5) & 0xff00ffL) << 24)))] = -110;
        issuerNamesMask[4] = -45;
        // slot 5's value uses only the literal's length and constants, so it is the same on each
        // run.
        issuerNamesMask[5] = (byte) (((~"com.zallador.talsec.security.g".length() | 0xde0417fd) & 0x44824310)
                + ("com.zallador.talsec.security.g".length() & 0x834004 | 0x210046) ^ 0x44a34329);
        issuerNamesMask[6] = -1;
        issuerNamesMask[7] = 41;
        issuerNamesMask[8] = 17;
        issuerNamesMask[9] = -48;
        issuerNamesMask[10] = -102;
        int term2 = (~"com.zallador.talsec.security.g".length() | 0x38499bc3) & 0x40535ad;
        int length = "com.zallador.talsec.security.g".length();
        long mix15 = -1811665876;
        long mix16 = length;
        // AND of mix15 and the literal's length, since no constant is added and the odd bits are
        // read.
        long mix17 = ((((mix15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((mix15 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix15 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix15 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((mix16 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix16 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix16 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
        long mix18 = mix17 >>> 48 & 0xaaaaL;
        long mix19 = (mix18 >>> 2 | mix18 >>> 1) & 0x33333333L;
        long mix20 = (mix19 >>> 2 | mix19) & 0xf0f0f0fL;
        long mix21 = mix17 >>> 32 & 0xaaaaL;
        long mix22 = (mix21 >>> 2 | mix21 >>> 1) & 0x33333333L;
        long mix23 = (mix22 >>> 2 | mix22) & 0xf0f0f0fL;
        long mix24 = mix17 >>> 16 & 0xaaaaL;
        long mix25 = (mix24 >>> 2 | mix24 >>> 1) & 0x33333333L;
        long mix26 = (mix25 >>> 2 | mix25) & 0xf0f0f0fL;
        long mix27 = mix17 & 0xaaaaL;
        long mix28 = (mix27 >>> 2 | mix27 >>> 1) & 0x33333333L;
        long mix29 = (mix28 >>> 2 | mix28) & 0xf0f0f0fL;
        // slot 11 takes term2 plus the AND result ORed with 0x92800800, XORed with a constant. The
        // low byte is kept.
        issuerNamesMask[11] = (byte) (0x96853d9e ^ term2 + ((int) (((mix29 >>> 4 | mix29) & 0xff00ffL) + ((((mix26 >>> 4 | mix26) & 0xff00ffL)
                << 8) + ((((mix23 >>> 4 | mix23) & 0xff00ffL) << 16) + (((mix20 >>> 4 | mix20) & 0xff00ffL) << 24))))
                | 0x92800800));
        issuerNamesMask[12] = -126;
        int length1 = "com.zallador.talsec.security.g".length();
        // length1 - 1 - length1 * 2 equals -length1 - 1, which is ~length1. So term3 is
        // (0xe704e711 OR ~length1) AND 0x6c040445.
        int term3 = (0xe704e711 | length1 - 1 - length1 * 2) & 0x6c040445;
        int term4 = "com.zallador.talsec.security.g".length() & 0x8402046;
        long mix30 = 24125458;
        long mix31 = term4;
        // OR of mix30 and term4, read through the odd bits. Folded, it gives term5.
        long mix32 = ((((mix30 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix30 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix30 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix30 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((mix31 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((mix31 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix31 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix31 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + 6148914691236517205L;
        long mix33 = mix32 >>> 48 & 0xaaaaL;
        long mix34 = (mix33 >>> 2 | mix33 >>> 1) & 0x33333333L;
        long mix35 = (mix34 >>> 2 | mix34) & 0xf0f0f0fL;
        long mix36 = mix32 >>> 32 & 0xaaaaL;
        long mix37 = (mix36 >>> 2 | mix36 >>> 1) & 0x33333333L;
        long mix38 = (mix37 >>> 2 | mix37) & 0xf0f0f0fL;
        long mix39 = mix32 >>> 16 & 0xaaaaL;
        long mix40 = (mix39 >>> 2 | mix39 >>> 1) & 0x33333333L;
        long mix41 = (mix40 >>> 2 | mix40) & 0xf0f0f0fL;
        long mix42 = mix32 & 0xaaaaL;
        long mix43 = (mix42 >>> 2 | mix42 >>> 1) & 0x33333333L;
        long mix44 = (mix43 | mix43 >>> 2) & 0xf0f0f0fL;
        int term5 = (int) (((mix44 | mix44 >>> 4) & 0xff00ffL) + ((((mix41 >>> 4 | mix41) & 0xff00ffL) << 8)
                + (((mix38 >>> 4 | mix38) & 0xff00ffL) << 16 | ((mix35 >>> 4 | mix35) & 0xff00ffL) << 24)));
        long mix45 = 1836328026;
        // (a | b) * 2 - (a ^ b) equals a + b, so mix46 is term3 + term5.
        long mix46 = (term5 | term3) * 2 - (term3 ^ term5);
        // XOR of mix45 and mix46, with the even bits read below. The folded value is used directly
        // as an index into issuerNamesMask, so it must lie in 0..21.
        long mix47 = ((((mix45 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix45 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix45 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix45 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + (((((mix46 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((mix46 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix46 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix46 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
        long mix48 = mix47 >>> 48 & 0x5555L;
        long mix49 = (mix48 | mix48 >>> 1) & 0x33333333L;
        long mix50 = (mix49 | mix49 >>> 2) & 0xf0f0f0fL;
        long mix51 = mix47 >>> 32 & 0x5555L;
        long mix52 = (mix51 >>> 1 | mix51) & 0x33333333L;
        long mix53 = (mix52 >>> 2 | mix52) & 0xf0f0f0fL;
        long mix54 = mix47 >>> 16 & 0x5555L;
        long mix55 = (mix54 >>> 1 | mix54) & 0x33333333L;
        long mix56 = (mix55 >>> 2 | mix55) & 0xf0f0f0fL;
        long mix57 = mix47 & 0x5555L;
        long mix58 = (mix57 | mix57 >>> 1) & 0x33333333L;
        long mix59 = (mix58 | mix58 >>> 2) & 0xf0f0f0fL;
        issuerNamesMask[(int) (((mix59 | mix59 >>> 4) & 0xff00ffL) + ((((mix56 >>> 4 | mix56) & 0xff00ffL) << 8)
                + ((((mix53 >>> 4 | mix53) & 0xff00ffL) << 16) + (((mix50 | mix50 >>> 4) & 0xff00ffL) << 24))))] = -114;
        issuerNamesMask[14] = 102;
        issuerNamesMask[15] = -54;
        issuerNamesMask[16] = 34;
        issuerNamesMask[17] = 39;
        issuerNamesMask[18] = 118;
        issuerNamesMask[19] = 72;
        issuerNamesMask[20] = -60;
        issuerNamesMask[21] = 32;
        decodeBytes(issuerNamesKey, issuerNamesMask);
        Charset charset = StandardCharsets.UTF_8;
        // issuerAlternativeNamesToJson returns an array on every path, so this key is put on every
        // call.
        jSONObject.put(new String(issuerNamesKey, charset).intern(), issuerAlternativeNamesToJson(x509Certificate));
        // Slots 0 and 4 of issuerIdKey are written through computed indexes; the other six use
        // literals.
        byte[] issuerIdKey = new byte[8];
        int term6 = ClassHash.hash(CertificateJsonBuilder.class, -1) | 0xb3ea581;
        long mix60 = -2102846279;
        long mix61 = term6;
        // AND of mix60 and term6, where term6 depends on ClassHash.hash for this class.
        long mix62 = ((((mix60 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + ((((mix60 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix60 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix60 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                + ((((mix61 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix61 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix61 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix61 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix63 = mix62 >>> 48 & 0xaaaaL;
        long mix64 = (mix63 >>> 2 | mix63 >>> 1) & 0x33333333L;
        long mix65 = (mix64 | mix64 >>> 2) & 0xf0f0f0fL;
        long mix66 = mix62 >>> 32 & 0xaaaaL;
        long mix67 = (mix66 >>> 2 | mix66 >>> 1) & 0x33333333L;
        long mix68 = (mix67 >>> 2 | mix67) & 0xf0f0f0fL;
        long mix69 = mix62 >>> 16 & 0xaaaaL;
        long mix70 = (mix69 >>> 2 | mix69 >>> 1) & 0x33333333L;
        long mix71 = (mix70 >>> 2 | mix70) & 0xf0f0f0fL;
        long mix72 = mix62 & 0xaaaaL;
        long mix73 = (mix72 >>> 2 | mix72 >>> 1) & 0x33333333L;
        long mix74 = (mix73 | mix73 >>> 2) & 0xf0f0f0fL;
        int term7 = (int) (((mix74 | mix74 >>> 4) & 0xff00ffL) + (((mix71 >>> 4 | mix71) & 0xff00ffL) << 8
                | (((mix68 >>> 4 | mix68) & 0xff00ffL) << 16) + (((mix65 | mix65 >>> 4) & 0xff00ffL) << 24)))
                + ("com.zallador.talsec.security.g".length() & 0xc0811a38 | 0x48100242);
        // (~t & C) and t share no bits, so their sum is t | C, and subtracting t & C leaves t ^ C.
        // The index is therefore term7 XOR 0xcab91efb.
        issuerIdKey[(~term7 & 0xcab91efb) - (0xcab91efb & term7) + term7] = -119;
        issuerIdKey[1] = 71;
        issuerIdKey[2] = 5;
        issuerIdKey[3] = 7;
        int term8 = ~"com.zallador.talsec.security.g".length();
        issuerIdKey[(term8 | 0xc4737bf9) - ((0xc47353f9 | term8) ^ 0x84412b20)
                + ("com.zallador.talsec.security.g".length() & 0x29082802 | 0x29081003) ^ 0xad493b27] = -17;
        issuerIdKey[5] = 2;
        issuerIdKey[6] = -108;
        issuerIdKey[7] = 68;
        int term9 = (~"com.zallador.talsec.security.g".length() | 0x9bfe6a82) & 0x10d43061;
        int term10 = "com.zallador.talsec.security.g".length() & 0x2029975;
        int term11 = term9 + ~(("com.zallador.talsec.security.g".length() | 0xfdfd76eb | term10)
                - (term10 | "com.zallador.talsec.security.g".length() & 0x2028914));
        decodeBytes(issuerIdKey, new byte[]{});
        // getIssuerUniqueID() returns null when the certificate has no issuer unique ID.
        // encodeBooleans then returns null, and put drops the key.
        jSONObject.put(new String(issuerIdKey, charset).intern(), encodeBooleans(x509Certificate.getIssuerUniqueID()));
        byte[] serialKey = new byte[6];
        serialKey[0] = 33;
        serialKey[1] = -82;
        serialKey[2] = -86;
        serialKey[3] = 109;
        Class<CertificateJsonBuilder> owner = CertificateJsonBuilder.class;
        int term12 = ~"com.zallador.talsec.security.g".length();
        int term13 = ClassHash.hash(owner, 0x58ec82db | term12) + ("com.zallador.talsec.security.g".length() & 0x50808385);
        // slot 4 of serialKey depends on ClassHash.hash with an argument built from the length's
        // complement.
        serialKey[0xf1a693a1 ^ ("com.zallador.talsec.security.g".length() | 0x50808385) - (term12 | 0x58ec83df) + term13
                + ("com.zallador.talsec.security.g".length() & 0xa1060104 | 0xa1261020)] = 93;
        serialKey[5] = -66;
        decodeBytes(serialKey, new byte[]{});
        // getSerialNumber() yields a BigInteger, which org.json stores as a number value.
        jSONObject.put(new String(serialKey, charset).intern(), x509Certificate.getSerialNumber());
        if (x509Certificate.getSubjectDN() != null) {
            // The array length comes from the literal's length and constants. Literal writes reach
            // index 6 here and index 7 in subjectDnMask, so the computed lengths must be at least
            // 7 and 8.
            byte[] subjectDnKey = new byte[((~"com.zallador.talsec.security.g".length() | 0x8589ba6c) & 0xbd412224)
                    + ("com.zallador.talsec.security.g".length() & 0x38401000 | 0x400014cb) ^ 0xfd4136e8];
            subjectDnKey[0] = 22;
            subjectDnKey[1] = 97;
            subjectDnKey[2] = -70;
            subjectDnKey[3] = 124;
            subjectDnKey[4] = 74;
            subjectDnKey[5] = 65;
            subjectDnKey[6] = -12;
            int term14 = (~"com.zallador.talsec.security.g".length() | 0x4bc0c3b5) & 0xe24400a8;
            int term15 = "com.zallador.talsec.security.g".length() & 0xa0061218;
            byte[] subjectDnMask = new byte[0xf24632b0 ^ 268579345 + term15 + (-term15 - 1 | 0xeffdcdef) + term14];
            subjectDnMask[0] = 124;
            subjectDnMask[1] = -28;
            subjectDnMask[2] = -19;
            subjectDnMask[3] = -3;
            subjectDnMask[4] = 47;
            subjectDnMask[5] = 34;
            subjectDnMask[6] = -128;
            subjectDnMask[7] = -1;
            decodeBytes(subjectDnKey, subjectDnMask);
            jSONObject.put(new String(subjectDnKey, charset).intern(), x509Certificate.getSubjectDN().getName());
        }
        // Slots 0..21 of subjectNamesKey use literals. Slot 22 is written through the computed
        // index below, which depends on ClassHash.hash.
        byte[] subjectNamesKey = new byte[23];
        subjectNamesKey[0] = 25;
        subjectNamesKey[1] = 76;
        subjectNamesKey[2] = -80;
        subjectNamesKey[3] = 96;
        subjectNamesKey[4] = -63;
        subjectNamesKey[5] = -26;
        subjectNamesKey[6] = -124;
        subjectNamesKey[7] = -10;
        subjectNamesKey[8] = 33;
        subjectNamesKey[9] = -32;
        subjectNamesKey[10] = 38;
        subjectNamesKey[11] = 16;
        subjectNamesKey[12] = -90;
        subjectNamesKey[13] = 59;
        subjectNamesKey[14] = 105;
        subjectNamesKey[15] = 21;
        subjectNamesKey[16] = 54;
        subjectNamesKey[17] = -29;
        subjectNamesKey[18] = 18;
        subjectNamesKey[19] = 35;
        subjectNamesKey[20] = 106;
        subjectNamesKey[21] = -56;
        Class<CertificateJsonBuilder> ownerClass = CertificateJsonBuilder.class;
        int term14 = ~"com.zallador.talsec.security.g".length();
        int term15 = ClassHash.hash(ownerClass, 0x6c1769bc | term14) + ("com.zallador.talsec.security.g".length() & 0xa8920ca8);
        int term16 = ("com.zallador.talsec.security.g".length() | 0xa8920ca8) - (term14 | 0xec976dbc) + term15;
        int length2 = "com.zallador.talsec.security.g".length();
        subjectNamesKey[0xaad63daa ^ term16 + (0x2443114 | -2101332736 + length2 - (length2 | 0x82c03500))] = -51;
        // subjectNamesMask leaves slots 0 and 22 to computed indexes and computes the value of
        // slot 1.
        byte[] subjectNamesMask = new byte[23];
        int term17 = (~"com.zallador.talsec.security.g".length() | 0xcdab9a58) & 0x41102c1;
        int term18 = "com.zallador.talsec.security.g".length() & 0x140081;
        long mix75 = -2143027190;
        long mix76 = term18;
        // LongMix.apply takes the spread lanes of mix75 and mix76 together with the even-bit
        // constant. Its result is read through the odd bits, the way the OR sums are read
        // elsewhere.
        long combined = LongMix.apply((((mix75 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48,
                (((mix75 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 32 | ((((mix75 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 16
                | ((mix75 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
                (((mix76 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
                << 48 | ((((mix76 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 32 | ((((mix76 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix76 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
                6148914691236517205L);
        long mix77 = combined >>> 48 & 0xaaaaL;
        long mix78 = (mix77 >>> 2 | mix77 >>> 1) & 0x33333333L;
        long mix79 = (mix78 >>> 2 | mix78) & 0xf0f0f0fL;
        long mix80 = combined >>> 32 & 0xaaaaL;
        long mix81 = (mix80 >>> 2 | mix80 >>> 1) & 0x33333333L;
        long mix82 = (mix81 >>> 2 | mix81) & 0xf0f0f0fL;
        long mix83 = combined >>> 16 & 0xaaaaL;
        long mix84 = (mix83 >>> 2 | mix83 >>> 1) & 0x33333333L;
        long mix85 = (mix84 >>> 2 | mix84) & 0xf0f0f0fL;
        long mix86 = combined & 0xaaaaL;
        long mix87 = (mix86 >>> 2 | mix86 >>> 1) & 0x33333333L;
        long mix88 = (mix87 >>> 2 | mix87) & 0xf0f0f0fL;
        subjectNamesMask[term17 + (int) (((mix88 >>> 4 | mix88) & 0xff00ffL) + (((mix85 >>> 4 | mix85) & 0xff00ffL) << 8
                | (((mix82 >>> 4 | mix82) & 0xff00ffL) << 16 | ((mix79 >>> 4 | mix79) & 0xff00ffL) << 24))) ^ 0x845502cb] = -127;
        int term19 = (~"com.zallador.talsec.security.g".length() | 0xf6c7b6e4) & 0x80092445;
        int term20 = "com.zallador.talsec.security.g".length() & 0x10080811 | 0x14400818;
        // (a & b) + (a | b) equals a + b, so slot 1 is 0x94492c54 XOR (term19 + term20), cut to a
        // byte.
        subjectNamesMask[1] = (byte) (0x94492c54 ^ (term20 & term19) + (term19 | term20));
        subjectNamesMask[2] = -24;
        subjectNamesMask[3] = -15;
        subjectNamesMask[4] = -69;
        subjectNamesMask[5] = 85;
        subjectNamesMask[6] = 6;
        subjectNamesMask[7] = -97;
        subjectNamesMask[8] = 100;
        subjectNamesMask[9] = 100;
        subjectNamesMask[10] = 89;
        subjectNamesMask[11] = 73;
        subjectNamesMask[12] = -33;
        subjectNamesMask[13] = 42;
        subjectNamesMask[14] = 51;
        subjectNamesMask[15] = 99;
        subjectNamesMask[16] = 87;
        subjectNamesMask[17] = 86;
        subjectNamesMask[18] = 114;
        subjectNamesMask[19] = 41;
        subjectNamesMask[20] = 7;
        subjectNamesMask[21] = -83;
        int term21 = ((~"com.zallador.talsec.security.g".length() | 0x214dcb66) & 0xc1368d11)
                + ("com.zallador.talsec.security.g".length() & 0xe0324415 | 0x28005024);
        subjectNamesMask[(term21 & 0x16c922dc) * 2 + (-382280413 - term21)] = -66;
        decodeBytes(subjectNamesKey, subjectNamesMask);
        // As with the issuer names, this entry is present on every call, because
        // subjectAlternativeNamesToJson returns an array on every path.
        jSONObject.put(new String(subjectNamesKey, charset).intern(), subjectAlternativeNamesToJson(x509Certificate));
        int term22 = ~"com.zallador.talsec.security.g".length();
        int length3 = "com.zallador.talsec.security.g".length();
        // Bytes 4, 5 and 6 of subjectIdKey are computed from the literal's length and constants;
        // the rest are literals.
        byte[] subjectIdKey = {80, -27, -103, -55,
                (byte) (0xcd1ab15f ^ (0x1a2040 & length3) + 201461856 - (length3 & 0x20040)
                + (0xc118a101 & -379070206 + term22 + (-term22 - 1 | 0x169826fe))),
                (byte) (((~"com.zallador.talsec.security.g".length() | 0x7916dcdf) & 0x206404b)
                + ("com.zallador.talsec.security.g".length() & 0x92000000 | 0xd0019880) ^ 0x2df82755),
                (byte) (((~"com.zallador.talsec.security.g".length() | 0x27cff90e) & 0xd562201)
                + ("com.zallador.talsec.security.g".length() & 0x8100203 | 0xa2000502) ^ 0x50a9d8bc), -3, -3};
        int term23 = (~"com.zallador.talsec.security.g".length() | 0x3d3f1399) & 0x11480701;
        int length4 = "com.zallador.talsec.security.g".length();
        long mix89 = 4330500;
        long mix90 = length4;
        long mix91 = ((((mix89 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48) + (((((mix89 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((mix89 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix89 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((mix90 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix90 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix90 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix90 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix92 = mix91 >>> 48 & 0xaaaaL;
        long mix93 = (mix92 >>> 2 | mix92 >>> 1) & 0x33333333L;
        long mix94 = (mix93 >>> 2 | mix93) & 0xf0f0f0fL;
        long mix95 = mix91 >>> 32 & 0xaaaaL;
        long mix96 = (mix95 >>> 2 | mix95 >>> 1) & 0x33333333L;
        long mix97 = (mix96 >>> 2 | mix96) & 0xf0f0f0fL;
        long mix98 = mix91 >>> 16 & 0xaaaaL;
        long mix99 = (mix98 >>> 2 | mix98 >>> 1) & 0x33333333L;
        long mix100 = (mix99 >>> 2 | mix99) & 0xf0f0f0fL;
        long mix101 = mix91 & 0xaaaaL;
        long mix102 = (mix101 >>> 2 | mix101 >>> 1) & 0x33333333L;
        long mix103 = (mix102 >>> 2 | mix102) & 0xf0f0f0fL;
        long mix104 = -365565802;
        long mix105 = term23 + ((int) (((mix103 >>> 4 | mix103) & 0xff00ffL) + (((mix100 >>> 4 | mix100) & 0xff00ffL) << 8
                | (((mix97 >>> 4 | mix97) & 0xff00ffL) << 16) + (((mix94 >>> 4 | mix94) & 0xff00ffL) << 24))) | 0x482100c);
        long mix106 = ((((mix104 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix104 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix104 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
                + (((mix104 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
                + ((((mix105 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                & 0x5555L) << 48 | ((((mix105 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix105 >>> 8 & 0xffL) * 72340172838076673L
                & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                | ((mix105 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
        long mix107 = mix106 >>> 48 & 0x5555L;
        long mix108 = (mix107 | mix107 >>> 1) & 0x33333333L;
        long mix109 = (mix108 | mix108 >>> 2) & 0xf0f0f0fL;
        long mix110 = mix106 >>> 32 & 0x5555L;
        long mix111 = (mix110 >>> 1 | mix110) & 0x33333333L;
        long mix112 = (mix111 >>> 2 | mix111) & 0xf0f0f0fL;
        long mix113 = mix106 >>> 16 & 0x5555L;
        long mix114 = (mix113 >>> 1 | mix113) & 0x33333333L;
        long mix115 = (mix114 >>> 2 | mix114) & 0xf0f0f0fL;
        long mix116 = mix106 & 0x5555L;
        long mix117 = (mix116 | mix116 >>> 1) & 0x33333333L;
        long mix118 = (mix117 | mix117 >>> 2) & 0xf0f0f0fL;
        decodeBytes(subjectIdKey, new byte[]{});
        // A null subject unique ID leads to a null value, and put removes the key, as for the
        // issuer ID.
        jSONObject.put(new String(subjectIdKey, charset).intern(), encodeBooleans(x509Certificate.getSubjectUniqueID()));
        return jSONObject;
    }

    /**
     * getIssuerAlternativeNames can throw CertificateParsingException for a malformed extension.
     * That exception and any other Exception become an empty JSONArray, so an empty result does
     * not distinguish absence from failure. The null returned for a certificate without the
     * extension is handled in namesToJsonArray.
     */
    public final JSONArray issuerAlternativeNamesToJson(X509Certificate x509Certificate) {
        try {
            return namesToJsonArray(x509Certificate.getIssuerAlternativeNames());
        } catch (Exception unused) {
            return new JSONArray();
        }
    }

    /**
     * Same contract, applied to the subject alternative names extension.
     */
    public final JSONArray subjectAlternativeNamesToJson(X509Certificate x509Certificate) {
        try {
            return namesToJsonArray(x509Certificate.getSubjectAlternativeNames());
        } catch (Exception unused) {
            return new JSONArray();
        }
    }

    /**
     * Each element from X509Certificate is a two-entry list of an Integer name type and its value,
     * so toString gives text such as "[2, example.com]" for a DNS name. A null collection, like an
     * empty one, yields an empty array. Order follows the collection's iterator, and duplicates
     * are kept.
     */
    public final JSONArray namesToJsonArray(Collection<List<?>> collection) {
        JSONArray jSONArray = new JSONArray();
        if (collection != null) {
            Iterator<List<?>> it = collection.iterator();
            while (it.hasNext()) {
                jSONArray.put(it.next().toString());
            }
        }
        return jSONArray;
    }

    /**
     * Renders a boolean[] as one decoded piece per flag, one piece for true and another for false,
     * concatenated in array order. For example, {true, false, true} yields the true piece, the
     * false piece, then the true piece again. A null array returns null, and an empty array yields
     * an empty result. Both pieces are decoded again on each iteration.
     */
    public final String encodeBooleans(boolean[] flags) {
        StringBuilder sb = new StringBuilder();
        if (flags == null) {
            return null;
        }
        for (boolean flag : flags) {
            if (flag) {
                byte[] setText = new byte[1];
                int classKey = ClassHash.hash(CertificateJsonBuilder.class, -1);
                int length1 = "com.zallador.talsec.security.g".length();
                int term1 = (classKey + (0xa32c757f | -classKey - 1) + 1557367425 & 0x52433881)
                        + (0x2124040c | 570699781 + length1 - (length1 | 0x22043005));
                // (C | t) - (t & C) equals C ^ t. setText has a single slot, so 0x73673c8d XOR
                // term1 must come out as 0, and term1 depends on ClassHash.hash.
                setText[(0x73673c8d | term1) - (term1 & 0x73673c8d)] = -108;
                decodeBytes(setText, new byte[]{});
                Charset charset = StandardCharsets.UTF_8;
                sb.append(new String(setText, charset).intern());
            } else {
                // clearText is one byte, decoded with an eight-byte mask. Slots 1 and 4 of
                // clearMask get computed values, and slot 6 gets a computed index.
                byte[] clearText = {-23};
                byte[] clearMask = new byte[8];
                clearMask[0] = -39;
                int term1 = ~"com.zallador.talsec.security.g".length() | 0x38cff98c;
                long mix0 = 504442961;
                long mix1 = term1;
                // AND of mix0 and term1, folded into the value for clearMask[1].
                long mix2 = ((((mix0 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 48 | ((((mix0 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix0 >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
                        | ((mix0 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
                        + (((((mix1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                        >>> 49 & 0x5555L) << 48) + ((((mix1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix1 >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((mix1 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                long mix3 = mix2 >>> 48 & 0xaaaaL;
                long mix4 = (mix3 >>> 2 | mix3 >>> 1) & 0x33333333L;
                long mix5 = (mix4 >>> 2 | mix4) & 0xf0f0f0fL;
                long mix6 = mix2 >>> 32 & 0xaaaaL;
                long mix7 = (mix6 >>> 2 | mix6 >>> 1) & 0x33333333L;
                long mix8 = (mix7 >>> 2 | mix7) & 0xf0f0f0fL;
                long mix9 = mix2 >>> 16 & 0xaaaaL;
                long mix10 = (mix9 >>> 2 | mix9 >>> 1) & 0x33333333L;
                long mix11 = (mix10 >>> 2 | mix10) & 0xf0f0f0fL;
                long mix12 = mix2 & 0xaaaaL;
                long mix13 = (mix12 >>> 2 | mix12 >>> 1) & 0x33333333L;
                long mix14 = (mix13 | mix13 >>> 2) & 0xf0f0f0fL;
                Class<CertificateJsonBuilder> owner = CertificateJsonBuilder.class;
                int length1 = "com.zallador.talsec.security.g".length();
                int term2 = ClassHash.hash(owner, length1) + ("com.zallador.talsec.security.g".length() & 0x26100251);
                // Both length expressions are the same literal's length ORed with the same
                // constant, so they cancel and term3 equals term2.
                int term3 = ("com.zallador.talsec.security.g".length() | 0x26100251) - (length1 | 0x26100251) + term2;
                // (a ^ b) + (a & b) equals a | b, so the first part is 0x20840680 OR term3. The
                // folded AND result is added to it before the XOR.
                clearMask[1] = (byte) (0xc16ac900 ^ (0x20840680 ^ term3) + (0x20840680 & term3) + (int) (((mix14 | mix14 >>> 4)
                        & 0xff00ffL) + ((((mix11 >>> 4 | mix11) & 0xff00ffL) << 8)
                        + (((mix8 >>> 4 | mix8) & 0xff00ffL) << 16 | ((mix5 >>> 4 | mix5) & 0xff00ffL) << 24))));
                clearMask[2] = -117;
                clearMask[3] = 85;
                int term4 = ~"com.zallador.talsec.security.g".length();
                int term5 = 0x46002300 & -958652532 + term4 + (-term4 - 1 | 0x3923e074);
                int length2 = "com.zallador.talsec.security.g".length();
                long mix15 = 532584;
                long mix16 = length2;
                // AND of mix15 and the literal's length, giving term6 after folding.
                long mix17 = ((((mix15 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                        >>> 49 & 0x5555L) << 48) + ((((mix15 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix15 >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((mix15 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + (((((mix16
                        >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 48) + (((((mix16 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix16 >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((mix16 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                long mix18 = mix17 >>> 48 & 0xaaaaL;
                long mix19 = (mix18 >>> 2 | mix18 >>> 1) & 0x33333333L;
                long mix20 = (mix19 >>> 2 | mix19) & 0xf0f0f0fL;
                long mix21 = mix17 >>> 32 & 0xaaaaL;
                long mix22 = (mix21 >>> 2 | mix21 >>> 1) & 0x33333333L;
                long mix23 = (mix22 >>> 2 | mix22) & 0xf0f0f0fL;
                long mix24 = mix17 >>> 16 & 0xaaaaL;
                long mix25 = (mix24 >>> 2 | mix24 >>> 1) & 0x33333333L;
                long mix26 = (mix25 >>> 2 | mix25) & 0xf0f0f0fL;
                long mix27 = mix17 & 0xaaaaL;
                long mix28 = (mix27 >>> 2 | mix27 >>> 1) & 0x33333333L;
                long mix29 = (mix28 >>> 2 | mix28) & 0xf0f0f0fL;
                int term6 = (int) ((mix29 >>> 4 | mix29) & 0xff00ffL | (((mix26 >>> 4 | mix26) & 0xff00ffL) << 8
                        | (((mix23 >>> 4 | mix23) & 0xff00ffL) << 16 | ((mix20 >>> 4 | mix20) & 0xff00ffL) << 24))) | 0x80080069;
                // ByteMix.apply combines term6 and term5. In the next line, (C | x) - (x & C)
                // equals C ^ x, so clearMask[4] is byteTerm XOR 0xc6082340, cut to a byte.
                int byteTerm = ByteMix.apply(term6, ~term5, 2, ~term6 - term5 - 1);
                clearMask[4] = (byte) ((0xc6082340 | byteTerm) - (byteTerm & 0xc6082340));
                clearMask[5] = -109;
                int term7 = ~"com.zallador.talsec.security.g".length();
                int term8 = (0x1c904710 & (~term7 & 0x6c6f5b00) + term7)
                        + ("com.zallador.talsec.security.g".length() & 0x10d80411 | 0x1482001);
                long mix30 = 500721431;
                long mix31 = term8;
                // XOR of mix30 and term8, with the even bits read below. The folded result is the
                // index of the last computed mask slot and must fall in 0..7.
                long mix32 = ((((mix30 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L
                        >>> 49 & 0x5555L) << 48) + (((((mix30 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((mix30 >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16 | ((mix30 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)) + (((((mix31
                        >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
                        & 0x5555L) << 48) + ((((mix31 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
                        * 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((mix31 >>> 8 & 0xffL) * 72340172838076673L
                        & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16) + (((mix31 & 0xffL)
                        * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
                long mix33 = mix32 >>> 48 & 0x5555L;
                long mix34 = (mix33 | mix33 >>> 1) & 0x33333333L;
                long mix35 = (mix34 | mix34 >>> 2) & 0xf0f0f0fL;
                long mix36 = mix32 >>> 32 & 0x5555L;
                long mix37 = (mix36 >>> 1 | mix36) & 0x33333333L;
                long mix38 = (mix37 >>> 2 | mix37) & 0xf0f0f0fL;
                long mix39 = mix32 >>> 16 & 0x5555L;
                long mix40 = (mix39 >>> 1 | mix39) & 0x33333333L;
                long mix41 = (mix40 >>> 2 | mix40) & 0xf0f0f0fL;
                long mix42 = mix32 & 0x5555L;
                long mix43 = (mix42 | mix42 >>> 1) & 0x33333333L;
                long mix44 = (mix43 | mix43 >>> 2) & 0xf0f0f0fL;
                clearMask[(int) (((mix44 | mix44 >>> 4) & 0xff00ffL) + (((mix35 | mix35 >>> 4) & 0xff00ffL) << 24
                        | ((mix38 >>> 4 | mix38) & 0xff00ffL) << 16 | ((mix41 >>> 4 | mix41) & 0xff00ffL) << 8))] = -77;
                clearMask[7] = 53;
                decodeBytes(clearText, clearMask);
                Charset charset = StandardCharsets.UTF_8;
                sb.append(new String(clearText, charset).intern());
            }
        }
        // An array with only one flag yields just that one piece.
        return sb.toString();
    }

    // Decodes data in place with key; runs as a flattened state machine.
    public static void decodeBytes(byte[] data, byte[] key) {
        // input aliases data, so every write through dataBuf changes the caller's array. The
        // method returns nothing and acts only through this side effect.
        byte[] input = data;
        byte[] keyBuf = null;
        int tail = 0;
        int offset = 0;
        int remainder = 0;
        // Starting state. Each pass derives a switch key from state, and each case sets the next
        // state, so the case labels are not the state values themselves.
        int state = 1516727821;
        byte[] dataBuf = null;
        while (true) {
            // For either value of bit 24, the two products add up to state << 24. If the bit is
            // set, the first product is 0x1000000 * state and the second is zero; if it is clear,
            // the first is zero and the second is state * 0x1000000.
            int term4 = (state & 0x1000000) * (state | 0x1000000) + (state & 0xfeffffff) * (~state & 0x1000000);
            int term5 = state >>> 8;
            int mixed1 = StateMix.apply(0x26cc2060 & ~term4 & term5, term5, term4, (term4 | 0x26cc2060) & term5);
            // (a ^ b) + (a & b) * 2 equals a + b, so term6 is mixed1 + 0x264c5215.
            int term6 = (mixed1 ^ 0x264c5215) + (mixed1 & 0x264c5215) * 2;
            // flag is reset to 1 at the top of every pass, so a case that clears it affects only
            // that pass.
            int flag = 1;
            // ~x + (x | 1) * 2 equals x ^ 1: x = 4 gives -5 + 10 = 5, and x = 5 gives -6 + 10 = 4.
            // So the key is term6 ^ 1 ^ 0x3962f1ef.
            switch (~term6 + (term6 | 1) * 2 ^ 0x3962f1ef) {
                // term9 is length - tail by the a + b identity. keyBuf[term9] becomes its own
                // value plus the key byte chosen by IndexMix, since 2 * (s | f) - (s ^ f) equals s
                // + f (s = 3, f = 5 gives 14 - 6 = 8). Only the low eight bits are stored.
                case -1896910703:
                    {
                        int length = dataBuf.length;
                        int term8 = 0 - tail;
                        int term9 = (length ^ term8) + (length & term8) * 2;
                        byte first = keyBuf[term9];
                        int length1 = dataBuf.length;
                        int term10 = 0 - term8;
                        int term11 = term10 | length1;
                        byte second = keyBuf[IndexMix.apply(term10, 2, term11, length1 ^ term10 ^ term11)];
                        keyBuf[term9] = (byte) ((byte) ((byte) 2 * (byte) (second | first)) - (byte) (second ^ first));
                        state = -746753280;
                        continue;
                    }
                // remainder is the number of trailing bytes outside whole 4-byte words, for
                // example 1 for a 9-byte array.
                case -1725904394:
                    {
                        remainder = dataBuf.length % 4;
                        long lhs = remainder;
                        long rhs = 1;
                        // The comparator gives -1, 0 or 1, and >>> 31 & 1 is 1 only for -1. So
                        // this branch is taken when remainder < 1, which for a non-negative length
                        // means remainder 0.
                        if (((lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                // Processes one 4-byte word at offset. When offset is a multiple of 4, term10 is
                // offset + 2 and term13 is offset + 1. For offset 8, 8 | 0xfffffffd is -3 and 7 +
                // 3 = 10, while 8 | 0xfffffffe is -2 and 7 + 2 = 9.
                case -1399959314:
                    {
                        int mixed2 = StateMix.apply(0xb82b9fa4 & offset, offset, 3, 0xb82b9fa7 & offset);
                        byte first = (byte) keyBuf[mixed2];
                        // Same shift-by-24 identity as for state, applied to the key byte at
                        // mixed2. term12 and term15 below are the bytes at offset + 2 and offset +
                        // 1 shifted by 16 and 8, because ~b & 0x10000 and ~b & 0x100 equal those
                        // powers of two for any b in 0..255.
                        int term8 = (first & 0x1000000) * (first | 0x1000000) + (first & 0xfeffffff) * (~first & 0x1000000);
                        int term9 = offset - 1;
                        int term10 = term9 - (offset | 0xfffffffd);
                        int term11 = keyBuf[term10] & 0xff;
                        int term12 = term11 * (~term11 & 0x10000);
                        int mixed3 = WordMix.apply(term12, term8, 1, -1 - term12 | -1 - term8);
                        int term13 = term9 - (offset | 0xfffffffe);
                        int term14 = keyBuf[term13] & 0xff;
                        int term15 = term14 * (~term14 & 0x100);
                        // a - 1 - (~b | a) equals a | b, so term16 is term15 OR mixed3. The low
                        // key byte term17 joins next through WordMix.
                        int term16 = term15 - 1 - (~mixed3 | term15);
                        int term17 = keyBuf[offset] & 0xff;
                        int mixed4 = WordMix.apply(term16, term17, 1, -1 - term16 | -1 - term17);
                        byte second = (byte) dataBuf[mixed2];
                        // The data word is gathered the same way. term18 is the byte at mixed2
                        // shifted by 24, and term20 equals term18 | term19 << 16, because the two
                        // share no bits.
                        int term18 = (second & 0x1000000) * (second | 0x1000000) + (second & 0xfeffffff) * (~second & 0x1000000);
                        int term19 = dataBuf[term10] & 0xff;
                        int term20 = (term19 * (~term19 & 0x10000) & ~term18) + term18;
                        int term21 = dataBuf[term13] & 0xff;
                        int term22 = term21 * (~term21 & 0x100);
                        int term23 = ~((~term22 | 0x3652d953 | term20) - (term22 & 0x3652d953 | term20));
                        int term24 = dataBuf[offset] & 0xff;
                        int term25 = ~((~term23 | 0x557285b4 | term24) - (term23 & 0x557285b4 | term24));
                        double asDouble = mixed4;
                        // Every comparison with Double.NaN is false, so the comparator yields 1
                        // and 1 >>> 31 is 0. term26 is therefore mixed4, unshifted.
                        int term26 = mixed4 << ((asDouble < Double.NaN ? -1 : asDouble == Double.NaN ? 0 : 1) >>> 31);
                        int term27 = -1254002618 - (term26 & 2 | -1672003491 - term26);
                        // a + b - (a & b) * 2 equals a ^ b, so the stored word is term27 XOR
                        // term25, the key-derived value XOR the data-derived value.
                        int term28 = term27 + term25 - (term27 & term25) * 2;
                        // The low byte goes to offset and the high byte to mixed2, mirroring the
                        // order in which the bytes were read.
                        dataBuf[offset] = (byte) term28;
                        dataBuf[term13] = (byte) (term28 >>> 8);
                        dataBuf[term10] = (byte) (term28 >>> 16);
                        dataBuf[mixed2] = (byte) (term28 >>> 24);
                        // The same a + b identity adds 4 to offset, moving to the next word.
                        offset = (offset ^ 4) + (offset & 4) * 2;
                        int length = dataBuf.length;
                        int term29 = 0 - dataBuf.length % 4;
                        long lhs = offset;
                        // The word loop continues while offset is below the bound from BoundMix
                        // and LengthMix, both computed from the array length and its remainder
                        // modulo 4.
                        long rhs = BoundMix.apply(0, length & 2 | LengthMix.apply(term29, -4, 1, length), term29 * 3, 1);
                        int term30 = (lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1;
                        state = term30 != 0 ? -1605440657 : -365117735;
                        if (term30 != 0) {
                            continue;
                        }
                        state = -169475207;
                        continue;
                    }
                // The only exit from the loop.
                case -1135475043:
                    return;
                // Entry case: binds keyBuf and dataBuf to the caller's arrays without copying, and
                // sets offset to 0. (length ^ ~t) + (length | t) * 2 + 1 equals length + t, that
                // is, length minus length % 4. A 9-byte array gives 8 and selects the word state;
                // a 3-byte array gives 0 and selects the other state.
                case 180635757:
                    {
                        int length = data.length;
                        int term8 = 0 - data.length % 4;
                        if ((length ^ ~term8) + (length | term8) * 2 + 1 <= 0) {
                            flag = 0;
                        }
                        state = flag != 0 ? -1605440657 : -365117735;
                        if (flag == 0) {
                            state = -169475207;
                        }
                        keyBuf = key;
                        dataBuf = input;
                        offset = 0;
                        continue;
                    }
                // Handles one trailing byte at index length - tail, reached through the
                // subtraction and addition identities. (s - f) + 2 * (~s & f) equals s ^ f, so
                // that data byte is XORed with the key byte at the same index. For a 9-byte array
                // and tail 1, the index is 8.
                case 511524454:
                    {
                        int length = dataBuf.length;
                        int term8 = 0 - tail;
                        int term9 = 0 - term8;
                        int length1 = dataBuf.length;
                        byte first = dataBuf[(length1 | term8) * 2 - (length1 ^ term8)];
                        int length2 = dataBuf.length;
                        byte second = keyBuf[(term8 ^ length2) + (length2 & term8) * 2];
                        dataBuf[(length ^ term9) - (~length & term9) * 2] = (byte) ((byte) ((byte) second - (byte) first)
                                + (byte) ((byte) 2 * (byte) (~second & first)));
                        remainder = StepMix.apply(tail, 3, ~tail * 2, 1);
                        long lhs = tail;
                        long rhs = 2;
                        // The next pass goes to the same state only while tail is below 2.
                        if (((lhs < rhs ? -1 : lhs == rhs ? 0 : 1) >>> 31 & 1) != 0) {
                            state = -458924450;
                            continue;
                        }
                        break;
                    }
                // The NaN comparison never yields -1 or less, so flag stays 1 and the next state
                // is -746753280. tail takes the current remainder.
                case 961838909:
                    {
                        int length = dataBuf.length;
                        int term8 = 0 - remainder;
                        double asDouble = (byte) keyBuf[(length | term8) - (0x9dab291 & ~term8 & length) + ((term8 | 0x9dab291) & length)];
                        if ((asDouble < Double.NaN ? -1 : asDouble == Double.NaN ? 0 : 1) <= -1) {
                            flag = 0;
                        }
                        state = flag != 0 ? -365117735 : 1093626513;
                        if (flag != 0) {
                            state = -746753280;
                        }
                        tail = remainder;
                        continue;
                    }
                // Unmatched keys, and the cases that break, fall through to state -365117735
                // below.
                default:
                    break;
            }
            state = -365117735;
        }
    }
}
