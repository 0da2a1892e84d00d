/*
 * Decodes three string constants once, when the class is initialized, and exposes them on the
 * companion of a BroadcastReceiver that also implements StringCallback. Each constant starts as a
 * data array and a key array of equal length (12, 9 and 11 bytes). The arrays are filled partly
 * with literals and partly with values derived from the length of a fixed string literal.
 * decodeBytes rewrites the data array in place, and the result is read as UTF-8 and interned.
 * decodeBytes is a loop driven by one state integer, in which one state works on whole four-byte
 * blocks and others on the one to three trailing bytes.
 */
package com.zallador.talsec.security

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap

class BroadcastHandler(@JvmField val enabled: Boolean, @JvmField val context: Context, @JvmField val broadcastManager: LocalBroadcastManager, @JvmField val pendingTasks: ConcurrentHashMap<String, Runnable>, @JvmField val handler: Handler) : BroadcastReceiver(), StringCallback {

    /**
     * All three vals are assigned in the init block below, which runs once during class
     * initialization, so they are set before any code can read them.
     */
    companion object {
        @JvmField
        val TAG: String
        @JvmField
        val decodedString2: String
        @JvmField
        val decodedString3: String
        /**
         * A compile-time constant of 3000 milliseconds; as a const val it is inlined at each use
         * site.
         */
        const val timeoutMillis = 3000L

        // Decodes the obfuscated string constants; the indices and some bytes are computed at runtime.
        init {
            // Any computed index stored into these arrays must fall in 0..size-1, otherwise the
            // initializer throws and the class fails with ExceptionInInitializerError.
            val tagBytes = ByteArray(12)
            tagBytes[0] = -117
            tagBytes[1] = 123
            tagBytes[2] = 16
            tagBytes[3] = -84
            // The operand is the length of a literal string, which is fixed, so indexSeed and
            // every value derived from it are the same on each run.
            val indexSeed = ("com.zallador.talsec.security.T1".length.inv() or 0xffdeffeb.toInt()) - -2165302 +
                    (("com.zallador.talsec.security.T1".length and 0x823001c) or 0x8021008)
            // The index expression (x.inv() and m) - (m and x) + x equals x + m - 2*(x and m),
            // which is x xor 0x8231a39.
            tagBytes[(indexSeed.inv() and 0x8231a39) - (0x8231a39 and indexSeed) + indexSeed] = 115
            tagBytes[5] = 70
            tagBytes[6] = -115
            tagBytes[7] = 87
            tagBytes[8] = 104
            tagBytes[9] = -95
            tagBytes[10] = 21
            val length = "com.zallador.talsec.security.T1".length
            // length - 1 - length * 2 equals -length - 1, which is length.inv(), so this is the
            // same or-then-and pattern used for the other computed bytes.
            tagBytes[11] = ((((0xf5050a2d.toInt() or (length - 1 - length * 2)) and 0x12230114) +
                    (("com.zallador.talsec.security.T1".length and 0x22a0312) or 0x88202)) xor 0x122b831a).toByte()
            val tagMask = ByteArray(12)
            tagMask[0] = 115
            tagMask[1] = 78
            tagMask[2] = -44
            tagMask[3] = 11
            tagMask[4] = -106
            val nameLength = "com.zallador.talsec.security.T1".length
            val allOnes = -1L
            val nameLengthWide = nameLength.toLong()
            // Each of the four low bytes of each operand is multiplied out and masked with 0x5555
            // into its own 16-bit lane at shift 0, 16, 32 or 48; allOnes is -1, so its lanes are
            // full before the two spread values are added.
            val interleavedSum = ((((((allOnes ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                    (((((((allOnes ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                    (((((((allOnes ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) +
                    ((((allOnes and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L))) +
                    (((((((nameLengthWide ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                    ((((((((nameLengthWide ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) or
                    (((((((nameLengthWide ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                    ((((nameLengthWide and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L)))))
            // Each 16-bit lane is reduced to its even bits and then squeezed by successive ushr 1,
            // ushr 2 and ushr 4 steps. These pack the kept bits together so that the store below
            // can rebuild a 32-bit value from the four lanes.
            val sumTop = (interleavedSum ushr 48) and 0x5555L
            val sumTopPairs = ((sumTop ushr 1) or sumTop) and 0x33333333L
            val sumTopNibbles = ((sumTopPairs ushr 2) or sumTopPairs) and 0xf0f0f0fL
            val sumHigh = (interleavedSum ushr 32) and 0x5555L
            val sumHighPairs = ((sumHigh ushr 1) or sumHigh) and 0x33333333L
            val sumHighNibbles = ((sumHighPairs ushr 2) or sumHighPairs) and 0xf0f0f0fL
            val sumLow = (interleavedSum ushr 16) and 0x5555L
            val sumLowPairs = ((sumLow ushr 1) or sumLow) and 0x33333333L
            val sumLowNibbles = ((sumLowPairs ushr 2) or sumLowPairs) and 0xf0f0f0fL
            val sumBottom = interleavedSum and 0x5555L
            val sumBottomPairs = (sumBottom or (sumBottom ushr 1)) and 0x33333333L
            val sumBottomNibbles = (sumBottomPairs or (sumBottomPairs ushr 2)) and 0xf0f0f0fL
            // The lane results are joined at shifts 0, 8, 16 and 24, then combined with further
            // masks and the literal's length; the final xor gives the target slot, which must lie
            // within the 12-byte mask.
            tagMask[((((((sumBottomNibbles or (sumBottomNibbles ushr 4)) and 0xff00ffL) or (((((sumLowNibbles ushr 4) or sumLowNibbles) and 0xff00ffL) shl 8) +
                    (((((sumHighNibbles ushr 4) or sumHighNibbles) and 0xff00ffL) shl 16) or ((((sumTopNibbles ushr 4) or sumTopNibbles) and 0xff00ffL) shl 24)))).toInt() or 0xcf7b9e91.toInt())
                    and 0xb9080241.toInt()) + (("com.zallador.talsec.security.T1".length and 0x30840042) or 0xc46002)) xor 0xb9cc6246.toInt()] =
                    ((((("com.zallador.talsec.security.T1".length.inv() or 0x16655300) and 0x1c25f909) +
                    (("com.zallador.talsec.security.T1".length and 0x880aa09) or 0x83c20260.toInt())) xor 0x9fe7fb6e.toInt())).toByte()
            tagMask[6] = 92
            tagMask[7] = -30
            val indexBase = ("com.zallador.talsec.security.T1".length.inv() or 0x46f7c16f) and 0x49d1a011
            val maskedLength = "com.zallador.talsec.security.T1".length and 0x8d002052.toInt()
            val seed = -1272840126L
            val maskedLengthWide = maskedLength.toLong()
            // Feeds the spread forms of seed and maskedLength to LongOps.combine together with a
            // constant; the compaction after it reads the returned long.
            val combined = LongOps.combine(
                    (((((seed ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48,
                    ((((((seed ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) or
                    ((((((((seed ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) +
                    ((((seed and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L))),
                    ((((((maskedLengthWide ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48) or
                    ((((((((maskedLengthWide ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                    (((((((maskedLengthWide ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                    ((((maskedLengthWide and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L)))),
                    6148914691236517205L)
            // These steps keep the odd bit positions (mask 0xaaaa) instead of the even ones kept
            // earlier, so each lane is first shifted right by one or two before it is packed.
            val combinedTop = (combined ushr 48) and 0xaaaaL
            val combinedTopPairs = ((combinedTop ushr 2) or (combinedTop ushr 1)) and 0x33333333L
            val combinedTopNibbles = ((combinedTopPairs ushr 2) or combinedTopPairs) and 0xf0f0f0fL
            val combinedHigh = (combined ushr 32) and 0xaaaaL
            val combinedHighPairs = ((combinedHigh ushr 2) or (combinedHigh ushr 1)) and 0x33333333L
            val combinedHighNibbles = ((combinedHighPairs ushr 2) or combinedHighPairs) and 0xf0f0f0fL
            val combinedLow = (combined ushr 16) and 0xaaaaL
            val combinedLowPairs = ((combinedLow ushr 2) or (combinedLow ushr 1)) and 0x33333333L
            val combinedLowNibbles = ((combinedLowPairs ushr 2) or combinedLowPairs) and 0xf0f0f0fL
            val combinedBottom = combined and 0xaaaaL
            val combinedBottomPairs = ((combinedBottom ushr 2) or (combinedBottom ushr 1)) and 0x33333333L
            val combinedBottomNibbles = (combinedBottomPairs or (combinedBottomPairs ushr 2)) and 0xf0f0f0fL
            // The packed value is added to indexBase and xored with a constant to select which
            // tagMask slot receives -112.
            tagMask[(indexBase + (((combinedBottomNibbles or (combinedBottomNibbles ushr 4)) and 0xff00ffL) or (((((combinedLowNibbles ushr 4) or combinedLowNibbles) and 0xff00ffL) shl 8) +
                    (((((combinedHighNibbles ushr 4) or combinedHighNibbles) and 0xff00ffL) shl 16) or ((((combinedTopNibbles ushr 4) or combinedTopNibbles) and 0xff00ffL) shl 24)))).toInt())
                    xor 0xfdf3a05b.toInt()] = -112
            tagMask[9] = -113
            tagMask[10] = -96
            tagMask[11] = -95
            // Rewrites tagBytes in place using tagMask. decodeBytes may also write into the key it
            // is given, so neither array is reused afterwards.
            decodeBytes(tagBytes, tagMask)
            val charset: Charset = StandardCharsets.UTF_8
            // intern() returns the pooled instance for this content, so equal strings elsewhere
            // share the same object.
            TAG = String(tagBytes, charset).intern()
            // Second data array of nine bytes; its key is built inline, with the seventh key byte
            // coming from IntOps.combine over mixBase.
            val secondBytes = byteArrayOf(28, 36, 57, -85, 55, -102, 50, 95, -100)
            val mixBase = (("com.zallador.talsec.security.T1".length.inv() or 0xd192dff9.toInt()) and 0xb2287172.toInt()) +
                    (("com.zallador.talsec.security.T1".length and 0x2aec2802) or 0x48c70880)
            decodeBytes(secondBytes, byteArrayOf(-15, 31, -127, 26, 52, -88, IntOps.combine(mixBase.inv() or 0x5108673, 2, 84969075 - mixBase, 2).toByte(), -23, -35))
            decodedString2 = String(secondBytes, charset).intern()
            // Eleven data bytes, of which the seventh is computed from the literal's length rather
            // than given directly.
            val thirdBytes = byteArrayOf(74, 89, 77, 112, -24, -72,
                    (((("com.zallador.talsec.security.T1".length.inv() or 0x698d33dd) and 0xc9042187.toInt()) +
                    (("com.zallador.talsec.security.T1".length and 0xa2010062.toInt()) or 0x22430870)) xor 0x14b8d619).toByte(), -119, 52, -42,
                    -96)
            val thirdMask = ByteArray(11)
            val invertedLength = "com.zallador.talsec.security.T1".length.inv()
            // invertedLength.inv() is simply the literal's length again, so offset depends only on
            // that length and the constants.
            val offset = (0xe09810a3.toInt() and ((invertedLength.inv() and 0x4df7e4de) + invertedLength)) +
                    (("com.zallador.talsec.security.T1".length and 0xa1083061.toInt()) or 0x13002140)
            val bias = -208129565L
            val offsetWide = offset.toLong()
            val offsetSum = ((((((bias ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                    (((((((bias ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                    (((((((bias ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                    ((((bias and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L))) +
                    (((((((offsetWide ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                    ((((((((offsetWide ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                    ((((((((offsetWide ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) +
                    ((((offsetWide and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L))))))
            val offsetSumTop = (offsetSum ushr 48) and 0x5555L
            val offsetSumTopPairs = ((offsetSumTop ushr 1) or offsetSumTop) and 0x33333333L
            val offsetSumTopNibbles = ((offsetSumTopPairs ushr 2) or offsetSumTopPairs) and 0xf0f0f0fL
            val offsetSumHigh = (offsetSum ushr 32) and 0x5555L
            val offsetSumHighPairs = ((offsetSumHigh ushr 1) or offsetSumHigh) and 0x33333333L
            val offsetSumHighNibbles = ((offsetSumHighPairs ushr 2) or offsetSumHighPairs) and 0xf0f0f0fL
            val offsetSumLow = (offsetSum ushr 16) and 0x5555L
            val offsetSumLowPairs = ((offsetSumLow ushr 1) or offsetSumLow) and 0x33333333L
            val offsetSumLowNibbles = ((offsetSumLowPairs ushr 2) or offsetSumLowPairs) and 0xf0f0f0fL
            val offsetSumBottom = offsetSum and 0x5555L
            val offsetSumBottomPairs = ((offsetSumBottom ushr 1) or offsetSumBottom) and 0x33333333L
            val offsetSumBottomNibbles = ((offsetSumBottomPairs ushr 2) or offsetSumBottomPairs) and 0xf0f0f0fL
            // The packed offsetSum, truncated to Int, is used directly as the index into
            // thirdMask, so it must lie in 0..10.
            thirdMask[((((offsetSumBottomNibbles ushr 4) or offsetSumBottomNibbles) and 0xff00ffL) or (((((offsetSumLowNibbles ushr 4) or offsetSumLowNibbles) and 0xff00ffL) shl 8) +
                    (((((offsetSumHighNibbles ushr 4) or offsetSumHighNibbles) and 0xff00ffL) shl 16) + ((((offsetSumTopNibbles ushr 4) or offsetSumTopNibbles) and 0xff00ffL) shl 24)))).toInt()] = -78
            thirdMask[1] = 119
            thirdMask[2] = -13
            thirdMask[3] = -59
            thirdMask[4] = 1
            thirdMask[5] = -120
            thirdMask[6] = 63
            thirdMask[7] = 34
            // Slot 8 is computed from the literal's length like the other non-literal bytes; slots
            // 1 to 7, 9 and 10 are plain literals.
            thirdMask[8] = (((("com.zallador.talsec.security.T1".length.inv() or 0xff7fdfff.toInt()) - 2001195002) +
                    (("com.zallador.talsec.security.T1".length and 0x4802f80) or 0x4010f82)) xor 0x8cb93ffd.toInt()).toByte()
            thirdMask[9] = -112
            thirdMask[10] = -17
            // Rewrites thirdBytes in place using thirdMask before the bytes are read as UTF-8.
            decodeBytes(thirdBytes, thirdMask)
            decodedString3 = String(thirdBytes, charset).intern()
        }
        // Transforms both arrays in place; the control flow is a flattened state machine.
        @JvmStatic
        fun decodeBytes(input: ByteArray, key: ByteArray) {
            // keyArray and outputArray stay null until state 835516413 assigns them; every other
            // state dereferences them with !!, so reaching one of those first would throw
            // NullPointerException.
            var keyArray: ByteArray? = null
            var keyFlagPos: Int = 0
            var blockOffset: Int = 0
            var keyBytePos: Int = 0
            // Initial state; the loop below derives a case key from it on every pass.
            var stateValue: Int = -894652659
            var outputArray: ByteArray? = null

            // The only way out of this loop is the return in state -625567707.
            while (true) {
                // term2 below equals shifted or fw2Key (a + b - (a and b)), and fw4Key equals
                // term2 + 0x56e7650f written as xor plus twice the and, so the case key depends
                // only on stateValue.
                val fw2Key = (stateValue and 0x1000000) * (stateValue or 0x1000000) +
                    (stateValue and -0x1000001) * (stateValue.inv() and 0x1000000)
                val shifted = stateValue ushr 8
                val term2: Int = shifted + fw2Key - (shifted and fw2Key)
                val fw4Key: Int = (term2 xor 0x56e7650f) + (term2 and 0x56e7650f) * 2
                // stateValue is reset before each dispatch, so a state that assigns nothing
                // continues from -34715366; flag defaults to 1 for the same reason.
                stateValue = -34715366
                var flag = 1
                when (fw4Key - 1434379843 + (fw4Key.inv() and 0x557ee643) * 2) {
                    -1970406716 -> {
                        // Both index and the second read resolve to length - keyFlagPos. For
                        // length 5 and keyFlagPos 1: negPos is -1, (5 or -1) is -1, the middle
                        // term is 0, the last term is 5, so index is 4. The second read is (5 xor
                        // 0) + 2*(-1) + 1 = 4. The stored value 2*(next and -current inv) - (next
                        // xor -current) equals next + current, so the key byte becomes twice its
                        // old value, mod 256.
                        val length = outputArray!!.size
                        val negPos = 0 - keyFlagPos
                        val negPosInv = negPos.inv()
                        val index = (length or negPos) - (0x23ed3929 and negPosInv and length) +
                            ((negPos or 0x23ed3929) and length)
                        val current = keyArray!![index].toInt()
                        val length1 = outputArray.size
                        val next = keyArray[(length1 xor negPosInv) + (negPos or length1) * 2 + 1].toInt()
                        val negCurrent = 0 - current
                        keyArray[index] = ((2 * (next and negCurrent.inv()).toByte()).toByte() -
                            (next xor negCurrent).toByte()).toByte()
                    }

                    -1882653318 -> {
                        // For a blockOffset that is a multiple of 4, blockOffset or -4 is -4, so
                        // index3 is blockOffset + 3. Likewise blockOffset.inv() has its two low
                        // bits set, so index2 is blockOffset + 2. Example: blockOffset 8 gives 8 -
                        // 1 + 4 = 11 and 8 + 3 - 1 = 10.
                        val index3 = blockOffset - 1 - (blockOffset or -4)
                        val keyByte3 = keyArray!![index3].toInt()
                        val keyHigh = (keyByte3 and 0x1000000) * (keyByte3 or 0x1000000) +
                            (keyByte3 and -0x1000001) * (keyByte3.inv() and 0x1000000)
                        val index2 = blockOffset + 3 + ((-1 - blockOffset) or -3)
                        val keyByte2 = keyArray[index2].toInt() and 0xff
                        val keyMid = keyByte2 * (keyByte2.inv() and 0x10000)
                        val keyUpper = ((keyHigh or (0x45bca602 or keyMid.inv())) - ((keyMid and 0x45bca602) or keyHigh)).inv()
                        val index1 = IntSumMinus.combine(0x29123d34 and blockOffset, blockOffset, 1, 0x29123d35 and blockOffset)
                        val keyByte1 = keyArray[index1].toInt() and 0xff
                        val keyPartial = (keyUpper.inv() and keyByte1 * (keyByte1.inv() and 0x100)) + keyUpper
                        // keyWord is assembled from the four key bytes of this block, and outWord
                        // below is built the same way from the data bytes.
                        val keyWord = keyPartial - 1 - ((keyArray[blockOffset].toInt() and 0xff).inv() or keyPartial)
                        val outByte3 = outputArray!![index3].toInt()
                        val outHigh = (outByte3 and 0x1000000) * (outByte3 or 0x1000000) +
                            (outByte3 and -0x1000001) * (outByte3.inv() and 0x1000000)
                        val outByte2 = outputArray[index2].toInt() and 0xff
                        val outMid = outByte2 * (outByte2.inv() and 0x10000)
                        val outUpper = ((outHigh or (-0x1a909f79 or outMid.inv())) - ((outMid and -0x1a909f79) or outHigh)).inv()
                        val outByte1 = outputArray[index1].toInt() and 0xff
                        val outLow = outByte1 * (outByte1.inv() and 0x100)
                        val outByte0 = outputArray[blockOffset].toInt() and 0xff
                        val outWord = ((outLow + outUpper - (outLow and outUpper)) and outByte0.inv()) + outByte0
                        val keyWordDouble = keyWord.toDouble()
                        // Any comparison with Double.NaN is false, so the nested if yields 1, 1
                        // ushr 31 is 0, and keyWord is shifted by zero bits.
                        val shiftedKey = keyWord shl
                            ((if (keyWordDouble < Double.NaN) -1 else if (keyWordDouble == Double.NaN) 0 else 1) ushr 31)
                        // a + b - 2*(a and b) is a xor b, so mixed is the key word xored with the
                        // data word before the constant step that follows.
                        val mixed = shiftedKey + outWord - (shiftedKey and outWord) * 2
                        val result = 659933421 - ((mixed and 2) or (-1983400303 - mixed))
                        // The 32-bit result is written back low byte first: bits 0-7 to
                        // blockOffset, 8-15 to index1, 16-23 to index2 and 24-31 to index3.
                        outputArray[blockOffset] = result.toByte()
                        outputArray[index1] = (result ushr 8).toByte()
                        outputArray[index2] = (result ushr 16).toByte()
                        outputArray[index3] = (result ushr 24).toByte()
                        // (b xor 4) + 2*(b and 4) is b + 4, which advances to the next four-byte
                        // block.
                        blockOffset = (blockOffset xor 4) + (blockOffset and 4) * 2
                        val length = outputArray.size
                        val negRemainder = 0 - outputArray.size % 4
                        val position = blockOffset.toLong()
                        // limit is length - length % 4. For 11 bytes it is 8, so the blocks at 0
                        // and 4 are processed and 3 trailing bytes remain for the per-byte states.
                        val limit = ((length xor negRemainder) + (length and negRemainder) * 2).toLong()
                        val more = 1 and ((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31)
                        stateValue = if (more != 0) 196573321 else 145880015
                        if (more != 0) {
                            stateValue = -826922365
                        }
                    }

                    -625567707 -> return

                    // Reads key[length - keyBytePos]. Because every comparison against NaN is
                    // false, the sign test yields 1, flag stays 1 and stateValue becomes
                    // -34715366; keyBytePos is then copied into keyFlagPos.
                    172635213 -> {
                        val length = outputArray!!.size
                        val negPos = 0 - keyBytePos
                        val value = keyArray!![(length xor negPos) + (length and negPos) * 2].toInt().toDouble()
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            stateValue = -34715366
                        } else {
                            stateValue = 196573321
                        }
                        keyFlagPos = keyBytePos
                    }

                    // Both reads resolve to position length - keyFlagPos, and the stored value (k
                    // + o) - 2*(k and o) is k xor o. The destination index comes from IndexMath
                    // and IntOffsetMath.
                    614184219 -> {
                        val length = outputArray!!.size
                        val negPos = 0 - keyFlagPos
                        val offset = IndexMath.calculate(negPos, -4, 1, length)
                        val length1 = outputArray.size
                        val outByte = outputArray[(length1 xor negPos) + (length1 and negPos) * 2].toInt()
                        val length2 = outputArray.size
                        val pos = 0 - negPos
                        val keyByte = keyArray!![(pos.inv() and length2) * 2 - (length2 xor pos)].toInt()
                        outputArray[IntOffsetMath.computeOffset(0, (length and 2) or offset, negPos * 3, 1)] =
                            ((keyByte + outByte).toByte() - (2 * (keyByte and outByte).toByte()).toByte()).toByte()
                        // (c.inv() or x) + (c or x) equals x - 1 for c = 0x1425affe, so keyBytePos
                        // becomes keyFlagPos - 1; for example, 3 becomes 2.
                        keyBytePos = (-0x1425afff or keyFlagPos) + (0x1425affe or keyFlagPos)
                        val position = keyFlagPos.toLong()
                        val limit = 2L
                        // below is set when keyFlagPos < 2, meaning the byte just handled sat at
                        // length - 1, the last one.
                        val below = ((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31) and 1
                        stateValue = if (below != 0) 196573321 else 1298988808
                        if (below != 0) {
                            stateValue = -518432968
                        }
                    }

                    // (length xor r) - 2*(length.inv() and r) equals length - r. It is at most 0
                    // only when there are fewer than 4 bytes; size 3 gives 3 - 3 = 0 and clears
                    // flag, while size 12 gives 12 and keeps it.
                    835516413 -> {
                        val length = input.size
                        val remainder = 0 - (0 - input.size % 4)
                        if ((length xor remainder) - (length.inv() and remainder) * 2 <= 0) {
                            flag = 0
                        }
                        stateValue = if (flag != 0) 196573321 else 145880015
                        if (flag != 0) {
                            stateValue = -826922365
                        }
                        // The caller's arrays are used directly without copying, so all writes in
                        // the other states land in input and key themselves.
                        keyArray = key
                        outputArray = input
                        blockOffset = 0
                    }

                    1888416065 -> {
                        // keyBytePos is the count of trailing bytes, from 0 to 3; below is set
                        // when it is 0, so the per-byte path is taken only when a tail exists.
                        keyBytePos = outputArray!!.size % 4
                        val remainder = keyBytePos.toLong()
                        val limit = 1L
                        val below = ((if (remainder < limit) -1 else if (remainder == limit) 0 else 1) ushr 31) and 1
                        stateValue = if (below != 0) 196573321 else 1298988808
                        if (below != 0) {
                            stateValue = -518432968
                        }
                    }

                    else -> stateValue = 196573321
                }
            }
        }

        /**
         * The body is empty, so calling it only forces class initialization, which runs the
         * companion's init block and decodes the three strings at a moment the caller chooses.
         */
        @JvmStatic
        fun warmUp() {
        }
    }
}
