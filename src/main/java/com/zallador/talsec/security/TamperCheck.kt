/*
 * Records each CheckResult's detection state in a shared bit mask and passes detected and
 * reportable results on to a report sink. The process method notifies the session callback with
 * event 2 if one is set, writes isDetected under the flag key in reporter, logs the result, logs
 * the session level for detected results, and sends the level and a label to the sink for
 * reportable ones. Labels are built as byte arrays and rewritten in place by the companion's
 * decode routine, then turned into interned UTF-8 strings. The companion also holds helpers that
 * spread a 32-bit value onto the even bits of a long and gather even or odd bits back, used to
 * compute indexes and bytes from MODE.
 */
package com.zallador.talsec.security

import java.nio.charset.StandardCharsets

/**
 * Base class for checks that store a [CheckResult] in a [BitMask] and pass it on to a [ReportSink].
 */
abstract class TamperCheck(
    config: CheckConfig,
    @JvmField val reporter: BitMask,
    @JvmField val session: ReportSink
) : BaseCheck(config) {

    init {
        // These values are computed but never used.
        val inverted = MODE.inv()
        val firstMask = (0x856718e9.toInt() or inverted) and 0x29ad4841
        val modeBits = spreadBits(MODE.toLong())
        val firstShared = compactOddBits(spreadBits(952680448L) + modeBits)
        val secondMask = (inverted or 0xdbb511b1.toInt()) and 0xac124520.toInt()
        val secondShared = compactOddBits(spreadBits(1684169728L) + modeBits)
    }

    /**
     * Always returns true, so nothing in this class marks the check as invalid.
     */
    override fun isValid(): Boolean {
        return true
    }

    /**
     * Returns false on every call, whatever level the session state reports.
     */
    override fun isAllowed(): Boolean {
        session.state().level()

        return false
    }

    fun process(result: CheckResult) {
        val mode = MODE
        val inverted = mode.inv()
        // The safe call skips onEvent(2) when the session has no callback.
        val callback = session.callback()
        callback?.onEvent(2)
        session.state().level()
        // The flag is written before any logging or reporting, so reporter holds this result's
        // detection state even if a later call throws.
        reporter[CheckFlags.EventType.FlagKey] = result.isDetected()
        val resultLabel = byteArrayOf()
        decode(resultLabel, byteArrayOf())
        logResult(String(resultLabel, StandardCharsets.UTF_8).intern(), result)
        // The session level is logged only for detected results, with false passed as the third
        // argument of logValue.
        if (result.isDetected()) {
            val levelLabel = byteArrayOf()
            decode(levelLabel, byteArrayOf())
            logValue(String(levelLabel, StandardCharsets.UTF_8).intern(), session.state().level(), false)
        }
        // Reportable is tested separately from detected, so a result can be reported whether or
        // not it was detected.
        if (result.isReportable()) {
            val sink = session
            val level = sink.state().level()
            // This value is computed but never used.
            val lowPart = 947994032L
            val highPart = ((0x4708064 and mode) + 1141669922 - (0x4008020 and mode) +
                ((inverted or 0xf386778b.toInt()) and 0x83724245.toInt())).toLong()
            val unusedBits = compactEvenBits(spreadBits(lowPart) + spreadBits(highPart))
            val reportLabel = byteArrayOf()
            // Slots 0 to 2 and 4 to 7 get literal values; slot 3 is filled through the computed
            // index below.
            val reportKey = ByteArray(8)
            reportKey[0] = 98
            reportKey[1] = -45
            reportKey[2] = 3
            // Both operands occupy only even bits, so each carry lands in an odd bit and the even
            // bits of the sum hold their xor; compactEvenBits(allBits) is therefore -1 xor 2,
            // which is 0xFFFFFFFD.
            val allBits = spreadBits(-1L) + spreadBits(mode.toLong())
            // With MODE 2 this traces as (0xFFFFFFFD or 0xaf69774c) and 0x8320981a = 0x83209818,
            // plus (2 or 0x440104a0) = 0x440104a2, summing to 0xC7219CBA; xor with 0xc7219cb9
            // leaves index 3.
            reportKey[0xc7219cb9.toInt() xor ((((compactEvenBits(allBits) or 0xaf69774c.toInt()) and
                0x8320981a.toInt()) + ((mode and 0x44018c32) or 0x440104a0)))] = 57
            reportKey[4] = -90
            reportKey[5] = -128
            reportKey[6] = 29
            reportKey[7] = -32
            decode(reportLabel, reportKey)
            // The report carries the level read once the result was found reportable.
            sink.report(level, String(reportLabel, StandardCharsets.UTF_8).intern())
        }
    }

    companion object {
        @JvmField
        val MODE: Int = 2

        @JvmField
        val LABEL: String

        init {
            // Slots 0, 2 and 4 get literal values; slots 1 and 3 are computed from MODE.
            val bytes = ByteArray(5)
            bytes[0] = 13
            val mode = MODE
            val inverted = mode.inv()
            val firstMask = (0x3335788 or inverted) and 0x1e830113
            // Spread operands carry only into odd bits, so each odd bit of the sum is the and of
            // the matching input bits; shared is therefore 483409943 and MODE.
            val shared = compactOddBits(spreadBits(483409943L) + spreadBits(mode.toLong()))
            bytes[1] = ((firstMask + ((0xffa7bffb.toInt() or mode or shared) -
                (shared or (0x584004 and mode))).inv()) xor 0x1edb4105).toByte()
            bytes[2] = -120
            // With MODE 2, inverted is 0xFFFFFFFD, the left term is 0x54088a48 and the right is
            // 0x08904000; their sum 0x5C98CA48 xor 0x5c98ca4b gives index 3.
            bytes[(((0x2cf3d374 or inverted) and 0x54088a48) + ((0x58980808 and mode) or 0x8904000)) xor 0x5c98ca4b] =
                (0xd44c9c2d.toInt() xor (((inverted or 0xcf4e7d12.toInt()) and 0x80441c20.toInt()) +
                    ((mode and 0x54000028) or 0x54088008))).toByte()
            bytes[4] = 44
            decode(bytes, byteArrayOf())
            // LABEL is assigned once, when the companion is initialized, after decode has
            // rewritten bytes in place.
            LABEL = String(bytes, StandardCharsets.UTF_8).intern()
        }

        // Spreads one byte of [value] onto the even bit positions of a 16-bit result.
        private fun spreadByte(value: Long, shift: Int): Long {
            // Multiplying by 0x0101010101010101 copies the byte into all eight bytes, and the mask
            // keeps bit k only in byte k; the second multiply gathers these into the top bits so
            // that, after the shift and the 0x5555 mask, bit k lands at position 2k. For example,
            // byte 3 becomes 5.
            val repeated = (((value ushr shift) and 0xffL) * 72340172838076673L) and 0x8040201008040201UL.toLong()
            return ((repeated * 72624976668147841L) ushr 49) and 0x5555L
        }

        // Spreads the low 32 bits of [value] onto the even bit positions of a long.
        private fun spreadBits(value: Long): Long {
            // Byte k of value fills 16-bit lane k, so only the low 32 bits matter; spreadBits(2)
            // is 4 and spreadBits(-1) is 0x5555555555555555.
            return (spreadByte(value, 24) shl 48) or (spreadByte(value, 16) shl 32) or
                (spreadByte(value, 8) shl 16) or spreadByte(value, 0)
        }

        // Gathers the even bits of [value] back into a 32-bit int.
        private fun compactEvenBits(value: Long): Int {
            // Each chunk takes one 16-bit lane, drops the odd bits, and folds the remaining bits
            // together in pairs, then nibbles, then bytes, into 8 bits.
            fun chunk(shift: Int): Long {
                val bits = (value ushr shift) and 0x5555L
                val pairs = ((bits ushr 1) or bits) and 0x33333333L
                val nibbles = ((pairs ushr 2) or pairs) and 0xf0f0f0fL
                return ((nibbles ushr 4) or nibbles) and 0xff00ffL
            }
            // Lanes go back in the order spreadBits used, so compactEvenBits(spreadBits(x))
            // returns x.
            return (chunk(0) or (chunk(16) shl 8) or (chunk(32) shl 16) or (chunk(48) shl 24)).toInt()
        }

        // Gathers the odd bits of [value] back into a 32-bit int.
        private fun compactOddBits(value: Long): Int {
            // The odd bits are shifted down by one or two places so they line up as pairs, then
            // folded as in the even case.
            fun chunk(shift: Int): Long {
                val bits = (value ushr shift) and 0xaaaaL
                val pairs = ((bits ushr 2) or (bits ushr 1)) and 0x33333333L
                val nibbles = ((pairs ushr 2) or pairs) and 0xf0f0f0fL
                return ((nibbles ushr 4) or nibbles) and 0xff00ffL
            }
            // For any a and b, compactOddBits(spreadBits(a) + spreadBits(b)) is a and b, while
            // compactEvenBits of the same sum is a xor b.
            return (chunk(0) or (chunk(16) shl 8) or (chunk(32) shl 16) or (chunk(48) shl 24)).toInt()
        }

        // Transforms [data] in place using [key], word by word and then byte by byte for the tail.
        private fun decode(data: ByteArray, key: ByteArray) {
            val source = data
            var keyBytes: ByteArray? = null
            var tailIndex = 0
            var offset = 0
            var remaining = 0
            // The loop is a dispatcher: each pass derives a branch value from state, and the
            // chosen branch sets state for the next pass.
            var state = -894652659
            var target: ByteArray? = null
            while (true) {
                // high is state shl 24 whichever way bit 24 falls, and low plus high minus their
                // and is low or high, a right rotation of state by 8; shifted then adds
                // 0x56e7650f, since xor plus twice the and is addition.
                val high = (state and 0x1000000) * (state or 0x1000000) +
                    (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val low = state ushr 8
                val rotated = low + high - (low and high)
                val shifted = (rotated xor 0x56e7650f) + (rotated and 0x56e7650f) * 2
                // This default stays in force for any branch that does not assign state itself.
                state = -34715366
                var flag = 1
                when (shifted - 1434379843 + (shifted.inv() and 0x557ee643) * 2) {
                    -1970406716 -> {
                        // keyArray refers to the caller's key array, so this write changes it; the
                        // stored value is next plus current, since twice (a and not b) minus (a
                        // xor b) equals a minus b.
                        val keyArray = keyBytes!!
                        val targetArray = target!!
                        val length = targetArray.size
                        val negated = 0 - tailIndex
                        val complement = negated.inv()
                        val position = (length or negated) - (0x23ed3929 and complement and length) +
                            ((negated or 0x23ed3929) and length)
                        val current = keyArray[position]
                        val nextLength = targetArray.size
                        val next = keyArray[(nextLength xor complement) + (negated or nextLength) * 2 + 1]
                        val negatedCurrent = 0 - current
                        keyArray[position] = ((2 * (next.toInt() and negatedCurrent.inv()).toByte()).toByte() -
                            (next.toInt() xor negatedCurrent).toByte()).toByte()
                    }
                    -1882653318 -> {
                        val keyArray = keyBytes!!
                        val targetArray = target!!
                        // While offset is a multiple of 4, which holds because it starts at 0 and
                        // steps by 4, fourth is offset + 3 and third is offset + 2.
                        val fourth = offset - 1 - (offset or 0xfffffffc.toInt())
                        val keyFourth = keyArray[fourth].toInt()
                        // These products equal the byte shifted left by 24, and the later ones
                        // shifts by 16 and 8, so keyWord is the key bytes at offset through offset
                        // + 3 read as a little-endian int; dataWord is built the same way from
                        // data.
                        val keyHigh = (keyFourth and 0x1000000) * (keyFourth or 0x1000000) +
                            (keyFourth and 0xfeffffff.toInt()) * (keyFourth.inv() and 0x1000000)
                        val third = offset + 3 + ((-1 - offset) or 0xfffffffd.toInt())
                        val keyThird = keyArray[third].toInt() and 0xff
                        val keyThirdShifted = keyThird * (keyThird.inv() and 0x10000)
                        val keyUpper = ((keyHigh or (0x45bca602 or keyThirdShifted.inv())) -
                            ((keyThirdShifted and 0x45bca602) or keyHigh)).inv()
                        val second = WordMath.offset(0x29123d34 and offset, offset, 1, 0x29123d35 and offset)
                        val keySecond = keyArray[second].toInt() and 0xff
                        val keyLower = (keyUpper.inv() and (keySecond * (keySecond.inv() and 0x100))) + keyUpper
                        val keyWord = keyLower - 1 - ((keyArray[offset].toInt() and 0xff).inv() or keyLower)
                        val dataFourth = targetArray[fourth].toInt()
                        val dataHigh = (dataFourth and 0x1000000) * (dataFourth or 0x1000000) +
                            (dataFourth and 0xfeffffff.toInt()) * (dataFourth.inv() and 0x1000000)
                        val dataThird = targetArray[third].toInt() and 0xff
                        val dataThirdShifted = dataThird * (dataThird.inv() and 0x10000)
                        val dataUpper = ((dataHigh or (0xe56f6087.toInt() or dataThirdShifted.inv())) -
                            ((dataThirdShifted and 0xe56f6087.toInt()) or dataHigh)).inv()
                        val dataSecond = targetArray[second].toInt() and 0xff
                        val dataSecondShifted = dataSecond * (dataSecond.inv() and 0x100)
                        val dataFirst = targetArray[offset].toInt() and 0xff
                        val dataWord = ((dataSecondShifted + dataUpper - (dataSecondShifted and dataUpper)) and
                            dataFirst.inv()) + dataFirst
                        val asDouble = keyWord.toDouble()
                        // Comparisons with NaN are always false, so the selector is 1, its ushr 31
                        // is 0, and keyWord is not shifted.
                        val shiftedKey = keyWord shl
                            ((if (asDouble < Double.NaN) -1 else if (asDouble == Double.NaN) 0 else 1) ushr 31)
                        // Adding and then subtracting twice the and makes mixed the xor of the key
                        // and data words.
                        val mixed = shiftedKey + dataWord - (shiftedKey and dataWord) * 2
                        val word = 659933421 - ((mixed and 2) or (-1983400303 - mixed))
                        // The word is written back little-endian over the same four bytes it was
                        // read from.
                        targetArray[offset] = word.toByte()
                        targetArray[second] = (word ushr 8).toByte()
                        targetArray[third] = (word ushr 16).toByte()
                        targetArray[fourth] = (word ushr 24).toByte()
                        // Adds 4 to offset.
                        offset = (offset xor 4) + (offset and 4) * 2
                        val length = targetArray.size
                        val negatedRemainder = 0 - targetArray.size % 4
                        val current = offset.toLong()
                        val limit = ((length xor negatedRemainder) + (length and negatedRemainder) * 2).toLong()
                        // More words remain while offset is below size minus size % 4; for size 10
                        // the loop stops at 8, leaving two tail bytes.
                        val more = 1 and ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31)
                        state = if (more != 0) 196573321 else 145880015
                        if (more != 0) {
                            state = -826922365
                        }
                    }
                    -625567707 -> return
                    172635213 -> {
                        val keyArray = keyBytes!!
                        val length = target!!.size
                        val negated = 0 - remaining
                        val value = keyArray[(length xor negated) + (length and negated) * 2].toDouble()
                        // Any comparison with NaN is false, so the selector is 1 and flag stays 1.
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) -34715366 else 196573321
                        tailIndex = remaining
                    }
                    614184219 -> {
                        val keyArray = keyBytes!!
                        val targetArray = target!!
                        val length = targetArray.size
                        val negated = 0 - tailIndex
                        val base = TailMath.offset(negated, -4, 1, length)
                        val dataLength = targetArray.size
                        // Both the data byte and the key byte are taken at index size minus
                        // tailIndex, and the stored value is their xor, since a + b minus twice (a
                        // and b) is a xor b.
                        val dataByte = targetArray[(dataLength xor negated) + (dataLength and negated) * 2]
                        val keyLength = targetArray.size
                        val index = 0 - negated
                        val keyByte = keyArray[(index.inv() and keyLength) * 2 - (keyLength xor index)]
                        targetArray[SlotMath.index(0, (length and 2) or base, negated * 3, 1)] =
                            ((keyByte + dataByte).toByte() -
                                (2 * (keyByte.toInt() and dataByte.toInt()).toByte()).toByte()).toByte()
                        // The two constants are bitwise complements, so this sum is tailIndex - 1;
                        // tailIndex 3 gives 2.
                        remaining = (0xebda5001.toInt() or tailIndex) + (0x1425affe or tailIndex)
                        val current = tailIndex.toLong()
                        val limit = 2L
                        // True while tailIndex is below 2.
                        val last = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                        state = if (last != 0) 196573321 else 1298988808
                        if (last != 0) {
                            state = -518432968
                        }
                    }
                    835516413 -> {
                        val length = data.size
                        val remainder = 0 - (0 - data.size % 4)
                        // The left side equals size - size % 4, so flag is cleared when data holds
                        // fewer than 4 bytes; size 3 gives 0 and size 9 gives 8.
                        if ((length xor remainder) - (length.inv() and remainder) * 2 <= 0) {
                            flag = 0
                        }
                        state = if (flag != 0) 196573321 else 145880015
                        if (flag != 0) {
                            state = -826922365
                        }
                        // key and data are kept by reference, so the word and tail branches change
                        // the caller's arrays.
                        keyBytes = key
                        target = source
                        offset = 0
                    }
                    1888416065 -> {
                        // remaining counts the tail bytes past the last whole word; zero means
                        // there is no tail.
                        remaining = target!!.size % 4
                        val current = remaining.toLong()
                        val limit = 1L
                        val done = ((if (current < limit) -1 else if (current == limit) 0 else 1) ushr 31) and 1
                        state = if (done != 0) 196573321 else 1298988808
                        if (done != 0) {
                            state = -518432968
                        }
                    }
                    else -> {
                        // Any branch value not listed restarts from this state.
                        state = 196573321
                    }
                }
            }
        }
    }
}
