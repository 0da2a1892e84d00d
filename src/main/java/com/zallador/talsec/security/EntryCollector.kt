/*
 * Gathers JsonEntry objects in an insertion-ordered set and merges them into one JSONObject on
 * request, giving null while the set is empty. The companion holds a byte routine run by an
 * integer state: each loop pass turns the state into a branch key, and the chosen branch does one
 * step and sets the next state. Its steps are setup, combining the buffer with the key one 4-byte
 * word at a time, and a byte-wise pass over trailing bytes. The loop ends only in the branch that
 * returns.
 */
package com.zallador.talsec.security

import org.json.JSONObject

class EntryCollector {
    @JvmField
    val entries: MutableSet<JsonEntry> = LinkedHashSet()

    fun add(e: JsonEntry) {
        decodeBytes(byteArrayOf(58, -58, 79, -63, 44, 30, 24, -4), byteArrayOf(83, -88, 44, -88, 72, 123, 118, -120))
        entries.add(e)
    }

    /**
     * Returns null rather than an empty object when nothing was added, and every entry writes into
     * the same root in insertion order.
     */
    fun toJson(): JSONObject? {
        return if (!entries.isEmpty()) {
            val rootJSON = JSONObject()
            for (e in entries) {
                e.addTo(rootJSON)
            }
            rootJSON
        } else null
    }

    fun isEmpty(): Boolean {
        return entries.isEmpty()
    }

