package com.zallador.talsec.security

import android.content.BroadcastReceiver
import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * Doubles as a BroadcastReceiver and a StringCallback. pendingTasks is a ConcurrentHashMap, so it
 * can be updated from several threads without extra locking, but it rejects null keys and values.
 */
class BroadcastHandler(@JvmField val context: Context) : BroadcastReceiver(), StringCallback {
    @JvmField
    val pendingTasks: ConcurrentHashMap<String, Runnable> = ConcurrentHashMap()

    companion object {
        // Transforms both arrays in place; the control flow is a flattened state machine.
        @JvmStatic
        fun decodeBytes(input: ByteArray, key: ByteArray) {
            var keyArray: ByteArray? = null
            var keyFlagPos: Int = 0
            var blockOffset: Int = 0
            var keyBytePos: Int = 0
            var stateValue: Int = -894652659
            var outputArray: ByteArray? = null

            while (true) {
                val fw2Key = (stateValue and 0x1000000) * (stateValue or 0x1000000) +
                    (stateValue and -0x1000001) * (stateValue.inv() and 0x1000000)
                val shifted = stateValue ushr 8
                val term2: Int = shifted + fw2Key - (shifted and fw2Key)
                val fw4Key: Int = (term2 xor 0x56e7650f) + (term2 and 0x56e7650f) * 2
                // Default next state for any branch that does not assign one. Only the -625567707
                // branch leaves the loop.
                stateValue = -34715366
                var flag = 1
                when (fw4Key - 1434379843 + (fw4Key.inv() and 0x557ee643) * 2) {
                    -1970406716 -> {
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
                        // blockOffset is always a multiple of 4, so index3 is blockOffset + 3 and
                        // index2 below is blockOffset + 2.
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
                        // The four key bytes at the block's indices form one 32-bit word. The same
                        // indices are read from outputArray below, so key must be at least as long
                        // as the processed part of input or indexing throws.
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
                        // Every comparison with NaN is false, so the shift amount is 0 and
                        // shiftedKey equals keyWord.
                        val shiftedKey = keyWord shl
                            ((if (keyWordDouble < Double.NaN) -1 else if (keyWordDouble == Double.NaN) 0 else 1) ushr 31)
                        // This equals shiftedKey xor outWord.
                        val mixed = shiftedKey + outWord - (shiftedKey and outWord) * 2
                        val result = 659933421 - ((mixed and 2) or (-1983400303 - mixed))
                        // Written back little-endian, with the low byte at blockOffset.
                        outputArray[blockOffset] = result.toByte()
                        outputArray[index1] = (result ushr 8).toByte()
                        outputArray[index2] = (result ushr 16).toByte()
                        outputArray[index3] = (result ushr 24).toByte()
                        // Equals blockOffset + 4. The loop runs while blockOffset is below length
                        // - length % 4. For length 10 that limit is 8, so blocks start at 0 and 4.
                        blockOffset = (blockOffset xor 4) + (blockOffset and 4) * 2
                        val length = outputArray.size
                        val negRemainder = 0 - outputArray.size % 4
                        val position = blockOffset.toLong()
                        val limit = ((length xor negRemainder) + (length and negRemainder) * 2).toLong()
                        val more = 1 and ((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31)
                        stateValue = if (more != 0) 196573321 else 145880015
                        if (more != 0) {
                            stateValue = -826922365
                        }
                    }

                    -625567707 -> return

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

                    614184219 -> {
                        val length = outputArray!!.size
                        val negPos = 0 - keyFlagPos
                        val offset = IndexMath.calculate(negPos, -4, 1, length)
                        val length1 = outputArray.size
                        // Both this index and the key index reduce to length - keyFlagPos. The
                        // stored byte is keyByte xor outByte, so the tail bytes are not handled as
                        // a whole word.
                        val outByte = outputArray[(length1 xor negPos) + (length1 and negPos) * 2].toInt()
                        val length2 = outputArray.size
                        val pos = 0 - negPos
                        val keyByte = keyArray!![(pos.inv() and length2) * 2 - (length2 xor pos)].toInt()
                        outputArray[IntOffsetMath.computeOffset(0, (length and 2) or offset, negPos * 3, 1)] =
                            ((keyByte + outByte).toByte() - (2 * (keyByte and outByte).toByte()).toByte()).toByte()
                        // Equals keyFlagPos - 1, so the tail position counts down.
                        keyBytePos = (-0x1425afff or keyFlagPos) + (0x1425affe or keyFlagPos)
                        val position = keyFlagPos.toLong()
                        val limit = 2L
                        val below = ((if (position < limit) -1 else if (position == limit) 0 else 1) ushr 31) and 1
                        stateValue = if (below != 0) 196573321 else 1298988808
                        if (below != 0) {
                            stateValue = -518432968
                        }
                    }

                    835516413 -> {
                        val length = input.size
                        // The check below equals length - length % 4 <= 0. Input shorter than 4
                        // bytes has no full block and skips the word loop.
                        val remainder = 0 - (0 - input.size % 4)
                        if ((length xor remainder) - (length.inv() and remainder) * 2 <= 0) {
                            flag = 0
                        }
                        stateValue = if (flag != 0) 196573321 else 145880015
                        if (flag != 0) {
                            stateValue = -826922365
                        }
                        // Both arrays are used by reference, so every write below lands in the
                        // caller's arrays.
                        keyArray = key
                        outputArray = input
                        blockOffset = 0
                    }

                    1888416065 -> {
                        // The number of trailing bytes after the last full block, 0 to 3. For
                        // length 10 it is 2.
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

        @JvmStatic
        fun warmUp() {
        }
    }
}
