package com.zallador.talsec.security

import android.content.BroadcastReceiver
import android.content.Context
import android.os.Handler
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap

class BroadcastHandler(@JvmField val enabled: Boolean, @JvmField val context: Context, @JvmField val broadcastManager: LocalBroadcastManager, @JvmField val pendingTasks: ConcurrentHashMap<String, Runnable>, @JvmField val handler: Handler) : BroadcastReceiver(), StringCallback {

    companion object {
        @JvmField
        val TAG: String
        @JvmField
        val decodedString2: String
        @JvmField
        val decodedString3: String
        const val timeoutMillis = 3000L

        // Decodes the obfuscated string constants; the indices and some bytes are computed at runtime.
        init {
            val tagBytes = ByteArray(12)
            tagBytes[0] = -117
            tagBytes[1] = 123
            tagBytes[2] = 16
            tagBytes[3] = -84
            // Every computed index and byte below takes its input from the length of this
            // package-name literal. Editing any copy of the literal changes those results.
            val indexSeed = ("com.zallador.talsec.security.T1".length.inv() or 0xffdeffeb.toInt()) - -2165302 +
                    (("com.zallador.talsec.security.T1".length and 0x823001c) or 0x8021008)
            // Slot 4 is the only tagBytes slot not written at a literal index. If this index lands
            // elsewhere, slot 4 keeps its zero default and another entry is overwritten.
            tagBytes[(indexSeed.inv() and 0x8231a39) - (0x8231a39 and indexSeed) + indexSeed] = 115
            tagBytes[5] = 70
            tagBytes[6] = -115
            tagBytes[7] = 87
            tagBytes[8] = 104
            tagBytes[9] = -95
            tagBytes[10] = 21
            val length = "com.zallador.talsec.security.T1".length
            // toByte keeps only the low 8 bits of the Int result.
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
            // Each term spreads the 8 bits of one byte into the even bit positions of a 16-bit
            // field. For example, 0xff becomes 0x5555 and 0x03 becomes 0x0005. Adding two spread
            // values leaves a XOR b in the even bits, with carries landing in the odd bits: 0x5555
            // + 0x0005 = 0x555a, whose even bits compact to 0xfc. A field sum is at most 0xaaaa,
            // so nothing carries into the next field. That is why + and or are interchangeable
            // between the shifted fields.
            val interleavedSum = ((((((allOnes ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                    (((((((allOnes ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) +
                    (((((((allOnes ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) +
                    ((((allOnes and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L))) +
                    (((((((nameLengthWide ushr 24) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 48) +
                    ((((((((nameLengthWide ushr 16) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 32) or
                    (((((((nameLengthWide ushr 8) and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L) shl 16) or
                    ((((nameLengthWide and 0xffL) * 72340172838076673L and 0x8040201008040201uL.toLong()) * 72624976668147841L ushr 49) and 0x5555L)))))
            // Each 16-bit field is compacted back to one byte by keeping the even bits and closing
            // the gaps in three steps: pairs, then nibbles, then the byte.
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
            // Only slot 5 is left unset by literal writes. The four compacted bytes are
            // reassembled into an Int before masking.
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
            // These blocks mask 0xaaaa, the odd positions, where the even-bit blocks above mask
            // 0x5555. Shifting by one first lets the same pair, nibble and byte steps compact
            // them.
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
            // Only slot 8 is left unset by literal writes, so the index must be in 0..11. If it
            // lands elsewhere, slot 8 stays zero.
            tagMask[(indexBase + (((combinedBottomNibbles or (combinedBottomNibbles ushr 4)) and 0xff00ffL) or (((((combinedLowNibbles ushr 4) or combinedLowNibbles) and 0xff00ffL) shl 8) +
                    (((((combinedHighNibbles ushr 4) or combinedHighNibbles) and 0xff00ffL) shl 16) or ((((combinedTopNibbles ushr 4) or combinedTopNibbles) and 0xff00ffL) shl 24)))).toInt())
                    xor 0xfdf3a05b.toInt()] = -112
            tagMask[9] = -113
            tagMask[10] = -96
            tagMask[11] = -95
            // The String below is built from tagBytes only after decodeBytes has received both
            // arrays. Both arrays have 12 entries, so keep those lengths equal.
            decodeBytes(tagBytes, tagMask)
            // With a Charset argument, the String constructor replaces malformed UTF-8 sequences
            // instead of throwing.
            val charset: Charset = StandardCharsets.UTF_8
            // intern returns the pooled instance, so TAG is identical (===) to any equal string
            // literal.
            TAG = String(tagBytes, charset).intern()
            val secondBytes = byteArrayOf(28, 36, 57, -85, 55, -102, 50, 95, -100)
            val mixBase = (("com.zallador.talsec.security.T1".length.inv() or 0xd192dff9.toInt()) and 0xb2287172.toInt()) +
                    (("com.zallador.talsec.security.T1".length and 0x2aec2802) or 0x48c70880)
            // The mask has 9 entries, matching secondBytes. The computed entry goes through
            // toByte, so only its low 8 bits count.
            decodeBytes(secondBytes, byteArrayOf(-15, 31, -127, 26, 52, -88, IntOps.combine(mixBase.inv() or 0x5108673, 2, 84969075 - mixBase, 2).toByte(), -23, -35))
            decodedString2 = String(secondBytes, charset).intern()
            // Both thirdBytes and thirdMask have 11 entries.
            val thirdBytes = byteArrayOf(74, 89, 77, 112, -24, -72,
                    (((("com.zallador.talsec.security.T1".length.inv() or 0x698d33dd) and 0xc9042187.toInt()) +
                    (("com.zallador.talsec.security.T1".length and 0xa2010062.toInt()) or 0x22430870)) xor 0x14b8d619).toByte(), -119, 52, -42,
                    -96)
            val thirdMask = ByteArray(11)
            val invertedLength = "com.zallador.talsec.security.T1".length.inv()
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
            // Slot 0 is the only thirdMask slot without a literal index. A different result leaves
            // it zero, or throws if the index falls outside 0..10.
            thirdMask[((((offsetSumBottomNibbles ushr 4) or offsetSumBottomNibbles) and 0xff00ffL) or (((((offsetSumLowNibbles ushr 4) or offsetSumLowNibbles) and 0xff00ffL) shl 8) +
                    (((((offsetSumHighNibbles ushr 4) or offsetSumHighNibbles) and 0xff00ffL) shl 16) + ((((offsetSumTopNibbles ushr 4) or offsetSumTopNibbles) and 0xff00ffL) shl 24)))).toInt()] = -78
            thirdMask[1] = 119
            thirdMask[2] = -13
            thirdMask[3] = -59
            thirdMask[4] = 1
            thirdMask[5] = -120
            thirdMask[6] = 63
            thirdMask[7] = 34
            // This is the only other computed mask entry. Like the rest, it depends on the length
            // of the package-name literal.
            thirdMask[8] = (((("com.zallador.talsec.security.T1".length.inv() or 0xff7fdfff.toInt()) - 2001195002) +
                    (("com.zallador.talsec.security.T1".length and 0x4802f80) or 0x4010f82)) xor 0x8cb93ffd.toInt()).toByte()
            thirdMask[9] = -112
            thirdMask[10] = -17
            decodeBytes(thirdBytes, thirdMask)
            decodedString3 = String(thirdBytes, charset).intern()
        }
    }
}
