/*
 * Builds seven strings once, while the class initialises, by filling pairs of byte arrays with
 * literals and folded arithmetic, passing each data array and its equal-length key to decodeBytes
 * and reading the result back as UTF-8. The list is published through decodedStrings.
 * scanFileForSuspiciousEntries assembles a file path in the same way, opens that file and stops at
 * the first line that contains any list entry. On a match it reports that entry's list position
 * through addDetail and returns true; a clean read returns false, and any Exception also ends in
 * false. execute only hands its Context to runCheck.
 */
package com.zallador.talsec.security

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import android.content.Context
import java.io.BufferedReader
import java.io.FileReader

/**
 * Subclass of SecurityCheck2 with no constructor arguments and no instance state of its own.
 * Everything it matches against lives in the companion, so all instances share one list, and the
 * long setup below runs once, when FileScanCheck is first initialised, not for each construction
 * or each scan.
 */
class FileScanCheck : SecurityCheck2() {
    companion object {
        @JvmField
        val decodedStrings: List<String>

        // Each entry is rebuilt from an encoded byte array and its key. The index and byte values
        // are computed with bit-interleaving arithmetic on constants and the class name length.
        init {
            // "com.zallador.talsec.security.c1" is 32 characters long, so .length.inv() is -33
            // (0xFFFFFFDF). Every size, index and computed byte in this block folds to a fixed
            // number only for that length. Worked for this size: (0xFFFFFFDF or 0x52b7f240) and
            // 0x500640a6 = 0x50064086, and (32 and 0x2030a6) or 0x8203100 = 0x08203120. Their sum
            // is 0x582671A6, and xor 0x582671b3 gives 21, the length of key1. Changing the literal
            // shifts every such result, and can throw ArrayIndexOutOfBoundsException or
            // NegativeArraySizeException during class initialisation.
            val buffer1 = ByteArray(((("com.zallador.talsec.security.c1".length.inv() or 0x52b7f240) and 0x500640a6) +
                    (("com.zallador.talsec.security.c1".length and 0x2030a6) or 0x8203100)) xor 0x582671b3)
            // Slots 0 to 7 and 9 to 20 take literal values and slot 8 alone is computed below, so
            // every one of the 21 cells is written exactly once before decodeBytes reads the
            // array.
            buffer1[0] = 14
            buffer1[1] = -44
            buffer1[2] = 23
            buffer1[3] = -61
            buffer1[4] = 18
            buffer1[5] = 56
            buffer1[6] = -85
            buffer1[7] = -59
            // Folds as ((~L or A) and B) + ((L and C) or D) xor E with L = 32, the shape used for
            // many single bytes and indexes in this block. Here A = 0x737840cc lacks bit 5, so ~L
            // or A stays 0xFFFFFFDF and the and returns B without its bit 5, 0x70421143. C =
            // 0x22d923 has bit 5, so the second term is 0x30c880 or 32, 0x30C8A0. The xor is
            // applied to their sum, and toByte keeps only the low eight bits.
            buffer1[8] = (((("com.zallador.talsec.security.c1".length.inv() or 0x737840cc) and 0x70421163) +
                    (("com.zallador.talsec.security.c1".length and 0x22d923) or 0x30c880)) xor 0x7072d9ed).toByte()
            buffer1[9] = 80
            buffer1[10] = -69
            buffer1[11] = 80
            buffer1[12] = 60
            buffer1[13] = -47
            buffer1[14] = -98
            buffer1[15] = 96
            buffer1[16] = 29
            buffer1[17] = -74
            buffer1[18] = -56
            buffer1[19] = 12
            buffer1[20] = -74
            // encoded1 is the same array object as buffer1, not a copy, so the bytes String reads
            // after decodeBytes are the ones that call left in buffer1.
            val encoded1 = buffer1
            // Sized 21, the same length as encoded1. Slot 0 is written through a computed index
            // and slot 10 through a computed value; the others come from literals.
            val key1 = ByteArray(21)
            // The index folds to 0. 0xFFFFFFDF or 0xbd30f559 stays 0xFFFFFFDF because 0x59 lacks
            // bit 5, and the and gives 0xc5c01c18; 32 and 0x50dc8800 is 0, so the second term is
            // 0x101ca101. Their sum 0xD5DCBD19 equals the xor constant, leaving 0. Any other index
            // from 1 to 20 would be overwritten by a later literal line and leave slot 0 at zero.
            key1[((("com.zallador.talsec.security.c1".length.inv() or 0xbd30f559.toInt()) and 0xc5c01c18.toInt()) +
                    (("com.zallador.talsec.security.c1".length and 0x50dc8800) or 0x101ca101)) xor 0xd5dcbd19.toInt()] = -57
            key1[1] = -38
            key1[2] = -118
            key1[3] = 64
            key1[4] = 71
            key1[5] = -67
            key1[6] = 41
            key1[7] = 88
            key1[8] = -41
            key1[9] = -8
            // invLength1 is ~32 = -33, so invLength1.inv() is 32 again. In the and with 0x1af24e5d
            // below it drops out because 0x5d lacks bit 5, so the inner sum is -33 and the and
            // with 0x1ad10088 returns that mask whole.
            val invLength1 = "com.zallador.talsec.security.c1".length.inv()
            // Inside, 32 or 0xfff2ff79 stays 0xfff2ff79 (0x79 has bit 5), and subtracting -852103
            // adds 0x000D0087, which wraps the sum to exactly 0. Its inv() is -1, and or 0x40c8406
            // keeps -1, so the bracket adds 1 to 67929093 before 0x1ad10088 is added and the xor
            // with 0xe1227b2c is applied.
            key1[10] = (0xe1227b2c.toInt() xor (67929093 -
                    ((((("com.zallador.talsec.security.c1".length or 0xfff2ff79.toInt()) - -852103).inv()) or 0x40c8406)) +
                    (0x1ad10088 and ((invLength1.inv() and 0x1af24e5d) + invLength1)))).toByte()
            key1[11] = 32
            key1[12] = 81
            key1[13] = -120
            key1[14] = -53
            key1[15] = -127
            key1[16] = 64
            key1[17] = -96
            key1[18] = 77
            key1[19] = 57
            key1[20] = 116
            // Nothing returned by decodeBytes is used; the string is built from encoded1
            // afterwards. encoded1 and key1 both hold 21 bytes, and every later pair handed to
            // decodeBytes or decode in this class has equal lengths too.
            decodeBytes(encoded1, key1)
            // One UTF-8 Charset serves all seven entries, so the bytes are read the same way
            // whatever the platform default charset is.
            val charset: Charset = StandardCharsets.UTF_8
            // intern returns the pooled instance for equal contents, so equal entries share one
            // String object; contains and indexOf in the scan compare by content and do not depend
            // on that.
            val entry1 = String(encoded1, charset).intern()
            // The keyOf result k passes through (k or 0xd565a30d) and 0x4b4a8008: the bits
            // 0x41408008 always end up set and only the bits in 0x0a0a0000 come from k. Every bit
            // k can change lies above bit 15, so the low byte of classKey1 is the same whatever
            // keyOf returns.
            val classKey1 = (ClassKeys.keyOf(FileScanCheck::class.java, -1) or 0xd565a30d.toInt()) and 0x4b4a8008
            // 0xa0a2200 has no bit 5 in its low byte, so with L = 32 this is 0 and operand1 below
            // is 0.
            val lengthBits1 = "com.zallador.talsec.security.c1".length and 0xa0a2200
            val seed1 = 805319168L
            val operand1 = lengthBits1.toLong()
            // Each byte of seed1 and operand1 is spread over 16 bits with its eight bits on even
            // positions: multiplying by 72340172838076673 (0x0101010101010101) copies the byte
            // into all eight bytes of a Long, the mask -0x7FBFDFEFF7FBFDFF (0x8040201008040201)
            // keeps a different bit of each copy, and the second product, shifted right 49 and
            // masked with 0x5555, lays them out with a zero between neighbours. The four lanes sit
            // at shifts 48, 32, 16 and 0 and never overlap, so mixing + and or between them gives
            // the same value.
            val spread1 = (((((seed1 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed1 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed1 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed1 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand1 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand1 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand1 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand1 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            // Adding the two spread values puts a_i + b_i into each two-bit pair, and the trailing
            // 6148914691236517205 (0x5555555555555555) adds 1 to every pair, so a pair holds a_i +
            // b_i + 1, at most 3, and no carry reaches the next pair. The pair's high bit, kept by
            // 0xaaaa, is set exactly when a_i or b_i is set, so the lanes carry seed1 or operand1,
            // one bit per pair.
            val top1 = spread1 ushr 48 and 0xaaaaL
            // Gathers the odd bits of the lane: ushr 1 and ushr 2 move bits 1 and 3 of each nibble
            // down to positions 0 and 1, and 0x33333333 drops the rest. The nibble step and the
            // 0xff00ff step below repeat this at the next widths until each lane is one plain
            // byte.
            val topPairs1 = ((top1 ushr 2) or (top1 ushr 1)) and 0x33333333L
            val topNibbles1 = ((topPairs1 ushr 2) or topPairs1) and 0xf0f0f0fL
            val upper1 = spread1 ushr 32 and 0xaaaaL
            val upperPairs1 = ((upper1 ushr 2) or (upper1 ushr 1)) and 0x33333333L
            val upperNibbles1 = ((upperPairs1 ushr 2) or upperPairs1) and 0xf0f0f0fL
            val lower1 = spread1 ushr 16 and 0xaaaaL
            val lowerPairs1 = ((lower1 ushr 2) or (lower1 ushr 1)) and 0x33333333L
            val lowerNibbles1 = ((lowerPairs1 ushr 2) or lowerPairs1) and 0xf0f0f0fL
            val bottom1 = spread1 and 0xaaaaL
            val bottomPairs1 = ((bottom1 ushr 2) or (bottom1 ushr 1)) and 0x33333333L
            val bottomNibbles1 = (bottomPairs1 or (bottomPairs1 ushr 2)) and 0xf0f0f0fL
            // Reassembles the four compacted lanes into an Int at shifts 0, 8, 16 and 24; the
            // bytes never overlap, so the mixed + and or act as plain or. With operand1 = 0,
            // packed1 is seed1 itself, 805319168 or 0x30003200.
            val packed1 = (((bottomNibbles1 or (bottomNibbles1 ushr 4)) and 0xff00ffL) +
                    (((((lowerNibbles1 ushr 4) or lowerNibbles1) and 0xff00ffL) shl 8) +
                    (((((upperNibbles1 ushr 4) or upperNibbles1) and 0xff00ffL) shl 16) or
                    ((((topNibbles1 ushr 4) or topNibbles1) and 0xff00ffL) shl 24)))).toInt()
            // (p and k) + (p or k) equals p + k for any Ints, so firstByte is 0x7b4ab200 xor
            // (packed1 + classKey1). The low byte of an addition depends only on the operands' low
            // bytes, packed1 ends in 0x00 and classKey1's low byte is fixed, so the byte later
            // kept from firstByte does not vary with keyOf.
            val firstByte = 0x7b4ab200 xor ((packed1 and classKey1) + (packed1 or classKey1))
            val invLength2 = "com.zallador.talsec.security.c1".length.inv()
            val seed2 = 191847951L
            val operand2 = invLength2.toLong()
            // Same spreading as above, but the two spread values and the 0x5555555555555555 fill
            // go to LongMixer.mix instead of being added inline; how they are combined is decided
            // there, and the steps below read the odd bit of each pair of its result.
            val spread2 = LongMixer.mix(
                    ((((seed2 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48),
                    (((((seed2 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed2 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed2 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))),
                    (((((operand2 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand2 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand2 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand2 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))),
                    6148914691236517205L)
            // From here the lanes of the mixed Long are compacted exactly as for spread1, four
            // bytes of eight bits each that are then reassembled into one Int.
            val top2 = spread2 ushr 48 and 0xaaaaL
            val topPairs2 = ((top2 ushr 2) or (top2 ushr 1)) and 0x33333333L
            val topNibbles2 = ((topPairs2 ushr 2) or topPairs2) and 0xf0f0f0fL
            val upper2 = spread2 ushr 32 and 0xaaaaL
            val upperPairs2 = ((upper2 ushr 2) or (upper2 ushr 1)) and 0x33333333L
            val upperNibbles2 = ((upperPairs2 ushr 2) or upperPairs2) and 0xf0f0f0fL
            val lower2 = spread2 ushr 16 and 0xaaaaL
            val lowerPairs2 = ((lower2 ushr 2) or (lower2 ushr 1)) and 0x33333333L
            val lowerNibbles2 = ((lowerPairs2 ushr 2) or lowerPairs2) and 0xf0f0f0fL
            val bottom2 = spread2 and 0xaaaaL
            val bottomPairs2 = ((bottom2 ushr 2) or (bottom2 ushr 1)) and 0x33333333L
            val bottomNibbles2 = ((bottomPairs2 ushr 2) or bottomPairs2) and 0xf0f0f0fL
            // The compacted Int is cut down by and 0x94970462 and then offset by (32 and
            // 0x9c980870) or 0x8089810; 0x70 has bit 5, so that offset is 0x8089830. packed2 is
            // used only in the IntMixer call inside encoded2.
            val packed2 = (((((bottomNibbles2 ushr 4) or bottomNibbles2) and 0xff00ffL) +
                    (((((lowerNibbles2 ushr 4) or lowerNibbles2) and 0xff00ffL) shl 8) or
                    (((((upperNibbles2 ushr 4) or upperNibbles2) and 0xff00ffL) shl 16) or
                    ((((topNibbles2 ushr 4) or topNibbles2) and 0xff00ffL) shl 24)))).toInt() and 0x94970462.toInt()) +
                    (("com.zallador.talsec.security.c1".length and 0x9c980870.toInt()) or 0x8089810)
            // encoded2 has 16 entries, matching key2. Slot 0 comes from firstByte and slot 10 from
            // IntMixer.mix; the rest are literals. The call has the shape mix(~p or C, 2, C - p,
            // 2) with C = 0x9c9f9c33, because -1667261389 is that constant read as a signed Int;
            // only the low byte of its result is kept.
            val encoded2 = byteArrayOf(firstByte.toByte(), 44, -40, -60, 106, -70, -128, -8, 32, -99,
                    IntMixer.mix(packed2.inv() or 0x9c9f9c33.toInt(), 2, -1667261389 - packed2, 2).toByte(), 45, -49, -1, -86, 101)
            // Sixteen bytes, the size of encoded2; slots 6 and 15 are computed values and slot 13
            // is reached through a computed index.
            val key2 = ByteArray(16)
            key2[0] = 16
            key2[1] = -109
            key2[2] = -18
            key2[3] = -99
            key2[4] = 95
            key2[5] = 75
            // 0xa2e7dd11 lacks bit 5, so the or stays 0xFFFFFFDF and the and clears bit 5 of
            // 0x604822f, giving 0x604820f. 0x401423e has bit 5, so the second term is 0x214010 or
            // 32, 0x214030, and the xor works on the sum of the two.
            key2[6] = (((("com.zallador.talsec.security.c1".length.inv() or 0xa2e7dd11.toInt()) and 0x604822f) +
                    (("com.zallador.talsec.security.c1".length and 0x401423e) or 0x214010)) xor 0x625c25d).toByte()
            key2[7] = 42
            key2[8] = -11
            key2[9] = 7
            key2[10] = -52
            key2[11] = 33
            key2[12] = -45
            val invLength3 = "com.zallador.talsec.security.c1".length.inv()
            val seed3 = 1957695083L
            val operand3 = invLength3.toLong()
            val spread3 = (((((seed3 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed3 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed3 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed3 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand3 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand3 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand3 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand3 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            // spread3 carries the pair fill and is read through 0xaaaa, so the repacked value is
            // seed3 or invLength3. seed3 = 1957695083 is 0x74B00E6B, which has bit 5 set, and or
            // 0xFFFFFFDF therefore gives 0xFFFFFFFF.
            val top3 = spread3 ushr 48 and 0xaaaaL
            val topPairs3 = ((top3 ushr 2) or (top3 ushr 1)) and 0x33333333L
            val topNibbles3 = ((topPairs3 ushr 2) or topPairs3) and 0xf0f0f0fL
            val upper3 = spread3 ushr 32 and 0xaaaaL
            val upperPairs3 = ((upper3 ushr 2) or (upper3 ushr 1)) and 0x33333333L
            val upperNibbles3 = ((upperPairs3 ushr 2) or upperPairs3) and 0xf0f0f0fL
            val lower3 = spread3 ushr 16 and 0xaaaaL
            val lowerPairs3 = ((lower3 ushr 2) or (lower3 ushr 1)) and 0x33333333L
            val lowerNibbles3 = ((lowerPairs3 ushr 2) or lowerPairs3) and 0xf0f0f0fL
            val bottom3 = spread3 and 0xaaaaL
            val bottomPairs3 = ((bottom3 ushr 2) or (bottom3 ushr 1)) and 0x33333333L
            val bottomNibbles3 = ((bottomPairs3 ushr 2) or bottomPairs3) and 0xf0f0f0fL
            // seed4 = 1963221009 is 0x75046011; operand4, the repacked result above, is -1 after
            // toInt().toLong(), and only its low 32 bits are spread.
            val seed4 = 1963221009L
            val operand4 = ((((((lowerNibbles3 ushr 4) or lowerNibbles3) and 0xff00ffL) shl 8) or
                    (((((upperNibbles3 ushr 4) or upperNibbles3) and 0xff00ffL) shl 16) +
                    ((((topNibbles3 ushr 4) or topNibbles3) and 0xff00ffL) shl 24))) or
                    (((bottomNibbles3 ushr 4) or bottomNibbles3) and 0xff00ffL)).toInt().toLong()
            // This sum has no 0x5555555555555555 fill, so each pair holds a_i + b_i, at most 2,
            // and its high bit, read through 0xaaaa below, is set only when both bits are 1: the
            // lanes carry seed4 and operand4. With operand4 = -1 that is seed4, 0x75046011.
            val spread4 = (((((seed4 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed4 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed4 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed4 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand4 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand4 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand4 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand4 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top4 = spread4 ushr 48 and 0xaaaaL
            val topPairs4 = ((top4 ushr 2) or (top4 ushr 1)) and 0x33333333L
            val topNibbles4 = ((topPairs4 ushr 2) or topPairs4) and 0xf0f0f0fL
            val upper4 = spread4 ushr 32 and 0xaaaaL
            val upperPairs4 = ((upper4 ushr 2) or (upper4 ushr 1)) and 0x33333333L
            val upperNibbles4 = ((upperPairs4 ushr 2) or upperPairs4) and 0xf0f0f0fL
            val lower4 = spread4 ushr 16 and 0xaaaaL
            val lowerPairs4 = ((lower4 ushr 2) or (lower4 ushr 1)) and 0x33333333L
            val lowerNibbles4 = ((lowerPairs4 ushr 2) or lowerPairs4) and 0xf0f0f0fL
            val bottom4 = spread4 and 0xaaaaL
            val bottomPairs4 = ((bottom4 ushr 2) or (bottom4 ushr 1)) and 0x33333333L
            val bottomNibbles4 = (bottomPairs4 or (bottomPairs4 ushr 2)) and 0xf0f0f0fL
            // The index folds to 13. 0x3d46090 ends in 0x90, which lacks bit 5, so the offset is
            // 0x2d00080; 0x75046011 + 0x02d00080 = 0x77D46091, and xor 0x77d4609c leaves 0xD. Slot
            // 13 is the one the literal lines skip, so all 16 key bytes get set.
            key2[((((bottomNibbles4 or (bottomNibbles4 ushr 4)) and 0xff00ffL) or
                    (((((lowerNibbles4 ushr 4) or lowerNibbles4) and 0xff00ffL) shl 8) +
                    (((((upperNibbles4 ushr 4) or upperNibbles4) and 0xff00ffL) shl 16) or
                    ((((topNibbles4 ushr 4) or topNibbles4) and 0xff00ffL) shl 24)))).toInt() +
                    (("com.zallador.talsec.security.c1".length and 0x3d46090) or 0x2d00080)) xor 0x77d4609c] = 77
            key2[14] = 123
            // 0xcb157f97 and 0x4c08000a both lack bit 5, so the first term is 0x4c08000a
            // unchanged; 0x6090008 lacks it too, so the second term is 0x2030004 and the xor works
            // on their sum.
            key2[15] = (((("com.zallador.talsec.security.c1".length.inv() or 0xcb157f97.toInt()) and 0x4c08000a) +
                    (("com.zallador.talsec.security.c1".length and 0x6090008) or 0x2030004)) xor 0x4e0b005b).toByte()
            decodeBytes(encoded2, key2)
            val entry2 = String(encoded2, charset).intern()
            // mask5 is 0xa5cc8240: 0x5eaa88a9 ends in 0xa9, which has bit 5, so the or is -1 and
            // the and leaves the mask whole. lengthBits5 is 0 because 0xa14412c0 ends in 0xc0.
            val mask5 = ("com.zallador.talsec.security.c1".length.inv() or 0x5eaa88a9) and 0xa5cc8240.toInt()
            val lengthBits5 = "com.zallador.talsec.security.c1".length and 0xa14412c0.toInt()
            val seed5 = 134222992L
            val operand5 = lengthBits5.toLong()
            val spread5 = (((((seed5 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed5 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed5 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed5 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand5 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand5 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand5 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand5 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val top5 = spread5 ushr 48 and 0xaaaaL
            val topPairs5 = ((top5 ushr 2) or (top5 ushr 1)) and 0x33333333L
            val topNibbles5 = ((topPairs5 ushr 2) or topPairs5) and 0xf0f0f0fL
            val upper5 = spread5 ushr 32 and 0xaaaaL
            val upperPairs5 = ((upper5 ushr 2) or (upper5 ushr 1)) and 0x33333333L
            val upperNibbles5 = ((upperPairs5 ushr 2) or upperPairs5) and 0xf0f0f0fL
            val lower5 = spread5 ushr 16 and 0xaaaaL
            val lowerPairs5 = ((lower5 ushr 2) or (lower5 ushr 1)) and 0x33333333L
            val lowerNibbles5 = ((lowerPairs5 ushr 2) or lowerPairs5) and 0xf0f0f0fL
            val bottom5 = spread5 and 0xaaaaL
            val bottomPairs5 = ((bottom5 ushr 2) or (bottom5 ushr 1)) and 0x33333333L
            val bottomNibbles5 = ((bottomPairs5 ushr 2) or bottomPairs5) and 0xf0f0f0fL
            // spread5 is filled and read through 0xaaaa, so packed5 is seed5 or 0, that is
            // 134222992 or 0x08001490.
            val packed5 = ((((bottomNibbles5 ushr 4) or bottomNibbles5) and 0xff00ffL) +
                    (((((lowerNibbles5 ushr 4) or lowerNibbles5) and 0xff00ffL) shl 8) or
                    (((((upperNibbles5 ushr 4) or upperNibbles5) and 0xff00ffL) shl 16) +
                    ((((topNibbles5 ushr 4) or topNibbles5) and 0xff00ffL) shl 24)))).toInt()
            val negatedMask5 = -mask5
            val seed6 = -1379100937L
            // (~n and p) - (n and ~p) equals p - n for any Ints, so with n = -mask5 this is
            // packed5 + mask5 = 0x08001490 + 0xa5cc8240 = 0xADCC96D0.
            val operand6 = ((negatedMask5.inv() and packed5) - (negatedMask5 and packed5.inv())).toLong()
            val spread6 = (((((seed6 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed6 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed6 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed6 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand6 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand6 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand6 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand6 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            // No fill here and the lanes are read through 0x5555, the low bit of each pair. That
            // bit is a_i xor b_i, because a_i + b_i is 0, 1 or 2 and 2 sets only the high bit, so
            // the repacked value in encoded3 is seed6 xor operand6.
            val top6 = spread6 ushr 48 and 0x5555L
            val topPairs6 = ((top6 ushr 1) or top6) and 0x33333333L
            val topNibbles6 = ((topPairs6 ushr 2) or topPairs6) and 0xf0f0f0fL
            val upper6 = spread6 ushr 32 and 0x5555L
            val upperPairs6 = ((upper6 ushr 1) or upper6) and 0x33333333L
            val upperNibbles6 = ((upperPairs6 ushr 2) or upperPairs6) and 0xf0f0f0fL
            val lower6 = spread6 ushr 16 and 0x5555L
            val lowerPairs6 = ((lower6 ushr 1) or lower6) and 0x33333333L
            val lowerNibbles6 = ((lowerPairs6 ushr 2) or lowerPairs6) and 0xf0f0f0fL
            val bottom6 = spread6 and 0x5555L
            val bottomPairs6 = ((bottom6 ushr 1) or bottom6) and 0x33333333L
            val bottomNibbles6 = ((bottomPairs6 ushr 2) or bottomPairs6) and 0xf0f0f0fL
            // encoded3 has 23 entries, matching key3; slot 5 is the low byte of seed6 xor operand6
            // and the others are literals.
            val encoded3 = byteArrayOf(-78, -38, -47, -8, -22,
                    ((((((lowerNibbles6 ushr 4) or lowerNibbles6) and 0xff00ffL) shl 8) +
                    (((((upperNibbles6 ushr 4) or upperNibbles6) and 0xff00ffL) shl 16) +
                    ((((topNibbles6 ushr 4) or topNibbles6) and 0xff00ffL) shl 24))) or
                    (((bottomNibbles6 ushr 4) or bottomNibbles6) and 0xff00ffL)).toInt().toByte(),
                    53, 84, 51, -120, -121, -101, 82, 119, -35, 95, -59, -56, -13, -45, -10, 126, 91)
            val key3 = ByteArray(23)
            key3[0] = -9
            key3[1] = 62
            key3[2] = 10
            // classNameLength1 - 1 - classNameLength1 * 2 equals -L - 1, the same as ~L,
            // 0xFFFFFFDF; 0x3c25443a has bit 5, so the or below is -1 and mask7 is 0x4e70e404.
            // classNameLength2 becomes operand7.
            val classNameLength1 = "com.zallador.talsec.security.c1".length
            val classNameLength2 = "com.zallador.talsec.security.c1".length
            val seed7 = 1666228228L
            val mask7 = (0x3c25443a or (classNameLength1 - 1 - classNameLength1 * 2)) and 0x4e70e404
            val operand7 = classNameLength2.toLong()
            // No fill, read through 0xaaaa: the result is seed7 and 32. seed7 is 0x6350A004 with
            // bit 5 clear, so the repacked value, operand8, is 0.
            val spread7 = (((((seed7 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed7 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed7 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed7 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand7 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand7 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand7 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand7 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top7 = spread7 ushr 48 and 0xaaaaL
            val topPairs7 = ((top7 ushr 2) or (top7 ushr 1)) and 0x33333333L
            val topNibbles7 = ((topPairs7 ushr 2) or topPairs7) and 0xf0f0f0fL
            val upper7 = spread7 ushr 32 and 0xaaaaL
            val upperPairs7 = ((upper7 ushr 2) or (upper7 ushr 1)) and 0x33333333L
            val upperNibbles7 = ((upperPairs7 ushr 2) or upperPairs7) and 0xf0f0f0fL
            val lower7 = spread7 ushr 16 and 0xaaaaL
            val lowerPairs7 = ((lower7 ushr 2) or (lower7 ushr 1)) and 0x33333333L
            val lowerNibbles7 = ((lowerPairs7 ushr 2) or lowerPairs7) and 0xf0f0f0fL
            val bottom7 = spread7 and 0xaaaaL
            val bottomPairs7 = ((bottom7 ushr 2) or (bottom7 ushr 1)) and 0x33333333L
            val bottomNibbles7 = ((bottomPairs7 ushr 2) or bottomPairs7) and 0xf0f0f0fL
            val seed8 = 553910801L
            val operand8 = ((((bottomNibbles7 ushr 4) or bottomNibbles7) and 0xff00ffL) +
                    (((((lowerNibbles7 ushr 4) or lowerNibbles7) and 0xff00ffL) shl 8) +
                    (((((upperNibbles7 ushr 4) or upperNibbles7) and 0xff00ffL) shl 16) +
                    ((((topNibbles7 ushr 4) or topNibbles7) and 0xff00ffL) shl 24)))).toInt().toLong()
            // Filled and read through 0xaaaa: seed8 or 0, so the lanes repack to seed8,
            // 0x21040211.
            val spread8 = (((((seed8 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed8 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed8 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand8 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand8 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand8 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val top8 = spread8 ushr 48 and 0xaaaaL
            val topPairs8 = ((top8 ushr 2) or (top8 ushr 1)) and 0x33333333L
            val topNibbles8 = ((topPairs8 ushr 2) or topPairs8) and 0xf0f0f0fL
            val upper8 = spread8 ushr 32 and 0xaaaaL
            val upperPairs8 = ((upper8 ushr 2) or (upper8 ushr 1)) and 0x33333333L
            val upperNibbles8 = ((upperPairs8 ushr 2) or upperPairs8) and 0xf0f0f0fL
            val lower8 = spread8 ushr 16 and 0xaaaaL
            val lowerPairs8 = ((lower8 ushr 2) or (lower8 ushr 1)) and 0x33333333L
            val lowerNibbles8 = ((lowerPairs8 ushr 2) or lowerPairs8) and 0xf0f0f0fL
            val bottom8 = spread8 and 0xaaaaL
            val bottomPairs8 = ((bottom8 ushr 2) or (bottom8 ushr 1)) and 0x33333333L
            val bottomNibbles8 = (bottomPairs8 or (bottomPairs8 ushr 2)) and 0xf0f0f0fL
            // The index is 0x6f74e616 xor (0x4e70e404 + 0x21040211) = 0x6f74e616 xor 0x6f74e615 =
            // 3, the slot the literal lines leave open between 2 and 4.
            key3[0x6f74e616 xor (mask7 + (((bottomNibbles8 or (bottomNibbles8 ushr 4)) and 0xff00ffL) or
                    (((((lowerNibbles8 ushr 4) or lowerNibbles8) and 0xff00ffL) shl 8) +
                    (((((upperNibbles8 ushr 4) or upperNibbles8) and 0xff00ffL) shl 16) or
                    ((((topNibbles8 ushr 4) or topNibbles8) and 0xff00ffL) shl 24)))).toInt())] = -97
            key3[4] = 47
            key3[5] = 73
            key3[6] = 31
            key3[7] = -89
            key3[8] = 39
            key3[9] = 66
            key3[10] = -52
            val mask9 = ("com.zallador.talsec.security.c1".length.inv() or 0x2776fb44) and 0x4d908123
            val lengthBits9 = "com.zallador.talsec.security.c1".length and 0x48881223
            // index9 folds to 11. lengthBits9 is 32 (0x23 has bit 5); the first and-term is 0
            // because 32 and ~32 share no bit; -2146952704 is 0x80081A00 as an Int; (32 or 32) and
            // 0x80081a00 is 0; mask9 is 0x4d908103, since 0x2776fb44 lacks bit 5 and 0x4d908123
            // loses it. 0xCD989B23 xor 0xcd989b28 gives 0xB.
            val index9 = 0xcd989b28.toInt() xor (("com.zallador.talsec.security.c1".length and lengthBits9.inv() and 0x80081a00.toInt()) -
                    2146952704 + lengthBits9 -
                    ((lengthBits9 or "com.zallador.talsec.security.c1".length) and 0x80081a00.toInt()) + mask9)
            // 0xf33f380 ends in 0x80, so maskedLength9 stays 0xFFFFFFDF. spread9 has no fill and
            // is read through 0xaaaa, so packed9 is seed9 and maskedLength9; seed9 = 0x6412C340
            // already has bit 5 clear, so packed9 is seed9 itself.
            val maskedLength9 = "com.zallador.talsec.security.c1".length.inv() or 0xf33f380
            val seed9 = 1678951232L
            val operand9 = maskedLength9.toLong()
            val spread9 = (((((seed9 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed9 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed9 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed9 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand9 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand9 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand9 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand9 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top9 = spread9 ushr 48 and 0xaaaaL
            val topPairs9 = ((top9 ushr 2) or (top9 ushr 1)) and 0x33333333L
            val topNibbles9 = ((topPairs9 ushr 2) or topPairs9) and 0xf0f0f0fL
            val upper9 = spread9 ushr 32 and 0xaaaaL
            val upperPairs9 = ((upper9 ushr 2) or (upper9 ushr 1)) and 0x33333333L
            val upperNibbles9 = ((upperPairs9 ushr 2) or upperPairs9) and 0xf0f0f0fL
            val lower9 = spread9 ushr 16 and 0xaaaaL
            val lowerPairs9 = ((lower9 ushr 2) or (lower9 ushr 1)) and 0x33333333L
            val lowerNibbles9 = ((lowerPairs9 ushr 2) or lowerPairs9) and 0xf0f0f0fL
            val bottom9 = spread9 and 0xaaaaL
            val bottomPairs9 = ((bottom9 ushr 2) or (bottom9 ushr 1)) and 0x33333333L
            val bottomNibbles9 = ((bottomPairs9 ushr 2) or bottomPairs9) and 0xf0f0f0fL
            val packed9 = ((((((lowerNibbles9 ushr 4) or lowerNibbles9) and 0xff00ffL) shl 8) +
                    (((((upperNibbles9 ushr 4) or upperNibbles9) and 0xff00ffL) shl 16) +
                    ((((topNibbles9 ushr 4) or topNibbles9) and 0xff00ffL) shl 24))) or
                    (((bottomNibbles9 ushr 4) or bottomNibbles9) and 0xff00ffL)).toInt()
            val classNameLength3 = "com.zallador.talsec.security.c1".length
            val seed10 = 329875L
            // 1610874947 is 0x60040043, and c + L - (L or c) equals L and c; 0x43 lacks bit 5, so
            // operand10 is 0 and packed10, a filled or, is seed10 = 329875 or 0x00050893.
            val operand10 = (1610874947 + classNameLength3 - (classNameLength3 or 0x60040043)).toLong()
            val spread10 = (((((seed10 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed10 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed10 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed10 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand10 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand10 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand10 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((operand10 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val top10 = spread10 ushr 48 and 0xaaaaL
            val topPairs10 = ((top10 ushr 2) or (top10 ushr 1)) and 0x33333333L
            val topNibbles10 = ((topPairs10 ushr 2) or topPairs10) and 0xf0f0f0fL
            val upper10 = spread10 ushr 32 and 0xaaaaL
            val upperPairs10 = ((upper10 ushr 2) or (upper10 ushr 1)) and 0x33333333L
            val upperNibbles10 = ((upperPairs10 ushr 2) or upperPairs10) and 0xf0f0f0fL
            val lower10 = spread10 ushr 16 and 0xaaaaL
            val lowerPairs10 = ((lower10 ushr 2) or (lower10 ushr 1)) and 0x33333333L
            val lowerNibbles10 = ((lowerPairs10 ushr 2) or lowerPairs10) and 0xf0f0f0fL
            val bottom10 = spread10 and 0xaaaaL
            val bottomPairs10 = ((bottom10 ushr 2) or (bottom10 ushr 1)) and 0x33333333L
            val bottomNibbles10 = ((bottomPairs10 ushr 2) or bottomPairs10) and 0xf0f0f0fL
            val packed10 = ((((bottomNibbles10 ushr 4) or bottomNibbles10) and 0xff00ffL) or
                    (((((lowerNibbles10 ushr 4) or lowerNibbles10) and 0xff00ffL) shl 8) or
                    (((((upperNibbles10 ushr 4) or upperNibbles10) and 0xff00ffL) shl 16) or
                    ((((topNibbles10 ushr 4) or topNibbles10) and 0xff00ffL) shl 24)))).toInt()
            // With these values both and-terms drop out: packed10 has no bit 5 and shares no set
            // bit with packed9, so only packed10 or packed9 is left under the xor with 0x6417cb88
            // before toByte truncates it.
            key3[index9] = (0x6417cb88 xor ((packed10 or packed9) -
                    ("com.zallador.talsec.security.c1".length and packed9.inv() and packed10) +
                    (packed10 and (packed9 or "com.zallador.talsec.security.c1".length)))).toByte()
            key3[12] = 60
            key3[13] = 68
            key3[14] = 1
            key3[15] = 39
            key3[16] = 70
            key3[17] = -41
            key3[18] = -10
            key3[19] = 89
            key3[20] = -8
            key3[21] = 106
            key3[22] = -115
            decodeBytes(encoded3, key3)
            val entry3 = String(encoded3, charset).intern()
            // mask11 is 0x8285b001, since 0xefbafbac ends in 0xac, which has bit 5. spread11 has
            // no fill and is read through 0xaaaa, giving seed11 and 32; seed11 = 0x040F0205 has
            // bit 5 clear, so that part is 0.
            val mask11 = ("com.zallador.talsec.security.c1".length.inv() or 0xefbafbac.toInt()) and 0x8285b001.toInt()
            val classNameLength4 = "com.zallador.talsec.security.c1".length
            val seed11 = 68092421L
            val operand11 = classNameLength4.toLong()
            val spread11 = (((((seed11 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed11 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed11 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed11 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand11 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand11 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand11 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((operand11 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top11 = spread11 ushr 48 and 0xaaaaL
            val topPairs11 = ((top11 ushr 2) or (top11 ushr 1)) and 0x33333333L
            val topNibbles11 = ((topPairs11 ushr 2) or topPairs11) and 0xf0f0f0fL
            val upper11 = spread11 ushr 32 and 0xaaaaL
            val upperPairs11 = ((upper11 ushr 2) or (upper11 ushr 1)) and 0x33333333L
            val upperNibbles11 = ((upperPairs11 ushr 2) or upperPairs11) and 0xf0f0f0fL
            val lower11 = spread11 ushr 16 and 0xaaaaL
            val lowerPairs11 = ((lower11 ushr 2) or (lower11 ushr 1)) and 0x33333333L
            val lowerNibbles11 = ((lowerPairs11 ushr 2) or lowerPairs11) and 0xf0f0f0fL
            val bottom11 = spread11 and 0xaaaaL
            val bottomPairs11 = ((bottom11 ushr 2) or (bottom11 ushr 1)) and 0x33333333L
            val bottomNibbles11 = (bottomPairs11 or (bottomPairs11 ushr 2)) and 0xf0f0f0fL
            val seed12 = -2033208802L
            // operand12 is 0x8285b001 + (0 or 0x44a0204) = 0x86CFB205.
            val operand12 = (mask11 + ((((bottomNibbles11 or (bottomNibbles11 ushr 4)) and 0xff00ffL) or
                    (((((lowerNibbles11 ushr 4) or lowerNibbles11) and 0xff00ffL) shl 8) +
                    (((((upperNibbles11 ushr 4) or upperNibbles11) and 0xff00ffL) shl 16) or
                    ((((topNibbles11 ushr 4) or topNibbles11) and 0xff00ffL) shl 24)))).toInt() or 0x44a0204)).toLong()
            val spread12 = (((((seed12 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed12 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed12 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed12 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand12 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand12 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand12 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand12 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            // No fill, read through 0x5555: the lanes carry seed12 xor operand12. seed12 =
            // -2033208802 is 0x86CFB21E in its low 32 bits, so the xor is 0x1B, 27.
            val top12 = spread12 ushr 48 and 0x5555L
            val topPairs12 = (top12 or (top12 ushr 1)) and 0x33333333L
            val topNibbles12 = (topPairs12 or (topPairs12 ushr 2)) and 0xf0f0f0fL
            val upper12 = spread12 ushr 32 and 0x5555L
            val upperPairs12 = ((upper12 ushr 1) or upper12) and 0x33333333L
            val upperNibbles12 = ((upperPairs12 ushr 2) or upperPairs12) and 0xf0f0f0fL
            val lower12 = spread12 ushr 16 and 0x5555L
            val lowerPairs12 = ((lower12 ushr 1) or lower12) and 0x33333333L
            val lowerNibbles12 = ((lowerPairs12 ushr 2) or lowerPairs12) and 0xf0f0f0fL
            val bottom12 = spread12 and 0x5555L
            val bottomPairs12 = (bottom12 or (bottom12 ushr 1)) and 0x33333333L
            val bottomNibbles12 = (bottomPairs12 or (bottomPairs12 ushr 2)) and 0xf0f0f0fL
            // buffer4 is therefore 27 bytes, matching key4 and the highest literal slot 26; a
            // smaller size would make the later literal writes throw
            // ArrayIndexOutOfBoundsException.
            val buffer4 = ByteArray((((bottomNibbles12 or (bottomNibbles12 ushr 4)) and 0xff00ffL) or
                    (((((lowerNibbles12 ushr 4) or lowerNibbles12) and 0xff00ffL) shl 8) +
                    ((((topNibbles12 or (topNibbles12 ushr 4)) and 0xff00ffL) shl 24) or
                    ((((upperNibbles12 ushr 4) or upperNibbles12) and 0xff00ffL) shl 16)))).toInt())
            buffer4[0] = 68
            buffer4[1] = -44
            buffer4[2] = 114
            buffer4[3] = 54
            buffer4[4] = 32
            buffer4[5] = 53
            buffer4[6] = 63
            val invLength4 = "com.zallador.talsec.security.c1".length.inv()
            val seed13 = 817916415L
            val operand13 = invLength4.toLong()
            val spread13 = (((((seed13 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed13 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed13 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed13 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand13 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand13 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand13 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand13 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val top13 = spread13 ushr 48 and 0xaaaaL
            val topPairs13 = ((top13 ushr 2) or (top13 ushr 1)) and 0x33333333L
            val topNibbles13 = ((topPairs13 ushr 2) or topPairs13) and 0xf0f0f0fL
            val upper13 = spread13 ushr 32 and 0xaaaaL
            val upperPairs13 = ((upper13 ushr 2) or (upper13 ushr 1)) and 0x33333333L
            val upperNibbles13 = ((upperPairs13 ushr 2) or upperPairs13) and 0xf0f0f0fL
            val lower13 = spread13 ushr 16 and 0xaaaaL
            val lowerPairs13 = ((lower13 ushr 2) or (lower13 ushr 1)) and 0x33333333L
            val lowerNibbles13 = ((lowerPairs13 ushr 2) or lowerPairs13) and 0xf0f0f0fL
            val bottom13 = spread13 and 0xaaaaL
            val bottomPairs13 = ((bottom13 ushr 2) or (bottom13 ushr 1)) and 0x33333333L
            val bottomNibbles13 = ((bottomPairs13 ushr 2) or bottomPairs13) and 0xf0f0f0fL
            // spread13 is filled and read through 0xaaaa, so the repacked value is seed13
            // (0x30C069FF, bit 5 set) or -33, which is -1; the and then leaves 0x10c4a02, and
            // 0x11e0210 lacks bit 5, so 0x120014 is added before the xor.
            buffer4[7] = (((((((bottomNibbles13 ushr 4) or bottomNibbles13) and 0xff00ffL) or
                    (((((lowerNibbles13 ushr 4) or lowerNibbles13) and 0xff00ffL) shl 8) or
                    (((((upperNibbles13 ushr 4) or upperNibbles13) and 0xff00ffL) shl 16) or
                    ((((topNibbles13 ushr 4) or topNibbles13) and 0xff00ffL) shl 24)))).toInt() and 0x10c4a02) +
                    (("com.zallador.talsec.security.c1".length and 0x11e0210) or 0x120014)) xor 0x11e4a71).toByte()
            buffer4[8] = -8
            buffer4[9] = 73
            buffer4[10] = -47
            buffer4[11] = 32
            buffer4[12] = 103
            buffer4[13] = 108
            buffer4[14] = 14
            buffer4[15] = 115
            buffer4[16] = -98
            buffer4[17] = -120
            buffer4[18] = 15
            buffer4[19] = 90
            buffer4[20] = 56
            buffer4[21] = -65
            // Index 22. 0x23fe08f0 has bit 5, so the first term is 0x50c01d28. 32 or 0xaffeaab7
            // stays 0xaffeaab7, and subtracting -1342264649 adds 0x50015549, which wraps to
            // exactly 0 and leaves 0x16040. 0x50C17D68 xor 0x50c17d7e is 0x16.
            buffer4[((("com.zallador.talsec.security.c1".length.inv() or 0x23fe08f0) and 0x50c01d28) +
                    ((("com.zallador.talsec.security.c1".length or 0xaffeaab7.toInt()) - -1342264649) or 0x16040)) xor 0x50c17d7e] = -20
            // Index 23. The first term is 0x90098201 because 0xc62c3765 has bit 5; 0x18418800
            // lacks it, so the second is 0x8420900. 0x984B8B01 xor 0x984b8b16 is 0x17.
            buffer4[((("com.zallador.talsec.security.c1".length.inv() or 0xc62c3765.toInt()) and 0x90098201.toInt()) +
                    (("com.zallador.talsec.security.c1".length and 0x18418800) or 0x8420900)) xor 0x984b8b16.toInt()] = -96
            buffer4[24] = -101
            buffer4[25] = -109
            buffer4[26] = -118
            val encoded4 = buffer4
            // 27 bytes, the size of encoded4; slots 1 and 17 are computed values and slot 10 is
            // reached through a computed index.
            val key4 = ByteArray(27)
            key4[0] = 122
            // 0xffffffbf has bit 5, so the first term is -1; 0x4080040 has none, leaving
            // 0x150e0214. spread14 has no fill and is read through 0x5555, so key4[1] is the low
            // byte of seed14 xor operandBits14.
            val operandBits14 = ("com.zallador.talsec.security.c1".length.inv() or 0xffffffbf.toInt()) - 2001633206 +
                    (("com.zallador.talsec.security.c1".length and 0x4080040) or 0x150e0214)
            val seed14 = 1648393636L
            val operand14 = operandBits14.toLong()
            val spread14 = (((((seed14 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed14 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed14 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed14 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand14 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand14 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand14 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand14 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top14 = spread14 ushr 48 and 0x5555L
            val topPairs14 = ((top14 ushr 1) or top14) and 0x33333333L
            val topNibbles14 = ((topPairs14 ushr 2) or topPairs14) and 0xf0f0f0fL
            val upper14 = spread14 ushr 32 and 0x5555L
            val upperPairs14 = ((upper14 ushr 1) or upper14) and 0x33333333L
            val upperNibbles14 = ((upperPairs14 ushr 2) or upperPairs14) and 0xf0f0f0fL
            val lower14 = spread14 ushr 16 and 0x5555L
            val lowerPairs14 = ((lower14 ushr 1) or lower14) and 0x33333333L
            val lowerNibbles14 = ((lowerPairs14 ushr 2) or lowerPairs14) and 0xf0f0f0fL
            val bottom14 = spread14 and 0x5555L
            val bottomPairs14 = ((bottom14 ushr 1) or bottom14) and 0x33333333L
            val bottomNibbles14 = ((bottomPairs14 ushr 2) or bottomPairs14) and 0xf0f0f0fL
            key4[1] = ((((bottomNibbles14 ushr 4) or bottomNibbles14) and 0xff00ffL) or
                    (((((lowerNibbles14 ushr 4) or lowerNibbles14) and 0xff00ffL) shl 8) or
                    (((((upperNibbles14 ushr 4) or upperNibbles14) and 0xff00ffL) shl 16) +
                    ((((topNibbles14 ushr 4) or topNibbles14) and 0xff00ffL) shl 24)))).toInt().toByte()
            key4[2] = -25
            key4[3] = -11
            key4[4] = -97
            key4[5] = -22
            key4[6] = -117
            key4[7] = 56
            key4[8] = 105
            key4[9] = 55
            // (k or 0x395b792b) and 0xb0580900 forces the bits 0x30580900 and lets only bit 31
            // come from keyOf, so classKey2 is either 0x30580900 or 0xB0580900.
            val classKey2 = (ClassKeys.keyOf(FileScanCheck::class.java, -1) or 0x395b792b) and 0xb0580900.toInt()
            val classNameLength5 = "com.zallador.talsec.security.c1".length
            val seed15 = -1979707392L
            val operand15 = classNameLength5.toLong()
            val spread15 = (((((seed15 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed15 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed15 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed15 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand15 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand15 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand15 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand15 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top15 = spread15 ushr 48 and 0xaaaaL
            val topPairs15 = ((top15 ushr 2) or (top15 ushr 1)) and 0x33333333L
            val topNibbles15 = ((topPairs15 ushr 2) or topPairs15) and 0xf0f0f0fL
            val upper15 = spread15 ushr 32 and 0xaaaaL
            val upperPairs15 = ((upper15 ushr 2) or (upper15 ushr 1)) and 0x33333333L
            val upperNibbles15 = ((upperPairs15 ushr 2) or upperPairs15) and 0xf0f0f0fL
            val lower15 = spread15 ushr 16 and 0xaaaaL
            val lowerPairs15 = ((lower15 ushr 2) or (lower15 ushr 1)) and 0x33333333L
            val lowerNibbles15 = ((lowerPairs15 ushr 2) or lowerPairs15) and 0xf0f0f0fL
            val bottom15 = spread15 and 0xaaaaL
            val bottomPairs15 = ((bottom15 ushr 2) or (bottom15 ushr 1)) and 0x33333333L
            val bottomNibbles15 = ((bottomPairs15 ushr 2) or bottomPairs15) and 0xf0f0f0fL
            // The spread part is seed15 and 32 (no fill, read through 0xaaaa); seed15 =
            // -1979707392 is 0x8A001000 with bit 5 clear, so it is 0 and packed15 is classKey2 +
            // 0x0a00b201, that is 0x3A58BB01 or 0xBA58BB01.
            val packed15 = classKey2 + (((((((lowerNibbles15 ushr 4) or lowerNibbles15) and 0xff00ffL) shl 8) or
                    (((((upperNibbles15 ushr 4) or upperNibbles15) and 0xff00ffL) shl 16) or
                    ((((topNibbles15 ushr 4) or topNibbles15) and 0xff00ffL) shl 24))) or
                    (((bottomNibbles15 ushr 4) or bottomNibbles15) and 0xff00ffL)).toInt() or 0xa00b201)
            val invLength5 = "com.zallador.talsec.security.c1".length.inv()
            // -invLength5 - 1 is ~invLength5 = 32, and 32 or 0xe017b87f stays 0xe017b87f;
            // 535316353 (0x1FE84781) plus 0xe017b87f wraps to 0, so the inner sum is invLength5,
            // -33. The and gives 0xc0895c04, 0xc0011834 keeps bit 5 so the second term is
            // 0x280002b0, and mask15 is 0xE8895EB4.
            val mask15 = (0xc0895c24.toInt() and (535316353 + invLength5 + ((-invLength5 - 1) or 0xe017b87f.toInt()))) +
                    (("com.zallador.talsec.security.c1".length and 0xc0011834.toInt()) or 0x28000290)
            // (C or p) - (p and C) is p xor C, and c + m - 2 * (m and c) is m xor c with c =
            // 393650453 = 0x1776a115. From packed15 above, the index is 0xA, slot 10 between the
            // literals, when keyOf sets bit 31, and 0x8000000A otherwise, a negative index that
            // throws ArrayIndexOutOfBoundsException while the class initialises.
            key4[(0xba58bb0b.toInt() or packed15) - (packed15 and 0xba58bb0b.toInt())] =
                    (393650453 + mask15 - (mask15 and 0x1776a115) * 2).toByte()
            key4[11] = 80
            key4[12] = 71
            key4[13] = -7
            key4[14] = 46
            key4[15] = -39
            key4[16] = -27
            val invLength6 = "com.zallador.talsec.security.c1".length.inv()
            // 603647811 is 0x23FAEF43, the two's-complement negation of 0xdc0510bd, and 32 or
            // 0xdc0510bd stays 0xdc0510bd, so the inner sum reduces to invLength6, -33. 0x8ebef732
            // or -33 is then -1, and subtracting -1900087502 adds that amount before the second
            // term and the xor.
            key4[17] = (((0x8ebef732.toInt() or (603647811 + invLength6 + ((-invLength6 - 1) or 0xdc0510bd.toInt()))) - -1900087502 +
                    (("com.zallador.talsec.security.c1".length and 0x500120ad) or 0x8062020)) xor 0x794728ad).toByte()
            key4[18] = -59
            key4[19] = -37
            key4[20] = 72
            key4[21] = 48
            key4[22] = 55
            key4[23] = 80
            key4[24] = -8
            key4[25] = 126
            key4[26] = -70
            decodeBytes(encoded4, key4)
            val entry4 = String(encoded4, charset).intern()
            // Twenty literal bytes, matching key5; no computed value is needed for this entry's
            // data.
            val encoded5 = byteArrayOf(40, 118, -44, 60, -82, -79, 101, -89, -104, -90, 26, -31, -5, -124, 120, 119, -51, -118, -42, -4)
            // Twenty bytes; slot 4 is the only one reached through a computed index, every other
            // slot is a literal.
            val key5 = ByteArray(20)
            key5[0] = -29
            key5[1] = -94
            key5[2] = -95
            key5[3] = -101
            val operandBits16 = "com.zallador.talsec.security.c1".length.inv() or 0x5956f199
            val seed16 = -1066381808L
            val operand16 = operandBits16.toLong()
            val spread16 = (((((seed16 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed16 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed16 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand16 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand16 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand16 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top16 = spread16 ushr 48 and 0xaaaaL
            val topPairs16 = ((top16 ushr 2) or (top16 ushr 1)) and 0x33333333L
            val topNibbles16 = ((topPairs16 ushr 2) or topPairs16) and 0xf0f0f0fL
            val upper16 = spread16 ushr 32 and 0xaaaaL
            val upperPairs16 = ((upper16 ushr 2) or (upper16 ushr 1)) and 0x33333333L
            val upperNibbles16 = ((upperPairs16 ushr 2) or upperPairs16) and 0xf0f0f0fL
            val lower16 = spread16 ushr 16 and 0xaaaaL
            val lowerPairs16 = ((lower16 ushr 2) or (lower16 ushr 1)) and 0x33333333L
            val lowerNibbles16 = ((lowerPairs16 ushr 2) or lowerPairs16) and 0xf0f0f0fL
            val bottom16 = spread16 and 0xaaaaL
            val bottomPairs16 = ((bottom16 ushr 2) or (bottom16 ushr 1)) and 0x33333333L
            val bottomNibbles16 = ((bottomPairs16 ushr 2) or bottomPairs16) and 0xf0f0f0fL
            // Index 4. spread16 has no fill and is read through 0xaaaa, giving seed16 and
            // 0xFFFFFFDF (0x5956f199 lacks bit 5). seed16 is 0xC0704E10 with bit 5 clear, so it is
            // unchanged; 0x84200e08 lacks bit 5, so adding 0x2d00000c gives 0xED704E1C, and xor
            // 0xed704e18 leaves 4.
            key5[(((((bottomNibbles16 ushr 4) or bottomNibbles16) and 0xff00ffL) +
                    (((((lowerNibbles16 ushr 4) or lowerNibbles16) and 0xff00ffL) shl 8) +
                    (((((upperNibbles16 ushr 4) or upperNibbles16) and 0xff00ffL) shl 16) +
                    ((((topNibbles16 ushr 4) or topNibbles16) and 0xff00ffL) shl 24)))).toInt() +
                    (("com.zallador.talsec.security.c1".length and 0x84200e08.toInt()) or 0x2d00000c)) xor 0xed704e18.toInt()] = -91
            key5[5] = -79
            key5[6] = -100
            key5[7] = -5
            key5[8] = -59
            key5[9] = -100
            key5[10] = -48
            key5[11] = 7
            key5[12] = -108
            key5[13] = -7
            key5[14] = 74
            key5[15] = -77
            key5[16] = 102
            key5[17] = 77
            key5[18] = 16
            key5[19] = 21
            decodeBytes(encoded5, key5)
            val entry5 = String(encoded5, charset).intern()
            // 24 bytes, matching key6; slot 3 is a computed value and slot 19 is reached through a
            // computed index.
            val buffer6 = ByteArray(24)
            buffer6[0] = 20
            buffer6[1] = -100
            buffer6[2] = 41
            val classNameLength6 = "com.zallador.talsec.security.c1".length
            // seed17 = -1 sets every byte; spread17 has no fill and is read through 0x5555, so
            // operand18 is -1 xor 32 = 0xFFFFFFDF.
            val seed17 = -1L
            val operand17 = classNameLength6.toLong()
            val spread17 = (((((seed17 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed17 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed17 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed17 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand17 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand17 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand17 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand17 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top17 = spread17 ushr 48 and 0x5555L
            val topPairs17 = ((top17 ushr 1) or top17) and 0x33333333L
            val topNibbles17 = ((topPairs17 ushr 2) or topPairs17) and 0xf0f0f0fL
            val upper17 = spread17 ushr 32 and 0x5555L
            val upperPairs17 = ((upper17 ushr 1) or upper17) and 0x33333333L
            val upperNibbles17 = ((upperPairs17 ushr 2) or upperPairs17) and 0xf0f0f0fL
            val lower17 = spread17 ushr 16 and 0x5555L
            val lowerPairs17 = ((lower17 ushr 1) or lower17) and 0x33333333L
            val lowerNibbles17 = ((lowerPairs17 ushr 2) or lowerPairs17) and 0xf0f0f0fL
            val bottom17 = spread17 and 0x5555L
            val bottomPairs17 = ((bottom17 ushr 1) or bottom17) and 0x33333333L
            val bottomNibbles17 = ((bottomPairs17 ushr 2) or bottomPairs17) and 0xf0f0f0fL
            val seed18 = -692594410L
            val operand18 = ((((bottomNibbles17 ushr 4) or bottomNibbles17) and 0xff00ffL) +
                    (((((lowerNibbles17 ushr 4) or lowerNibbles17) and 0xff00ffL) shl 8) or
                    (((((upperNibbles17 ushr 4) or upperNibbles17) and 0xff00ffL) shl 16) +
                    ((((topNibbles17 ushr 4) or topNibbles17) and 0xff00ffL) shl 24)))).toInt().toLong()
            // Filled and read through 0xaaaa: seed18 (0xD6B7D916, bit 5 clear) or 0xFFFFFFDF,
            // which is 0xFFFFFFDF again and becomes operand19.
            val spread18 = (((((seed18 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed18 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed18 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed18 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand18 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand18 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((operand18 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((operand18 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val top18 = spread18 ushr 48 and 0xaaaaL
            val topPairs18 = ((top18 ushr 2) or (top18 ushr 1)) and 0x33333333L
            val topNibbles18 = ((topPairs18 ushr 2) or topPairs18) and 0xf0f0f0fL
            val upper18 = spread18 ushr 32 and 0xaaaaL
            val upperPairs18 = ((upper18 ushr 2) or (upper18 ushr 1)) and 0x33333333L
            val upperNibbles18 = ((upperPairs18 ushr 2) or upperPairs18) and 0xf0f0f0fL
            val lower18 = spread18 ushr 16 and 0xaaaaL
            val lowerPairs18 = ((lower18 ushr 2) or (lower18 ushr 1)) and 0x33333333L
            val lowerNibbles18 = ((lowerPairs18 ushr 2) or lowerPairs18) and 0xf0f0f0fL
            val bottom18 = spread18 and 0xaaaaL
            val bottomPairs18 = ((bottom18 ushr 2) or (bottom18 ushr 1)) and 0x33333333L
            val bottomNibbles18 = ((bottomPairs18 ushr 2) or bottomPairs18) and 0xf0f0f0fL
            val seed19 = 1088553292L
            val operand19 = ((((bottomNibbles18 ushr 4) or bottomNibbles18) and 0xff00ffL) +
                    (((((lowerNibbles18 ushr 4) or lowerNibbles18) and 0xff00ffL) shl 8) +
                    (((((upperNibbles18 ushr 4) or upperNibbles18) and 0xff00ffL) shl 16) +
                    ((((topNibbles18 ushr 4) or topNibbles18) and 0xff00ffL) shl 24)))).toInt().toLong()
            // No fill, read through 0xaaaa: seed19 and 0xFFFFFFDF. seed19 is 0x40E2014C with bit 5
            // clear, so the result is seed19 itself; buffer6[3] adds 0x1a010811 to it (0x18400059
            // ends in 0x59, which lacks bit 5) before its xor.
            val spread19 = (((((seed19 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed19 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed19 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed19 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand19 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand19 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand19 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((operand19 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top19 = spread19 ushr 48 and 0xaaaaL
            val topPairs19 = ((top19 ushr 2) or (top19 ushr 1)) and 0x33333333L
            val topNibbles19 = ((topPairs19 ushr 2) or topPairs19) and 0xf0f0f0fL
            val upper19 = spread19 ushr 32 and 0xaaaaL
            val upperPairs19 = ((upper19 ushr 2) or (upper19 ushr 1)) and 0x33333333L
            val upperNibbles19 = ((upperPairs19 ushr 2) or upperPairs19) and 0xf0f0f0fL
            val lower19 = spread19 ushr 16 and 0xaaaaL
            val lowerPairs19 = ((lower19 ushr 2) or (lower19 ushr 1)) and 0x33333333L
            val lowerNibbles19 = ((lowerPairs19 ushr 2) or lowerPairs19) and 0xf0f0f0fL
            val bottom19 = spread19 and 0xaaaaL
            val bottomPairs19 = ((bottom19 ushr 2) or (bottom19 ushr 1)) and 0x33333333L
            val bottomNibbles19 = ((bottomPairs19 ushr 2) or bottomPairs19) and 0xf0f0f0fL
            buffer6[3] = ((((((bottomNibbles19 ushr 4) or bottomNibbles19) and 0xff00ffL) or
                    (((((lowerNibbles19 ushr 4) or lowerNibbles19) and 0xff00ffL) shl 8) or
                    (((((upperNibbles19 ushr 4) or upperNibbles19) and 0xff00ffL) shl 16) or
                    ((((topNibbles19 ushr 4) or topNibbles19) and 0xff00ffL) shl 24)))).toInt() +
                    (("com.zallador.talsec.security.c1".length and 0x18400059) or 0x1a010811)) xor 0xa51cf699.toInt()).toByte()
            buffer6[4] = -84
            buffer6[5] = 65
            buffer6[6] = -36
            buffer6[7] = -15
            buffer6[8] = 19
            buffer6[9] = -122
            buffer6[10] = 47
            buffer6[11] = 65
            buffer6[12] = 56
            buffer6[13] = 12
            buffer6[14] = 17
            buffer6[15] = 43
            buffer6[16] = -103
            buffer6[17] = -4
            buffer6[18] = -25
            // Index 19. 0xcfeffe7f has bit 5, so the first part is -1 - 267120255 = 0xF0141180;
            // 0x30100180 lacks bit 5, so the xor term is 0x1814000. 0xF1955180 xor 0xf1955193 is
            // 0x13.
            buffer6[(("com.zallador.talsec.security.c1".length.inv() or 0xcfeffe7f.toInt()) - 267120255 +
                    (("com.zallador.talsec.security.c1".length and 0x30100180) xor 0x1814000)) xor 0xf1955193.toInt()] = 8
            buffer6[20] = -111
            buffer6[21] = -12
            buffer6[22] = 58
            buffer6[23] = -72
            val encoded6 = buffer6
            // 24 bytes; slot 3 is reached through a computed index and slots 17 and 21 hold
            // computed values.
            val key6 = ByteArray(24)
            key6[0] = 51
            key6[1] = 108
            key6[2] = -24
            val invLength7 = "com.zallador.talsec.security.c1".length.inv()
            // ~invLength7 is 32 and 0xf449df9c ends in 0x9c, which lacks bit 5, so the first
            // and-term is 0. invLength7 or 32 is -1, leaving 0xf449df9c, which as a signed Int is
            // -196485220 and cancels the literal, so operandBits20 is invLength7, -33.
            val operandBits20 = ("com.zallador.talsec.security.c1".length and invLength7.inv() and 0xf449df9c.toInt()) - 196485220 + invLength7 -
                    ((invLength7 or "com.zallador.talsec.security.c1".length) and 0xf449df9c.toInt())
            val seed20 = 13633084L
            val operand20 = operandBits20.toLong()
            val spread20 = (((((seed20 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed20 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed20 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed20 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand20 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand20 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand20 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand20 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top20 = spread20 ushr 48 and 0xaaaaL
            val topPairs20 = ((top20 ushr 2) or (top20 ushr 1)) and 0x33333333L
            val topNibbles20 = ((topPairs20 ushr 2) or topPairs20) and 0xf0f0f0fL
            val upper20 = spread20 ushr 32 and 0xaaaaL
            val upperPairs20 = ((upper20 ushr 2) or (upper20 ushr 1)) and 0x33333333L
            val upperNibbles20 = ((upperPairs20 ushr 2) or upperPairs20) and 0xf0f0f0fL
            val lower20 = spread20 ushr 16 and 0xaaaaL
            val lowerPairs20 = ((lower20 ushr 2) or (lower20 ushr 1)) and 0x33333333L
            val lowerNibbles20 = ((lowerPairs20 ushr 2) or lowerPairs20) and 0xf0f0f0fL
            val bottom20 = spread20 and 0xaaaaL
            val bottomPairs20 = ((bottom20 ushr 2) or (bottom20 ushr 1)) and 0x33333333L
            val bottomNibbles20 = (bottomPairs20 or (bottomPairs20 ushr 2)) and 0xf0f0f0fL
            // Index 3. spread20 has no fill and is read through 0xaaaa, giving seed20 and -33;
            // seed20 = 0x00D0063C loses bit 5 and becomes 0x00D0061C. 0x910020 keeps 32, so the
            // offset is 0x86052120, and 0x86D5273C xor 0x86d5273f is 3.
            key6[((((bottomNibbles20 or (bottomNibbles20 ushr 4)) and 0xff00ffL) +
                    (((((lowerNibbles20 ushr 4) or lowerNibbles20) and 0xff00ffL) shl 8) +
                    (((((upperNibbles20 ushr 4) or upperNibbles20) and 0xff00ffL) shl 16) or
                    ((((topNibbles20 ushr 4) or topNibbles20) and 0xff00ffL) shl 24)))).toInt() +
                    (("com.zallador.talsec.security.c1".length and 0x910020) or 0x86052100.toInt())) xor 0x86d5273f.toInt()] = 107
            key6[4] = -33
            key6[5] = -31
            key6[6] = -89
            key6[7] = -82
            key6[8] = -90
            key6[9] = -107
            key6[10] = -88
            key6[11] = 75
            key6[12] = 27
            key6[13] = 118
            key6[14] = 9
            key6[15] = -110
            key6[16] = -70
            val classNameLength7 = "com.zallador.talsec.security.c1".length
            val seed21 = 867059568L
            // ~L - L + L is just ~L, 0xFFFFFFDF.
            val operand21 = (classNameLength7.inv() - classNameLength7 + classNameLength7).toLong()
            val spread21 = (((((seed21 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed21 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed21 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed21 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand21 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand21 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand21 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand21 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val top21 = spread21 ushr 48 and 0xaaaaL
            val topPairs21 = ((top21 ushr 2) or (top21 ushr 1)) and 0x33333333L
            val topNibbles21 = ((topPairs21 ushr 2) or topPairs21) and 0xf0f0f0fL
            val upper21 = spread21 ushr 32 and 0xaaaaL
            val upperPairs21 = ((upper21 ushr 2) or (upper21 ushr 1)) and 0x33333333L
            val upperNibbles21 = ((upperPairs21 ushr 2) or upperPairs21) and 0xf0f0f0fL
            val lower21 = spread21 ushr 16 and 0xaaaaL
            val lowerPairs21 = ((lower21 ushr 2) or (lower21 ushr 1)) and 0x33333333L
            val lowerNibbles21 = ((lowerPairs21 ushr 2) or lowerPairs21) and 0xf0f0f0fL
            val bottom21 = spread21 and 0xaaaaL
            val bottomPairs21 = ((bottom21 ushr 2) or (bottom21 ushr 1)) and 0x33333333L
            val bottomNibbles21 = ((bottomPairs21 ushr 2) or bottomPairs21) and 0xf0f0f0fL
            val packed21 = ((((((lowerNibbles21 ushr 4) or lowerNibbles21) and 0xff00ffL) shl 8) or
                    (((((upperNibbles21 ushr 4) or upperNibbles21) and 0xff00ffL) shl 16) or
                    ((((topNibbles21 ushr 4) or topNibbles21) and 0xff00ffL) shl 24))) or
                    (((bottomNibbles21 ushr 4) or bottomNibbles21) and 0xff00ffL)).toInt()
            // 1086824964 is 0x40C7A204, and c + p - (p or c) equals p and c. packed21 is a filled
            // or of seed21 (0x33AE4770, bit 5 set) and 0xFFFFFFDF, so it is -1 and offset21 is
            // 0x40c7a204.
            val offset21 = 1086824964 + packed21 - (packed21 or 0x40c7a204)
            val classNameLength8 = "com.zallador.talsec.security.c1".length
            val seed22 = 1078566916L
            val operand22 = classNameLength8.toLong()
            // No fill, read through 0xaaaa: seed22 and 32, where seed22 = 0x4049A004 has bit 5
            // clear, so operand23 is 0 and packed23, a filled or, is seed23 = 0x06084400. key6[17]
            // applies its xor to offset21 plus that value.
            val spread22 = (((((seed22 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed22 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed22 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed22 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand22 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand22 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand22 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand22 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top22 = spread22 ushr 48 and 0xaaaaL
            val topPairs22 = ((top22 ushr 2) or (top22 ushr 1)) and 0x33333333L
            val topNibbles22 = ((topPairs22 ushr 2) or topPairs22) and 0xf0f0f0fL
            val upper22 = spread22 ushr 32 and 0xaaaaL
            val upperPairs22 = ((upper22 ushr 2) or (upper22 ushr 1)) and 0x33333333L
            val upperNibbles22 = ((upperPairs22 ushr 2) or upperPairs22) and 0xf0f0f0fL
            val lower22 = spread22 ushr 16 and 0xaaaaL
            val lowerPairs22 = ((lower22 ushr 2) or (lower22 ushr 1)) and 0x33333333L
            val lowerNibbles22 = ((lowerPairs22 ushr 2) or lowerPairs22) and 0xf0f0f0fL
            val bottom22 = spread22 and 0xaaaaL
            val bottomPairs22 = ((bottom22 ushr 2) or (bottom22 ushr 1)) and 0x33333333L
            val bottomNibbles22 = (bottomPairs22 or (bottomPairs22 ushr 2)) and 0xf0f0f0fL
            val seed23 = 101204992L
            val operand23 = (((bottomNibbles22 or (bottomNibbles22 ushr 4)) and 0xff00ffL) or
                    (((((lowerNibbles22 ushr 4) or lowerNibbles22) and 0xff00ffL) shl 8) +
                    (((((upperNibbles22 ushr 4) or upperNibbles22) and 0xff00ffL) shl 16) or
                    ((((topNibbles22 ushr 4) or topNibbles22) and 0xff00ffL) shl 24)))).toInt().toLong()
            val spread23 = (((((seed23 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed23 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed23 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed23 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand23 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((operand23 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand23 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand23 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val top23 = spread23 ushr 48 and 0xaaaaL
            val topPairs23 = ((top23 ushr 2) or (top23 ushr 1)) and 0x33333333L
            val topNibbles23 = ((topPairs23 ushr 2) or topPairs23) and 0xf0f0f0fL
            val upper23 = spread23 ushr 32 and 0xaaaaL
            val upperPairs23 = ((upper23 ushr 2) or (upper23 ushr 1)) and 0x33333333L
            val upperNibbles23 = ((upperPairs23 ushr 2) or upperPairs23) and 0xf0f0f0fL
            val lower23 = spread23 ushr 16 and 0xaaaaL
            val lowerPairs23 = ((lower23 ushr 2) or (lower23 ushr 1)) and 0x33333333L
            val lowerNibbles23 = ((lowerPairs23 ushr 2) or lowerPairs23) and 0xf0f0f0fL
            val bottom23 = spread23 and 0xaaaaL
            val bottomPairs23 = ((bottom23 ushr 2) or (bottom23 ushr 1)) and 0x33333333L
            val bottomNibbles23 = ((bottomPairs23 ushr 2) or bottomPairs23) and 0xf0f0f0fL
            key6[17] = (0xb9301987.toInt() xor (offset21 + ((((((lowerNibbles23 ushr 4) or lowerNibbles23) and 0xff00ffL) shl 8) +
                    (((((upperNibbles23 ushr 4) or upperNibbles23) and 0xff00ffL) shl 16) +
                    ((((topNibbles23 ushr 4) or topNibbles23) and 0xff00ffL) shl 24))) or
                    (((bottomNibbles23 ushr 4) or bottomNibbles23) and 0xff00ffL)).toInt())).toByte()
            key6[18] = 123
            key6[19] = -20
            key6[20] = -68
            // mask24 is 0x1c0689bc because 0xae45b8ec ends in 0xec, which has bit 5; lengthBits24
            // is 0xa2d10441 because 0x30420511 ends in 0x11, which does not.
            val mask24 = ("com.zallador.talsec.security.c1".length.inv() or 0xae45b8ec.toInt()) and 0x1c0689bc
            val lengthBits24 = ("com.zallador.talsec.security.c1".length and 0x30420511) or 0xa2d10441.toInt()
            val seed24 = 1093169740L
            // 2 * (a or b) - (a xor b) equals a + b, so operand24 is 0xa2d10441 + 0x1c0689bc =
            // 0xBED78DFD. spread24 has no fill and is read through 0x5555, so key6[21] is the low
            // byte of seed24 xor operand24.
            val operand24 = ((lengthBits24 or mask24) * 2 - (mask24 xor lengthBits24)).toLong()
            val spread24 = (((((seed24 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((seed24 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    (((((seed24 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((seed24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand24 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand24 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand24 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top24 = spread24 ushr 48 and 0x5555L
            val topPairs24 = (top24 or (top24 ushr 1)) and 0x33333333L
            val topNibbles24 = (topPairs24 or (topPairs24 ushr 2)) and 0xf0f0f0fL
            val upper24 = spread24 ushr 32 and 0x5555L
            val upperPairs24 = ((upper24 ushr 1) or upper24) and 0x33333333L
            val upperNibbles24 = ((upperPairs24 ushr 2) or upperPairs24) and 0xf0f0f0fL
            val lower24 = spread24 ushr 16 and 0x5555L
            val lowerPairs24 = ((lower24 ushr 1) or lower24) and 0x33333333L
            val lowerNibbles24 = ((lowerPairs24 ushr 2) or lowerPairs24) and 0xf0f0f0fL
            val bottom24 = spread24 and 0x5555L
            val bottomPairs24 = (bottom24 or (bottom24 ushr 1)) and 0x33333333L
            val bottomNibbles24 = (bottomPairs24 or (bottomPairs24 ushr 2)) and 0xf0f0f0fL
            key6[21] = (((bottomNibbles24 or (bottomNibbles24 ushr 4)) and 0xff00ffL) +
                    (((((topNibbles24 or (topNibbles24 ushr 4)) and 0xff00ffL) shl 24) or
                    ((((upperNibbles24 ushr 4) or upperNibbles24) and 0xff00ffL) shl 16)) or
                    ((((lowerNibbles24 ushr 4) or lowerNibbles24) and 0xff00ffL) shl 8))).toInt().toByte()
            key6[22] = 73
            key6[23] = 21
            decodeBytes(encoded6, key6)
            val entry6 = String(encoded6, charset).intern()
            // 19 bytes, matching the inline key below; slot 0 is the only one reached through a
            // computed index.
            val buffer7 = ByteArray(19)
            val invLength8 = "com.zallador.talsec.security.c1".length.inv()
            // The first or is -1 because 0x7effe6b5 has bit 5; 0x5a69e294 does not, so the second
            // or is 0xFFFFFFDF, and xor 0x369f4431 gives 0xC960BBEE. offset25 is -1 - 0xC960BBEE =
            // 0x369F4411.
            val offset25 = (invLength8 or 0x7effe6b5) - ((0x5a69e294 or invLength8) xor 0x369f4431)
            val classNameLength9 = "com.zallador.talsec.security.c1".length
            val seed25 = -1533664215L
            val operand25 = classNameLength9.toLong()
            val spread25 = (((((seed25 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    (((((seed25 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((seed25 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed25 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((operand25 ushr 24 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    (((((operand25 ushr 16 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                    (((((operand25 ushr 8 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((operand25 and 0xffL) * 72340172838076673L and -0x7FBFDFEFF7FBFDFFL) * 72624976668147841L ushr 49 and 0x5555L))))
            val top25 = spread25 ushr 48 and 0xaaaaL
            val topPairs25 = ((top25 ushr 2) or (top25 ushr 1)) and 0x33333333L
            val topNibbles25 = ((topPairs25 ushr 2) or topPairs25) and 0xf0f0f0fL
            val upper25 = spread25 ushr 32 and 0xaaaaL
            val upperPairs25 = ((upper25 ushr 2) or (upper25 ushr 1)) and 0x33333333L
            val upperNibbles25 = ((upperPairs25 ushr 2) or upperPairs25) and 0xf0f0f0fL
            val lower25 = spread25 ushr 16 and 0xaaaaL
            val lowerPairs25 = ((lower25 ushr 2) or (lower25 ushr 1)) and 0x33333333L
            val lowerNibbles25 = ((lowerPairs25 ushr 2) or lowerPairs25) and 0xf0f0f0fL
            val bottom25 = spread25 and 0xaaaaL
            val bottomPairs25 = ((bottom25 ushr 2) or (bottom25 ushr 1)) and 0x33333333L
            val bottomNibbles25 = ((bottomPairs25 ushr 2) or bottomPairs25) and 0xf0f0f0fL
            // Index 0. spread25 has no fill and is read through 0xaaaa, giving seed25 and 32;
            // seed25 = 0xA4962429 has bit 5, so this is 32, and 32 or 0x89003008 is 0x89003028.
            // 0x369F4411 + 0x89003028 = 0xBF9F7439, equal to the xor constant.
            buffer7[(offset25 + (((((bottomNibbles25 ushr 4) or bottomNibbles25) and 0xff00ffL) or
                    (((((lowerNibbles25 ushr 4) or lowerNibbles25) and 0xff00ffL) shl 8) +
                    (((((upperNibbles25 ushr 4) or upperNibbles25) and 0xff00ffL) shl 16) +
                    ((((topNibbles25 ushr 4) or topNibbles25) and 0xff00ffL) shl 24)))).toInt() or 0x89003008.toInt())) xor
                    0xbf9f7439.toInt()] = (0x1ec80b84 xor ((("com.zallador.talsec.security.c1".length.inv() or 0x6c5e3ec7) and 0x4131b400) +
                    (("com.zallador.talsec.security.c1".length and 0x81238000.toInt()) or 0xa0064000.toInt()))).toByte()
            buffer7[1] = 127
            buffer7[2] = 84
            buffer7[3] = 25
            buffer7[4] = 94
            buffer7[5] = -105
            buffer7[6] = -15
            buffer7[7] = 112
            buffer7[8] = -89
            buffer7[9] = 60
            buffer7[10] = -110
            buffer7[11] = 25
            buffer7[12] = 86
            buffer7[13] = -110
            buffer7[14] = -103
            buffer7[15] = 121
            buffer7[16] = -1
            buffer7[17] = -105
            buffer7[18] = -20
            val encoded7 = buffer7
            // The 19-byte key is passed inline; nothing else refers to it.
            decodeBytes(encoded7, byteArrayOf(64, -128, -14, -109, -5, -56, -105, -7, -73, 86, 64, -35, 127, -87, -75, 109, 56, 62, 35))
            // List order fixes each entry's position, which the scan reports as a number, so
            // inserting or reordering entries changes what is reported. If two entries were equal,
            // indexOf would always return the first one.
            decodedStrings = listOf(entry1, entry2, entry3, entry4, entry5, entry6, String(encoded7, charset).intern())
        }
    }
    // Reads a file line by line and reports the first entry of decodedStrings found in it.
    fun scanFileForSuspiciousEntries(): Boolean {
        // Every path through the body either yields the value of reader.use or throws into the
        // catch, so no Exception reaches the caller; true comes back only when a matching line was
        // found.
        return try {
            // The file path is assembled from obfuscated bytes
            val pathBytes = ByteArray(15)
            // 15 bytes, matching the key given to decode below; slot 2 is a computed value and one
            // slot is reached through an index returned by IntMixer.mix, the rest are literals.
            pathBytes[0] = 37
            pathBytes[1] = 67
            val notLength = "com.zallador.talsec.security.c1".length.inv()
            // L or 0xf2f1bf1a or notLength is -1, since L and ~L together set every bit; L and
            // 0xd0e40e5 is 32 because 0xe5 has bit 5, and or notLength is -1 as well. The
            // difference is 0, its inv() is -1, so the and leaves 0x238841a8, and (0 or
            // 0x90000412) is added before the xor.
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
            // 0xda766103 lacks bit 5, so the or is 0xFFFFFFDF, and 0x16058342 has no bit 5 to
            // lose, so base is 0x16058342.
            val base = ("com.zallador.talsec.security.c1".length.inv() or 0xda766103.toInt()) and 0x16058342
            val nameLength = "com.zallador.talsec.security.c1".length
            val seed = 17852417L
            // 0x411e240 ends in 0x40, which lacks bit 5, so masked is 0.
            val masked = (nameLength and 0x411e240).toLong()
            val spread = (((((((seed ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) or
                    ((((((seed ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    ((((((seed ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                    (((seed and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((((masked ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                    ((((((masked ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                    ((((((masked ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) or
                    (((masked and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))))) +
                    6148914691236517205L
            // The sum carries the 0x5555555555555555 fill and is read through 0xaaaa, so the lanes
            // repack to seed or masked, which is seed itself, 17852417 or 0x01106801.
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
            // indexBase is 0x16058342 + 0x01106801 = 0x1715EB43.
            val indexBase = base + ((((nibbles0 ushr 4) or nibbles0) and 0xff00ffL) +
                    (((((nibbles16 ushr 4) or nibbles16) and 0xff00ffL) shl 8) or
                    (((((nibbles32 ushr 4) or nibbles32) and 0xff00ffL) shl 16) +
                    ((((nibbles48 ushr 4) or nibbles48) and 0xff00ffL) shl 24)))).toInt()
            // 387312462 is 0x1715EB4E, so the call receives ~0x1715EB43 or 0x1715EB4E = -2, then
            // 2, then 0x1715EB4E - 0x1715EB43 = 11, then 2; the slot written is whatever
            // IntMixer.mix returns for these.
            pathBytes[IntMixer.mix(indexBase.inv() or 0x1715eb4e, 2, 387312462 - indexBase, 2)] = 40
            pathBytes[14] = -2
            // This uses decode rather than the decodeBytes of the companion; pathBytes is read
            // after the call and no return value is used.
            decode(pathBytes, byteArrayOf(92, -115, 88, 12, 42, 50, -1, -23, 98, 82, -84, -66, 122, 74, -117))
            val path = String(pathBytes, StandardCharsets.UTF_8).intern()
            // FileReader reads with the platform default charset, and its constructor throws
            // FileNotFoundException when the path is missing or cannot be opened, which lands in
            // the catch and yields false.
            val reader = BufferedReader(FileReader(path))
            // use closes the reader, and the FileReader under it, when the block ends, whether by
            // returning or by throwing.
            reader.use {
                var found: String? = null
                // lineSequence reads lazily, so the loop stops reading at the first matching line
                // instead of loading the whole file. found is reassigned on every line, so only
                // the break keeps a non-null value.
                for (line in reader.lineSequence()) {
                    // For each line the entries are tried in list order, and the first one
                    // contained in the line wins, even if a later entry also appears in it.
                    found = decodedStrings.firstOrNull { line.contains(it) }
                    if (found != null) {
                        break
                    }
                }
                if (found != null) {
                    // 16 bytes, matching the key given to decode below; slot 2 is a computed value
                    // and slot 9 is reached through a computed index.
                    val keyBytes = ByteArray(16)
                    keyBytes[0] = 34
                    keyBytes[1] = -12
                    val keyNotLength = "com.zallador.talsec.security.c1".length.inv()
                    // (C xor a) + (a and C) equals a or C; 0x9f5d576e has bit 5, so with a = -33
                    // the or is -1 and keyBase is 0x046d0608.
                    val keyBase = 0x46d0608 and ((0x9f5d576e.toInt() xor keyNotLength) + (keyNotLength and 0x9f5d576e.toInt()))
                    val keyNameLength = "com.zallador.talsec.security.c1".length
                    val keySeed = 34738402L
                    val keyMasked = (keyNameLength and 0x300080).toLong()
                    // Filled and read through 0xaaaa: keySeed or keyMasked, where keyMasked is 0
                    // because 0x300080 ends in 0x80, so the lanes repack to keySeed, 0x021210E2.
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
                    // The byte takes the sum of keyBase and the repacked keySeed, xors it with
                    // 0x67f16e3 and keeps the low eight bits.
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
                    // allOnes sets every byte; mixed has no fill and is read through 0x5555, so
                    // the lanes carry -1 xor 32 = 0xFFFFFFDF.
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
                    // Index 9. 0x24919cc1 lacks bit 5, so the or stays 0xFFFFFFDF, and the and
                    // with 0x40110f31 drops its bit 5, giving 0x40110f11. 0x440003f0 keeps 32, so
                    // the second term is 0x64010e0. 0x46511FF1 xor 0x46511ff8 is 9.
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
                    // The 16-byte key has one computed entry, at position 11; its fold starts from
                    // 0xa1a04042 (0x7847f1ed has bit 5) and adds 0x40440004 (0x81e00006 lacks it).
                    decode(keyBytes, byteArrayOf(28, 124, 98, -31, 45, -32, -4, 105, 107, -108, -106,
                            (((("com.zallador.talsec.security.c1".length.inv() or 0x7847f1ed) and 0xa1a04042.toInt()) +
                            (("com.zallador.talsec.security.c1".length and 0x81e00006.toInt()) or 0x40440004)) xor
                            0xe1e44069.toInt()).toByte(), -108, 101, 0, 28))
                    // The detail value is the matched entry's position in decodedStrings as a
                    // decimal string, 0 to 6, not the entry text; its key is the text built from
                    // keyBytes just above.
                    addDetail(String(keyBytes, StandardCharsets.UTF_8).intern(), decodedStrings.indexOf(found).toString())
                }
                // This is the value of use and so of the whole try: true exactly when some line
                // matched.
                found != null
            }
        } catch (e: Exception) {
            // Reached for any Exception from opening, reading or the index arithmetic above;
            // Errors such as OutOfMemoryError are not caught here.
            val msgBytes = ByteArray(21)
            msgBytes[0] = -112
            msgBytes[1] = -3
            msgBytes[2] = 61
            msgBytes[3] = -119
            // 0xfffff5fb has bit 5, so the first part is -1 + 277527061 = 0x108ABA14; 0x4c440a04
            // lacks it, so 0x4c650108 is added and indexBase is 0x5CEFBB1C.
            val indexBase = (("com.zallador.talsec.security.c1".length.inv() or 0xfffff5fb.toInt()) - -277527061) +
                    (("com.zallador.talsec.security.c1".length and 0x4c440a04) or 0x4c650108)
            // 1559214872 is 0x5CEFBB18, so blend receives 0x5CEFBB1C, 2, 0x5CEFBB18 and
            // 0x5CEFBB1C, and its result picks the slot.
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
            // Filled and read through 0xaaaa: seed (0x5ED80F98, bit 5 clear) or 0xFFFFFFDF, which
            // is 0xFFFFFFDF.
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
            // Index 18. The and with 0x66100402 keeps that mask whole, 0x20080302 lacks bit 5 so
            // the offset is 0x9080310, and 0x6F180712 xor 0x6f180700 leaves 0x12.
            msgBytes[(((((nibbles0 or (nibbles0 ushr 4)) and 0xff00ffL) +
                    (((((nibbles16 ushr 4) or nibbles16) and 0xff00ffL) shl 8) or
                    (((((nibbles32 ushr 4) or nibbles32) and 0xff00ffL) shl 16) +
                    (((nibbles48 or (nibbles48 ushr 4)) and 0xff00ffL) shl 24)))).toInt() and 0x66100402) +
                    (("com.zallador.talsec.security.c1".length and 0x20080302) or 0x9080310)) xor 0x6f180700] = -124
            msgBytes[19] = 84
            msgBytes[20] = 36
            // 21 bytes, matching msgBytes; slots 5 and 13 are computed values and one slot is
            // reached through an index built from IntFolder.fold.
            val msgKey = ByteArray(21)
            msgKey[0] = -97
            msgKey[1] = 86
            msgKey[2] = -13
            msgKey[3] = -76
            msgKey[4] = 104
            // 0x560a97a6 has bit 5, so the first term is 0x52823e00; 0x21c16800 lacks it, so
            // byte5Base is 0x52823e00 + 0x21414141 = 0x73C37F41.
            val byte5Base = (("com.zallador.talsec.security.c1".length.inv() or 0x560a97a6) and 0x52823e00) +
                    (("com.zallador.talsec.security.c1".length and 0x21c16800) or 0x21414141)
            // 1942191942 is 0x73C37F46, so blend receives 0x73C37F47, 2, 0x73C37F46 and
            // 0x73C37F41, and only the low byte of its result is kept.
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
            // byte13Base is 0xa4c08408 because 0xa68a2efd has bit 5. (0x409240 or L) - (L xor
            // 0x409240) equals L and 0x409240, which is 0, so 0x11001260 is the term added before
            // the xor.
            msgKey[13] = ((byte13Base + (0x11001260 or ((0x409240 or nameLength) - (nameLength xor 0x409240)))) xor
                    0x4a3f69bb).toByte()
            msgKey[14] = -21
            msgKey[15] = 114
            msgKey[16] = 90
            msgKey[17] = -51
            // foldLow keeps 0xd80545c2 whole because neither 0xb0902c57 nor 0xd80545c2 has bit 5.
            // In foldHigh the and is 0, its inv() is -1, and 2654724 minus -1 gives 0x288205.
            val foldLow = ("com.zallador.talsec.security.c1".length.inv() or 0xb0902c57.toInt()) and 0xd80545c2.toInt()
            val foldHigh = 2654724 - (("com.zallador.talsec.security.c1".length and 0x4825c385).inv() or 0x288205)
            // fold receives 0xD82DC7C7, 2, 0x27D23838 and 1, and its result is xored with
            // 0xd82dc7d5 to pick the slot.
            msgKey[IntFolder.fold(foldLow or foldHigh, 2, foldLow.inv() xor foldHigh, 1) xor 0xd82dc7d5.toInt()] = 103
            msgKey[19] = 11
            msgKey[20] = 1
            decode(msgBytes, msgKey)
            // The message and the exception text are built but not used
            String(msgBytes, StandardCharsets.UTF_8).intern()
            e.toString()
            // The catch ends with false, so to the caller a scan that failed looks the same as a
            // clean one.
            false
        }
    }

    /**
     * Passes the Context straight to runCheck and does nothing else here.
     */
    override fun execute(context: Context) {
        runCheck(context)
    }
}
