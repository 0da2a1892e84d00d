package com.zallador.talsec.security

import android.content.Context
import java.io.BufferedReader
import java.io.FileReader
import java.nio.charset.StandardCharsets

/**
 * Scans one file for any entry of decodedStrings and reports a match as a detail. Every failure
 * along the way counts as "nothing found".
 */
class FileScanCheck : SecurityCheck2() {

    companion object {
        /**
         * Must be assigned before the scan runs. Reading it unassigned throws, and the catch turns
         * that into false. An empty list never matches, so the scan also returns false.
         */
        lateinit var decodedStrings: List<String>
    }

    // Reads a file line by line and reports the first entry of decodedStrings found in it.
    fun scanFileForSuspiciousEntries(): Boolean {
        // The whole body sits in the try so that a missing file, a read error or a bad computed
        // index gives false instead of propagating.
        return try {
            // The file path is assembled from obfuscated bytes
            val pathBytes = ByteArray(15)
            pathBytes[0] = 37
            pathBytes[1] = 67
            // The literal has 32 characters, so this is -33. Every expression here is built from
            // that length and fixed literals, so each gives a constant, and editing the literal
            // changes the resulting bytes.
            val notLength = "com.zallador.talsec.security.c1".length.inv()
            pathBytes[2] = ((((("com.zallador.talsec.security.c1".length or 0xf2f1bf1a.toInt() or notLength) -
                    (("com.zallador.talsec.security.c1".length and 0xd0e40e5) or notLength)).inv() and 0x238841a8) +
                    (("com.zallador.talsec.security.c1".length and 0x3280010a) or 0x90000412.toInt())) xor
                    0xb38845b8.toInt()).toByte()
            pathBytes[3] = -112
            pathBytes[4] = -95
            pathBytes[5] = -2
            pathBytes[6] = 118
            pathBytes[7] = 75
            pathBytes[8] = 81
            pathBytes[9] = -68
            pathBytes[10] = -13
            pathBytes[11] = 8
            pathBytes[12] = 109
            val base = ("com.zallador.talsec.security.c1".length.inv() or 0xda766103.toInt()) and 0x16058342
            val nameLength = "com.zallador.talsec.security.c1".length
            val seed = 17852417L
            val masked = (nameLength and 0x411e240).toLong()
            // Each byte of seed and masked is spread to every other bit of a 16-bit field, and the
            // two results are combined with the 0x5555… constant. The inputs are fixed, so spread
            // is fixed too.
            val spread = (((((((seed ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    ((((((seed ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    ((((((seed ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((((masked ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    ((((((masked ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    ((((((masked ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((masked and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))))) +
                    6148914691236517205L
            // Each lane keeps the odd bits of one 16-bit field, and the next two steps pack them
            // back into a dense byte.
            val lane48 = (spread ushr 48) and 0xaaaaL
            val pairs48 = ((lane48 ushr 2) or (lane48 ushr 1)) and 0x33333333L
            val nibbles48 = ((pairs48 ushr 2) or pairs48) and 0xf0f0f0fL
            val lane32 = (spread ushr 32) and 0xaaaaL
            val pairs32 = ((lane32 ushr 2) or (lane32 ushr 1)) and 0x33333333L
            val nibbles32 = ((pairs32 ushr 2) or pairs32) and 0xf0f0f0fL
            val lane16 = (spread ushr 16) and 0xaaaaL
            val pairs16 = ((lane16 ushr 2) or (lane16 ushr 1)) and 0x33333333L
            val nibbles16 = ((pairs16 ushr 2) or pairs16) and 0xf0f0f0fL
            val lane0 = spread and 0xaaaaL
            val pairs0 = ((lane0 ushr 2) or (lane0 ushr 1)) and 0x33333333L
            val nibbles0 = ((pairs0 ushr 2) or pairs0) and 0xf0f0f0fL
            val indexBase = base + ((((nibbles0 ushr 4) or nibbles0) and 0xff00ffL) +
                    (((((nibbles16 ushr 4) or nibbles16) and 0xff00ffL) shl 8) or
                    (((((nibbles32 ushr 4) or nibbles32) and 0xff00ffL) shl 16) +
                    ((((nibbles48 ushr 4) or nibbles48) and 0xff00ffL) shl 24)))).toInt()
            // Slots 0–12 and 14 get literal indices. If this index misses 13, that slot stays zero
            // and another byte is overwritten; out of range, it throws into the catch.
            pathBytes[IntMixer.mix(indexBase.inv() or 0x1715eb4e, 2, 387312462 - indexBase, 2)] = 40
            pathBytes[14] = -2
            // The key has 15 entries, one per byte of pathBytes.
            decode(pathBytes, byteArrayOf(92, -115, 88, 12, 42, 50, -1, -23, 98, 82, -84, -66, 122, 74, -117))
            val path = String(pathBytes, StandardCharsets.UTF_8).intern()
            // A missing or unreadable file throws here, which yields false.
            val reader = BufferedReader(FileReader(path))
            // use closes the reader on the early break and on exceptions alike.
            reader.use {
                var found: String? = null
                // Lines are read lazily, so the loop stops reading the file at the first match.
                for (line in reader.lineSequence()) {
                    // Picks the first entry in list order that occurs anywhere in the line, not
                    // the entry that appears earliest in the line. found is overwritten on every
                    // line, so only a break keeps it non-null.
                    found = decodedStrings.firstOrNull { line.contains(it) }
                    if (found != null) {
                        break
                    }
                }
                // The detail key is only built when there is something to report.
                if (found != null) {
                    val keyBytes = ByteArray(16)
                    keyBytes[0] = 34
                    keyBytes[1] = -12
                    val keyNotLength = "com.zallador.talsec.security.c1".length.inv()
                    val keyBase = 0x46d0608 and ((0x9f5d576e.toInt() xor keyNotLength) + (keyNotLength and 0x9f5d576e.toInt()))
                    val keyNameLength = "com.zallador.talsec.security.c1".length
                    val keySeed = 34738402L
                    val keyMasked = (keyNameLength and 0x300080).toLong()
                    val keySpread = (((((((keySeed ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                            ((((((keySeed ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                            ((((((keySeed ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                            (((keySeed and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                            (((((((keyMasked ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                            ((((((keyMasked ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                            ((((((keyMasked ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                            (((keyMasked and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))))) +
                            6148914691236517205L
                    val keyLane48 = (keySpread ushr 48) and 0xaaaaL
                    val keyPairs48 = ((keyLane48 ushr 2) or (keyLane48 ushr 1)) and 0x33333333L
                    val keyNibbles48 = (keyPairs48 or (keyPairs48 ushr 2)) and 0xf0f0f0fL
                    val keyLane32 = (keySpread ushr 32) and 0xaaaaL
                    val keyPairs32 = ((keyLane32 ushr 2) or (keyLane32 ushr 1)) and 0x33333333L
                    val keyNibbles32 = ((keyPairs32 ushr 2) or keyPairs32) and 0xf0f0f0fL
                    val keyLane16 = (keySpread ushr 16) and 0xaaaaL
                    val keyPairs16 = ((keyLane16 ushr 2) or (keyLane16 ushr 1)) and 0x33333333L
                    val keyNibbles16 = ((keyPairs16 ushr 2) or keyPairs16) and 0xf0f0f0fL
                    val keyLane0 = keySpread and 0xaaaaL
                    val keyPairs0 = ((keyLane0 ushr 2) or (keyLane0 ushr 1)) and 0x33333333L
                    val keyNibbles0 = (keyPairs0 or (keyPairs0 ushr 2)) and 0xf0f0f0fL
                    keyBytes[2] = ((keyBase + (((keyNibbles0 or (keyNibbles0 ushr 4)) and 0xff00ffL) or
                            ((((keyNibbles48 or (keyNibbles48 ushr 4)) and 0xff00ffL) shl 24) or
                            ((((keyNibbles32 ushr 4) or keyNibbles32) and 0xff00ffL) shl 16) or
                            ((((keyNibbles16 ushr 4) or keyNibbles16) and 0xff00ffL) shl 8))).toInt()) xor 0x67f16e3).toByte()
                    keyBytes[3] = 18
                    keyBytes[4] = -16
                    keyBytes[5] = 51
                    keyBytes[6] = 45
                    keyBytes[7] = -36
                    keyBytes[8] = 3
                    val classNameLength = "com.zallador.talsec.security.c1".length
                    val allOnes = -1L
                    val lengthBits = classNameLength.toLong()
                    val mixed = (((((((allOnes ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                            ((((((allOnes ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                            ((((((allOnes ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                            (((allOnes and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                            (((((((lengthBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                            ((((((lengthBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                            ((((((lengthBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                            (((lengthBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))))
                    val mixLane48 = (mixed ushr 48) and 0x5555L
                    val mixPairs48 = (mixLane48 or (mixLane48 ushr 1)) and 0x33333333L
                    val mixNibbles48 = (mixPairs48 or (mixPairs48 ushr 2)) and 0xf0f0f0fL
                    val mixLane32 = (mixed ushr 32) and 0x5555L
                    val mixPairs32 = ((mixLane32 ushr 1) or mixLane32) and 0x33333333L
                    val mixNibbles32 = ((mixPairs32 ushr 2) or mixPairs32) and 0xf0f0f0fL
                    val mixLane16 = (mixed ushr 16) and 0x5555L
                    val mixPairs16 = ((mixLane16 ushr 1) or mixLane16) and 0x33333333L
                    val mixNibbles16 = ((mixPairs16 ushr 2) or mixPairs16) and 0xf0f0f0fL
                    val mixLane0 = mixed and 0x5555L
                    val mixPairs0 = (mixLane0 or (mixLane0 ushr 1)) and 0x33333333L
                    val mixNibbles0 = (mixPairs0 or (mixPairs0 ushr 2)) and 0xf0f0f0fL
                    // Slots 0–8 and 10–15 are set directly, so slot 9 relies on this computed
                    // index. Here allOnes supplies 0xff for every byte.
                    keyBytes[((((((mixNibbles0 or (mixNibbles0 ushr 4)) and 0xff00ffL) or
                            (((((mixNibbles16 ushr 4) or mixNibbles16) and 0xff00ffL) shl 8) +
                            (((((mixNibbles32 ushr 4) or mixNibbles32) and 0xff00ffL) shl 16) +
                            (((mixNibbles48 or (mixNibbles48 ushr 4)) and 0xff00ffL) shl 24)))).toInt() or 0x24919cc1) and 0x40110f31) +
                            (("com.zallador.talsec.security.c1".length and 0x440003f0) or 0x64010c0)) xor 0x46511ff8] = 36
                    keyBytes[10] = -72
                    keyBytes[11] = -112
                    keyBytes[12] = -31
                    keyBytes[13] = -79
                    keyBytes[14] = 53
                    keyBytes[15] = -93
                    // 16 entries, matching keyBytes; element 11 is computed from the same
                    // 32-character length.
                    decode(keyBytes, byteArrayOf(28, 124, 98, -31, 45, -32, -4, 105, 107, -108, -106,
                            (((("com.zallador.talsec.security.c1".length.inv() or 0x7847f1ed) and 0xa1a04042.toInt()) +
                            (("com.zallador.talsec.security.c1".length and 0x81e00006.toInt()) or 0x40440004)) xor
                            0xe1e44069.toInt()).toByte(), -108, 101, 0, 28))
                    // Records the position of the match in decodedStrings, not its text. With
                    // duplicate entries, indexOf returns the first index, which is the same
                    // element firstOrNull returned.
                    addDetail(String(keyBytes, StandardCharsets.UTF_8).intern(), decodedStrings.indexOf(found).toString())
                }
                // The result depends on found alone, so a failure to build or add the detail ends
                // up in the catch, not in this value.
                found != null
            }
        } catch (e: Exception) {
            // Any Exception lands here, including an unassigned decodedStrings and an out-of-range
            // computed index, and the method returns false.
            val msgBytes = ByteArray(21)
            msgBytes[0] = -112
            msgBytes[1] = -3
            msgBytes[2] = 61
            msgBytes[3] = -119
            val indexBase = (("com.zallador.talsec.security.c1".length.inv() or 0xfffff5fb.toInt()) - -277527061) +
                    (("com.zallador.talsec.security.c1".length and 0x4c440a04) or 0x4c650108)
            // Slots 4 and 18 are the only ones not set by literal index; this one and the one
            // further down are expected to cover them.
            msgBytes[IntBlender.blend(0x5cefbb18 or indexBase, 2, 1559214872, indexBase)] = 76
            msgBytes[5] = 78
            msgBytes[6] = -114
            msgBytes[7] = 114
            msgBytes[8] = -1
            msgBytes[9] = 24
            msgBytes[10] = -1
            msgBytes[11] = 96
            msgBytes[12] = 17
            msgBytes[13] = 30
            msgBytes[14] = 54
            msgBytes[15] = 41
            msgBytes[16] = 41
            msgBytes[17] = -81
            val notLength = "com.zallador.talsec.security.c1".length.inv()
            val seed = 1591218072L
            val widened = notLength.toLong()
            val spread = (((((((seed ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    ((((((seed ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    ((((((seed ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((((widened ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    ((((((widened ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    ((((((widened ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((widened and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))))) +
                    6148914691236517205L
            val lane48 = (spread ushr 48) and 0xaaaaL
            val pairs48 = ((lane48 ushr 2) or (lane48 ushr 1)) and 0x33333333L
            val nibbles48 = (pairs48 or (pairs48 ushr 2)) and 0xf0f0f0fL
            val lane32 = (spread ushr 32) and 0xaaaaL
            val pairs32 = ((lane32 ushr 2) or (lane32 ushr 1)) and 0x33333333L
            val nibbles32 = ((pairs32 ushr 2) or pairs32) and 0xf0f0f0fL
            val lane16 = (spread ushr 16) and 0xaaaaL
            val pairs16 = ((lane16 ushr 2) or (lane16 ushr 1)) and 0x33333333L
            val nibbles16 = ((pairs16 ushr 2) or pairs16) and 0xf0f0f0fL
            val lane0 = spread and 0xaaaaL
            val pairs0 = ((lane0 ushr 2) or (lane0 ushr 1)) and 0x33333333L
            val nibbles0 = (pairs0 or (pairs0 ushr 2)) and 0xf0f0f0fL
            msgBytes[(((((nibbles0 or (nibbles0 ushr 4)) and 0xff00ffL) +
                    (((((nibbles16 ushr 4) or nibbles16) and 0xff00ffL) shl 8) or
                    (((((nibbles32 ushr 4) or nibbles32) and 0xff00ffL) shl 16) +
                    (((nibbles48 or (nibbles48 ushr 4)) and 0xff00ffL) shl 24)))).toInt() and 0x66100402) +
                    (("com.zallador.talsec.security.c1".length and 0x20080302) or 0x9080310)) xor 0x6f180700] = -124
            msgBytes[19] = 84
            msgBytes[20] = 36
            val msgKey = ByteArray(21)
            msgKey[0] = -97
            msgKey[1] = 86
            msgKey[2] = -13
            msgKey[3] = -76
            msgKey[4] = 104
            val byte5Base = (("com.zallador.talsec.security.c1".length.inv() or 0x560a97a6) and 0x52823e00) +
                    (("com.zallador.talsec.security.c1".length and 0x21c16800) or 0x21414141)
            // Like the other computed bytes, this depends only on the 32-character length and
            // fixed literals.
            msgKey[5] = IntBlender.blend(0x73c37f46 or byte5Base, 2, 1942191942, byte5Base).toByte()
            msgKey[6] = 62
            msgKey[7] = 8
            msgKey[8] = -95
            msgKey[9] = 74
            msgKey[10] = -84
            msgKey[11] = 70
            msgKey[12] = -96
            val byte13Base = ("com.zallador.talsec.security.c1".length.inv() or 0xa68a2efd.toInt()) and 0xa4c08408.toInt()
            val nameLength = "com.zallador.talsec.security.c1".length
            msgKey[13] = ((byte13Base + (0x11001260 or ((0x409240 or nameLength) - (nameLength xor 0x409240)))) xor
                    0x4a3f69bb).toByte()
            msgKey[14] = -21
            msgKey[15] = 114
            msgKey[16] = 90
            msgKey[17] = -51
            val foldLow = ("com.zallador.talsec.security.c1".length.inv() or 0xb0902c57.toInt()) and 0xd80545c2.toInt()
            val foldHigh = 2654724 - (("com.zallador.talsec.security.c1".length and 0x4825c385).inv() or 0x288205)
            // Slot 18 is the one msgKey entry without a literal index, so this computed index has
            // to fill it to give a full 21-byte key.
            msgKey[IntFolder.fold(foldLow or foldHigh, 2, foldLow.inv() xor foldHigh, 1) xor 0xd82dc7d5.toInt()] = 103
            msgKey[19] = 11
            msgKey[20] = 1
            // msgBytes and msgKey both hold 21 entries.
            decode(msgBytes, msgKey)
            // The message and the exception text are built but not used
            String(msgBytes, StandardCharsets.UTF_8).intern()
            e.toString()
            false
        }
    }

    /**
     * The scan is reached through runCheck, not called directly here.
     */
    override fun execute(context: Context) {
        runCheck(context)
    }
}
