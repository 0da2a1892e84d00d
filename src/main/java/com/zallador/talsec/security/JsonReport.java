/*
 * Builds a JSONObject that holds two values from a listener's sink. The two keys are stored only
 * as byte arrays and become UTF-8 text at run time. toJson fills a data array and a key array of
 * equal length, then passes both to decodeBytes, which rewrites the data array in place; the
 * result is read as UTF-8 and interned as the key. The static initializer uses the same routine
 * once, at class load, to set firstLabel and secondLabel. The repeated multiply-and-mask blocks
 * turn an addition into a bitwise XOR, AND or OR of two ints, and those results choose array
 * indices or byte values.
 */
package com.zallador.talsec.security;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonReport {
	/**
	 * Set exactly once, in the static initializer: 21 bytes are run through decodeBytes with an
	 * inline 21-byte key, then read as UTF-8 and interned.
	 */
	public static final String firstLabel;
	/**
	 * Set after firstLabel in the static initializer, from an 18-byte array and an 18-byte key
	 * built there. Being static final, neither field can change after class load.
	 */
	public static final String secondLabel;

	/**
	 * Returns a new JSONObject with two entries when the listener's sink is non-null, and an empty
	 * one otherwise. Each key comes from filling a data array and a key array, letting decodeBytes
	 * rewrite the data array in place, and reading the result as UTF-8. A JSONException from put
	 * propagates to the caller.
	 */
	public static JSONObject toJson(CheckListener listener) throws JSONException {
		JSONObject json = new JSONObject();
		// getSink is called once, so both values come from this same sink object, read as
		// firstValue and then secondValue.
		CheckListener.ByteSink result = listener.getSink();
		if (result != null) {
			// A length of 18 gives four whole 4-byte words (bytes 0..15) and two trailing bytes
			// (16 and 17), so decodeBytes takes both its word path and its tail path here.
			byte[] src = new byte[18];
			src[0] = (byte) -101;
			src[1] = (byte) 67;
			src[2] = (byte) 35;
			src[3] = (byte) -46;
			src[4] = (byte) 80;
			src[5] = (byte) 0;
			src[6] = (byte) -38;
			src[7] = (byte) 7;
			src[8] = (byte) 108;
			src[9] = (byte) 49;
			src[10] = (byte) -96;
			// Index 11 gets a value computed from the literal's length rather than a constant.
			// maskA and maskB mix that length with fixed masks, and the cast keeps only the low 8
			// bits.
			int maskA = (~"com.zallador.talsec.security.s1".length() | 0xccbbe8fc) & 0x4c22008a;
			int maskB = "com.zallador.talsec.security.s1".length() & 0x902802 | 0x2986800;
			src[11] = (byte) (0x4eba689a ^ (maskB & maskA) + (maskA | maskB));
			src[12] = (byte) 114;
			src[13] = (byte) -103;
			// The slot for this byte is chosen at run time: offset feeds ScaledSum, whose result
			// must be a valid index below 18. The value written there is another length-and-mask
			// expression cut to its low 8 bits.
			int maskC = (~"com.zallador.talsec.security.s1".length() | 0xd9e3e96a) & 0x6096200b;
			int nameLength = "com.zallador.talsec.security.s1".length();
			int offset = (0x21548001 & nameLength) + 289456256 - (nameLength & 0x1408000) + maskC;
			src[ScaledSum.apply(~offset | 0x71d6e085, 2, 1909907589 - offset, 2)] = (byte) (((~"com.zallador.talsec.security.s1".length()
					| 0xb45e5095) & 0x9e0280) + ("com.zallador.talsec.security.s1".length() & 0x44a00210 | 0x44201012)
					^ 0xbb41ed39);
			src[15] = (byte) -121;
			src[16] = (byte) 61;
			src[17] = (byte) 75;
			// Key bytes pair with src by position: decodeBytes reads key[i] while rewriting
			// src[i], so both arrays must keep the same length.
			byte[] key = new byte[18];
			key[0] = (byte) -30;
			key[1] = (byte) 86;
			key[2] = (byte) 44;
			key[3] = (byte) -65;
			key[4] = (byte) -2;
			key[5] = (byte) (((~"com.zallador.talsec.security.s1".length() | 0xca4025e2) & 0x6008a82)
					+ ("com.zallador.talsec.security.s1".length() & 0x400aa00 | 0x402048) ^ 0xf9bf556d);
			// This key index, like key[5]'s value, is derived from the literal's length with mask
			// arithmetic. In Java, + binds tighter than ^, so the sum is formed first and then
			// XORed with the trailing constant.
			key[((~"com.zallador.talsec.security.s1".length() | 0xba2dd6f) & 0x4949003)
					+ ("com.zallador.talsec.security.s1".length() & 0x41c0120 | 0x40080128) ^ 0x449c912d] = (byte) -87;
			key[7] = (byte) 125;
			key[8] = (byte) 2;
			key[9] = (byte) 117;
			key[10] = (byte) -77;
			key[11] = (byte) -104;
			key[12] = (byte) 5;
			key[13] = (byte) -6;
			key[14] = (byte) -55;
			key[15] = (byte) -1;
			key[16] = (byte) 73;
			key[17] = (byte) 46;
			// After this call src holds the first key's UTF-8 bytes. decodeBytes may also change
			// key in place, and key is not used again.
			decodeBytes(src, key);
			Charset charset = StandardCharsets.UTF_8;
			// intern() returns the pooled String instance; put stores the sink's firstValue under
			// it and replaces any earlier entry with an equal key.
			json.put(new String(src, charset).intern(), result.firstValue());
			// The second key has 21 bytes: five whole words (bytes 0..19) and one trailing byte at
			// index 20.
			byte[] src2 = new byte[21];
			src2[0] = (byte) 70;
			src2[1] = (byte) 77;
			src2[2] = (byte) 89;
			// merged is the operand that the following interleave block XORs with a fixed seed to
			// pick an index of src2.
			int maskD = (~"com.zallador.talsec.security.s1".length() | 0x8fdb1217) & 0x1619a000;
			int maskE = "com.zallador.talsec.security.s1".length() & 0x1024a003 | 0x1240083;
			int merged = (maskE | maskD) - ("com.zallador.talsec.security.s1".length() & ~maskD & maskE)
					+ (("com.zallador.talsec.security.s1".length() | maskD) & maskE);
			long seed1 = 389914752;
			long operand1 = merged;
			// Each byte of seed1 and operand1 is spread onto the even bit positions of a 16-bit
			// lane: multiply by 0x0101..., keep one bit per byte with 0x8040..., gather with the
			// second multiply, shift right by 49 and mask with 0x5555. The four lanes sit at
			// shifts 48, 32, 16 and 0. Adding two spread values makes each even bit a XOR b and
			// each odd bit a AND b. For example, bytes 3 and 1 spread to 0101 and 0001, which sum
			// to 0110: the even bits read 10 (3^1=2) and the odd bits read 01 (3&1=1).
			long sum1 = ((((seed1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
					& 0x5555L) << 48) + (((((seed1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
					* 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed1 >>> 8 & 0xffL) * 72340172838076673L
					& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
					| ((seed1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
					+ (((((operand1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
					& 0x5555L) << 48) + (((((operand1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
					* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand1 >>> 8 & 0xffL) * 72340172838076673L
					& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
					+ (((operand1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
			// Masking with 0x5555 keeps the even bits, so this compaction recovers seed1 XOR
			// merged. Each step ORs a bit with its neighbour and masks with 0x3333..., 0x0f0f...
			// and then 0x00ff00ff, halving the gaps until the 8 bits of each lane are contiguous.
			long hi1 = sum1 >>> 48 & 0x5555L;
			long hiPairs1 = (hi1 >>> 1 | hi1) & 0x33333333L;
			long hiNibbles1 = (hiPairs1 >>> 2 | hiPairs1) & 0xf0f0f0fL;
			long up1 = sum1 >>> 32 & 0x5555L;
			long upPairs1 = (up1 >>> 1 | up1) & 0x33333333L;
			long upNibbles1 = (upPairs1 >>> 2 | upPairs1) & 0xf0f0f0fL;
			long down1 = sum1 >>> 16 & 0x5555L;
			long downPairs1 = (down1 >>> 1 | down1) & 0x33333333L;
			long downNibbles1 = (downPairs1 >>> 2 | downPairs1) & 0xf0f0f0fL;
			long lo1 = sum1 & 0x5555L;
			long loPairs1 = (lo1 >>> 1 | lo1) & 0x33333333L;
			long loNibbles1 = (loPairs1 >>> 2 | loPairs1) & 0xf0f0f0fL;
			// The four compacted lanes are reassembled at shifts 0, 8, 16 and 24. The resulting
			// int is used directly as an index into src2 and must fall in 0..20.
			src2[(int) (((loNibbles1 >>> 4 | loNibbles1) & 0xff00ffL) + (((downNibbles1 >>> 4 | downNibbles1) & 0xff00ffL) << 8
					| (((upNibbles1 >>> 4 | upNibbles1) & 0xff00ffL) << 16) + (((hiNibbles1 >>> 4 | hiNibbles1) & 0xff00ffL) << 24)))] = (byte) 19;
			src2[4] = (byte) -82;
			src2[5] = (byte) 119;
			src2[6] = (byte) 29;
			src2[7] = (byte) -50;
			src2[8] = (byte) 86;
			int maskF = (~"com.zallador.talsec.security.s1".length() | 0x6d57f7b5) & 0x943820;
			int maskG = "com.zallador.talsec.security.s1".length() & 0x820900;
			// src2[9] combines maskF and maskG through MaskedSum, XORs the result with a fixed
			// word, and keeps only the low byte through the cast.
			src2[9] = (byte) (MaskedSum.apply(maskG, -maskG - 1 | 0xfbfcfcfd, 67306243, maskF) ^ 0xfb68c4b1);
			src2[10] = (byte) -53;
			src2[11] = (byte) -67;
			int invertedLength = ~"com.zallador.talsec.security.s1".length();
			long seed2 = 160388199;
			long operand2 = invertedLength;
			// This uses the same lane spreading, but 0x5555... is added on top, so each even lane
			// bit sums a + b + 1 and its carry into the odd bit is a OR b. For example, a=0 and
			// b=1 give 2, binary 10, so the odd bit is 1.
			long sum2 = ((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
					& 0x5555L) << 48 | ((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
					* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed2 >>> 8 & 0xffL) * 72340172838076673L
					& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
					+ (((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
					+ (((((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
					& 0x5555L) << 48) + ((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
					* 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand2 >>> 8 & 0xffL) * 72340172838076673L
					& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
					| ((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
					+ 6148914691236517205L;
			// Masking with 0xaaaa keeps the odd bits, and (x >>> 2 | x >>> 1) moves them down to
			// even positions before the usual compaction. operand3 therefore becomes seed2 OR
			// ~length.
			long hi2 = sum2 >>> 48 & 0xaaaaL;
			long hiPairs2 = (hi2 >>> 2 | hi2 >>> 1) & 0x33333333L;
			long hiNibbles2 = (hiPairs2 >>> 2 | hiPairs2) & 0xf0f0f0fL;
			long up2 = sum2 >>> 32 & 0xaaaaL;
			long upPairs2 = (up2 >>> 2 | up2 >>> 1) & 0x33333333L;
			long upNibbles2 = (upPairs2 >>> 2 | upPairs2) & 0xf0f0f0fL;
			long down2 = sum2 >>> 16 & 0xaaaaL;
			long downPairs2 = (down2 >>> 2 | down2 >>> 1) & 0x33333333L;
			long downNibbles2 = (downPairs2 >>> 2 | downPairs2) & 0xf0f0f0fL;
			long lo2 = sum2 & 0xaaaaL;
			long loPairs2 = (lo2 >>> 2 | lo2 >>> 1) & 0x33333333L;
			long loNibbles2 = (loPairs2 >>> 2 | loPairs2) & 0xf0f0f0fL;
			long seed3 = 22288386;
			long operand3 = (int) (((loNibbles2 >>> 4 | loNibbles2) & 0xff00ffL) + (((downNibbles2 >>> 4 | downNibbles2) & 0xff00ffL) << 8
					| (((upNibbles2 >>> 4 | upNibbles2) & 0xff00ffL) << 16 | ((hiNibbles2 >>> 4 | hiNibbles2) & 0xff00ffL) << 24)));
			// No constant is added to this sum, so the odd bits taken next give seed3 AND
			// operand3. That AND, plus a length-and-mask term, is XORed with a fixed word to
			// select the src2 slot that receives 27.
			long sum3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
					& 0x5555L) << 48) + (((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
					* 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed3 >>> 8 & 0xffL) * 72340172838076673L
					& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
					| ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
					+ ((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
					& 0x5555L) << 48 | ((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
					* 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
					& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
					| ((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L));
			long hi3 = sum3 >>> 48 & 0xaaaaL;
			long hiPairs3 = (hi3 >>> 2 | hi3 >>> 1) & 0x33333333L;
			long hiNibbles3 = (hiPairs3 >>> 2 | hiPairs3) & 0xf0f0f0fL;
			long up3 = sum3 >>> 32 & 0xaaaaL;
			long upPairs3 = (up3 >>> 2 | up3 >>> 1) & 0x33333333L;
			long upNibbles3 = (upPairs3 >>> 2 | upPairs3) & 0xf0f0f0fL;
			long down3 = sum3 >>> 16 & 0xaaaaL;
			long downPairs3 = (down3 >>> 2 | down3 >>> 1) & 0x33333333L;
			long downNibbles3 = (downPairs3 >>> 2 | downPairs3) & 0xf0f0f0fL;
			long lo3 = sum3 & 0xaaaaL;
			long loPairs3 = (lo3 >>> 2 | lo3 >>> 1) & 0x33333333L;
			long loNibbles3 = (loPairs3 | loPairs3 >>> 2) & 0xf0f0f0fL;
			src2[(int) ((loNibbles3 | loNibbles3 >>> 4) & 0xff00ffL | (((downNibbles3 >>> 4 | downNibbles3) & 0xff00ffL) << 8)
					+ ((((upNibbles3 >>> 4 | upNibbles3) & 0xff00ffL) << 16) + (((hiNibbles3 >>> 4 | hiNibbles3) & 0xff00ffL) << 24)))
					+ ("com.zallador.talsec.security.s1".length() & 0x2504800 | 0x1200c080) ^ 0x1354d88e] = (byte) 27;
			src2[13] = (byte) 42;
			src2[14] = (byte) -4;
			src2[15] = (byte) 10;
			src2[16] = (byte) -50;
			src2[17] = (byte) 20;
			src2[18] = (byte) -92;
			src2[19] = (byte) 51;
			src2[20] = (byte) -105;
			// key2 matches the 21 bytes of src2. Two of its slots, computed below from the
			// literal's length, receive -92 and 23.
			byte[] key2 = new byte[21];
			key2[0] = (byte) 14;
			key2[1] = (byte) 82;
			key2[2] = (byte) 33;
			key2[3] = (byte) -128;
			key2[4] = (byte) -59;
			key2[5] = (byte) 72;
			key2[6] = (byte) 91;
			key2[((~"com.zallador.talsec.security.s1".length() | 0xf57beb75) & 0xc6c88820)
					+ ("com.zallador.talsec.security.s1".length() & 0x12852302 | 0x10152312) ^ 0xd6ddab35] = (byte) -92;
			int invertedLength2 = ~"com.zallador.talsec.security.s1".length();
			// The additions and the subtraction bind tighter than ^, so the whole sum is formed
			// first and then XORed with the leading constant to give the index.
			key2[0x598e5a92 ^ (0x76c124c3 | invertedLength2) + 1502478474 - (invertedLength2 | 0x7fcf24cb)
					+ ("com.zallador.talsec.security.s1".length() & 0x90e1208 | 0x5a10)] = (byte) 23;
			key2[9] = (byte) 38;
			key2[10] = (byte) -109;
			key2[11] = (byte) -31;
			key2[12] = (byte) 88;
			key2[13] = (byte) 115;
			key2[14] = (byte) 125;
			key2[15] = (byte) 125;
			key2[16] = (byte) -122;
			key2[17] = (byte) -112;
			key2[18] = (byte) -81;
			key2[19] = (byte) 96;
			key2[20] = (byte) -14;
			// src2 now holds the second key's UTF-8 bytes, and secondValue is stored under it
			// after firstValue.
			decodeBytes(src2, key2);
			json.put(new String(src2, charset).intern(), result.secondValue());
		}
		// When the sink was null, no key arrays are built and an empty object is returned.
		return json;
	}

	// Decodes buffer in place with key, driven by an opaque state machine.
	public static void decodeBytes(byte[] buffer, byte[] key) {
		// input aliases buffer, so every write through destination lands in the caller's array;
		// that is how the result is returned. source, destination, offset, tail and tailIndex
		// carry state between loop turns.
		byte[] input = buffer;
		byte[] source = null;
		int tail = 0;
		int offset = 0;
		int tailIndex = 0;
		// lastOp alone decides which case runs next. Each case sets it before continuing.
		int lastOp = 1180709023;
		byte[] destination = null;
		while (true) {
			// highBit equals lastOp << 24: whichever way bit 24 is set, exactly one product is
			// nonzero, and it equals lastOp times 2^24. MaskedSum folds it with shifted into
			// mixed, and adjusted is mixed plus a fixed word, because (x ^ c) + 2(x & c) is x + c.
			// flag is reset to 1 on every turn.
			int highBit = (lastOp & 0x1000000) * (lastOp | 0x1000000) + (lastOp & 0xfeffffff) * (~lastOp & 0x1000000);
			int shifted = lastOp >>> 8;
			int flag = 1;
			int mixed = MaskedSum.apply(shifted, highBit, 1, -1 - shifted | -1 - highBit);
			int adjusted = (mixed ^ 0xf3f8baed) + (mixed & 0xf3f8baed) * 2;
			// Any selector not listed here goes to default, after which the loop sets lastOp to
			// 1621215041. The method returns only through case 373627814.
			switch (adjusted - 814310662 - (adjusted & 0xcf769afa) * 2) {
				case -2000520841:
					{
						// The index into source is length - tail, because (a & ~b)*2 - (a ^ b) is
						// a - b. Comparing any double with Double.NaN is false, so the ternary
						// yields 1, the test never clears flag, and lastOp becomes 1565752577.
						// tailIndex records tail for the tail states.
						int length = destination.length;
						int position = 0 - (0 - tail);
						double d = (byte) source[(length & ~position) * 2 - (length ^ position)];
						if ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) <= -1) {
							flag = 0;
						}
						lastOp = flag != 0 ? 1565752577 : 1621215041;
						if (flag == 0) {
							lastOp = -1164716566;
						}
						tailIndex = tail;
						continue;
					}
				case -870579640:
					{
						// index3 and index2 are offset + 3 and offset + 2 whenever offset is a
						// multiple of 4. For offset 8, 8 | 0xfffffffc is -4, so index3 = 8 - 1 + 4
						// = 11; -9 | 0xfffffffd is -1, so index2 = 8 + 3 - 1 = 10.
						int index3 = offset - 1 - (offset | 0xfffffffc);
						byte keyByte3 = (byte) source[index3];
						// keyHigh is the sign-extended byte shifted left by 24, using the same
						// two-product trick as highBit. keyMid and keyLow are the unsigned bytes
						// times 0x10000 and 0x100, since for any value 0..255, ~b & 0x10000 (or
						// 0x100) is exactly that power of two.
						int keyHigh = (keyByte3 & 0x1000000) * (keyByte3 | 0x1000000) + (keyByte3 & 0xfeffffff) * (~keyByte3 & 0x1000000);
						int index2 = offset + 3 + (-1 - offset | 0xfffffffd);
						int keyByte2 = source[index2] & 0xff;
						int keyMid = keyByte2 * (~keyByte2 & 0x10000);
						// keyUpper works out to keyHigh | keyMid: the first bracket contains every
						// bit of the second, so the subtraction leaves ~keyHigh & ~keyMid, which
						// the outer ~ flips. keyWord then ORs in keyLow and source[offset],
						// because a + b - (a & b) is a | b and (x & ~y) + y is x | y. The result
						// packs the bytes at offset, index1, index2 and index3 from low to high.
						int keyUpper = ~((keyHigh | (~keyMid | 0xb46b5cf6)) - (keyMid & 0xb46b5cf6 | keyHigh));
						int index1 = OffsetSum.apply(0xf821c5cc & offset, offset, 1, 0xf821c5cd & offset);
						int keyByte1 = source[index1] & 0xff;
						int keyLow = keyByte1 * (~keyByte1 & 0x100);
						int keyByte0 = source[offset] & 0xff;
						int keyWord = (keyLow + keyUpper - (keyLow & keyUpper) & ~keyByte0) + keyByte0;
						// The data word is built the same way from destination, except that
						// MaskedSum joins dataLow and dataUpper before the low byte is merged in;
						// p - 1 - (~d | p) equals p + (d & ~p).
						byte dataByte3 = (byte) destination[index3];
						int dataHigh = (dataByte3 & 0x1000000) * (dataByte3 | 0x1000000) + (dataByte3 & 0xfeffffff) * (~dataByte3 & 0x1000000);
						int dataByte2 = destination[index2] & 0xff;
						int dataMid = dataByte2 * (~dataByte2 & 0x10000);
						int dataUpper = ~((dataHigh | (~dataMid | 0xaf2f3113)) - (dataMid & 0xaf2f3113 | dataHigh));
						int dataByte1 = destination[index1] & 0xff;
						int dataLow = dataByte1 * (~dataByte1 & 0x100);
						int dataPartial = MaskedSum.apply(dataLow, dataUpper, 1, -1 - dataLow | -1 - dataUpper);
						int dataWord = dataPartial - 1 - (~(destination[offset] & 0xff) | dataPartial);
						// Comparing with NaN again gives 1, and 1 >>> 31 is 0, so shiftedKey
						// equals keyWord. salted is keyWord plus 0xe715d017, since (x ^ c) + 2(x &
						// c) is x + c. word is salted XOR dataWord, since a + b - 2(a & b) is a ^
						// b.
						double d = keyWord;
						int shiftedKey = keyWord << ((d < Double.NaN ? -1 : d == Double.NaN ? 0 : 1) >>> 31);
						int salted = (shiftedKey ^ 0xe715d017) + (shiftedKey & 0xe715d017) * 2;
						int word = salted + dataWord - (salted & dataWord) * 2;
						// The result is written back in the byte order it was read, lowest byte at
						// offset, so each 4-byte group is rewritten in place.
						destination[offset] = (byte) word;
						destination[index1] = (byte) (word >>> 8);
						destination[index2] = (byte) (word >>> 16);
						destination[index3] = (byte) (word >>> 24);
						// offset advances by 4, since (x ^ 4) + 2(x & 4) is x + 4. The state
						// repeats while offset is below length minus the RemainderMath value,
						// because (a & ~b)*2 - (a ^ b) is a - b. For length 18 and a remainder of
						// 2, the words at 0, 4, 8 and 12 are handled. Otherwise break leads to
						// lastOp = 1621215041.
						offset = (offset ^ 4) + (offset & 4) * 2;
						int length = destination.length;
						int remainder = RemainderMath.apply(destination.length, 4, 0, 0);
						long current = offset;
						long limit = (length & ~remainder) * 2 - (length ^ remainder);
						if (((current < limit ? -1 : current == limit ? 0 : 1) >>> 31 & 1) != 0) {
							lastOp = 1910359311;
							continue;
						}
						break;
					}
				case -97532338:
					{
						// tail counts the bytes past the last whole word, 0 to 3 for a
						// non-negative length; for length 21 it is 1. A count below 1 selects
						// 986083301, and any other count selects -1138188205.
						tail = destination.length % 4;
						long current = tail;
						long one = 1;
						int below = (current < one ? -1 : current == one ? 0 : 1) >>> 31 & 1;
						lastOp = below != 0 ? 986083301 : 1621215041;
						if (below != 0) {
							continue;
						}
						lastOp = -1138188205;
						continue;
					}
				case 298177592:
					{
						int length = destination.length;
						// Adds one source byte into another in place, since (a ^ b) + 2(a & b) is
						// a + b truncated to a byte. IndexBlend, TermBlend and PairBlend derive
						// both positions from length and tailIndex, so this state changes the key
						// array the caller passed in. It then moves to 1565752577.
						int negated = 0 - tailIndex;
						int target = IndexBlend.apply(0, length & 2 | TermBlend.apply(negated, -4, 1, length), negated * 3, 1);
						byte existing = source[target];
						int length2 = destination.length;
						int restored = 0 - negated;
						int combined = restored | length2;
						byte other = source[PairBlend.apply(restored, 2, combined, length2 ^ restored ^ combined)];
						source[target] = (byte) ((byte) (other ^ existing) + (byte) ((byte) 2 * (byte) (other & existing)));
						lastOp = 1565752577;
						continue;
					}
				case 373627814:
					return;
				case 975213712:
					{
						// Both read indices and the write index reduce to length - tailIndex. 2(a
						// | b) - (a ^ b) is a + b, and with n = -tailIndex the other two forms
						// also come to length + n. For length 21 and tailIndex 1, byte 20 is
						// changed.
						int length = destination.length;
						int negated = 0 - tailIndex;
						int length2 = destination.length;
						int inverted = ~negated;
						byte dataByte = destination[(length2 | negated) - (0xd8e528c6 & inverted & length2) + ((0xd8e528c6 | negated) & length2)];
						int length3 = destination.length;
						byte keyByte = source[(length3 ^ inverted) + (length3 | negated) * 2 + 1];
						// (k - d) + 2(~k & d) equals k ^ d, so the trailing byte is XORed with the
						// key byte at the same position. tail then becomes tailIndex - 1, and the
						// next selector is 986083301 when tailIndex was below 2, else -1138188205.
						destination[(length | negated) * 2 - (length ^ negated)] = (byte) ((byte) ((byte) keyByte - (byte) dataByte)
								+ (byte) ((byte) 2 * (byte) (~keyByte & dataByte)));
						tail = ~tailIndex + tailIndex * 2;
						long current = tailIndex;
						long two = 2;
						int below = (current < two ? -1 : current == two ? 0 : 1) >>> 31 & 1;
						lastOp = below != 0 ? 986083301 : 1621215041;
						if (below != 0) {
							continue;
						}
						lastOp = -1138188205;
						continue;
					}
				case 1548321255:
					{
						// (a & ~b) - (~a & b) is a - b, so flag drops to 0 when buffer holds no
						// whole 4-byte word, as with length 3. Otherwise lastOp is set to
						// 1910359311, the same value the word state uses to repeat itself. This
						// state binds source to key and destination to buffer and zeroes offset;
						// the other states read both arrays, which stay null until it runs.
						int length = buffer.length;
						int remainder = 0 - (0 - buffer.length % 4);
						if ((length & ~remainder) - (~length & remainder) <= 0) {
							flag = 0;
						}
						if (flag != 0) {
							lastOp = 1910359311;
						} else {
							lastOp = 1621215041;
						}
						source = key;
						destination = input;
						offset = 0;
						continue;
					}
				default:
					break;
			}
			// Reached after default or after the word state's break, so both continue with
			// selector 1621215041, the same value chosen when buffer has no whole word.
			lastOp = 1621215041;
		}
	}

	static {
		// The first label has 21 bytes, two of which land at indices computed at run time. Each
		// such index must fall in 0..20, or the initializer throws and the class fails to
		// initialize.
		byte[] src = new byte[21];
		src[0] = (byte) 83;
		src[1] = (byte) -16;
		src[2] = (byte) -90;
		src[3] = (byte) -75;
		src[4] = (byte) 53;
		src[5] = (byte) 77;
		src[6] = (byte) -31;
		src[7] = (byte) 96;
		src[8] = (byte) -71;
		src[9] = (byte) -94;
		src[10] = (byte) -99;
		int nameLength = "com.zallador.talsec.security.s1".length();
		int mask = (0xd5fe8d74 | nameLength - 1 - nameLength * 2) & 0x620424a1;
		int nameLength2 = "com.zallador.talsec.security.s1".length();
		long seed1 = 570433729;
		long operand1 = nameLength2;
		// No constant is added here, so the odd bits extracted below give seed1 AND the literal's
		// length. That result is ORed with a fixed word, increased by mask (- ~mask - 1 is + mask)
		// and XORed with another word to index src.
		long sum1 = ((((seed1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((seed1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((seed1 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((seed1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
				+ ((((operand1 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((operand1 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand1 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((operand1 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
		long hi1 = sum1 >>> 48 & 0xaaaaL;
		long hiPairs1 = (hi1 >>> 2 | hi1 >>> 1) & 0x33333333L;
		long hiNibbles1 = (hiPairs1 >>> 2 | hiPairs1) & 0xf0f0f0fL;
		long up1 = sum1 >>> 32 & 0xaaaaL;
		long upPairs1 = (up1 >>> 2 | up1 >>> 1) & 0x33333333L;
		long upNibbles1 = (upPairs1 >>> 2 | upPairs1) & 0xf0f0f0fL;
		long down1 = sum1 >>> 16 & 0xaaaaL;
		long downPairs1 = (down1 >>> 2 | down1 >>> 1) & 0x33333333L;
		long downNibbles1 = (downPairs1 >>> 2 | downPairs1) & 0xf0f0f0fL;
		long lo1 = sum1 & 0xaaaaL;
		long loPairs1 = (lo1 >>> 2 | lo1 >>> 1) & 0x33333333L;
		long loNibbles1 = (loPairs1 >>> 2 | loPairs1) & 0xf0f0f0fL;
		src[0x7a0466ea ^ ((int) (((loNibbles1 >>> 4 | loNibbles1) & 0xff00ffL) + (((downNibbles1 >>> 4 | downNibbles1) & 0xff00ffL) << 8
				| (((upNibbles1 >>> 4 | upNibbles1) & 0xff00ffL) << 16 | ((hiNibbles1 >>> 4 | hiNibbles1) & 0xff00ffL) << 24))) | 0x18004240) - ~mask - 1] = (byte) 74;
		src[12] = (byte) 57;
		src[13] = (byte) -19;
		src[14] = (byte) -39;
		src[15] = (byte) -62;
		src[16] = (byte) 57;
		src[17] = (byte) 16;
		src[18] = (byte) -37;
		src[19] = (byte) 22;
		Class<JsonReport> type = JsonReport.class;
		// ClassHasher.hash is applied to this class with -1, and its result is spread like the
		// other operands. BitMixer.mix then combines the seed lanes, the operand lanes and the
		// 0x5555... constant into mixed2, whose odd bits are compacted into folded.
		int classHash = ClassHasher.hash(JsonReport.class, -1);
		long seed2 = 205027945;
		long operand2 = classHash;
		long mixed2 = BitMixer.mix((((seed2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48,
				((((seed2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 32) + (((((seed2 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((seed2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
				(((operand2 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
				<< 48 | ((((operand2 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 32) + (((((operand2 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((operand2 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
				6148914691236517205L);
		long hi2 = mixed2 >>> 48 & 0xaaaaL;
		long hiPairs2 = (hi2 >>> 2 | hi2 >>> 1) & 0x33333333L;
		long hiNibbles2 = (hiPairs2 >>> 2 | hiPairs2) & 0xf0f0f0fL;
		long up2 = mixed2 >>> 32 & 0xaaaaL;
		long upPairs2 = (up2 >>> 2 | up2 >>> 1) & 0x33333333L;
		long upNibbles2 = (upPairs2 >>> 2 | upPairs2) & 0xf0f0f0fL;
		long down2 = mixed2 >>> 16 & 0xaaaaL;
		long downPairs2 = (down2 >>> 2 | down2 >>> 1) & 0x33333333L;
		long downNibbles2 = (downPairs2 >>> 2 | downPairs2) & 0xf0f0f0fL;
		long lo2 = mixed2 & 0xaaaaL;
		long loPairs2 = (lo2 >>> 2 | lo2 >>> 1) & 0x33333333L;
		long loNibbles2 = (loPairs2 | loPairs2 >>> 2) & 0xf0f0f0fL;
		int folded = (int) ((loNibbles2 | loNibbles2 >>> 4) & 0xff00ffL | (((downNibbles2 >>> 4 | downNibbles2) & 0xff00ffL) << 8)
				+ (((upNibbles2 >>> 4 | upNibbles2) & 0xff00ffL) << 16 | ((hiNibbles2 >>> 4 | hiNibbles2) & 0xff00ffL) << 24));
		// folded goes back into ClassHasher.hash, and hashed, folded and the literal's length
		// together decide which src slot gets -116. This index therefore depends on ClassHasher's
		// output for JsonReport.
		int hashed = ClassHasher.hash(type, folded) + ("com.zallador.talsec.security.s1".length() & 0x54a8b2d0);
		src[0xf4bab7c5 ^ ("com.zallador.talsec.security.s1".length() | 0x54a8b2d0) - (folded | 0x54a8b2d0) + hashed
				+ ("com.zallador.talsec.security.s1".length() & 0x50928490 | 0xa0120501)] = (byte) -116;
		int keyMask = (~"com.zallador.talsec.security.s1".length() | 0xfb2d07c9) & 0x701a0a40;
		int nameBits = "com.zallador.talsec.security.s1".length() & 0x135820;
		long seed3 = -2147364704;
		long operand3 = nameBits;
		// This sum adds 0x5555..., so its odd bits give seed3 OR nameBits. The compacted result,
		// together with keyMask and a fixed word, yields entry 6 of the inline key below.
		long sum3 = ((((seed3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((seed3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed3 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((seed3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
				+ (((((operand3 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48) + ((((operand3 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand3 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((operand3 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
				+ 6148914691236517205L;
		long hi3 = sum3 >>> 48 & 0xaaaaL;
		long hiPairs3 = (hi3 >>> 2 | hi3 >>> 1) & 0x33333333L;
		long hiNibbles3 = (hiPairs3 >>> 2 | hiPairs3) & 0xf0f0f0fL;
		long up3 = sum3 >>> 32 & 0xaaaaL;
		long upPairs3 = (up3 >>> 2 | up3 >>> 1) & 0x33333333L;
		long upNibbles3 = (upPairs3 >>> 2 | upPairs3) & 0xf0f0f0fL;
		long down3 = sum3 >>> 16 & 0xaaaaL;
		long downPairs3 = (down3 >>> 2 | down3 >>> 1) & 0x33333333L;
		long downNibbles3 = (downPairs3 >>> 2 | downPairs3) & 0xf0f0f0fL;
		long lo3 = sum3 & 0xaaaaL;
		long loPairs3 = (lo3 >>> 2 | lo3 >>> 1) & 0x33333333L;
		long loNibbles3 = (loPairs3 >>> 2 | loPairs3) & 0xf0f0f0fL;
		Class<JsonReport> type2 = JsonReport.class;
		int invertedLength = ~"com.zallador.talsec.security.s1".length();
		// hashed2 and combined produce negated, which with lengthMask gives entry 17 of the inline
		// key. (~n & m)*2 - (m ^ n) reduces to m - n, here lengthMask + combined.
		int hashed2 = ClassHasher.hash(type2, 0x6a7275e6 | invertedLength) + ("com.zallador.talsec.security.s1".length() & 0x92908161);
		int combined = ("com.zallador.talsec.security.s1".length() | 0x92908161) - (invertedLength | 0xfaf2f5e7) + hashed2;
		int lengthMask = "com.zallador.talsec.security.s1".length() & 0x90a8a801 | 0x283810;
		int negated = -combined;
		// The inline key has 21 entries to match src. decodeBytes rewrites src in place; the key
		// array may be changed too, but it is not kept.
		decodeBytes(src, new byte[]{25, -49, -78, -38, 48, 82,
				(byte) (0xf01bda97 ^ keyMask + (int) ((((downNibbles3 >>> 4 | downNibbles3) & 0xff00ffL) << 8)
				+ ((((upNibbles3 >>> 4 | upNibbles3) & 0xff00ffL) << 16) + (((hiNibbles3 >>> 4 | hiNibbles3) & 0xff00ffL) << 24))
				| (loNibbles3 >>> 4 | loNibbles3) & 0xff00ffL)), 62, -86, -9, -24, 88, 54, -76, -96, -59, 83,
				(byte) (0x6d4746e5 ^ (~negated & lengthMask) * 2 - (lengthMask ^ negated)), -92, 123, -23});
		Charset charset = StandardCharsets.UTF_8;
		// The UTF-8 text of the rewritten bytes, interned, becomes firstLabel.
		firstLabel = new String(src, charset).intern();
		// Second label: lowMask is mixed4, the BitMixer result over the seed and ~length,
		// compacted from its odd bits and masked. highMask is seed5 AND the literal's length,
		// compacted and ORed with a fixed word.
		int invertedLength2 = ~"com.zallador.talsec.security.s1".length();
		long seed4 = -437735781;
		long operand4 = invertedLength2;
		long mixed4 = BitMixer.mix((((seed4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48,
				(((seed4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)
				<< 32 | ((((seed4 >>> 8 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 16
				| ((seed4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L),
				((((operand4 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48) + ((((operand4 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32 | ((((operand4 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((operand4 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)),
				6148914691236517205L);
		long hi4 = mixed4 >>> 48 & 0xaaaaL;
		long hiPairs4 = (hi4 >>> 2 | hi4 >>> 1) & 0x33333333L;
		long hiNibbles4 = (hiPairs4 >>> 2 | hiPairs4) & 0xf0f0f0fL;
		long up4 = mixed4 >>> 32 & 0xaaaaL;
		long upPairs4 = (up4 >>> 2 | up4 >>> 1) & 0x33333333L;
		long upNibbles4 = (upPairs4 >>> 2 | upPairs4) & 0xf0f0f0fL;
		long down4 = mixed4 >>> 16 & 0xaaaaL;
		long downPairs4 = (down4 >>> 2 | down4 >>> 1) & 0x33333333L;
		long downNibbles4 = (downPairs4 >>> 2 | downPairs4) & 0xf0f0f0fL;
		long lo4 = mixed4 & 0xaaaaL;
		long loPairs4 = (lo4 >>> 2 | lo4 >>> 1) & 0x33333333L;
		long loNibbles4 = (loPairs4 >>> 2 | loPairs4) & 0xf0f0f0fL;
		int lowMask = (int) ((loNibbles4 >>> 4 | loNibbles4) & 0xff00ffL | (((downNibbles4 >>> 4 | downNibbles4) & 0xff00ffL) << 8
				| (((upNibbles4 >>> 4 | upNibbles4) & 0xff00ffL) << 16 | ((hiNibbles4 >>> 4 | hiNibbles4) & 0xff00ffL) << 24))) & 0x54a800a3;
		int nameLength3 = "com.zallador.talsec.security.s1".length();
		long seed5 = 272769072;
		long operand5 = nameLength3;
		long sum5 = ((((seed5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48) + (((((seed5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((seed5 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((seed5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)))
				+ ((((operand5 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48 | ((((operand5 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand5 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((operand5 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L)));
		long hi5 = sum5 >>> 48 & 0xaaaaL;
		long hiPairs5 = (hi5 >>> 2 | hi5 >>> 1) & 0x33333333L;
		long hiNibbles5 = (hiPairs5 >>> 2 | hiPairs5) & 0xf0f0f0fL;
		long up5 = sum5 >>> 32 & 0xaaaaL;
		long upPairs5 = (up5 >>> 2 | up5 >>> 1) & 0x33333333L;
		long upNibbles5 = (upPairs5 >>> 2 | upPairs5) & 0xf0f0f0fL;
		long down5 = sum5 >>> 16 & 0xaaaaL;
		long downPairs5 = (down5 >>> 2 | down5 >>> 1) & 0x33333333L;
		long downNibbles5 = (downPairs5 >>> 2 | downPairs5) & 0xf0f0f0fL;
		long lo5 = sum5 & 0xaaaaL;
		long loPairs5 = (lo5 >>> 2 | lo5 >>> 1) & 0x33333333L;
		long loNibbles5 = (loPairs5 >>> 2 | loPairs5) & 0xf0f0f0fL;
		int highMask = (int) ((((downNibbles5 >>> 4 | downNibbles5) & 0xff00ffL) << 8)
				+ ((((upNibbles5 >>> 4 | upNibbles5) & 0xff00ffL) << 16) + (((hiNibbles5 >>> 4 | hiNibbles5) & 0xff00ffL) << 24))
				| (loNibbles5 >>> 4 | loNibbles5) & 0xff00ffL) | 0x536410;
		// WordMixer combines the two masks into blended, which through ScaledSum supplies src2[5].
		// The other 17 bytes of src2 are literals.
		int blended = WordMixer.apply(lowMask | highMask, 2, ~lowMask ^ highMask, 1);
		byte[] src2 = {-51, -116, -5, -63, 125, (byte) ScaledSum.apply(~blended | 0x54fb64c4, 2, 1425761476 - blended, 2), -26, -124, -84, 32,
				36, 60, -104, 27, 51, -98, 68, -109};
		// key2 matches the 18 bytes of src2: four whole words and a two-byte tail.
		byte[] key2 = new byte[18];
		key2[0] = (byte) -104;
		key2[1] = (byte) 25;
		key2[2] = (byte) -123;
		int indexMask = (~"com.zallador.talsec.security.s1".length() | 0xd4b48f11) & 0xe00c01a7;
		int nameLength4 = "com.zallador.talsec.security.s1".length();
		long seed6 = 807927990;
		long operand6 = nameLength4;
		long sum6 = ((((seed6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48) + (((((seed6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + ((((seed6 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16
				| ((seed6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))
				+ (((((operand6 >>> 24 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49
				& 0x5555L) << 48) + (((((operand6 >>> 16 & 0xffL) * 72340172838076673L & 0x8040201008040201L)
				* 72624976668147841L >>> 49 & 0x5555L) << 32) + (((((operand6 >>> 8 & 0xffL) * 72340172838076673L
				& 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L) << 16)
				+ (((operand6 & 0xffL) * 72340172838076673L & 0x8040201008040201L) * 72624976668147841L >>> 49 & 0x5555L))));
		long hi6 = sum6 >>> 48 & 0xaaaaL;
		long hiPairs6 = (hi6 >>> 2 | hi6 >>> 1) & 0x33333333L;
		long hiNibbles6 = (hiPairs6 >>> 2 | hiPairs6) & 0xf0f0f0fL;
		long up6 = sum6 >>> 32 & 0xaaaaL;
		long upPairs6 = (up6 >>> 2 | up6 >>> 1) & 0x33333333L;
		long upNibbles6 = (upPairs6 >>> 2 | upPairs6) & 0xf0f0f0fL;
		long down6 = sum6 >>> 16 & 0xaaaaL;
		long downPairs6 = (down6 >>> 2 | down6 >>> 1) & 0x33333333L;
		long downNibbles6 = (downPairs6 >>> 2 | downPairs6) & 0xf0f0f0fL;
		long lo6 = sum6 & 0xaaaaL;
		long loPairs6 = (lo6 >>> 2 | lo6 >>> 1) & 0x33333333L;
		long loNibbles6 = (loPairs6 >>> 2 | loPairs6) & 0xf0f0f0fL;
		// The slot receiving -50 is a fixed word XORed with indexMask plus (seed6 AND the
		// literal's length) ORed with another word. Like the other computed slots, it must fall in
		// 0..17.
		key2[0xf4ac01b4 ^ indexMask + ((int) (((loNibbles6 >>> 4 | loNibbles6) & 0xff00ffL) + (((downNibbles6 >>> 4 | downNibbles6) & 0xff00ffL) << 8
				| (((upNibbles6 >>> 4 | upNibbles6) & 0xff00ffL) << 16) + (((hiNibbles6 >>> 4 | hiNibbles6) & 0xff00ffL) << 24))) | 0x14a00010)] = (byte) -50;
		key2[4] = (byte) 33;
		key2[5] = (byte) 63;
		key2[6] = (byte) 109;
		key2[7] = (byte) 0;
		key2[8] = (byte) -62;
		key2[9] = (byte) -124;
		key2[10] = (byte) 55;
		key2[11] = (byte) 108;
		key2[12] = (byte) -33;
		int invertedLength3 = ~"com.zallador.talsec.security.s1".length();
		// This is another computed slot, receiving 120. Inside the parentheses + binds before &,
		// so the mask applies to the whole sum; the outer sum is then XORed with the leading
		// constant.
		key2[0x28b5afba ^ (0x89129a4 & 533053413 + invertedLength3 + (-invertedLength3 - 1 | 0xe03a401b))
				+ ("com.zallador.talsec.security.s1".length() & 0x300610 | 0x20248613)] = (byte) 120;
		key2[14] = (byte) 49;
		key2[15] = (byte) 24;
		key2[16] = (byte) 48;
		key2[17] = (byte) -10;
		// src2 is rewritten in place, and its interned UTF-8 text becomes secondLabel. Both labels
		// are set before the class finishes initializing.
		decodeBytes(src2, key2);
		secondLabel = new String(src2, charset).intern();
	}
}
