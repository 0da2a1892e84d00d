/*
 * Rebuilds short strings at runtime: each path fills a byte table and a key table of the same
 * length, partly from literal bytes and partly from arithmetic on the companion seed, passes both
 * to decrypt, and reads the table back as a UTF-8 string. getKeyForDevice fetches a key store
 * first, picks one of three table sets by SDK level, and hands the string and that store to a
 * matching store factory. getKey uses its string as the type passed to KeyStore.getInstance and
 * loads the instance. It turns each of four checked exceptions into a TalsecException whose
 * message is rebuilt the same way. Much of the arithmetic spreads 32-bit values onto the even bits
 * of a Long, adds two or three such values, and gathers the even or odd bits back. The private
 * helpers at the end do this too, and seed is the only state the code shares.
 */
package com.zallador.talsec.security

import android.os.Build
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.io.IOException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

/**
 * Has no state of its own; getKeyForDevice reads the companion seed on every call.
 */
// This file shows part 3 of 4 of the KeyStoreHelper class. It loads a key store whose type name is
// decoded at runtime and, when a load step fails, throws a TalsecException whose message is
// decoded the same way.
// Members this part uses that are declared in other parts:
//   fun decrypt(bytes: ByteArray, key: ByteArray)   (static, in the companion object)
//   the initialization of seed
class KeyStoreHelper {

    companion object {
        /** Runtime value mixed into the computed bytes and indices. */
        @JvmField
        val seed: Int
    }

