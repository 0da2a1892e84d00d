/*
 * Combines t1 with t2 in place. Every write in the XOR branches goes into t1 (held as data) at an
 * index that is also read from t2 (held as output), so t2 must be at least as long as t1 or an
 * index exception is thrown. Each iteration picks its branch from StateMixer.mix, applied to a
 * seed folded from stateGen. The branches share data, output, offset, tailPos and tailCount across
 * iterations. The branch that assigns data and output must run before any branch that dereferences
 * them with !!. One branch writes a byte back into t2, so t2 is not read-only.
 */
package com.zallador.talsec.security

class BlockTransform {
    companion object {
        // Flattened state machine: each branch sets the next state before the loop dispatches again.
        // Word branch XORs t1 with t2 four bytes at a time; tail branches handle the remaining bytes.
        @JvmStatic
        fun transformBlocks(t1: ByteArray, t2: ByteArray) {
            // data and output stay null until the branch that assigns t1 and t2 to them; a branch
            // that reads them earlier fails on !!.
            var data: ByteArray? = null
            var stateGen = -585497720
            var tailPos = 0
            var offset = 0
            var tailCount = 0
            var output: ByteArray? = null
            while (true) {
                // highBits, shifted and folded exist only to turn stateGen into the seed for
                // StateMixer.mix; nothing else in the method reads them.
                val highBits = (stateGen and 0x1000000) * (stateGen or 0x1000000) +
                    (stateGen and 0xfeffffff.toInt()) * (stateGen.inv() and 0x1000000)
                val shifted = stateGen ushr 8
                val folded = ((shifted.inv() or 0xf1cb17fb.toInt() or highBits) -
                    ((shifted and 0xf1cb17fb.toInt()) or highBits)).inv()
                val seed = -1081514022 - ((folded and 2) or (-10362931 - folded))
                val next = StateMixer.mix(seed or 0xe67a7917.toInt(), 2, seed, -428181225)
                // This default stays in effect for any branch that does not assign stateGen, such
                // as the one that rewrites a t2 byte.
                stateGen = -1057239115
                var flag = 1
                when (next) {
                    -1819084085 -> {
                        // All three index expressions reduce to size - tailPos, because (a and
                        // b.inv()) - (a.inv() and b) equals a - b. The stored value 2*(k or d) - k
                        // - d equals k xor d; for example k=6 and d=3 give 14 - 9 = 5.
                        val size = data!!.size
                        val negPos = 0 - tailPos
                        val size1 = data.size
                        val pos = 0 - negPos
                        val dataByte = data[(size1 and pos.inv()) - (size1.inv() and pos)]
                        val size2 = data.size
                        val keyByte = output!![(size2 or negPos) - (0x9bfb9859.toInt() and negPos.inv() and size2) +
                            ((negPos or 0x9bfb9859.toInt()) and size2)]
                        data[(size or negPos) * 2 - (size xor negPos)] =
                            (((2 * (keyByte.toInt() or dataByte.toInt()).toByte()).toByte() - keyByte).toByte() - dataByte).toByte()
                        // This makes tailCount equal tailPos - 1 for tailPos 1..3: tailPos 3 gives
                        // 4-(2 or 2)=2, tailPos 2 gives 4-(3 or 2)=1, and tailPos 1 gives 4-(4 or
                        // 0)=0.
                        tailCount = 4 - ((5 - tailPos) or (tailPos and 2))
                        // The sign bit of compareTo, taken with ushr 31, sets more to 1 exactly
                        // when tailPos < 2, that is, when the byte just written was at size - 1.
                        val more = (tailPos.toLong().compareTo(2L) ushr 31) and 1
                        if (more != 0) {
                            stateGen = 2100390411
                        } else {
                            stateGen = -897645243
                        }
                        if (more != 0) {
                            continue
                        }
                    }
                    -1350640889 -> {
                        val size = t1.size
                        val negRemainder = 0 - t1.size % 4
                        // The condition reduces to t1.size - t1.size % 4 <= 0, so flag is cleared
                        // when t1 holds no whole four-byte word; size 7 gives 4 and keeps flag,
                        // while size 3 gives 0.
                        if ((size or negRemainder) - (0x3831aa16 and negRemainder.inv() and size) +
                            ((negRemainder or 0x3831aa16) and size) <= 0
                        ) {
                            flag = 0
                        }
                        // The net effect is that flag 1 selects -1469476344 and flag 0 selects
                        // 1251644638; the word branch chooses between the same two codes.
                        stateGen = if (flag != 0) -897645243 else 1251644638
                        if (flag != 0) {
                            stateGen = -1469476344
                        }
                        output = t2
                        data = t1
                        offset = 0
                        continue
                    }
                    -477594107 -> {
                        val size = data!!.size
                        val negPos = 0 - tailPos
                        // keyIndex and the second read both reduce to size - tailPos, so first and
                        // second are the same byte f. The stored expression simplifies to f -
                        // (-f), which doubles f mod 256 (0x41 becomes 0x82) and writes it back
                        // into t2.
                        val keyIndex = (size or negPos) - (0xe14783f0.toInt() and negPos.inv() and size) +
                            ((negPos or 0xe14783f0.toInt()) and size)
                        val first = output!![keyIndex]
                        val size1 = data.size
                        val second = output[(negPos or size1) * 2 - (size1 xor negPos)]
                        val negFirst = 0 - first
                        val mixed = negFirst or second.toInt()
                        output[keyIndex] = ((mixed.toByte() - (2 * negFirst.toByte()).toByte()).toByte() +
                            (second.toInt() xor negFirst xor mixed).toByte()).toByte()
                        // This branch leaves stateGen at the default set before the when.
                        continue
                    }
                    // This is the only return in the loop; otherwise the method can end only with
                    // an exception.
                    769572960 -> return
                    783648904 -> {
                        // For offset a multiple of 4, idx3 = offset + 3 - (offset and 3) = offset
                        // + 3, idx2 = offset + 2 and idx1 = offset + 1. offset starts at 0 and
                        // advances by 4, so this holds.
                        val idx3 = offset + 4 + ((-1 - offset) or 0xfffffffc.toInt())
                        val keyTop = output!![idx3].toInt()
                        // For a sign-extended byte this gives keyTop shl 24 either way: a negative
                        // byte has bit 24 set and uses the first product, a non-negative one uses
                        // the second.
                        val keyTopShifted = (keyTop and 0x1000000) * (keyTop or 0x1000000) +
                            (keyTop and 0xfeffffff.toInt()) * (keyTop.inv() and 0x1000000)
                        val bit2 = offset and 2
                        val idx2 = offset + 2 - bit2
                        val keyByte2 = output[idx2].toInt() and 0xff
                        // For a value 0..255, bit 16 of inv() is always set, so this equals
                        // keyByte2 shl 16; keyByte1Shifted is likewise keyByte1 shl 8.
                        val keyByte2Shifted = keyByte2 * (keyByte2.inv() and 0x10000)
                        // With disjoint bit ranges, inv((A or B.inv() or C) - ((B and C) or A))
                        // reduces to A or B, so keyHigh2 packs the bytes at idx3, idx2 and idx1
                        // into bits 31..8 before BitCombine.combine merges the byte at offset.
                        val keyHigh = ((keyTopShifted or (keyByte2Shifted.inv() or 0x1bdaa809)) -
                            ((keyByte2Shifted and 0x1bdaa809) or keyTopShifted)).inv()
                        val idx1 = offset + 1 - (offset and 1)
                        val keyByte1 = output[idx1].toInt() and 0xff
                        val keyByte1Shifted = keyByte1 * (keyByte1.inv() and 0x100)
                        val keyHigh2 = ((keyHigh or (keyByte1Shifted.inv() or 0x4f34c9ef)) -
                            ((keyByte1Shifted and 0x4f34c9ef) or keyHigh)).inv()
                        val keyByte0 = output[offset].toInt() and 0xff
                        val keyWord = BitCombine.combine(keyHigh2, keyByte0, 1, (-1 - keyHigh2) or (-1 - keyByte0))
                        val dataTop = data!![idx3].toInt()
                        val dataTopShifted = (dataTop and 0x1000000) * (dataTop or 0x1000000) +
                            (dataTop and 0xfeffffff.toInt()) * (dataTop.inv() and 0x1000000)
                        val dataByte2 = data[idx2].toInt() and 0xff
                        val dataByte2Shifted = dataByte2 * (dataByte2.inv() and 0x10000)
                        // t1's bytes at the same four indexes are shifted in the same way before
                        // BitMerge.merge and BitCombine.combine join them.
                        val dataHigh = BitMerge.merge(
                            dataTopShifted.inv() and 0x622bed86 and dataByte2Shifted,
                            dataByte2Shifted,
                            dataTopShifted,
                            (0x622bed86 or dataTopShifted) and dataByte2Shifted,
                        )
                        val dataByte1 = data[idx1].toInt() and 0xff
                        val dataByte1Shifted = dataByte1 * (dataByte1.inv() and 0x100)
                        val dataHigh2 = ((dataHigh or (dataByte1Shifted.inv() or 0x853f6546.toInt())) -
                            ((0x853f6546.toInt() and dataByte1Shifted) or dataHigh)).inv()
                        val dataByte0 = data[offset].toInt() and 0xff
                        val dataWord = BitCombine.combine(dataHigh2, dataByte0, 1, (-1 - dataHigh2) or (-1 - dataByte0))
                        val keyWordValue = keyWord.toDouble()
                        // Every comparison with NaN is false, so the sign term is 1, 1 ushr 31 is
                        // 0, and keyWord is shifted by zero.
                        val keyWordShifted = keyWord shl
                            ((if (keyWordValue < Double.NaN) -1 else if (keyWordValue == Double.NaN) 0 else 1) ushr 31)
                        // a + b - 2*(a and b) equals a xor b (6 + 3 - 4 = 5); the four stores then
                        // write it back low byte first.
                        val mixedWord = keyWordShifted + dataWord - (keyWordShifted and dataWord) * 2
                        data[offset] = mixedWord.toByte()
                        data[idx1] = (mixedWord ushr 8).toByte()
                        data[idx2] = (mixedWord ushr 16).toByte()
                        data[idx3] = (mixedWord ushr 24).toByte()
                        // With bit2 zero this is -11 - (-15 - offset), which equals offset + 4.
                        offset = -11 - ((-15 - offset) or bit2)
                        val size = data.size
                        val tail = ModMath.mod(data.size, 4, 0, 0)
                        // (size and tail.inv())*2 - (size xor tail) equals size - tail when tail's
                        // bits lie inside size; if ModMath.mod returns 2 for size 10, limit is 16
                        // - 8 = 8.
                        val limit = ((size and tail.inv()) * 2 - (size xor tail)).toLong()
                        // hasMore is 1 while offset < limit, for example offset 4 with limit 8; at
                        // offset 8 it becomes 0 and 1251644638 is chosen.
                        val hasMore = (offset.toLong().compareTo(limit) ushr 31) and 1
                        if (hasMore != 0) {
                            stateGen = -897645243
                        } else {
                            stateGen = 1251644638
                        }
                        if (hasMore != 0) {
                            stateGen = -1469476344
                        }
                        continue
                    }
                    1758587480 -> {
                        val size = data!!.size
                        val negCount = 0 - tailCount
                        // The index reduces to size - tailCount, so output must reach that index.
                        // The NaN comparison is never true, so flag stays 1 and stateGen here is
                        // always -1057239115.
                        val value = output!![(size or negCount) - (negCount.inv() and 0x310b7971 and size) +
                            ((0x310b7971 or negCount) and size)].toDouble()
                        if ((if (value < Double.NaN) -1 else if (value == Double.NaN) 0 else 1) <= -1) {
                            flag = 0
                        }
                        if (flag != 0) {
                            stateGen = -1057239115
                        } else {
                            stateGen = -897645243
                        }
                        // Passes tailCount to tailPos, which the tail branches use as the distance
                        // back from the end of data.
                        tailPos = tailCount
                        continue
                    }
                    2013813686 -> {
                        tailCount = data!!.size % 4
                        // more is 1 only when tailCount is 0; otherwise the assignment after the
                        // when replaces -897645243.
                        val more = (tailCount.toLong().compareTo(1L) ushr 31) and 1
                        stateGen = if (more != 0) 2100390411 else -897645243
                        if (more != 0) {
                            continue
                        }
                    }
                    else -> {
                        // Any unrecognised state is routed back through -897645243.
                        stateGen = -897645243
                        continue
                    }
                }
                // Only two branches reach this point without continuing: the tail-byte branch and
                // the tail-count branch, each when its more is 0.
                stateGen = -2079636786
            }
        }
    }

    /**
     * Marker declares no members and is not referenced by transformBlocks.
     */
    class Marker
}