    companion object {
        // Decodes data in place with key; the work is driven by a state machine over 4-byte words and a tail
        @JvmStatic
        fun decodeBytes(data: ByteArray, key: ByteArray) {
            val source = data
            var work: ByteArray? = null
            var state = -585497720
            var tailIndex = 0
            var pos = 0
            var tailNext = 0
            var keyWork: ByteArray? = null
            // state is reset to -1057239115 before the when, so a branch that assigns no state,
            // like -477594107, leaves that as the next one.
            while (true) {
                // This equals state shl 24: whichever way bit 24 is set, one product is state
                // times 0x1000000 and the other is zero.
                val mixed = (state and 0x1000000) * (state or 0x1000000) +
                        (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
                val shifted = state ushr 8
                val folded = ((shifted.inv() or 0xf1cb17fb.toInt() or mixed) - ((shifted and 0xf1cb17fb.toInt()) or mixed)).inv()
                val seed = -1081514022 - ((folded and 2) or (-10362931 - folded))
                val branch = IntProductDiff.combine(seed or 0xe67a7917.toInt(), 2, seed, -428181225)
                state = -1057239115
                var flag = 1
                when (branch) {
                    -1819084085 -> {
                        val buf = work!!
                        val size = buf.size
                        val negIndex = 0 - tailIndex
                        val index = 0 - negIndex
                        // All three indices reduce to size minus tailIndex, and 2*(k or b) - k - b
                        // equals k xor b.
                        val b = buf[(size and index.inv()) - (size.inv() and index)]
                        val keyBuf = keyWork!!
                        val k = keyBuf[(size or negIndex) - (0x9bfb9859.toInt() and negIndex.inv() and size) +
                                ((negIndex or 0x9bfb9859.toInt()) and size)]
                        buf[(size or negIndex) * 2 - (size xor negIndex)] =
                            (((2 * (k.toInt() or b.toInt())).toByte() - k).toByte() - b).toByte()
                        // For tailIndex 3, 2 and 1 this gives 2, 1 and 0; the next state depends
                        // on the old tailIndex being below 2.
                        tailNext = 4 - ((5 - tailIndex) or (tailIndex and 2))
                        val below = (tailIndex.toLong().compareTo(2L) ushr 31) and 1
                        state = if (below != 0) 2100390411 else -2079636786
                    }
                    -1350640889 -> {
                        val length = data.size
                        val negRem = 0 - data.size % 4
                        // The expression equals length plus negRem, that is length minus length %
                        // 4. For 8 bytes it is 8, so flag stays 1, while 0 to 3 bytes give 0 and
                        // clear flag.
                        if ((length or negRem) - (0x3831aa16 and negRem.inv() and length) + ((negRem or 0x3831aa16) and length) <= 0) {
                            flag = 0
                        }
                        state = if (flag != 0) -897645243 else 1251644638
                        if (flag != 0) {
                            state = -1469476344
                        }
                        // Both references point at the caller's arrays, so later writes change
                        // data and key themselves.
                        keyWork = key
                        work = source
                        pos = 0
                    }
                    -477594107 -> {
                        val buf = work!!
                        val keyBuf = keyWork!!
                        val size = buf.size
                        val negIndex = 0 - tailIndex
                        // target and the index of b1 both reduce to size minus tailIndex, so one
                        // key byte is rewritten from itself.
                        val target = (size or negIndex) - (0xe14783f0.toInt() and negIndex.inv() and size) +
                                ((negIndex or 0xe14783f0.toInt()) and size)
                        val b = keyBuf[target]
                        val b1 = keyBuf[(negIndex or size) * 2 - (size xor negIndex)]
                        val neg = 0 - b
                        val merged = neg or b1.toInt()
                        keyBuf[target] = ((merged.toByte() - (2 * neg.toByte()).toByte()).toByte() +
                                (b1.toInt() xor neg xor merged).toByte()).toByte()
                    }
                    769572960 -> return
                    783648904 -> {
                        val buf = work!!
                        val keyBuf = keyWork!!
                        // For pos a multiple of 4, idx3, idx2 and idx1 are pos+3, pos+2 and pos+1;
                        // for pos 8, bytes 8 to 11.
                        val idx3 = pos + 4 + ((-1 - pos) or 0xfffffffc.toInt())
                        val keyHigh = keyBuf[idx3].toInt()
                        val keyMix3 = (keyHigh and 0x1000000) * (keyHigh or 0x1000000) +
                                (keyHigh and 0xfeffffff.toInt()) * (keyHigh.inv() and 0x1000000)
                        val posBit = pos and 2
                        val idx2 = pos + 2 - posBit
                        val key2 = keyBuf[idx2].toInt() and 0xff
                        // Multiplying by (inverted value and 0x10000) shifts left 16, since bit 16
                        // of an inverted 0..255 value is always set; the same holds for 0x100
                        // below.
                        val keyMix2 = key2 * (key2.inv() and 0x10000)
                        val keyAcc2 = ((keyMix3 or (keyMix2.inv() or 0x1bdaa809)) - ((keyMix2 and 0x1bdaa809) or keyMix3)).inv()
                        val idx1 = pos + 1 - (pos and 1)
                        val key1 = keyBuf[idx1].toInt() and 0xff
                        val keyMix1 = key1 * (key1.inv() and 0x100)
                        val keyAcc1 = ((keyAcc2 or (keyMix1.inv() or 0x4f34c9ef)) - ((keyMix1 and 0x4f34c9ef) or keyAcc2)).inv()
                        val key0 = keyBuf[pos].toInt() and 0xff
                        val keyWord = IntOrMix.combine(keyAcc1, key0, 1, (-1 - keyAcc1) or (-1 - key0))
                        val dataHigh = buf[idx3].toInt()
                        val dataMix3 = (dataHigh and 0x1000000) * (dataHigh or 0x1000000) +
                                (dataHigh and 0xfeffffff.toInt()) * (dataHigh.inv() and 0x1000000)
                        val data2 = buf[idx2].toInt() and 0xff
                        val dataMix2 = data2 * (data2.inv() and 0x10000)
                        val dataAcc2 = IntMaskMix.combine(
                            dataMix3.inv() and 0x622bed86 and dataMix2,
                            dataMix2,
                            dataMix3,
                            (0x622bed86 or dataMix3) and dataMix2
                        )
                        val data1 = buf[idx1].toInt() and 0xff
                        val dataMix1 = data1 * (data1.inv() and 0x100)
                        val dataAcc1 = ((dataAcc2 or (dataMix1.inv() or 0x853f6546.toInt())) -
                                ((0x853f6546.toInt() and dataMix1) or dataAcc2)).inv()
                        val data0 = buf[pos].toInt() and 0xff
                        val dataWord = IntOrMix.combine(dataAcc1, data0, 1, (-1 - dataAcc1) or (-1 - data0))
                        val d = keyWord.toDouble()
                        // d < NaN and d == NaN are always false, so the sign term is 1, 1 ushr 31
                        // is 0 and shiftedKey equals keyWord.
                        val shiftedKey = keyWord shl ((if (d < Double.NaN) -1 else if (d == Double.NaN) 0 else 1) ushr 31)
                        // a + b - 2*(a and b) equals a xor b; the result is stored low byte first.
                        val word = shiftedKey + dataWord - (shiftedKey and dataWord) * 2
                        buf[pos] = word.toByte()
                        buf[idx1] = (word ushr 8).toByte()
                        buf[idx2] = (word ushr 16).toByte()
                        buf[idx3] = (word ushr 24).toByte()
                        // With posBit 0 this is pos + 4: for pos 0, -11 - (-15) = 4.
                        pos = -11 - ((-15 - pos) or posBit)
                        val length = buf.size
                        val rem = IntModMix.combine(buf.size, 4, 0, 0)
                        // limit reduces to length minus rem; the compareTo sign bit is 1 only
                        // while pos is below it.
                        val limit = ((length and rem.inv()) * 2 - (length xor rem)).toLong()
                        val more = (pos.toLong().compareTo(limit) ushr 31) and 1
                        state = if (more != 0) -897645243 else 1251644638
                        if (more != 0) {
                            state = -1469476344
                        }
                    }
                    1758587480 -> {
                        val buf = work!!
                        val keyBuf = keyWork!!
                        val size = buf.size
                        val negNext = 0 - tailNext
                        // The index reduces to size minus tailNext; the NaN comparison always
                        // yields 1, so flag stays 1.
                        val d = keyBuf[(size or negNext) - (negNext.inv() and 0x310b7971 and size) +
                                ((0x310b7971 or negNext) and size)].toInt().toDouble()
                        if ((if (d < Double.NaN) -1 else if (d == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        state = if (flag != 0) -1057239115 else -897645243
                        tailIndex = tailNext
                    }
                    2013813686 -> {
                        // tailNext counts bytes past the last whole word, 0 to 3; below is 1 only
                        // when it is 0.
                        tailNext = work!!.size % 4
                        val below = (tailNext.toLong().compareTo(1L) ushr 31) and 1
                        state = if (below != 0) 2100390411 else -2079636786
                    }
                    else -> state = -897645243
                }
            }
        }
    }
}