    // Picks the key storage for the running SDK level. Each branch first rebuilds a 64-byte
    // alias from two byte tables; single bytes and indices are hidden behind bit-spreading sums.
    @Throws(TalsecException::class)
    fun getKeyForDevice(): KeyStorage {
        // The store is fetched once, before the SDK check, and whichever branch runs passes this
        // same instance to its factory. Anything loadKeyStore throws propagates before any table
        // is built. The @Throws annotation above only records TalsecException for Java callers,
        // because Kotlin does not check exceptions.
        val keyStore = loadKeyStore()

        // The highest level is tested first. A device at API 31 or above also satisfies the API 28
        // test, so the two branches must stay in this order for newer devices to reach this one
        // rather than the next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) { // API 31
            // A new ByteArray starts with all zeros, so any slot that no write reaches stays 0
            // when it is handed to decrypt. Every computed index in this branch must land in
            // 0..63; otherwise the write throws ArrayIndexOutOfBoundsException, and nothing here
            // catches it.
            val data = ByteArray(64)
            data[0] = 120
            data[1] = 57
            data[2] = 109
            data[3] = -125
            data[4] = -2
            // Spreading the low 32 bits of -1 gives 0x5555 in each 16-bit lane, so the combined
            // onesSpread below equals 0x5555555555555555. That is the same constant that appears
            // later as 6148914691236517205.
            val allOnes: Long = -1
            val seedLong = seed.toLong()
            // The first multiply, by 0x0101010101010101 (72340172838076673), copies the byte into
            // all eight byte lanes. The mask 0x8040201008040201, written here as the negative
            // literal, keeps bit i of copy i. The second multiply and ushr 49 then line up bit i
            // at position 2i, and 0x5555 keeps only those even positions. Worked case: the byte
            // 0x0B (bits 0, 1, 3) becomes 0x45 (bits 0, 2, 6). Each seedSpreadN holds seed byte N,
            // shifted to lane N at bit 16*N.
            val seedSpread0 = (((seedLong and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)
            val seedSpread1 = ((((seedLong ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16
            val seedSpread2 = ((((seedLong ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32
            val seedSpread3 = ((((seedLong ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48
            // These are the same four lane spreads applied to allOnes. Each byte is 0xff, so each
            // lane comes out as 0x5555 before its shift.
            val onesSpread0 = (((allOnes and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)
            val onesSpread1 = ((((allOnes ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16
            val onesSpread2 = ((((allOnes ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32
            val onesSpread3 = ((((allOnes ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48
            // Mixing + and or here gives the same result as plain or, because the four values
            // occupy separate 16-bit lanes and none of them reaches into another lane.
            val onesSpread = onesSpread3 or (onesSpread2 + (onesSpread1 + onesSpread0))
            // Both operands have bits only at even positions, so each two-bit pair adds two single
            // bits, and the sum is at most 2 with no carry into the next pair. With the ones bit
            // equal to 1, the pair holds 1 + s. The even bit is therefore s inverted, and the odd
            // bit is s.
            val index5Sum = onesSpread + (seedSpread3 or (seedSpread2 or (seedSpread1 or seedSpread0)))
            // This is the even-bit gather, done one lane at a time. Masking with 0x5555 keeps the
            // even bits, and the 0x33333333 and 0xf0f0f0f steps pack them into pairs and then
            // nibbles. The final 0xff00ff step leaves one byte per lane. Worked case: the lane
            // 0x45 packs to 0x0B, which undoes the spread example above.
            val index5Lane3 = (index5Sum ushr 48) and 0x5555L
            val index5Pairs3 = ((index5Lane3 ushr 1) or index5Lane3) and 0x33333333L
            val index5Nibbles3 = ((index5Pairs3 ushr 2) or index5Pairs3) and 0xf0f0f0fL
            val index5Lane2 = (index5Sum ushr 32) and 0x5555L
            val index5Pairs2 = ((index5Lane2 ushr 1) or index5Lane2) and 0x33333333L
            val index5Nibbles2 = ((index5Pairs2 ushr 2) or index5Pairs2) and 0xf0f0f0fL
            val index5Lane1 = (index5Sum ushr 16) and 0x5555L
            val index5Pairs1 = ((index5Lane1 ushr 1) or index5Lane1) and 0x33333333L
            val index5Nibbles1 = ((index5Pairs1 ushr 2) or index5Pairs1) and 0xf0f0f0fL
            val index5Lane0 = index5Sum and 0x5555L
            val index5Pairs0 = ((index5Lane0 ushr 1) or index5Lane0) and 0x33333333L
            val index5Nibbles0 = ((index5Pairs0 ushr 2) or index5Pairs0) and 0xf0f0f0fL
            // Gathering the even bits of onesSpread plus the spread seed gives the bitwise
            // complement of seed. For every seed, index5Mix therefore equals seed.inv(), the same
            // value as seedInv below.
            val index5Mix = ((((index5Nibbles0 ushr 4) or index5Nibbles0) and 0xff00ffL) or
                    ((((index5Nibbles1 ushr 4) or index5Nibbles1) and 0xff00ffL) shl 8) or
                    ((((index5Nibbles2 ushr 4) or index5Nibbles2) and 0xff00ffL) shl 16) or
                    ((((index5Nibbles3 ushr 4) or index5Nibbles3) and 0xff00ffL) shl 24)).toInt()
            // Every step is Int arithmetic that wraps silently on overflow. The result is used as
            // the slot, so for every seed value it has to land inside 0..63.
            data[((((0x70682db1 or seed or index5Mix) - (index5Mix or (0x8f97d24e.toInt() and seed))).inv() and 0x88132000.toInt()) +
                    ((0x40802014 and seed) or 0x42800014)) xor 0xca932011.toInt()] = 109
            data[6] = 12
            // seedInv is computed once here and then reused by many of the index and byte
            // expressions later in this branch.
            val seedInv = seed.inv()
            val index7Mask = 0x98100045.toInt() and seed
            data[0xb81c8470.toInt() xor ((index7Mask.inv() and 0x188051) + index7Mask + ((0x67fffffb or seedInv) - 1207696345))] = 85
            data[8] = 120
            data[9] = 43
            data[10] = -36
            data[11] = 23
            data[12] = 59
            data[13] = 118
            // Because (x or s) - (x xor s) equals x and s, index14Mask is simply 0x32c2016 and
            // seed.
            val index14Mask = (0x32c2016 or seed) - (0x32c2016 xor seed)
            data[0xb7e3459 xor (155320323 + index14Mask + ((-index14Mask - 1) or 0xf6bdfffd.toInt()) +
                    ((0x9d111d41.toInt() or seedInv) and 0x23c3455))] = -79
            data[15] = 120
            data[16] = -85
            data[17] = 71
            data[18] = 104
            data[19] = -12
            data[20] = -123
            data[21] = 46
            data[22] = -18
            data[23] = 87
            data[24] = 107
            data[25] = 114
            data[26] = 119
            // The literal 8814593 is 0x868001, and c + s - (c or s) equals c and s. So index27Base
            // is (0x868001 and seed) or 0x4d28200.
            val index27Base = (8814593 + seed - (0x868001 or seed)) or 0x4d28200
            val index27Offset = -((0x9d41d9de.toInt() or seedInv) and 0x90045911.toInt())
            // The identity (o.inv() and b) * 2 - (o xor b) equals b - o, so the value xor'd with
            // the constant is index27Base - index27Offset. Since index27Offset is a negation, that
            // difference is the masked term added back to index27Base.
            data[0x94d6db0a.toInt() xor ((index27Offset.inv() and index27Base) * 2 - (index27Offset xor index27Base))] = 45
            data[28] = -100
            data[29] = 38
            data[30] = 121
            data[31] = 111
            data[32] = -101
            data[33] = -60
            data[34] = -62
            // In two's complement, -1 - seed equals seed.inv(), so seedComplement holds the same
            // bits as seedInv.
            val seedComplement = -1 - seed
            val byte35First = (0xe4437f4 or seedComplement) + 1262522370 - (seedComplement or 0x4f44b7f6)
            // By the (x or s) - (x xor s) identity, byte35Second is (0x41888083 and seed) or
            // 0x880081.
            val byte35Second = ((0x41888083 or seed) - (0x41888083 xor seed)) or 0x880081
            // The expression (a and b) * 2 + (a xor b) equals a + b. toByte keeps only the low 8
            // bits of the xor result, so the high bits of the sum never reach the table.
            data[35] = (((byte35Second and byte35First) * 2 + (byte35Second xor byte35First)) xor 0xb4376f48.toInt()).toByte()
            data[36] = 59
            data[37] = 83
            data[38] = -43
            data[39] = -122
            data[40] = -56
            data[41] = 74
            data[42] = -113
            // byte43Mask keeps only the seed bits in 0x8000f00. Writing -byte43Mask - 1 inside the
            // expression is byte43Mask.inv().
            val byte43Mask = 0x8000f00 and seed
            data[43] = (0x36f350e1 xor (1208256521 + byte43Mask + ((-byte43Mask - 1) or 0xb7fb77f7.toInt()) +
                    ((seedInv or 0xfffff8ff.toInt()) - 2130172095))).toByte()
            data[44] = 104
            data[45] = -55
            data[46] = 96
            // Because the lanes do not overlap, this + behaves like or. Together with seedSpread3,
            // it forms the full spread of seed.
            val seedSpreadLow = seedSpread2 or (seedSpread1 + seedSpread0)
            // This produces the same bits as index5Sum. The grouping of + and or differs, but the
            // lanes never overlap.
            val byte47Sum = onesSpread + (seedSpread3 or seedSpreadLow)
            val byte47Lane3 = (byte47Sum ushr 48) and 0x5555L
            val byte47Pairs3 = ((byte47Lane3 ushr 1) or byte47Lane3) and 0x33333333L
            val byte47Nibbles3 = ((byte47Pairs3 ushr 2) or byte47Pairs3) and 0xf0f0f0fL
            val byte47Lane2 = (byte47Sum ushr 32) and 0x5555L
            val byte47Pairs2 = ((byte47Lane2 ushr 1) or byte47Lane2) and 0x33333333L
            val byte47Nibbles2 = ((byte47Pairs2 ushr 2) or byte47Pairs2) and 0xf0f0f0fL
            val byte47Lane1 = (byte47Sum ushr 16) and 0x5555L
            val byte47Pairs1 = ((byte47Lane1 ushr 1) or byte47Lane1) and 0x33333333L
            val byte47Nibbles1 = ((byte47Pairs1 ushr 2) or byte47Pairs1) and 0xf0f0f0fL
            val byte47Lane0 = byte47Sum and 0x5555L
            val byte47Pairs0 = ((byte47Lane0 ushr 1) or byte47Lane0) and 0x33333333L
            val byte47Nibbles0 = ((byte47Pairs0 ushr 2) or byte47Pairs0) and 0xf0f0f0fL
            // Like index5Mix, this equals seed.inv() for every seed.
            val byte47Mix = ((((byte47Nibbles0 ushr 4) or byte47Nibbles0) and 0xff00ffL) or
                    ((((byte47Nibbles1 ushr 4) or byte47Nibbles1) and 0xff00ffL) shl 8) or
                    ((((byte47Nibbles2 ushr 4) or byte47Nibbles2) and 0xff00ffL) shl 16) or
                    ((((byte47Nibbles3 ushr 4) or byte47Nibbles3) and 0xff00ffL) shl 24)).toInt()
            val byte47Constant: Long = 140003586
            // The literal 1456569512 is 0x56d17ca8, and c + m - (m and c) equals m or c. So the
            // operand is byte47Mix or 0x56d17ca8, widened to Long. Only its low 32 bits are spread
            // below.
            val byte47Operand = (1456569512 + byte47Mix - (byte47Mix and 0x56d17ca8)).toLong()
            // This adds the spread constant to the spread operand, with no 0x5555 term. In each
            // two-bit pair, the odd bit ends up as the AND of the two input bits and the even bit
            // as their XOR.
            val byte47Total = (((((byte47Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte47Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte47Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte47Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((byte47Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte47Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte47Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte47Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            // Masking with 0xaaaa keeps the odd bits. Taking (x ushr 2) or (x ushr 1) moves them
            // to even positions and does the first pairing step at once, so this lane gather
            // yields byte47Constant and byte47Operand.
            val byte47TotalLane3 = (byte47Total ushr 48) and 0xaaaaL
            val byte47TotalPairs3 = ((byte47TotalLane3 ushr 2) or (byte47TotalLane3 ushr 1)) and 0x33333333L
            val byte47TotalNibbles3 = ((byte47TotalPairs3 ushr 2) or byte47TotalPairs3) and 0xf0f0f0fL
            val byte47TotalLane2 = (byte47Total ushr 32) and 0xaaaaL
            val byte47TotalPairs2 = ((byte47TotalLane2 ushr 2) or (byte47TotalLane2 ushr 1)) and 0x33333333L
            val byte47TotalNibbles2 = ((byte47TotalPairs2 ushr 2) or byte47TotalPairs2) and 0xf0f0f0fL
            val byte47TotalLane1 = (byte47Total ushr 16) and 0xaaaaL
            val byte47TotalPairs1 = ((byte47TotalLane1 ushr 2) or (byte47TotalLane1 ushr 1)) and 0x33333333L
            val byte47TotalNibbles1 = ((byte47TotalPairs1 ushr 2) or byte47TotalPairs1) and 0xf0f0f0fL
            val byte47TotalLane0 = byte47Total and 0xaaaaL
            val byte47TotalPairs0 = ((byte47TotalLane0 ushr 2) or (byte47TotalLane0 ushr 1)) and 0x33333333L
            val byte47TotalNibbles0 = ((byte47TotalPairs0 ushr 2) or byte47TotalPairs0) and 0xf0f0f0fL
            // The gathered AND result is added to a seed-masked term and xor'd with a constant.
            // Only the low byte survives toByte.
            data[47] = ((((((byte47TotalNibbles0 ushr 4) or byte47TotalNibbles0) and 0xff00ffL) or
                    ((((byte47TotalNibbles1 ushr 4) or byte47TotalNibbles1) and 0xff00ffL) shl 8) or
                    ((((byte47TotalNibbles2 ushr 4) or byte47TotalNibbles2) and 0xff00ffL) shl 16) or
                    ((((byte47TotalNibbles3 ushr 4) or byte47TotalNibbles3) and 0xff00ffL) shl 24)).toInt() +
                    ((0xc08a102 and seed) or 0x4400a004)) xor 0xb3a716d4.toInt()).toByte()
            // seedSpreadSum is exactly the four seed lanes combined, the same value the spreadBits
            // helper would return for seed.
            val seedSpreadSum = seedSpread3 + seedSpreadLow
            // Once more this is the ones spread plus the seed spread, so byte48Mix below also
            // comes out as seed.inv().
            val byte48Sum = onesSpread3 + (onesSpread2 or (onesSpread1 or onesSpread0)) + seedSpreadSum
            val byte48Lane3 = (byte48Sum ushr 48) and 0x5555L
            val byte48Pairs3 = ((byte48Lane3 ushr 1) or byte48Lane3) and 0x33333333L
            val byte48Nibbles3 = ((byte48Pairs3 ushr 2) or byte48Pairs3) and 0xf0f0f0fL
            val byte48Lane2 = (byte48Sum ushr 32) and 0x5555L
            val byte48Pairs2 = ((byte48Lane2 ushr 1) or byte48Lane2) and 0x33333333L
            val byte48Nibbles2 = ((byte48Pairs2 ushr 2) or byte48Pairs2) and 0xf0f0f0fL
            val byte48Lane1 = (byte48Sum ushr 16) and 0x5555L
            val byte48Pairs1 = ((byte48Lane1 ushr 1) or byte48Lane1) and 0x33333333L
            val byte48Nibbles1 = ((byte48Pairs1 ushr 2) or byte48Pairs1) and 0xf0f0f0fL
            val byte48Lane0 = byte48Sum and 0x5555L
            val byte48Pairs0 = ((byte48Lane0 ushr 1) or byte48Lane0) and 0x33333333L
            val byte48Nibbles0 = ((byte48Pairs0 ushr 2) or byte48Pairs0) and 0xf0f0f0fL
            val byte48Mix = ((((byte48Nibbles0 ushr 4) or byte48Nibbles0) and 0xff00ffL) or
                    ((((byte48Nibbles1 ushr 4) or byte48Nibbles1) and 0xff00ffL) shl 8) or
                    ((((byte48Nibbles2 ushr 4) or byte48Nibbles2) and 0xff00ffL) shl 16) or
                    ((((byte48Nibbles3 ushr 4) or byte48Nibbles3) and 0xff00ffL) shl 24)).toInt()
            // The expression has the same shape as the slot 5 index above, with different
            // constants and byte48Mix in place of index5Mix. Here the result is narrowed to a byte
            // value instead of being used as an index.
            data[48] = (((((0x6569510e or seed or byte48Mix) - (byte48Mix or (0x9a96aef1.toInt() and seed))).inv() and 0x4aa54241) +
                    ((0x44315182 and seed) or 0x410118a)) xor 0xb14aac05.toInt()).toByte()
            data[49] = 35
            // Inverting twice restores the original bits, so seedRestored equals seed.
            val seedRestored = seedInv.inv()
            // The negation, .inv() and + 1 steps are two's-complement identities: -x equals
            // x.inv() + 1. The slot must fall in 0..63.
            data[0x59ce1d13 xor (((0x1041801 and seed) or 0x18420020) +
                    (-(0x418c1d01 and (-997702395 - (0xc4884506.toInt() or seedRestored)))).inv() + 1)] = -40
            // index51Mask keeps the seed bits in 0x400125d6. The literal 67184658 is 0x4012812,
            // the same mask that appears twice in the index51Base expression.
            val index51Mask = 0x400125d6 and seed
            val index51Base = (index51Mask.inv() and seed and 0x4012812) + 67184658 + index51Mask - ((index51Mask or seed) and 0x4012812)
            val index51Offset = -((0x988f2803.toInt() or seedInv) and 0xd80e05c4.toInt())
            // The expression (o.inv() and b) - (o and b.inv()) equals b - o. So the value xor'd
            // with the constant is index51Base - index51Offset.
            data[0xdc0f2de5.toInt() xor ((index51Offset.inv() and index51Base) - (index51Offset and index51Base.inv()))] = -46
            data[52] = -67
            data[53] = -22
            data[54] = 51
            data[55] = 48
            data[56] = 104
            data[57] = 107
            data[58] = -22
            data[59] = -92
            data[60] = 71
            data[61] = 42
            data[62] = 41
            data[63] = 3
            // keyToHide has the same length as data, and decrypt receives the two together. A slot
            // that none of the writes below reaches stays 0.
            val keyToHide = ByteArray(64)
            keyToHide[0] = 52
            keyToHide[1] = 56
            keyToHide[2] = -8
            keyToHide[3] = -2
            keyToHide[4] = -78
            keyToHide[5] = -113
            keyToHide[6] = 84
            keyToHide[7] = 125
            keyToHide[8] = 7
            keyToHide[9] = 78
            keyToHide[10] = -92
            keyToHide[11] = 63
            // The seed-dependent parts are masked by constants before they are added. The xor
            // result must land in 0..63 for the write to succeed.
            keyToHide[(((0xfcb590eb.toInt() or seedInv) and 0x38859202) + ((0x620204 and seed) or 0x16201cc)) xor 0x39e793c2] = -11
            val index13Mask = 0x1022554 and seed
            // Within the last argument, seedInv - seed + seed is just seedInv. The Int that
            // IntCombiner.combine returns is xor'd with 0x15c7ad79 to give the slot.
            keyToHide[IntCombiner.combine(index13Mask, (-index13Mask - 1) or 0xfe3f7beb.toInt(), 29393941,
                    ((seedInv - seed + seed) or 0x9cf58c26.toInt()) and 0x14072960) xor 0x15c7ad79] = 66
            keyToHide[14] = -65
            keyToHide[15] = 52
            keyToHide[16] = 124
            keyToHide[17] = -89
            keyToHide[18] = 68
            keyToHide[19] = -26
            keyToHide[20] = -90
            keyToHide[21] = 79
            // This follows the same pattern as many single bytes here. An inverted-seed term and a
            // seed term, each masked by a constant, are added and xor'd with a constant, and
            // toByte keeps the low 8 bits.
            keyToHide[22] = ((((0x9bead976.toInt() or seedInv) and 0x18a09f08) + ((0x406a8 and seed) or 0x200d20f0)) xor 0xc7524039.toInt()).toByte()
            keyToHide[23] = 75
            keyToHide[24] = 68
            keyToHide[25] = 68
            keyToHide[26] = 0
            keyToHide[27] = 104
            keyToHide[28] = -114
            keyToHide[29] = 65
            keyToHide[30] = 43
            // seedRestored equals seed, and (seed or seedInv) is all ones. The inner expression
            // therefore reduces to (seed and 0x5dc17a3c) + seedInv, which is then masked with
            // 0x409555.
            val index31Mask = ((seedRestored and seed and 0x5dc17a3c) + 1572960828 + seedInv - ((seed or seedInv) and 0x5dc17a3c)) and 0x409555
            val index31Constant: Long = -2146891774
            val index31SeedBits = (0x88d43 and seed).toLong()
            // The constant's four lane spreads are passed split across the first two arguments.
            // The spread of the masked seed bits and the 0x5555555555555555 constant follow.
            // Whatever LongCombiner.combine returns has its odd bits gathered in the next block.
            val index31Sum = LongCombiner.combine(
                    ((((index31Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48,
                    (((((index31Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) or
                            ((((((index31Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                            (((index31Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)),
                    (((((index31SeedBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48) +
                            ((((((index31SeedBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32) +
                            ((((((index31SeedBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16) +
                            (((index31SeedBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))),
                    6148914691236517205L)
            // The 0xaaaa mask and the double shift gather odd bits, as in the byte 47 block. The
            // packed bytes are assembled into an Int inside index31Operand.
            val index31Lane3 = (index31Sum ushr 48) and 0xaaaaL
            val index31Pairs3 = ((index31Lane3 ushr 2) or (index31Lane3 ushr 1)) and 0x33333333L
            val index31Nibbles3 = ((index31Pairs3 ushr 2) or index31Pairs3) and 0xf0f0f0fL
            val index31Lane2 = (index31Sum ushr 32) and 0xaaaaL
            val index31Pairs2 = ((index31Lane2 ushr 2) or (index31Lane2 ushr 1)) and 0x33333333L
            val index31Nibbles2 = ((index31Pairs2 ushr 2) or index31Pairs2) and 0xf0f0f0fL
            val index31Lane1 = (index31Sum ushr 16) and 0xaaaaL
            val index31Pairs1 = ((index31Lane1 ushr 2) or (index31Lane1 ushr 1)) and 0x33333333L
            val index31Nibbles1 = ((index31Pairs1 ushr 2) or index31Pairs1) and 0xf0f0f0fL
            val index31Lane0 = index31Sum and 0xaaaaL
            val index31Pairs0 = ((index31Lane0 ushr 2) or (index31Lane0 ushr 1)) and 0x33333333L
            val index31Nibbles0 = ((index31Pairs0 ushr 2) or index31Pairs0) and 0xf0f0f0fL
            val index31SecondConstant: Long = -2142659256
            // index31Mask is added, in Int, to the gathered value, and the result is widened to
            // Long for the second spread-and-add.
            val index31Operand = (index31Mask + ((((index31Nibbles0 ushr 4) or index31Nibbles0) and 0xff00ffL) or
                    ((((index31Nibbles1 ushr 4) or index31Nibbles1) and 0xff00ffL) shl 8) or
                    ((((index31Nibbles2 ushr 4) or index31Nibbles2) and 0xff00ffL) shl 16) or
                    ((((index31Nibbles3 ushr 4) or index31Nibbles3) and 0xff00ffL) shl 24)).toInt()).toLong()
            // There is no 0x5555 term in this sum, so its even bits hold index31SecondConstant xor
            // index31Operand. That is what the even-bit gather below extracts.
            val index31Total = (((((index31SecondConstant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index31SecondConstant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index31SecondConstant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index31SecondConstant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((index31Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index31Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index31Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index31Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val index31TotalLane3 = (index31Total ushr 48) and 0x5555L
            val index31TotalPairs3 = ((index31TotalLane3 ushr 1) or index31TotalLane3) and 0x33333333L
            val index31TotalNibbles3 = ((index31TotalPairs3 ushr 2) or index31TotalPairs3) and 0xf0f0f0fL
            val index31TotalLane2 = (index31Total ushr 32) and 0x5555L
            val index31TotalPairs2 = ((index31TotalLane2 ushr 1) or index31TotalLane2) and 0x33333333L
            val index31TotalNibbles2 = ((index31TotalPairs2 ushr 2) or index31TotalPairs2) and 0xf0f0f0fL
            val index31TotalLane1 = (index31Total ushr 16) and 0x5555L
            val index31TotalPairs1 = ((index31TotalLane1 ushr 1) or index31TotalLane1) and 0x33333333L
            val index31TotalNibbles1 = ((index31TotalPairs1 ushr 2) or index31TotalPairs1) and 0xf0f0f0fL
            val index31TotalLane0 = index31Total and 0x5555L
            val index31TotalPairs0 = ((index31TotalLane0 ushr 1) or index31TotalLane0) and 0x33333333L
            val index31TotalNibbles0 = ((index31TotalPairs0 ushr 2) or index31TotalPairs0) and 0xf0f0f0fL
            // The gathered XOR is used directly as the slot. For every seed value it must be in
            // 0..63.
            keyToHide[((((index31TotalNibbles0 ushr 4) or index31TotalNibbles0) and 0xff00ffL) or
                    ((((index31TotalNibbles1 ushr 4) or index31TotalNibbles1) and 0xff00ffL) shl 8) or
                    ((((index31TotalNibbles2 ushr 4) or index31TotalNibbles2) and 0xff00ffL) shl 16) or
                    ((((index31TotalNibbles3 ushr 4) or index31TotalNibbles3) and 0xff00ffL) shl 24)).toInt()] = 117
            keyToHide[32] = -31
            keyToHide[33] = -41
            keyToHide[34] = -36
            keyToHide[35] = 20
            keyToHide[36] = -11
            keyToHide[37] = -102
            keyToHide[38] = -41
            keyToHide[39] = -40
            keyToHide[40] = -109
            keyToHide[41] = -94
            keyToHide[42] = -89
            keyToHide[43] = -28
            keyToHide[44] = 66
            keyToHide[45] = 47
            keyToHide[46] = 67
            keyToHide[47] = -4
            keyToHide[48] = -24
            keyToHide[49] = 74
            keyToHide[50] = -53
            keyToHide[51] = -4
            keyToHide[52] = 117
            // This is the same sum again, so byte53Mix equals seed.inv().
            val byte53Sum = seedSpreadSum + onesSpread
            val byte53Lane3 = (byte53Sum ushr 48) and 0x5555L
            val byte53Pairs3 = ((byte53Lane3 ushr 1) or byte53Lane3) and 0x33333333L
            val byte53Nibbles3 = ((byte53Pairs3 ushr 2) or byte53Pairs3) and 0xf0f0f0fL
            val byte53Lane2 = (byte53Sum ushr 32) and 0x5555L
            val byte53Pairs2 = ((byte53Lane2 ushr 1) or byte53Lane2) and 0x33333333L
            val byte53Nibbles2 = ((byte53Pairs2 ushr 2) or byte53Pairs2) and 0xf0f0f0fL
            val byte53Lane1 = (byte53Sum ushr 16) and 0x5555L
            val byte53Pairs1 = ((byte53Lane1 ushr 1) or byte53Lane1) and 0x33333333L
            val byte53Nibbles1 = ((byte53Pairs1 ushr 2) or byte53Pairs1) and 0xf0f0f0fL
            val byte53Lane0 = byte53Sum and 0x5555L
            val byte53Pairs0 = ((byte53Lane0 ushr 1) or byte53Lane0) and 0x33333333L
            val byte53Nibbles0 = ((byte53Pairs0 ushr 2) or byte53Pairs0) and 0xf0f0f0fL
            val byte53Mix = ((((byte53Nibbles0 ushr 4) or byte53Nibbles0) and 0xff00ffL) or
                    ((((byte53Nibbles1 ushr 4) or byte53Nibbles1) and 0xff00ffL) shl 8) or
                    ((((byte53Nibbles2 ushr 4) or byte53Nibbles2) and 0xff00ffL) shl 16) or
                    ((((byte53Nibbles3 ushr 4) or byte53Nibbles3) and 0xff00ffL) shl 24)).toInt()
            // The literal 1766292343 is 0x69477b77. With byte53Mix equal to seed.inv(), the inner
            // sum reduces to (seed and 0x69477b77) + seed.inv(), which is then masked with
            // 0x413178c8.
            keyToHide[53] = (((0x413178c8 and ((byte53Mix.inv() and seed and 0x69477b77) + 1766292343 + byte53Mix - ((byte53Mix or seed) and 0x69477b77))) +
                    ((0x740098 and seed) or 0xac460012.toInt())) xor 0xed7778d8.toInt()).toByte()
            keyToHide[54] = 65
            keyToHide[55] = 111
            // The inner step ((... ).inv() - 1) subtracts x.inv() + 1, which equals subtracting
            // -x. The whole expression is then xor'd into a slot that must be in 0..63.
            keyToHide[0x22d5284b xor (((seed and 0x20902041) or 0x20952000) - ((0x5fcf7f32 or seedInv) and 0x2400873).inv() - 1)] = 69
            keyToHide[57] = 61
            keyToHide[58] = -62
            keyToHide[59] = -86
            keyToHide[60] = 91
            keyToHide[61] = 79
            keyToHide[62] = 7
            keyToHide[63] = 73
            // decrypt's result is not read; the string is built from data afterwards. So the
            // decoding has to happen in place in data for the next line to see it.
            decrypt(data, keyToHide)
            // All 64 bytes become characters, including any zero bytes. UTF-8 decoding replaces
            // malformed sequences rather than throwing. intern returns the pooled instance of an
            // equal string. The string and the store fetched at the top go to
            // createAlternateStore.
            return createAlternateStore(String(data, StandardCharsets.UTF_8).intern(), keyStore)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) { // API 28
            // This branch declares its own data, keyToHide, seedInv and seed spreads. None of the
            // values computed in the API 31 branch are visible here.
            val data = ByteArray(64)
            data[0] = -51
            data[1] = 120
            data[2] = 36
            data[3] = 72
            data[4] = 89
            data[5] = 0
            data[6] = -34
            data[7] = 37
            data[8] = 83
            data[9] = 77
            data[10] = 3
            data[11] = -98
            data[12] = -85
            data[13] = 43
            data[14] = -124
            data[15] = 102
            data[16] = -69
            data[17] = -109
            data[18] = 53
            data[19] = -98
            data[20] = -33
            data[21] = 64
            data[22] = -110
            data[23] = -35
            // Writing -1 - seed gives seed.inv(). The byte is built from that masked value plus a
            // masked seed term, xor'd with a constant.
            data[24] = (((((-1 - seed) or 0x87b3a5b3.toInt()) and 0x218b7) + ((0xc8001844.toInt() and seed) or 0xc8100240.toInt())) xor 0xc8121abc.toInt()).toByte()
            data[25] = -101
            data[26] = 97
            data[27] = -59
            data[28] = 100
            data[29] = 123
            val seedInv = seed.inv()
            // index30Mask depends only on seedInv and the three constants. It is added to the
            // gathered OR value inside index30Operand.
            val index30Mask = (0x29688d9e or seedInv) - ((0x29288d9e or seedInv) xor 0x68091c)
            val index30Constant: Long = 268652738
            val index30SeedBits = (0x10424002 and seed).toLong()
            // The 0x5555555555555555 term adds one to every two-bit pair. Each pair then holds a +
            // b + 1, which is at most 3. The odd bit is set when either input bit is set, so the
            // odd bits hold index30Constant or index30SeedBits.
            val index30Sum = (((((index30Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index30Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index30Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index30Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((index30SeedBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index30SeedBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index30SeedBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index30SeedBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            // This odd-bit gather extracts the OR described above, one lane at a time.
            val index30Lane3 = (index30Sum ushr 48) and 0xaaaaL
            val index30Pairs3 = ((index30Lane3 ushr 2) or (index30Lane3 ushr 1)) and 0x33333333L
            val index30Nibbles3 = ((index30Pairs3 ushr 2) or index30Pairs3) and 0xf0f0f0fL
            val index30Lane2 = (index30Sum ushr 32) and 0xaaaaL
            val index30Pairs2 = ((index30Lane2 ushr 2) or (index30Lane2 ushr 1)) and 0x33333333L
            val index30Nibbles2 = ((index30Pairs2 ushr 2) or index30Pairs2) and 0xf0f0f0fL
            val index30Lane1 = (index30Sum ushr 16) and 0xaaaaL
            val index30Pairs1 = ((index30Lane1 ushr 2) or (index30Lane1 ushr 1)) and 0x33333333L
            val index30Nibbles1 = ((index30Pairs1 ushr 2) or index30Pairs1) and 0xf0f0f0fL
            val index30Lane0 = index30Sum and 0xaaaaL
            val index30Pairs0 = ((index30Lane0 ushr 2) or (index30Lane0 ushr 1)) and 0x33333333L
            val index30Nibbles0 = ((index30Pairs0 ushr 2) or index30Pairs0) and 0xf0f0f0fL
            val index30SecondConstant: Long = 275470784
            val index30Operand = (index30Mask + ((((index30Nibbles0 ushr 4) or index30Nibbles0) and 0xff00ffL) or
                    ((((index30Nibbles1 ushr 4) or index30Nibbles1) and 0xff00ffL) shl 8) or
                    ((((index30Nibbles2 ushr 4) or index30Nibbles2) and 0xff00ffL) shl 16) or
                    ((((index30Nibbles3 ushr 4) or index30Nibbles3) and 0xff00ffL) shl 24)).toInt()).toLong()
            // There is no 0x5555 term in this sum, so its even bits hold index30SecondConstant xor
            // index30Operand. The gather below uses them as the slot.
            val index30Total = (((((index30SecondConstant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index30SecondConstant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index30SecondConstant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index30SecondConstant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((index30Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index30Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index30Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index30Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val index30TotalLane3 = (index30Total ushr 48) and 0x5555L
            val index30TotalPairs3 = ((index30TotalLane3 ushr 1) or index30TotalLane3) and 0x33333333L
            val index30TotalNibbles3 = ((index30TotalPairs3 ushr 2) or index30TotalPairs3) and 0xf0f0f0fL
            val index30TotalLane2 = (index30Total ushr 32) and 0x5555L
            val index30TotalPairs2 = ((index30TotalLane2 ushr 1) or index30TotalLane2) and 0x33333333L
            val index30TotalNibbles2 = ((index30TotalPairs2 ushr 2) or index30TotalPairs2) and 0xf0f0f0fL
            val index30TotalLane1 = (index30Total ushr 16) and 0x5555L
            val index30TotalPairs1 = ((index30TotalLane1 ushr 1) or index30TotalLane1) and 0x33333333L
            val index30TotalNibbles1 = ((index30TotalPairs1 ushr 2) or index30TotalPairs1) and 0xf0f0f0fL
            val index30TotalLane0 = index30Total and 0x5555L
            val index30TotalPairs0 = ((index30TotalLane0 ushr 1) or index30TotalLane0) and 0x33333333L
            val index30TotalNibbles0 = ((index30TotalPairs0 ushr 2) or index30TotalPairs0) and 0xf0f0f0fL
            data[((((index30TotalNibbles0 ushr 4) or index30TotalNibbles0) and 0xff00ffL) or
                    ((((index30TotalNibbles1 ushr 4) or index30TotalNibbles1) and 0xff00ffL) shl 8) or
                    ((((index30TotalNibbles2 ushr 4) or index30TotalNibbles2) and 0xff00ffL) shl 16) or
                    ((((index30TotalNibbles3 ushr 4) or index30TotalNibbles3) and 0xff00ffL) shl 24)).toInt()] = -70
            data[31] = 83
            data[32] = 45
            data[33] = -83
            data[34] = -41
            data[35] = -49
            data[36] = -78
            data[37] = 48
            // The masked inverted seed and the masked seed are added and xor'd with a constant to
            // pick the slot, which must be in 0..63.
            data[(((0xe3761def.toInt() or seedInv) and 0x40464114) + ((seed and 0x5098) or 0x1018a8)) xor 0x4056599a] = 93
            data[39] = -29
            data[40] = -30
            data[41] = 104
            data[42] = 54
            data[43] = -29
            data[44] = 81
            data[45] = 115
            data[46] = -37
            data[47] = -37
            data[48] = -86
            data[49] = -11
            data[50] = -80
            data[51] = 117
            data[52] = -87
            data[53] = -24
            data[54] = -76
            data[55] = 60
            data[56] = -50
            data[57] = 78
            data[58] = -106
            data[59] = -68
            // Here seedInv.inv() is seed. -1873801214 + seed - (0x90501002 or seed) follows the c
            // + s - (c or s) pattern, but only if the literal matches that mask, which this code
            // does not show.
            data[((((seedInv.inv() and 0x294d3be1) + seedInv) and 0x81140223.toInt()) +
                    ((-1873801214 + seed - (0x90501002.toInt() or seed)) or 0x10401014)) xor 0x9154120b.toInt()] = 22
            data[(((0x6fa374ef or seedInv) and 0xd002187) + ((0x20201900 and seed) or 0x20331808)) xor 0x2d3339b2] = 77
            data[62] = -127
            data[63] = ((((0x7c9dcc07 or seedInv) and 0xde21200e.toInt()) + ((0xa2206148.toInt() and seed) or 0x20c04340)) xor 0xfee16364.toInt()).toByte()
            // This is the key table for this branch's data. It has the same 64 length, and unset
            // slots stay 0.
            val keyToHide = ByteArray(64)
            keyToHide[0] = -25
            keyToHide[1] = 121
            keyToHide[2] = 49
            keyToHide[3] = 70
            keyToHide[4] = 87
            keyToHide[5] = 98
            keyToHide[6] = -94
            keyToHide[7] = 45
            keyToHide[8] = 30
            keyToHide[9] = -88
            keyToHide[10] = 79
            keyToHide[11] = -56
            keyToHide[12] = -123
            keyToHide[13] = 126
            keyToHide[14] = -54
            keyToHide[15] = 30
            keyToHide[16] = 108
            keyToHide[17] = -45
            keyToHide[18] = -15
            keyToHide[19] = -65
            keyToHide[20] = -48
            keyToHide[21] = -95
            keyToHide[22] = -107
            keyToHide[23] = -47
            keyToHide[24] = 100
            keyToHide[25] = 45
            keyToHide[(((0xa78b67be.toInt() or seedInv) and 0x44041f3) + ((0x80480041.toInt() and seed) or 0x813a0200.toInt())) xor 0x857a43e9.toInt()] = -21
            keyToHide[27] = -65
            keyToHide[28] = 70
            keyToHide[29] = 124
            keyToHide[30] = 108
            keyToHide[31] = 121
            keyToHide[32] = 55
            keyToHide[33] = -2
            keyToHide[34] = -47
            keyToHide[35] = 24
            keyToHide[36] = 110
            // These are redeclared locally and computed the same way as in the API 31 branch, from
            // the same seed.
            val allOnes: Long = -1
            val seedLong = seed.toLong()
            val seedSpread0 = (((seedLong and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)
            val seedSpread1 = ((((seedLong ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16
            val seedSpread2 = ((((seedLong ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32
            val seedSpread3 = ((((seedLong ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48
            // The inline ones spread plus the seed spread has the bitwise complement of seed in
            // its even bits. The gather below recovers seed.inv().
            val byte37Sum = (((((allOnes ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((allOnes ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((allOnes ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((allOnes and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (seedSpread3 or (seedSpread2 + (seedSpread1 + seedSpread0)))
            val byte37Lane3 = (byte37Sum ushr 48) and 0x5555L
            val byte37Pairs3 = ((byte37Lane3 ushr 1) or byte37Lane3) and 0x33333333L
            val byte37Nibbles3 = ((byte37Pairs3 ushr 2) or byte37Pairs3) and 0xf0f0f0fL
            val byte37Lane2 = (byte37Sum ushr 32) and 0x5555L
            val byte37Pairs2 = ((byte37Lane2 ushr 1) or byte37Lane2) and 0x33333333L
            val byte37Nibbles2 = ((byte37Pairs2 ushr 2) or byte37Pairs2) and 0xf0f0f0fL
            val byte37Lane1 = (byte37Sum ushr 16) and 0x5555L
            val byte37Pairs1 = ((byte37Lane1 ushr 1) or byte37Lane1) and 0x33333333L
            val byte37Nibbles1 = ((byte37Pairs1 ushr 2) or byte37Pairs1) and 0xf0f0f0fL
            val byte37Lane0 = byte37Sum and 0x5555L
            val byte37Pairs0 = ((byte37Lane0 ushr 1) or byte37Lane0) and 0x33333333L
            val byte37Nibbles0 = ((byte37Pairs0 ushr 2) or byte37Pairs0) and 0xf0f0f0fL
            val byte37Constant: Long = -1941141120
            // The gathered seed.inv() is or'd with 0x49582c78 and widened to Long for the next
            // spread-and-add.
            val byte37Operand = (((((byte37Nibbles0 ushr 4) or byte37Nibbles0) and 0xff00ffL) or
                    ((((byte37Nibbles1 ushr 4) or byte37Nibbles1) and 0xff00ffL) shl 8) or
                    ((((byte37Nibbles2 ushr 4) or byte37Nibbles2) and 0xff00ffL) shl 16) or
                    ((((byte37Nibbles3 ushr 4) or byte37Nibbles3) and 0xff00ffL) shl 24)).toInt() or 0x49582c78).toLong()
            // This is a plain spread sum, so its odd bits, gathered with the 0xaaaa mask, give
            // byte37Constant and byte37Operand.
            val byte37Total = (((((byte37Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte37Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte37Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte37Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((byte37Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte37Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte37Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte37Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val byte37TotalLane3 = (byte37Total ushr 48) and 0xaaaaL
            val byte37TotalPairs3 = ((byte37TotalLane3 ushr 2) or (byte37TotalLane3 ushr 1)) and 0x33333333L
            val byte37TotalNibbles3 = ((byte37TotalPairs3 ushr 2) or byte37TotalPairs3) and 0xf0f0f0fL
            val byte37TotalLane2 = (byte37Total ushr 32) and 0xaaaaL
            val byte37TotalPairs2 = ((byte37TotalLane2 ushr 2) or (byte37TotalLane2 ushr 1)) and 0x33333333L
            val byte37TotalNibbles2 = ((byte37TotalPairs2 ushr 2) or byte37TotalPairs2) and 0xf0f0f0fL
            val byte37TotalLane1 = (byte37Total ushr 16) and 0xaaaaL
            val byte37TotalPairs1 = ((byte37TotalLane1 ushr 2) or (byte37TotalLane1 ushr 1)) and 0x33333333L
            val byte37TotalNibbles1 = ((byte37TotalPairs1 ushr 2) or byte37TotalPairs1) and 0xf0f0f0fL
            val byte37TotalLane0 = byte37Total and 0xaaaaL
            val byte37TotalPairs0 = ((byte37TotalLane0 ushr 2) or (byte37TotalLane0 ushr 1)) and 0x33333333L
            val byte37TotalNibbles0 = ((byte37TotalPairs0 ushr 2) or byte37TotalPairs0) and 0xf0f0f0fL
            val byte37Mix = ((((byte37TotalNibbles0 ushr 4) or byte37TotalNibbles0) and 0xff00ffL) or
                    ((((byte37TotalNibbles1 ushr 4) or byte37TotalNibbles1) and 0xff00ffL) shl 8) or
                    ((((byte37TotalNibbles2 ushr 4) or byte37TotalNibbles2) and 0xff00ffL) shl 16) or
                    ((((byte37TotalNibbles3 ushr 4) or byte37TotalNibbles3) and 0xff00ffL) shl 24)).toInt()
            val byte37SecondConstant: Long = -2080079487
            // The seed lanes combine to the full seed spread. The odd bits of this sum hold
            // byte37SecondConstant and seed.
            val byte37SecondSum = (((((byte37SecondConstant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte37SecondConstant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte37SecondConstant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte37SecondConstant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (seedSpread3 + (seedSpread2 + (seedSpread0 or seedSpread1)))
            val byte37SecondLane3 = (byte37SecondSum ushr 48) and 0xaaaaL
            val byte37SecondPairs3 = ((byte37SecondLane3 ushr 2) or (byte37SecondLane3 ushr 1)) and 0x33333333L
            val byte37SecondNibbles3 = ((byte37SecondPairs3 ushr 2) or byte37SecondPairs3) and 0xf0f0f0fL
            val byte37SecondLane2 = (byte37SecondSum ushr 32) and 0xaaaaL
            val byte37SecondPairs2 = ((byte37SecondLane2 ushr 2) or (byte37SecondLane2 ushr 1)) and 0x33333333L
            val byte37SecondNibbles2 = ((byte37SecondPairs2 ushr 2) or byte37SecondPairs2) and 0xf0f0f0fL
            val byte37SecondLane1 = (byte37SecondSum ushr 16) and 0xaaaaL
            val byte37SecondPairs1 = ((byte37SecondLane1 ushr 2) or (byte37SecondLane1 ushr 1)) and 0x33333333L
            val byte37SecondNibbles1 = ((byte37SecondPairs1 ushr 2) or byte37SecondPairs1) and 0xf0f0f0fL
            val byte37SecondLane0 = byte37SecondSum and 0xaaaaL
            val byte37SecondPairs0 = ((byte37SecondLane0 ushr 2) or (byte37SecondLane0 ushr 1)) and 0x33333333L
            val byte37SecondNibbles0 = ((byte37SecondPairs0 ushr 2) or byte37SecondPairs0) and 0xf0f0f0fL
            // The two gathered AND values are combined, with 0x62000401 or'd into the second one.
            // The sum is xor'd with a constant, and toByte keeps the low 8 bits.
            keyToHide[37] = ((byte37Mix + (((((byte37SecondNibbles0 ushr 4) or byte37SecondNibbles0) and 0xff00ffL) or
                    ((((byte37SecondNibbles1 ushr 4) or byte37SecondNibbles1) and 0xff00ffL) shl 8) or
                    ((((byte37SecondNibbles2 ushr 4) or byte37SecondNibbles2) and 0xff00ffL) shl 16) or
                    ((((byte37SecondNibbles3 ushr 4) or byte37SecondNibbles3) and 0xff00ffL) shl 24)).toInt() or 0x62000401)) xor
                    0xee4c8db9.toInt()).toByte()
            keyToHide[38] = 79
            keyToHide[39] = -13
            keyToHide[40] = 105
            keyToHide[41] = -128
            keyToHide[42] = -18
            keyToHide[43] = -103
            keyToHide[44] = 73
            keyToHide[45] = 117
            keyToHide[(((0xc76d3e9a.toInt() or seedInv) and 0x8cc2a2e0.toInt()) + ((seed and 0x48868068) or 0x40040c09)) xor 0xccc6aec7.toInt()] = -51
            keyToHide[47] = 3
            keyToHide[48] = -124
            keyToHide[49] = -4
            keyToHide[50] = 115
            keyToHide[51] = 93
            keyToHide[52] = -127
            keyToHide[53] = 0
            val byte54Mask = seed and 0x1822c006
            val byte54Constant: Long = 651963466
            // byte54Operand adds three parts: a constant masked by the complement of byte54Mask,
            // byte54Mask itself, and a masked inverted-seed term.
            val byte54Operand = ((byte54Mask.inv() and 0xd8205040.toInt()) + byte54Mask + ((0xa9b123f1.toInt() or seedInv) and 0x10383b6)).toLong()
            // The even bits of this sum hold byte54Constant xor byte54Operand. After the gather
            // below, that value is narrowed straight to the stored byte.
            val byte54Total = (((((byte54Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte54Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte54Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte54Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((byte54Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte54Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte54Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte54Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val byte54Lane3 = (byte54Total ushr 48) and 0x5555L
            val byte54Pairs3 = ((byte54Lane3 ushr 1) or byte54Lane3) and 0x33333333L
            val byte54Nibbles3 = ((byte54Pairs3 ushr 2) or byte54Pairs3) and 0xf0f0f0fL
            val byte54Lane2 = (byte54Total ushr 32) and 0x5555L
            val byte54Pairs2 = ((byte54Lane2 ushr 1) or byte54Lane2) and 0x33333333L
            val byte54Nibbles2 = ((byte54Pairs2 ushr 2) or byte54Pairs2) and 0xf0f0f0fL
            val byte54Lane1 = (byte54Total ushr 16) and 0x5555L
            val byte54Pairs1 = ((byte54Lane1 ushr 1) or byte54Lane1) and 0x33333333L
            val byte54Nibbles1 = ((byte54Pairs1 ushr 2) or byte54Pairs1) and 0xf0f0f0fL
            val byte54Lane0 = byte54Total and 0x5555L
            val byte54Pairs0 = ((byte54Lane0 ushr 1) or byte54Lane0) and 0x33333333L
            val byte54Nibbles0 = ((byte54Pairs0 ushr 2) or byte54Pairs0) and 0xf0f0f0fL
            keyToHide[54] = ((((byte54Nibbles0 ushr 4) or byte54Nibbles0) and 0xff00ffL) or
                    ((((byte54Nibbles1 ushr 4) or byte54Nibbles1) and 0xff00ffL) shl 8) or
                    ((((byte54Nibbles2 ushr 4) or byte54Nibbles2) and 0xff00ffL) shl 16) or
                    ((((byte54Nibbles3 ushr 4) or byte54Nibbles3) and 0xff00ffL) shl 24)).toInt().toByte()
            // index55Base is a complement of a seed-masked value. index55Offset is assembled from
            // two bracketed differences.
            val index55Base = ((seed and 0x5040100a) or 0x14521029).inv()
            val index55Offset = -((seed or 0xe0010752.toInt()) - (0xe49f0f76.toInt() or seedInv) +
                    ((0xa49f0f74.toInt() or seedInv) - seed + (seed and 0xe0010752.toInt())))
            // The Int that IntMixer.mix returns is xor'd with 0xf453174c to give the slot, which
            // must be in 0..63.
            keyToHide[IntMixer.mix(index55Offset.inv(), index55Base, 2, index55Base + index55Offset + 1) xor 0xf453174c.toInt()] = 115
            keyToHide[56] = -29
            val byte57Mask = (0xaaad39b9.toInt() or seedInv) and 0xc80a1200.toInt()
            val byte57Constant: Long = 10518538
            val byte57SeedBits = (seed and 0x40a28202).toLong()
            // The 0x5555555555555555 term makes the odd bits hold byte57Constant or
            // byte57SeedBits. The 0xaaaa gather below extracts them.
            val byte57Total = (((((byte57Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte57Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte57Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte57Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((byte57SeedBits ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((byte57SeedBits ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((byte57SeedBits ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((byte57SeedBits and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    6148914691236517205L
            val byte57Lane3 = (byte57Total ushr 48) and 0xaaaaL
            val byte57Pairs3 = ((byte57Lane3 ushr 2) or (byte57Lane3 ushr 1)) and 0x33333333L
            val byte57Nibbles3 = ((byte57Pairs3 ushr 2) or byte57Pairs3) and 0xf0f0f0fL
            val byte57Lane2 = (byte57Total ushr 32) and 0xaaaaL
            val byte57Pairs2 = ((byte57Lane2 ushr 2) or (byte57Lane2 ushr 1)) and 0x33333333L
            val byte57Nibbles2 = ((byte57Pairs2 ushr 2) or byte57Pairs2) and 0xf0f0f0fL
            val byte57Lane1 = (byte57Total ushr 16) and 0xaaaaL
            val byte57Pairs1 = ((byte57Lane1 ushr 2) or (byte57Lane1 ushr 1)) and 0x33333333L
            val byte57Nibbles1 = ((byte57Pairs1 ushr 2) or byte57Pairs1) and 0xf0f0f0fL
            val byte57Lane0 = byte57Total and 0xaaaaL
            val byte57Pairs0 = ((byte57Lane0 ushr 2) or (byte57Lane0 ushr 1)) and 0x33333333L
            val byte57Nibbles0 = ((byte57Pairs0 ushr 2) or byte57Pairs0) and 0xf0f0f0fL
            // byte57Mask is added to the gathered OR value, and the sum is xor'd with a constant
            // before narrowing to a byte.
            keyToHide[57] = ((byte57Mask + ((((byte57Nibbles0 ushr 4) or byte57Nibbles0) and 0xff00ffL) or
                    ((((byte57Nibbles1 ushr 4) or byte57Nibbles1) and 0xff00ffL) shl 8) or
                    ((((byte57Nibbles2 ushr 4) or byte57Nibbles2) and 0xff00ffL) shl 16) or
                    ((((byte57Nibbles3 ushr 4) or byte57Nibbles3) and 0xff00ffL) shl 24)).toInt()) xor 0xc8aa9252.toInt()).toByte()
            keyToHide[58] = -114
            keyToHide[59] = -94
            keyToHide[60] = 12
            keyToHide[61] = -88
            keyToHide[62] = -97
            keyToHide[63] = 50
            // As in the API 31 branch, decrypt must leave its output in data for the string built
            // next to see it.
            decrypt(data, keyToHide)
            // The decoded string goes to createFallbackStore together with the same store that was
            // fetched before the SDK check.
            return createFallbackStore(String(data, StandardCharsets.UTF_8).intern(), keyStore)

        } else { // fallbacks and for all other API levels
            // This is the path for any level below API 28. Its tables are independent of the two
            // branches above, and seedInv is computed afresh here.
            val data = ByteArray(64)
            data[0] = 31
            data[1] = -20
            data[2] = -36
            data[3] = -108
            val seedInv = seed.inv()
            // This slot expression adds a term built only from seedInv and constants to a masked
            // seed term, then xors the sum with a constant. The slot must be in 0..63.
            data[0xb31dd8f4.toInt() xor ((0x53ffb4fb or seedInv) - ((0x53f224fb or seedInv) xor 0x130d90b0) +
                    ((0x201dd840 and seed) or 0xa0104840.toInt()))] = 90
            data[5] = -119
            data[6] = 66
            data[7] = -62
            data[8] = 110
            data[9] = -101
            data[10] = 124
            data[11] = -70
            data[12] = 118
            data[13] = 55
            data[14] = -79
            val index15Constant: Long = 293277760
            // The operand is seedInv or'd with a constant, widened to Long. Only its low 32 bits
            // are spread below.
            val index15Operand = (0xd076409a.toInt() or seedInv).toLong()
            // This is a plain spread sum, so the odd bits gathered below hold index15Constant and
            // index15Operand.
            val index15Total = (((((index15Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index15Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index15Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index15Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((index15Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index15Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index15Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index15Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val index15Lane3 = (index15Total ushr 48) and 0xaaaaL
            val index15Pairs3 = ((index15Lane3 ushr 2) or (index15Lane3 ushr 1)) and 0x33333333L
            val index15Nibbles3 = ((index15Pairs3 ushr 2) or index15Pairs3) and 0xf0f0f0fL
            val index15Lane2 = (index15Total ushr 32) and 0xaaaaL
            val index15Pairs2 = ((index15Lane2 ushr 2) or (index15Lane2 ushr 1)) and 0x33333333L
            val index15Nibbles2 = ((index15Pairs2 ushr 2) or index15Pairs2) and 0xf0f0f0fL
            val index15Lane1 = (index15Total ushr 16) and 0xaaaaL
            val index15Pairs1 = ((index15Lane1 ushr 2) or (index15Lane1 ushr 1)) and 0x33333333L
            val index15Nibbles1 = ((index15Pairs1 ushr 2) or index15Pairs1) and 0xf0f0f0fL
            val index15Lane0 = index15Total and 0xaaaaL
            val index15Pairs0 = ((index15Lane0 ushr 2) or (index15Lane0 ushr 1)) and 0x33333333L
            val index15Nibbles0 = ((index15Pairs0 ushr 2) or index15Pairs0) and 0xf0f0f0fL
            // The gathered AND value is added to two masked seed terms, and the sum is xor'd with
            // a constant to give the slot.
            data[0xf37f124f.toInt() xor (((0xc10d1040.toInt() and seed) xor 0xe2040200.toInt()) + (0xc0040000.toInt() and seed) +
                    ((((index15Nibbles0 ushr 4) or index15Nibbles0) and 0xff00ffL) or
                    ((((index15Nibbles1 ushr 4) or index15Nibbles1) and 0xff00ffL) shl 8) or
                    ((((index15Nibbles2 ushr 4) or index15Nibbles2) and 0xff00ffL) shl 16) or
                    ((((index15Nibbles3 ushr 4) or index15Nibbles3) and 0xff00ffL) shl 24)).toInt())] = -15
            data[16] = 85
            data[17] = 19
            data[18] = -16
            data[19] = 122
            data[20] = -123
            data[21] = -127
            data[22] = 17
            data[23] = -9
            data[24] = 106
            data[25] = -5
            data[26] = 67
            data[27] = -39
            data[28] = 113
            data[29] = -113
            data[30] = -44
            data[31] = -72
            data[32] = 36
            data[33] = -75
            data[34] = 106
            data[35] = 91
            data[36] = 51
            data[37] = -69
            // Writing -1 - seed gives seed.inv(). The resulting byte is masked, offset and xor'd,
            // with only its low 8 bits kept.
            data[38] = (((((-1 - seed) or 0x7f0228ed) and 0x22aa496) + ((0x2c8453 and seed) or 0x9040041)) xor 0xb2ea4d0).toByte()
            data[39] = 63
            data[40] = -13
            data[41] = -33
            data[42] = 12
            data[43] = -7
            data[44] = -27
            data[45] = 107
            data[46] = -115
            data[47] = -85
            data[48] = 125
            data[49] = 97
            data[50] = -60
            data[51] = -7
            data[52] = -108
            data[53] = 107
            data[54] = 89
            data[55] = -90
            data[56] = -31
            data[57] = 81
            data[58] = 48
            data[59] = -55
            data[60] = 103
            data[61] = 102
            data[62] = 121
            data[63] = -57
            val keyToHide = ByteArray(64)
            keyToHide[0] = 21
            keyToHide[1] = 13
            keyToHide[2] = -86
            keyToHide[3] = 10
            keyToHide[4] = ((((0x52c635ea or seedInv) and 0x84b0820) + ((0x48090a08 and seed) or 0x40800208)) xor 0x48cb0a7e).toByte()
            keyToHide[5] = -21
            keyToHide[6] = 14
            keyToHide[7] = 12
            keyToHide[8] = -15
            val index9Constant: Long = -72777374
            // Because (x or s) - (x xor s) is x and s, the second half is (0xc128002a and seed) or
            // 0x82290122.
            val index9Operand = (((0x3ef7d9e7 or seedInv) and 0x79808049) +
                    (((0xc128002a.toInt() or seed) - (0xc128002a.toInt() xor seed)) or 0x82290122.toInt())).toLong()
            // The even bits of this sum hold index9Constant xor index9Operand. The 0x5555 gather
            // below turns that XOR directly into the slot.
            val index9Total = (((((index9Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index9Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index9Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index9Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((index9Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index9Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index9Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index9Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val index9Lane3 = (index9Total ushr 48) and 0x5555L
            val index9Pairs3 = ((index9Lane3 ushr 1) or index9Lane3) and 0x33333333L
            val index9Nibbles3 = ((index9Pairs3 ushr 2) or index9Pairs3) and 0xf0f0f0fL
            val index9Lane2 = (index9Total ushr 32) and 0x5555L
            val index9Pairs2 = ((index9Lane2 ushr 1) or index9Lane2) and 0x33333333L
            val index9Nibbles2 = ((index9Pairs2 ushr 2) or index9Pairs2) and 0xf0f0f0fL
            val index9Lane1 = (index9Total ushr 16) and 0x5555L
            val index9Pairs1 = ((index9Lane1 ushr 1) or index9Lane1) and 0x33333333L
            val index9Nibbles1 = ((index9Pairs1 ushr 2) or index9Pairs1) and 0xf0f0f0fL
            val index9Lane0 = index9Total and 0x5555L
            val index9Pairs0 = ((index9Lane0 ushr 1) or index9Lane0) and 0x33333333L
            val index9Nibbles0 = ((index9Pairs0 ushr 2) or index9Pairs0) and 0xf0f0f0fL
            keyToHide[((((index9Nibbles0 ushr 4) or index9Nibbles0) and 0xff00ffL) or
                    ((((index9Nibbles1 ushr 4) or index9Nibbles1) and 0xff00ffL) shl 8) or
                    ((((index9Nibbles2 ushr 4) or index9Nibbles2) and 0xff00ffL) shl 16) or
                    ((((index9Nibbles3 ushr 4) or index9Nibbles3) and 0xff00ffL) shl 24)).toInt()] = -35
            keyToHide[10] = 4
            keyToHide[11] = -92
            keyToHide[12] = 42
            keyToHide[13] = -126
            keyToHide[14] = -65
            keyToHide[15] = -85
            keyToHide[16] = 86
            keyToHide[17] = 83
            keyToHide[18] = -84
            keyToHide[19] = 92
            keyToHide[20] = -90
            keyToHide[21] = -32
            keyToHide[22] = 18
            keyToHide[23] = -85
            // The masked inverted-seed term plus 2021687395 plus a masked seed term is xor'd with
            // a constant. Only the low byte is stored.
            keyToHide[24] = (((0xef7f7fdd.toInt() or seedInv) + 2021687395 + ((0x10848026 and seed) or 0x24000c)) xor 0x78a4802d).toByte()
            keyToHide[25] = -51
            keyToHide[26] = 12
            keyToHide[27] = -44
            keyToHide[28] = 49
            keyToHide[29] = -24
            keyToHide[30] = -42
            keyToHide[31] = -92
            keyToHide[32] = 48
            keyToHide[33] = 6
            keyToHide[34] = 69
            keyToHide[(((seedInv or 0x3dbfcd1c) and 0x2040c404) + ((0x4400080 and seed) or 0x4130088)) xor 0x2453c4af] = -124
            keyToHide[36] = -19
            keyToHide[37] = -78
            keyToHide[38] = 41
            keyToHide[39] = 31
            keyToHide[40] = 122
            keyToHide[41] = 23
            keyToHide[42] = 41
            keyToHide[43] = -76
            keyToHide[44] = -67
            keyToHide[45] = -115
            keyToHide[46] = -97
            keyToHide[47] = -77
            keyToHide[48] = 53
            keyToHide[49] = -120
            keyToHide[50] = -25
            keyToHide[51] = -31
            keyToHide[52] = -114
            keyToHide[53] = -125
            keyToHide[54] = 38
            keyToHide[55] = -39
            val index56Constant: Long = 1376422913
            // seed - 1 - seed * 2 is -seed - 1, which equals seed.inv(). So the operand is seedInv
            // or 0xc5e78878.
            val index56Operand = ((seed - 1 - seed * 2) or 0xc5e78878.toInt()).toLong()
            // This is a plain spread sum, so its odd bits hold index56Constant and index56Operand.
            val index56Sum = (((((index56Constant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index56Constant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index56Constant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index56Constant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((index56Operand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index56Operand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index56Operand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index56Operand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val index56Lane3 = (index56Sum ushr 48) and 0xaaaaL
            val index56Pairs3 = ((index56Lane3 ushr 2) or (index56Lane3 ushr 1)) and 0x33333333L
            val index56Nibbles3 = ((index56Pairs3 ushr 2) or index56Pairs3) and 0xf0f0f0fL
            val index56Lane2 = (index56Sum ushr 32) and 0xaaaaL
            val index56Pairs2 = ((index56Lane2 ushr 2) or (index56Lane2 ushr 1)) and 0x33333333L
            val index56Nibbles2 = ((index56Pairs2 ushr 2) or index56Pairs2) and 0xf0f0f0fL
            val index56Lane1 = (index56Sum ushr 16) and 0xaaaaL
            val index56Pairs1 = ((index56Lane1 ushr 2) or (index56Lane1 ushr 1)) and 0x33333333L
            val index56Nibbles1 = ((index56Pairs1 ushr 2) or index56Pairs1) and 0xf0f0f0fL
            val index56Lane0 = index56Sum and 0xaaaaL
            val index56Pairs0 = ((index56Lane0 ushr 2) or (index56Lane0 ushr 1)) and 0x33333333L
            val index56Nibbles0 = ((index56Pairs0 ushr 2) or index56Pairs0) and 0xf0f0f0fL
            val index56SecondConstant: Long = 1405791291
            // Subtracting -315106306 adds 315106306. That sum is or'd with 0x1c02002 and added to
            // the gathered AND value.
            val index56SecondOperand = (((((index56Nibbles0 ushr 4) or index56Nibbles0) and 0xff00ffL) or
                    ((((index56Nibbles1 ushr 4) or index56Nibbles1) and 0xff00ffL) shl 8) or
                    ((((index56Nibbles2 ushr 4) or index56Nibbles2) and 0xff00ffL) shl 16) or
                    ((((index56Nibbles3 ushr 4) or index56Nibbles3) and 0xff00ffL) shl 24)).toInt() +
                    (((seed or 0xed37dbfe.toInt()) - -315106306) or 0x1c02002)).toLong()
            // The even bits of this sum hold index56SecondConstant xor index56SecondOperand, and
            // the gather below uses that value as the slot.
            val index56Total = (((((index56SecondConstant ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index56SecondConstant ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index56SecondConstant ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index56SecondConstant and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L)))) +
                    (((((index56SecondOperand ushr 24) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 48 or
                    (((((index56SecondOperand ushr 16) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 32 or
                    (((((index56SecondOperand ushr 8) and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L) shl 16 or
                    (((index56SecondOperand and 0xffL) * 72340172838076673L and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49 and 0x5555L))))
            val index56TotalLane3 = (index56Total ushr 48) and 0x5555L
            val index56TotalPairs3 = ((index56TotalLane3 ushr 1) or index56TotalLane3) and 0x33333333L
            val index56TotalNibbles3 = ((index56TotalPairs3 ushr 2) or index56TotalPairs3) and 0xf0f0f0fL
            val index56TotalLane2 = (index56Total ushr 32) and 0x5555L
            val index56TotalPairs2 = ((index56TotalLane2 ushr 1) or index56TotalLane2) and 0x33333333L
            val index56TotalNibbles2 = ((index56TotalPairs2 ushr 2) or index56TotalPairs2) and 0xf0f0f0fL
            val index56TotalLane1 = (index56Total ushr 16) and 0x5555L
            val index56TotalPairs1 = ((index56TotalLane1 ushr 1) or index56TotalLane1) and 0x33333333L
            val index56TotalNibbles1 = ((index56TotalPairs1 ushr 2) or index56TotalPairs1) and 0xf0f0f0fL
            val index56TotalLane0 = index56Total and 0x5555L
            val index56TotalPairs0 = ((index56TotalLane0 ushr 1) or index56TotalLane0) and 0x33333333L
            val index56TotalNibbles0 = ((index56TotalPairs0 ushr 2) or index56TotalPairs0) and 0xf0f0f0fL
            keyToHide[((((index56TotalNibbles0 ushr 4) or index56TotalNibbles0) and 0xff00ffL) or
                    ((((index56TotalNibbles1 ushr 4) or index56TotalNibbles1) and 0xff00ffL) shl 8) or
                    ((((index56TotalNibbles2 ushr 4) or index56TotalNibbles2) and 0xff00ffL) shl 16) or
                    ((((index56TotalNibbles3 ushr 4) or index56TotalNibbles3) and 0xff00ffL) shl 24)).toInt()] = -66
            keyToHide[57] = 103
            keyToHide[58] = -20
            keyToHide[59] = 20
            keyToHide[60] = 59
            keyToHide[61] = -125
            keyToHide[62] = 55
            keyToHide[63] = 13
            // decrypt has to decode data in place, because only data is read afterwards.
            decrypt(data, keyToHide)
            val final = String(data, StandardCharsets.UTF_8).intern()
            // The interned string and the store fetched at the top go to createStore. Its result
            // is returned unchanged.
            val store = createStore(final, keyStore)
            return store
        }
    }
    /**
     * Every exception named in the catch clauses is rethrown as TalsecException with the
     * original as its cause. The messages, and the code for NoSuchAlgorithmException, are computed
     * from seed, so seed must be set before this runs. No clause catches
     * ArrayIndexOutOfBoundsException, so a computed index outside its array escapes as that
     * exception.
     */
    @Throws(TalsecException::class)
    fun getKey(): KeyStore {
        // The try is used as an expression, so the returned KeyStore is the value of its last
        // line. Every catch clause ends by throwing, so none of them supplies a value.
        return try {
            // The table holds 15 bytes, matching the 15-element key passed to decrypt below.
            val bytes = ByteArray(15)
            bytes[0] = -40
            bytes[1] = 85
            bytes[2] = -14
            bytes[3] = -100
            bytes[4] = -57
            bytes[5] = 70
            bytes[6] = -45
            bytes[7] = -13
            bytes[8] = 107
            // The value -inv - 1, used in maskBits below, is seed again.
            val inv = seed.inv()
            val indexTerm = (inv or 0xd76f4c16.toInt()) and 0x10cc9b1b
            // The 0x5555555555555555 term makes the odd bits of this sum hold 738279616 or
            // (0x8819349 and seed), and gatherOddBits recovers that OR.
            val indexBits = spreadBits(738279616L) + spreadBits((0x8819349 and seed).toLong()) +
                    6148914691236517205L
            // Here (-indexTerm).inv() + 1 equals indexTerm, because (-t).inv() is t - 1. The slot
            // is therefore 0x3ccddbd2 xor (the OR value + indexTerm).
            bytes[0x3ccddbd2 xor (gatherOddBits(indexBits) + (-indexTerm).inv() + 1)] = 111
            bytes[10] = -15
            bytes[11] = 58
            bytes[12] = 119
            bytes[13] = 69
            bytes[14] = 104
            // There is no 0x5555 term in this sum, so gatherOddBits on the next line yields
            // 41074861 and the second operand.
            val maskBits = spreadBits(41074861L) +
                    spreadBits((inv + ((-inv - 1) or 0x21cad1aa) - 566940074).toLong())
            val maskValue = gatherOddBits(maskBits)
            val orMask = ((seed or 0x7fbd3e57) - 2143108695) or 0xa0080140.toInt()
            // gatherEvenBits of this plain sum gives -1569013326 xor the second operand. Only its
            // low byte becomes element 5 of the key.
            val valueBits = spreadBits(-1569013326L) +
                    spreadBits(((maskValue.inv() xor orMask) + (orMask or maskValue) * 2 + 1).toLong())
            decrypt(bytes, byteArrayOf(-126, 107, -128, 7, -111, gatherEvenBits(valueBits).toByte(), -95, -47, -9, 69,
                    -116, 103, 24, 55, 13))
            val charset = StandardCharsets.UTF_8
            // KeyStore.getInstance throws KeyStoreException when no installed provider supports
            // the given type. That failure lands in the first catch clause below.
            val instance = KeyStore.getInstance(String(bytes, charset).intern())
            // A KeyStore must be loaded before its entries can be used. Passing null selects
            // load(LoadStoreParameter) with no parameter. That call can throw IOException,
            // NoSuchAlgorithmException or CertificateException, each of which is caught below.
            instance.load(null)
            instance
        } catch (e: KeyStoreException) {
            // This message is rebuilt from its own 23-byte table and 23-byte key, kept separate
            // from the tables used in the try block.
            val inv = seed.inv()
            val byteMask = (0x4192b100 or inv) and 0xaa1db100.toInt()
            val maskBase = 18875072L
            // The constant's lane spreads are passed in two pieces, followed by the spread masked
            // seed and 0x5555555555555555. Only the odd bits of whatever BitMath.combine returns
            // are used, on the next line.
            val maskSum = BitMath.combine(
                spreadByte(maskBase, 24) shl 48,
                (spreadByte(maskBase, 16) shl 32) or (spreadByte(maskBase, 8) shl 16) or spreadByte(maskBase, 0),
                spreadBits((0xab0d0040.toInt() and seed).toLong()),
                6148914691236517205L
            )
            val byteValue = gatherOddBits(maskSum)
            // Within element 4, (m and v) * 2 + (v xor m) equals v + m. The sum is xor'd with
            // 0x54c24c06 and narrowed to a byte.
            val bytes = byteArrayOf(-56, 94, -12, -6,
                    ((((byteMask and byteValue) * 2 + (byteValue xor byteMask))) xor 0x54c24c06).toByte(),
                    -95, 7, 75, 65, -124, 50, -109, -65, -116, 18, 20, -69, -15, 107, -26, 3, 47, -98)
            val key = ByteArray(23)
            key[0] = 118
            key[1] = 92
            key[2] = 112
            key[3] = -82
            key[4] = -99
            key[5] = -79
            key[6] = 90
            val indexBase = 1697040099L
            val indexSum = BitMath.combine(
                spreadByte(indexBase, 24) shl 48,
                (spreadByte(indexBase, 16) shl 32) or (spreadByte(indexBase, 8) shl 16) or spreadByte(indexBase, 0),
                spreadBits(inv.toLong()),
                6148914691236517205L
            )
            // indexTerm adds a masked gathered value to a masked seed term. The next line turns it
            // into a key slot.
            val indexTerm = (gatherOddBits(indexSum) and 0x80402ad) + ((0x2800500c and seed) or 0x20107000)
            // The literal 672428714 is 0x281472aa, and K + t - 2 * (t and K) equals t xor K. So
            // the slot is indexTerm xor 0x281472aa, and it must fall in 0..22.
            key[672428714 + indexTerm - (indexTerm and 0x281472aa) * 2] = 60
            key[8] = 17
            key[9] = 24
            key[10] = 66
            key[11] = -52
            key[12] = -68
            key[13] = 19
            key[14] = 94
            key[15] = -119
            // This plain spread sum is passed to gatherEvenBits on the next line, which yields
            // -1021282005 xor the masked seed term.
            val lastBits = spreadBits(-1021282005L) + spreadBits(
                ((((-1 - seed) or 0x87aec38e.toInt()) and 0x3c1d8210) + ((seed and 0x38110410) or 0xc20480)).toLong())
            key[16] = gatherEvenBits(lastBits).toByte()
            key[17] = -49
            key[18] = -10
            key[19] = -34
            key[20] = 66
            key[21] = 100
            key[22] = -51
            decrypt(bytes, key)
            val charset = StandardCharsets.UTF_8
            val s = String(bytes, charset).intern()
            // The message is interned like the type name. The error code -7772 is shared with the
            // IOException and CertificateException clauses, and the caught exception is kept as
            // the cause.
            throw TalsecException(-7772, s, e)
        } catch (e: IOException) {
            // This is a 23-byte message table with a matching 23-byte key built below.
            val bytes = ByteArray(23)
            bytes[0] = -25
            bytes[1] = -107
            bytes[2] = -88
            bytes[3] = 100
            bytes[4] = 75
            bytes[5] = -119
            bytes[6] = 49
            bytes[7] = -52
            bytes[8] = -110
            bytes[9] = 43
            bytes[10] = 6
            bytes[11] = 101
            bytes[12] = 8
            bytes[13] = 102
            bytes[14] = 49
            val inv = seed.inv()
            val indexTerm = (0xfdffbff7.toInt() or inv) - 1509670871
            // With the 0x5555555555555555 term, gatherOddBits yields 274203138 or (0x218400a and
            // seed). That is added to indexTerm and xor'd with a constant to pick the slot.
            val indexBits = spreadBits(274203138L) + spreadBits((0x218400a and seed).toLong()) +
                    6148914691236517205L
            bytes[(indexTerm + gatherOddBits(indexBits)) xor 0xb65c4225.toInt()] = -111
            bytes[16] = -61
            bytes[17] = 65
            bytes[18] = -69
            // seed - 1 - seed * 2 is seed.inv(), so lowMask is (seed.inv() or 0xe0c81f4f) and
            // 0x6098b21c.
            val lowMask = ((seed - 1 - seed * 2) or 0xe0c81f4f.toInt()) and 0x6098b21c
            val highMask = (0x8850a050.toInt() and seed) or 0x88610043.toInt()
            // The expression (h and l) + (l or h) equals h + l. The slot is 0xe8f9b24c xor that
            // sum.
            bytes[0xe8f9b24c.toInt() xor ((highMask and lowMask) + (lowMask or highMask))] = -112
            bytes[20] = 116
            bytes[21] = -71
            bytes[22] = -46
            val key = ByteArray(23)
            key[0] = -117
            key[1] = 23
            key[2] = -59
            key[3] = 36
            key[4] = 34
            key[5] = -39
            key[6] = 48
            key[7] = -67
            key[8] = -28
            key[9] = 119
            key[10] = 77
            key[11] = 94
            val firstTerm = (0xfbe39ab4.toInt() or inv) and 0x60150c31
            val firstBase = 226509060L
            val firstSum = BitMath.combine(
                spreadByte(firstBase, 24) shl 48,
                (spreadByte(firstBase, 16) shl 32) or (spreadByte(firstBase, 8) shl 16) or spreadByte(firstBase, 0),
                spreadBits((0xc140505 and seed).toLong()),
                6148914691236517205L
            )
            key[12] = ((firstTerm + gatherOddBits(firstSum)) xor 0x6d954d78).toByte()
            key[13] = 57
            // The even bits of this sum hold the complement of seed, which gatherEvenBits returns
            // on the next line.
            val seedBits = spreadBits(-1L) + spreadBits(seed.toLong())
            // With the 0x5555 term, the odd bits hold 832762525 or seed.inv(). That value is
            // masked and combined for element 14.
            val secondBits = spreadBits(832762525L) + spreadBits(gatherEvenBits(seedBits).toLong()) +
                    6148914691236517205L
            key[14] = (((gatherOddBits(secondBits) and 0x208394) + ((0x50100 and seed) or 0x4076000)) xor 0x427e3ae)
                    .toByte()
            key[15] = 14
            key[16] = -109
            // This is a plain sum, so thirdTerm becomes 4921515 and (0x109b62fe or inv).
            val thirdBits = spreadBits(4921515L) + spreadBits((0x109b62fe or inv).toLong())
            val thirdTerm = gatherOddBits(thirdBits)
            val thirdBase = 135545936L
            val thirdSum = BitMath.combine(
                spreadByte(thirdBase, 24) shl 48,
                (spreadByte(thirdBase, 16) shl 32) or (spreadByte(thirdBase, 8) shl 16) or spreadByte(thirdBase, 0),
                spreadBits((0x8401c01 and seed).toLong()),
                6148914691236517205L
            )
            // The slot is (thirdTerm + the gathered odd bits of thirdSum) xor 0x85f5cea. It must
            // fall in 0..22.
            key[(thirdTerm + gatherOddBits(thirdSum)) xor 0x85f5cea] = 95
            key[18] = -58
            key[19] = ((((0x31564d8 or inv) and 0x1b380) +
                    (((0x209300 or seed) - (0x209300 xor seed)) or 0x40200040)) xor 0xbfde4c09.toInt()).toByte()
            key[20] = 53
            key[21] = -14
            key[22] = (0x70dd893c xor (((inv or 0x34d8f409) and 0xb0274bc) +
                    ((seed and 0x8f2200b5.toInt()) or 0x84200201.toInt()))).toByte()
            decrypt(bytes, key)
            val charset = StandardCharsets.UTF_8
            val s = String(bytes, charset).intern()
            // This clause uses the same code and cause pattern as the KeyStoreException clause,
            // but its own message table.
            throw TalsecException(-7772, s, e)
        } catch (e: CertificateException) {
            val seedBits = spreadBits(-1L) + spreadBits(seed.toLong())
            // gatherEvenBits(seedBits) is seed.inv(). It is or'd with a constant, masked, and
            // added to a masked seed term.
            val byteTerm = (((gatherEvenBits(seedBits) or 0xcf8fe0ed.toInt()) and 0x913ae2) +
                    ((0x2101e02 and seed) or 0xa480500)).toLong()
            // gatherEvenBits of this plain sum gives 182009728 xor byteTerm. Its low byte is
            // element 19 of the message table.
            val byteBits = spreadBits(182009728L) + spreadBits(byteTerm)
            val bytes = byteArrayOf(1, 89, 79, 78, -4, -50, 122, 8, -36, 101, -116, 113, -124, -40, -45, 41, 87, -7,
                    -47, gatherEvenBits(byteBits).toByte(), -51, 98, 110)
            val lengthTerm = (((-1 - seed) or 0xb4c24e2) and 0x21501812) + ((0x28109810 and seed) or 0xc028000)
            // The size expression (t.inv() and C) - (C and t) + t equals t xor C, so the key
            // length is lengthTerm xor 0x2d529805. A negative result throws
            // NegativeArraySizeException, which no clause catches. The length must exceed 21 for
            // the writes below to succeed.
            val key = ByteArray((lengthTerm.inv() and 0x2d529805) - (0x2d529805 and lengthTerm) + lengthTerm)
            key[0] = 45
            key[1] = 91
            key[2] = 39
            key[3] = 58
            key[4] = 119
            key[5] = 30
            key[6] = -8
            key[7] = 120
            key[8] = -98
            key[9] = 57
            key[10] = -45
            val indexBits = spreadBits(-1L) + spreadBits(seed.toLong())
            // gatherEvenBits(indexBits) is seed.inv(). The result of the whole expression is the
            // slot for 106 and must be inside the computed key length.
            key[(((gatherEvenBits(indexBits) or 0x7bb316d7) and 0x244859c4) +
                    ((0x4486902 and seed) or 0x1002a002)) xor 0x344af9cd] = 106
            key[12] = -47
            val inv = seed.inv()
            val valueTerm = (0x8a429fce.toInt() or inv) and 0x20600120
            // With the 0x5555 term, the odd bits give 1082163200 or (0x20208020 and seed). That is
            // added to valueTerm.
            val valueBits = spreadBits(1082163200L) + spreadBits((0x20208020 and seed).toLong()) +
                    6148914691236517205L
            val value = valueTerm + gatherOddBits(valueBits)
            // IntMath.combine receives value twice, once or'd with a constant, along with two
            // constants. Its result is narrowed to element 13.
            key[13] = IntMath.combine(0x9f1f7ec7.toInt() or value, 2, -1625325881, value).toByte()
            key[14] = -100
            key[15] = 102
            key[16] = 39
            key[17] = -57
            key[18] = -96
            key[19] = 91
            key[20] = -116
            key[21] = 41
            val lastTerm = (inv or 0xd6770b2d.toInt()) and 0xc01c1230.toInt()
            // With the 0x5555 term, the odd bits give 125830145 or the second operand. That is
            // added to lastTerm and xor'd with a constant to pick the slot.
            val lastBits = spreadBits(125830145L) + spreadBits((42472465 + seed - (seed or 0x2881411)).toLong()) +
                    6148914691236517205L
            key[0xc79c1627.toInt() xor (lastTerm + gatherOddBits(lastBits))] = 61
            decrypt(bytes, key)
            val charset = StandardCharsets.UTF_8
            val s = String(bytes, charset).intern()
            // The message is interned, and the same code and cause pattern as the two clauses
            // above is used.
            throw TalsecException(-7772, s, e)
        } catch (e: NoSuchAlgorithmException) {
            val inv = seed.inv()
            val codeTerm = ((0x58a34321 or inv) and 0xc0c8c432.toInt()) + ((0x80698f12.toInt() and seed) or 0x210b00)
            // By the same xor identity used for the key length above, errorCode equals codeTerm
            // xor 0x3f162e96. Unlike the other three clauses, this code depends on seed.
            val errorCode = (codeTerm.inv() and 0x3f162e96) - (0x3f162e96 and codeTerm) + codeTerm
            val bytes = byteArrayOf(49, 124, 59, -17, -91, -63, -15, 85, -26, -15, -45, 61, 28, -9, -60, 119, -83, 34,
                    -71, 99, -25, -18, -125)
            val key = ByteArray(23)
            key[0] = 93
            key[1] = 62
            key[2] = 51
            key[3] = -103
            key[4] = -64
            key[5] = 17
            key[6] = 113
            key[7] = 86
            key[8] = 120
            key[9] = -51
            key[10] = -96
            key[11] = 54
            val seedBits = spreadBits(-1L) + spreadBits(seed.toLong())
            // gatherEvenBits(seedBits) is seed.inv(). It is or'd with 0x74f76aa7 and masked with
            // 0x85220a5.
            val indexTerm = (gatherEvenBits(seedBits) or 0x74f76aa7) and 0x85220a5
            // This is a plain sum, so indexValue is -1996390400 and seed over the low 32 bits.
            val indexBits = spreadBits(-1996390400L) + spreadBits(seed.toLong())
            val indexValue = gatherOddBits(indexBits)
            key[0xc953abab.toInt() xor ((indexValue.inv() and seed and 0xc1018b02.toInt()) - 1056863486 + indexValue -
                    ((indexValue or seed) and 0xc1018b02.toInt()) + indexTerm)] = 89
            key[13] = -56
            key[14] = -113
            key[15] = 44
            key[16] = -83
            val byteBase = -682418961L
            // The constant's spread lanes, the spread of inv and 0x5555555555555555 go to
            // BitMath.combine. Only the odd bits of its result are used, masked, in element 17.
            val byteSum = BitMath.combine(
                spreadByte(byteBase, 24) shl 48,
                (spreadByte(byteBase, 16) shl 32) or (spreadByte(byteBase, 8) shl 16) or spreadByte(byteBase, 0),
                spreadBits(inv.toLong()),
                6148914691236517205L
            )
            key[17] = (0xee55fc42.toInt() xor ((0x20149014 and seed) + 676622356 - (seed and 0x20141014) +
                    (gatherOddBits(byteSum) and 0xc6018c2a.toInt()))).toByte()
            key[18] = -56
            key[19] = 92
            key[20] = -90
            key[21] = -91
            key[22] = -48
            decrypt(bytes, key)
            val charset = StandardCharsets.UTF_8
            val s = String(bytes, charset).intern()
            // The message is rebuilt the same way as in the other clauses, but the code passed is
            // errorCode rather than -7772.
            throw TalsecException(errorCode, s, e)
        }
    }

    /** Spreads the 8 bits of the byte at [shift] in [value] onto the even positions of a 16-bit value. */
    private fun spreadByte(value: Long, shift: Int): Long =
        (((((value ushr shift) and 0xffL) * 72340172838076673L) and 0x8040201008040201UL.toLong()) *
                72624976668147841L ushr 49) and 0x5555L

    /** Spreads the low 32 bits of [value] onto the even bit positions of a 64-bit value. */
    private fun spreadBits(value: Long): Long =
        (spreadByte(value, 24) shl 48) or (spreadByte(value, 16) shl 32) or
                (spreadByte(value, 8) shl 16) or spreadByte(value, 0)

    /** Packs the even bits of the 16-bit chunk at [shift] in [value] into one byte. */
    private fun gatherChunk(value: Long, shift: Int): Long {
        // Masking with 0x5555 after the shift keeps the even bits of one 16-bit chunk and drops
        // the odd ones. gatherOddBits shifts its input right by one first, so its odd bits pass
        // through this mask.
        val bits = (value ushr shift) and 0x5555L
        // OR-ing each bit with the bit one place up and masking with 0x33333333 joins neighbouring
        // bits into pairs. Worked case: 0x45 gives (0x45 or 0x22) and 0x33 = 0x23.
        val pairs = (bits or (bits ushr 1)) and 0x33333333L
        // The same step at distance 2 joins pairs into nibbles. Continuing the example, (0x23 or
        // 0x08) and 0x0f0f = 0x0B.
        val nibbles = (pairs or (pairs ushr 2)) and 0xf0f0f0fL
        // The last step joins nibbles into a byte, so 0x45 comes out as 0x0B and the spread of
        // 0x0B is undone. Because the input chunk is only 16 bits, the result never exceeds 0xff,
        // even though the mask allows a higher byte.
        return (nibbles or (nibbles ushr 4)) and 0xff00ffL
    }

    /** Packs the even bits of [value] back into a 32-bit value; the inverse of [spreadBits]. */
    private fun gatherEvenBits(value: Long): Int =
        (gatherChunk(value, 0) or (gatherChunk(value, 16) shl 8) or
                (gatherChunk(value, 32) shl 16) or (gatherChunk(value, 48) shl 24)).toInt()

    /** Packs the odd bits of [value] into a 32-bit value. */
    private fun gatherOddBits(value: Long): Int = gatherEvenBits(value ushr 1)
}
