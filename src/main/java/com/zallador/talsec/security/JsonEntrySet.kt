/*
 * Serializes a set of collectors into a JSONObject as one JSONArray, stored under a property name
 * rebuilt at run time from two fixed 15-byte arrays. writeJson gathers each collector's JSON and
 * fills both arrays. It then calls transformBytes, which rewrites the first array in place using
 * the second, and decodes the result as UTF-8 to get the key. transformBytes loops over an integer
 * state: each pass derives a selector from it, runs one branch that updates the shared locals
 * source, target, offset, index and remainder, and picks the next state, until the return branch
 * ends the loop.
 */
package com.zallador.talsec.security

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds a nullable set of nullable collectors; a null set and null members are both tolerated when
 * writing.
 */
class JsonEntrySet(
    @JvmField val items: Set<EntryCollector?>?
) : JsonEntry {
    // Collects every entry's JSON into one array, stored under an encoded key name.
    @Throws(JSONException::class)
    override fun writeJson(json: JSONObject) {
        val jsonArray = JSONArray()
        // A null set yields an empty array, so the key is still written.
        if (items != null) {
            for (item in items) {
                // Null collectors and null toJson results are skipped rather than stored as JSON
                // nulls.
                item?.toJson()?.let { jsonArray.put(it) }
            }
        }
        val key = ByteArray(15)
        key[0] = 16
        key[1] = -98
        val mixMask = 0x0876880c
        val mixBase = 0x04011502
        // The slot index comes from IntMixer3.mix xored with a constant, not from a literal like
        // the other slots.
        key[IntMixer3.mix(mixBase, mixMask.inv(), 2, mixBase.inv() - mixMask - 1) xor 0x0c779d0c] = 78
        key[3] = 1
        key[4] = 8
        key[5] = 89
        key[6] = 6
        key[7] = 127
        key[8] = -50
        key[9] = -29
        key[10] = 34
        key[11] = -68
        key[12] = -122
        key[13] = 8
        key[14] = -34
        val keyCipher = ByteArray(15)
        keyCipher[0] = -108
        keyCipher[1] = -49
        keyCipher[2] = 56
        keyCipher[3] = 93
        keyCipher[4] = -128
        keyCipher[5] = -5
        keyCipher[6] = 120
        keyCipher[7] = 22
        keyCipher[8] = -58
        keyCipher[9] = 80
        keyCipher[10] = 95
        keyCipher[11] = -60
        keyCipher[12] = -31
        keyCipher[13] = 109
        keyCipher[14] = -83
        // The receiver key is the target and keyCipher the source, so key holds the property name
        // only after this call.
        key.transformBytes(keyCipher)
        // The decoded bytes are interned as a UTF-8 string, and put replaces any value already
        // stored under that name.
        json.put(String(key, Charsets.UTF_8).intern(), jsonArray)
    }

    // Decodes this array in place with the given key, driven by an encoded state machine.
    private fun ByteArray.transformBytes(key: ByteArray) {
        val input = this
        lateinit var source: ByteArray
        var index = 0
        var offset = 0
        var remainder = 0
        var state = 1516727821
        lateinit var target: ByteArray
        // Runs until the branch for selector -1135475043 returns; every other branch sets state
        // and continues.
        loop@ while (true) {
            val high = (state and 0x1000000) * (state or 0x1000000) + (state and 0xfeffffff.toInt()) * (state.inv() and 0x1000000)
            val shifted = state ushr 8
            val mixed = IntOffsetMath.computeOffset(0x26cc2060 and high.inv() and shifted, shifted, high, (high or 0x26cc2060) and shifted)
            // Xor plus twice the and equals a sum, so this is mixed + 0x264c5215.
            val encoded = (mixed xor 0x264c5215) + (mixed and 0x264c5215) * 2
            var flag = 1
            // encoded.inv() + (encoded or 1) * 2 equals encoded xor 1 (6 gives 7, 7 gives 6),
            // which is then xored with the constant to pick a branch.
            when ((encoded.inv() + (encoded or 1) * 2) xor 0x3962f1ef) {
                -1896910703 -> {
                    val length = target.size
                    val negIndex = 0 - index
                    // Reduces to length - index, the same tail position the other tail branch
                    // uses.
                    val tailIndex = (length xor negIndex) + (length and negIndex) * 2
                    val tail = source[tailIndex]
                    val head = 0 - negIndex
                    val combined = head or target.size
                    val other = source[IndexMixer.mix(head, 2, combined, target.size xor head xor combined)]
                    // 2 * (a or b) - (a xor b) equals a + b, so the byte at tailIndex becomes the
                    // sum of the two bytes, wrapped to 8 bits.
                    source[tailIndex] = ((2 * (other.toInt() or tail.toInt())).toByte() - (other.toInt() xor tail.toInt()).toByte()).toByte()
                    state = -746753280
                    continue@loop
                }
                -1725904394 -> {
                    // The byte count past the last full 4-byte group, for example 15 gives 3.
                    remainder = target.size % 4
                    if (remainder.toLong() < 1L) {
                        state = -458924450
                        continue@loop
                    }
                }
                -1399959314 -> {
                    val pos0 = IntOffsetMath.computeOffset(0xb82b9fa4.toInt() and offset, offset, 3, 0xb82b9fa7.toInt() and offset)
                    val s0 = source[pos0].toInt()
                    val s0High = (s0 and 0x1000000) * (s0 or 0x1000000) + (s0 and 0xfeffffff.toInt()) * (s0.inv() and 0x1000000)
                    val prev = offset - 1
                    // For an offset that is a multiple of 4, the or gives -3, so pos1 is offset +
                    // 2; offset 4 gives 6.
                    val pos1 = prev - (offset or 0xfffffffd.toInt())
                    val s1 = source[pos1].toInt() and 0xff
                    val s1Shifted = s1 * (s1.inv() and 0x10000)
                    val sourceHigh = IntSumMath.sumFour(s1Shifted, s0High, 1, (-1 - s1Shifted) or (-1 - s0High))
                    // Likewise the or gives -2 here, so pos2 is offset + 1; offset 4 gives 5.
                    val pos2 = prev - (offset or 0xfffffffe.toInt())
                    val s2 = source[pos2].toInt() and 0xff
                    val s2Shifted = s2 * (s2.inv() and 0x100)
                    val sourceMid = s2Shifted - 1 - (sourceHigh.inv() or s2Shifted)
                    val s3 = source[offset].toInt() and 0xff
                    val sourceWord = IntSumMath.sumFour(sourceMid, s3, 1, (-1 - sourceMid) or (-1 - s3))
                    val t0 = target[pos0].toInt()
                    val t0High = (t0 and 0x1000000) * (t0 or 0x1000000) + (t0 and 0xfeffffff.toInt()) * (t0.inv() and 0x1000000)
                    val t1 = target[pos1].toInt() and 0xff
                    val targetHigh = ((t1 * (t1.inv() and 0x10000)) and t0High.inv()) + t0High
                    val t2 = target[pos2].toInt() and 0xff
                    val t2Shifted = t2 * (t2.inv() and 0x100)
                    val targetMid = ((t2Shifted.inv() or 0x3652d953 or targetHigh) - ((t2Shifted and 0x3652d953) or targetHigh)).inv()
                    val t3 = target[offset].toInt() and 0xff
                    val targetWord = ((targetMid.inv() or 0x557285b4 or t3) - ((targetMid and 0x557285b4) or t3)).inv()
                    val sourceValue = sourceWord.toDouble()
                    // Comparisons with NaN are false, so the selector is 1; 1 ushr 31 is 0, which
                    // leaves sourceWord unshifted.
                    val sourceShifted = sourceWord shl ((if (sourceValue < Double.NaN) -1 else if (sourceValue == Double.NaN) 0 else 1) ushr 31)
                    val adjusted = -1254002618 - ((sourceShifted and 2) or (-1672003491 - sourceShifted))
                    // This is adjusted xor targetWord, written back with the low byte at offset
                    // and the top byte at pos0.
                    val word = adjusted + targetWord - (adjusted and targetWord) * 2
                    target[offset] = word.toByte()
                    target[pos2] = (word ushr 8).toByte()
                    target[pos1] = (word ushr 16).toByte()
                    target[pos0] = (word ushr 24).toByte()
                    // Equals offset + 4, moving to the next 4-byte group.
                    offset = (offset xor 4) + (offset and 4) * 2
                    val length = target.size
                    val negRemainder = 0 - target.size % 4
                    val bound = IndexMath.compute(0, (length and 2) or IntBlend.combine(negRemainder, -4, 1, length), negRemainder * 3, 1).toLong()
                    val more = if (offset.toLong() < bound) 1 else 0
                    state = if (more != 0) -1605440657 else -365117735
                    if (more != 0) {
                        continue@loop
                    }
                    state = -169475207
                    continue@loop
                }
                -1135475043 -> return
                180635757 -> {
                    val length = input.size
                    val negRemainder = 0 - input.size % 4
                    // The expression reduces to length minus length % 4, so arrays under 4 bytes
                    // clear flag; 15 gives 12, which keeps it set.
                    if ((length xor negRemainder.inv()) + (length or negRemainder) * 2 + 1 <= 0) {
                        flag = 0
                    }
                    state = if (flag != 0) -1605440657 else -365117735
                    if (flag == 0) {
                        state = -169475207
                    }
                    // The source is the parameter array and the target is the receiver, so only
                    // the receiver is changed; offset restarts at group 0.
                    source = key
                    target = input
                    offset = 0
                    continue@loop
                }
                511524454 -> {
                    val length = target.size
                    val negIndex = 0 - index
                    val head = 0 - negIndex
                    // All three indices here reduce to target.size - index.
                    val tail = target[(target.size or negIndex) * 2 - (target.size xor negIndex)]
                    val other = source[(negIndex xor target.size) + (target.size and negIndex) * 2]
                    // (o - t) + 2 * (o.inv() and t) equals o xor t, so the tail byte becomes the
                    // source byte xor the target byte.
                    target[(length xor head) - (length.inv() and head) * 2] =
                        ((other - tail).toByte() + (2 * (other.toInt().inv() and tail.toInt()).toByte()).toByte()).toByte()
                    remainder = IntStep.advance(index, 3, index.inv() * 2, 1)
                    if (index.toLong() < 2L) {
                        state = -458924450
                        continue@loop
                    }
                }
                961838909 -> {
                    val length = target.size
                    val negRemainder = 0 - remainder
                    val probe = source[(length or negRemainder) - (0x9dab291 and negRemainder.inv() and length) + ((negRemainder or 0x9dab291) and length)].toDouble()
                    if ((if (probe < Double.NaN) -1 else if (probe == Double.NaN) 0 else 1) <= -1) {
                        flag = 0
                    }
                    state = if (flag != 0) -365117735 else 1093626513
                    if (flag != 0) {
                        state = -746753280
                    }
                    // The tail branches then address bytes from the end, measured by the leftover
                    // count.
                    index = remainder
                    continue@loop
                }
                else -> {}
            }
            // Any selector without a branch of its own, or whose branch falls through, continues
            // from this state.
            state = -365117735
        }
    }
}
