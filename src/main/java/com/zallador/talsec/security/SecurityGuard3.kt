package com.zallador.talsec.security

import java.nio.charset.StandardCharsets

abstract class SecurityGuard3(
        @JvmField val prefs: BitMask,
        @JvmField val reportSink: ReportSink
) : IncidentListener {

    companion object {
        @JvmField
        val HIDDEN_TEXT: String = run {
            val encoded = byteArrayOf(-119, -125, -77, 26, 35, 61, -69, -25, 110, -83, 120, 61)
            decrypt(encoded, byteArrayOf())
            String(encoded, StandardCharsets.UTF_8).intern()
        }

        // Decodes data in place with key; the state machine walks whole 4-byte words first, then the tail.
        @JvmStatic
        fun decrypt(data: ByteArray, key: ByteArray) {
            // keyBytes and buffer point to the caller's key and data arrays. Every write made
            // through them, including the tail pass's writes into keyBytes, changes the caller's
            // arrays.
            var keyBytes: ByteArray? = null
            var tailIndex = 0
            var wordIndex = 0
            var remainder = 0
            // This is the starting state. Each loop pass turns state into a dispatch value and
            // runs the matching branch. A branch that does not continue falls through to the
            // default state at the bottom.
            var state = 1516727821
            var buffer: ByteArray? = null
            while (true) {
                // For any int this equals state shl 24. If bit 24 is set, the first product shifts
                // it out and the second is zero. If it is clear, only the second product counts,
                // giving state times 2^24.
                val highPart = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val shifted = state ushr 8
                val mixed = MaskMixer.combine(0x26cc2060 and highPart.inv() and shifted, shifted, highPart,
                        (highPart or 0x26cc2060) and shifted)
                // mixed xor K plus twice mixed and K is plain addition, so this is mixed +
                // 0x264c5215.
                val selector = (mixed xor 0x264c5215) + (mixed and 0x264c5215) * 2
                var proceed = 1
                // selector.inv() + (selector or 1) * 2 flips only bit 0, so 6 becomes 7 and 7
                // becomes 6, before the xor picks the branch.
                when ((selector.inv() + (selector or 1) * 2) xor 0x3962f1ef) {
                    -1896910703 -> {
                        val length = buffer!!.size
                        val negIndex = 0 - tailIndex
                        // This is the sum of length and negIndex, so position is length -
                        // tailIndex. With length 10 and tailIndex 2 it is 8.
                        val position = (length xor negIndex) + (length and negIndex) * 2
                        val first = keyBytes!![position].toInt()
                        val otherLength = buffer!!.size
                        val index = 0 - negIndex
                        val combined = index or otherLength
                        val second = keyBytes!![MaskBlender.combine(index, 2, combined,
                                otherLength xor index xor combined)].toInt()
                        // 2*(a or b) - (a xor b) equals a + b, so the key byte at position becomes
                        // the sum of the two key bytes, wrapped to 8 bits.
                        keyBytes!![position] = ((2 * (second or first).toByte()).toByte() -
                                (second xor first).toByte()).toByte()
                        state = -746753280
                        continue
                    }
                    -1725904394 -> {
                        // Counts the trailing bytes not covered by whole words. Zero sends the
                        // loop to the other state without touching the tail.
                        remainder = buffer!!.size % 4
                        if (remainder.toLong() < 1L) {
                            state = -458924450
                            continue
                        }
                    }
                    -1399959314 -> {
                        val high = MaskMixer.combine(0xb82b9fa4.toInt() and wordIndex, wordIndex, 3,
                                0xb82b9fa7.toInt() and wordIndex)
                        val keyHigh = keyBytes!![high].toInt()
                        // Like highPart above, this is the key byte shl 24. The sign bits of a
                        // negative byte fall off above bit 31.
                        val keyHighPart = (keyHigh and 0x1000000) * (keyHigh or 0x1000000) +
                                (keyHigh and 0xfeffffff.toInt()) * (keyHigh.inv() and 0x1000000)
                        val previous = wordIndex - 1
                        // While wordIndex is a multiple of 4 its bit 1 is clear, so the or gives
                        // -3 and upper is wordIndex + 2. For wordIndex 4, upper is 6, and lower
                        // below is 5.
                        val upper = previous - (wordIndex or 0xfffffffd.toInt())
                        val keyUpper = keyBytes!![upper].toInt() and 0xff
                        // keyUpper is at most 255, so its inverse has bit 16 set and this is
                        // keyUpper shl 16. keyLowerPart likewise comes out as keyLower shl 8.
                        val keyUpperPart = keyUpper * (keyUpper.inv() and 0x10000)
                        val keyTop = MaskCombiner.combine(keyUpperPart, keyHighPart, 1,
                                (-1 - keyUpperPart) or (-1 - keyHighPart))
                        val lower = previous - (wordIndex or 0xfffffffe.toInt())
                        val keyLower = keyBytes!![lower].toInt() and 0xff
                        val keyLowerPart = keyLower * (keyLower.inv() and 0x100)
                        val keyPartial = keyLowerPart - 1 - (keyTop.inv() or keyLowerPart)
                        val keyLowest = keyBytes!![wordIndex].toInt() and 0xff
                        val keyWord = MaskCombiner.combine(keyPartial, keyLowest, 1,
                                (-1 - keyPartial) or (-1 - keyLowest))
                        val dataHigh = buffer!![high].toInt()
                        val dataHighPart = (dataHigh and 0x1000000) * (dataHigh or 0x1000000) +
                                (dataHigh and 0xfeffffff.toInt()) * (dataHigh.inv() and 0x1000000)
                        val dataUpper = buffer!![upper].toInt() and 0xff
                        val dataTop = ((dataUpper * (dataUpper.inv() and 0x10000)) and dataHighPart.inv()) + dataHighPart
                        val dataLower = buffer!![lower].toInt() and 0xff
                        val dataLowerPart = dataLower * (dataLower.inv() and 0x100)
                        val dataPartial = ((dataLowerPart.inv() or 0x3652d953 or dataTop) -
                                ((dataLowerPart and 0x3652d953) or dataTop)).inv()
                        val dataLowest = buffer!![wordIndex].toInt() and 0xff
                        val dataWord = ((dataPartial.inv() or 0x557285b4 or dataLowest) -
                                ((dataPartial and 0x557285b4) or dataLowest)).inv()
                        val keyAsDouble = keyWord.toDouble()
                        // Every comparison with NaN is false, so the sign value is 1, 1 ushr 31 is
                        // 0, and shiftedKey is keyWord unshifted.
                        val shiftedKey = keyWord shl ((if (keyAsDouble < Double.NaN) -1
                                else if (keyAsDouble == Double.NaN) 0 else 1) ushr 31)
                        val offset = -1254002618 - ((shiftedKey and 2) or (-1672003491 - shiftedKey))
                        // offset + dataWord - 2*(offset and dataWord) is offset xor dataWord, so
                        // each data word is xored with a value derived from the key word.
                        val result = offset + dataWord - (offset and dataWord) * 2
                        // The result is written back low byte first, in the same byte order used
                        // to read the word.
                        buffer!![wordIndex] = result.toByte()
                        buffer!![lower] = (result ushr 8).toByte()
                        buffer!![upper] = (result ushr 16).toByte()
                        buffer!![high] = (result ushr 24).toByte()
                        // (w xor 4) + (w and 4)*2 is w + 4, which steps to the next whole word.
                        wordIndex = (wordIndex xor 4) + (wordIndex and 4) * 2
                        val length = buffer!!.size
                        val negRemainder = 0 - buffer!!.size % 4
                        // The bound is computed from the length and its remainder mod 4. While
                        // wordIndex stays below it, the word branch runs again.
                        val more = if (wordIndex.toLong() < MaskFolder.combine(0,
                                        (length and 2) or MaskMerger.combine(negRemainder, -4, 1, length),
                                        negRemainder * 3, 1)) 1 else 0
                        state = if (more != 0) -1605440657 else -365117735
                        if (more != 0) {
                            continue
                        }
                        state = -169475207
                        continue
                    }
                    -1135475043 -> return
                    180635757 -> {
                        val length = data.size
                        val negRemainder = 0 - data.size % 4
                        // The left side reduces to length + negRemainder, the number of bytes in
                        // whole words. For length 3 it is 0, so the word pass is skipped.
                        if ((length xor negRemainder.inv()) + (length or negRemainder) * 2 + 1 <= 0) {
                            proceed = 0
                        }
                        state = if (proceed != 0) -1605440657 else -365117735
                        if (proceed == 0) {
                            state = -169475207
                        }
                        keyBytes = key
                        buffer = data
                        wordIndex = 0
                        continue
                    }
                    511524454 -> {
                        val length = buffer!!.size
                        val negIndex = 0 - tailIndex
                        val index = 0 - negIndex
                        val otherLength = buffer!!.size
                        // The index simplifies to length - tailIndex, as does the key index below.
                        // Each tail byte is therefore paired with the key byte at the same
                        // position.
                        val current = buffer!![(otherLength or negIndex) * 2 - (otherLength xor negIndex)].toInt()
                        val bufferSize = buffer!!.size
                        val keyByte = keyBytes!![(negIndex xor bufferSize) + (bufferSize and negIndex) * 2].toInt()
                        // (a - b) + 2*(a.inv() and b) equals a xor b, so the tail byte is xored
                        // with that key byte.
                        buffer!![(length xor index) - (length.inv() and index) * 2] =
                                ((keyByte - current).toByte() + (2 * (keyByte.inv() and current).toByte()).toByte()).toByte()
                        remainder = MaskAdder.combine(tailIndex, 3, tailIndex.inv() * 2, 1)
                        if (tailIndex.toLong() < 2L) {
                            state = -458924450
                            continue
                        }
                    }
                    961838909 -> {
                        val length = buffer!!.size
                        val negRemainder = 0 - remainder
                        // The index reduces to length - remainder, the first tail position.
                        val keyAsDouble = keyBytes!![(length or negRemainder) -
                                (0x9dab291 and negRemainder.inv() and length) +
                                ((negRemainder or 0x9dab291) and length)].toInt().toDouble()
                        // NaN comparisons are false, so this test gives 1 and proceed stays 1. The
                        // branch always moves to state -746753280, with tailIndex set to
                        // remainder.
                        if ((if (keyAsDouble < Double.NaN) -1
                                else if (keyAsDouble == Double.NaN) 0 else 1) <= -1) {
                            proceed = 0
                        }
                        state = if (proceed != 0) -365117735 else 1093626513
                        if (proceed != 0) {
                            state = -746753280
                        }
                        tailIndex = remainder
                        continue
                    }
                    else -> {
                    }
                }
                // Reached by branches that did not continue and by any dispatch value no branch
                // matches.
                state = -365117735
            }
        }
    }

    fun applyFlag(enabled: Boolean): Boolean {
        reportSink.channel()
        // The flag is saved before anything is reported, whatever its value. The argument is
        // returned unchanged.
        prefs.setFlag(EventType.FlagKey.CHECK_STATE, enabled)
        if (!enabled) {
            reportSink.channel()
            val message = byteArrayOf()
            // The message is decoded in place by the same routine as HIDDEN_TEXT, then read as
            // UTF-8 and sent to reportSink with level 1.
            decrypt(message, byteArrayOf())
            reportSink.report(1, String(message, StandardCharsets.UTF_8).intern())
        }

        return enabled
    }

    /**
     * Always answers not rooted. As an override it stays open, so subclasses can replace it.
     */
    override fun isRooted(): Boolean {
        return false
    }

    /**
     * Always answers not hooked and, like isRooted, can be overridden by subclasses.
     */
    override fun isHooked(): Boolean {
        return false
    }
}
