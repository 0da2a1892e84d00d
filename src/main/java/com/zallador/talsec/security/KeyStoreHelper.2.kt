package com.zallador.talsec.security

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException

// This file shows part 3 of 4 of the KeyStoreHelper class. It loads a key store whose type name is
// decoded at runtime and, when a load step fails, throws a CheckFailedException whose message is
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

    /**
     * Every exception named in the catch clauses is rethrown as CheckFailedException with the
     * original as its cause. The messages, and the code for NoSuchAlgorithmException, are computed
     * from seed, so seed must be set before this runs. No clause catches
     * ArrayIndexOutOfBoundsException, so a computed index outside its array escapes as that
     * exception.
     */
    @Throws(CheckFailedException::class)
    fun getKey(): KeyStore {
        return try {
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
            val inv = seed.inv()
            val indexTerm = (inv or 0xd76f4c16.toInt()) and 0x10cc9b1b
            // Adding two spreadBits values puts a xor b in each even bit and a and b in the odd
            // bit above it, since no pair sums past 2. Adding 0x5555555555555555 adds 1 to every
            // pair, so the odd bits then hold a or b. Here gatherOddBits(indexBits) is 738279616
            // or (0x8819349 and seed).
            val indexBits = spreadBits(738279616L) + spreadBits((0x8819349 and seed).toLong()) +
                    6148914691236517205L
            // (-indexTerm).inv() + 1 equals indexTerm, so the index is 0x3ccddbd2 xor
            // (gatherOddBits(indexBits) + indexTerm). No literal assigns bytes[9]; this computed
            // write is the only other one before decrypt.
            bytes[0x3ccddbd2 xor (gatherOddBits(indexBits) + (-indexTerm).inv() + 1)] = 111
            bytes[10] = -15
            bytes[11] = 58
            bytes[12] = 119
            bytes[13] = 69
            bytes[14] = 104
            val maskBits = spreadBits(41074861L) +
                    spreadBits((inv + ((-inv - 1) or 0x21cad1aa) - 566940074).toLong())
            val maskValue = gatherOddBits(maskBits)
            val orMask = ((seed or 0x7fbd3e57) - 2143108695) or 0xa0080140.toInt()
            val valueBits = spreadBits(-1569013326L) +
                    spreadBits(((maskValue.inv() xor orMask) + (orMask or maskValue) * 2 + 1).toLong())
            decrypt(bytes, byteArrayOf(-126, 107, -128, 7, -111, gatherEvenBits(valueBits).toByte(), -95, -47, -9, 69,
                    -116, 103, 24, 55, 13))
            val charset = StandardCharsets.UTF_8
            // The result of decrypt is not used and bytes is read right after, so the decoded text
            // must be left in bytes. getInstance throws KeyStoreException when no provider
            // supports the decoded type.
            val instance = KeyStore.getInstance(String(bytes, charset).intern())
            // A KeyStore must be loaded before use; passing null loads it with no stream or
            // password. IOException, NoSuchAlgorithmException and CertificateException from this
            // call reach the other three catch clauses.
            instance.load(null)
            instance
        } catch (e: KeyStoreException) {
            val inv = seed.inv()
            val byteMask = (0x4192b100 or inv) and 0xaa1db100.toInt()
            val maskBase = 18875072L
            // The first two arguments together equal spreadBits(maskBase).
            val maskSum = BitMath.combine(
                spreadByte(maskBase, 24) shl 48,
                (spreadByte(maskBase, 16) shl 32) or (spreadByte(maskBase, 8) shl 16) or spreadByte(maskBase, 0),
                spreadBits((0xab0d0040.toInt() and seed).toLong()),
                6148914691236517205L
            )
            val byteValue = gatherOddBits(maskSum)
            // (m and v) * 2 + (v xor m) is m + v, so this byte is the low 8 bits of (byteMask +
            // byteValue) xor 0x54c24c06.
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
            val indexTerm = (gatherOddBits(indexSum) and 0x80402ad) + ((0x2800500c and seed) or 0x20107000)
            // M + t - 2 * (t and M) is t xor M, with M = 672428714 (0x281472aa). key[7] gets no
            // literal and is written only here.
            key[672428714 + indexTerm - (indexTerm and 0x281472aa) * 2] = 60
            key[8] = 17
            key[9] = 24
            key[10] = 66
            key[11] = -52
            key[12] = -68
            key[13] = 19
            key[14] = 94
            key[15] = -119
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
            throw CheckFailedException(-7772, s, e)
        } catch (e: IOException) {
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
            val indexBits = spreadBits(274203138L) + spreadBits((0x218400a and seed).toLong()) +
                    6148914691236517205L
            bytes[(indexTerm + gatherOddBits(indexBits)) xor 0xb65c4225.toInt()] = -111
            bytes[16] = -61
            bytes[17] = 65
            bytes[18] = -69
            // seed - 1 - seed * 2 is seed.inv().
            val lowMask = ((seed - 1 - seed * 2) or 0xe0c81f4f.toInt()) and 0x6098b21c
            val highMask = (0x8850a050.toInt() and seed) or 0x88610043.toInt()
            // (h and l) + (l or h) is h + l. bytes[15] and bytes[19] get no literal; the two
            // computed indices are their only writes.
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
            // With every low bit of -1 set, the even bits of this sum hold seed.inv(), so
            // gatherEvenBits(seedBits) is seed.inv().
            val seedBits = spreadBits(-1L) + spreadBits(seed.toLong())
            val secondBits = spreadBits(832762525L) + spreadBits(gatherEvenBits(seedBits).toLong()) +
                    6148914691236517205L
            key[14] = (((gatherOddBits(secondBits) and 0x208394) + ((0x50100 and seed) or 0x4076000)) xor 0x427e3ae)
                    .toByte()
            key[15] = 14
            key[16] = -109
            val thirdBits = spreadBits(4921515L) + spreadBits((0x109b62fe or inv).toLong())
            val thirdTerm = gatherOddBits(thirdBits)
            val thirdBase = 135545936L
            val thirdSum = BitMath.combine(
                spreadByte(thirdBase, 24) shl 48,
                (spreadByte(thirdBase, 16) shl 32) or (spreadByte(thirdBase, 8) shl 16) or spreadByte(thirdBase, 0),
                spreadBits((0x8401c01 and seed).toLong()),
                6148914691236517205L
            )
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
            throw CheckFailedException(-7772, s, e)
        } catch (e: CertificateException) {
            val seedBits = spreadBits(-1L) + spreadBits(seed.toLong())
            val byteTerm = (((gatherEvenBits(seedBits) or 0xcf8fe0ed.toInt()) and 0x913ae2) +
                    ((0x2101e02 and seed) or 0xa480500)).toLong()
            val byteBits = spreadBits(182009728L) + spreadBits(byteTerm)
            val bytes = byteArrayOf(1, 89, 79, 78, -4, -50, 122, 8, -36, 101, -116, 113, -124, -40, -45, 41, 87, -7,
                    -47, gatherEvenBits(byteBits).toByte(), -51, 98, 110)
            val lengthTerm = (((-1 - seed) or 0xb4c24e2) and 0x21501812) + ((0x28109810 and seed) or 0xc028000)
            // (t.inv() and M) - (M and t) + t reduces to t xor M, so the length is lengthTerm xor
            // 0x2d529805. It must cover key[21] and the computed index written below.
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
            key[(((gatherEvenBits(indexBits) or 0x7bb316d7) and 0x244859c4) +
                    ((0x4486902 and seed) or 0x1002a002)) xor 0x344af9cd] = 106
            key[12] = -47
            val inv = seed.inv()
            val valueTerm = (0x8a429fce.toInt() or inv) and 0x20600120
            val valueBits = spreadBits(1082163200L) + spreadBits((0x20208020 and seed).toLong()) +
                    6148914691236517205L
            val value = valueTerm + gatherOddBits(valueBits)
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
            // 42472465 is 0x2881411, so C + seed - (seed or C) reduces to seed and 0x2881411.
            val lastBits = spreadBits(125830145L) + spreadBits((42472465 + seed - (seed or 0x2881411)).toLong()) +
                    6148914691236517205L
            key[0xc79c1627.toInt() xor (lastTerm + gatherOddBits(lastBits))] = 61
            decrypt(bytes, key)
            val charset = StandardCharsets.UTF_8
            val s = String(bytes, charset).intern()
            throw CheckFailedException(-7772, s, e)
        } catch (e: NoSuchAlgorithmException) {
            val inv = seed.inv()
            val codeTerm = ((0x58a34321 or inv) and 0xc0c8c432.toInt()) + ((0x80698f12.toInt() and seed) or 0x210b00)
            // This reduces to codeTerm xor 0x3f162e96, so this branch reports a code computed from
            // seed instead of -7772.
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
            val indexTerm = (gatherEvenBits(seedBits) or 0x74f76aa7) and 0x85220a5
            val indexBits = spreadBits(-1996390400L) + spreadBits(seed.toLong())
            val indexValue = gatherOddBits(indexBits)
            key[0xc953abab.toInt() xor ((indexValue.inv() and seed and 0xc1018b02.toInt()) - 1056863486 + indexValue -
                    ((indexValue or seed) and 0xc1018b02.toInt()) + indexTerm)] = 89
            key[13] = -56
            key[14] = -113
            key[15] = 44
            key[16] = -83
            val byteBase = -682418961L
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
            throw CheckFailedException(errorCode, s, e)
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
        // Each step halves the gaps between the kept bits: single bits are joined into pairs, then
        // nibbles, leaving 8 bits in the low byte. Bits above 16 are already cleared by the first
        // mask.
        val bits = (value ushr shift) and 0x5555L
        val pairs = (bits or (bits ushr 1)) and 0x33333333L
        val nibbles = (pairs or (pairs ushr 2)) and 0xf0f0f0fL
        return (nibbles or (nibbles ushr 4)) and 0xff00ffL
    }

    /** Packs the even bits of [value] back into a 32-bit value; the inverse of [spreadBits]. */
    private fun gatherEvenBits(value: Long): Int =
        (gatherChunk(value, 0) or (gatherChunk(value, 16) shl 8) or
                (gatherChunk(value, 32) shl 16) or (gatherChunk(value, 48) shl 24)).toInt()

    /** Packs the odd bits of [value] into a 32-bit value. */
    private fun gatherOddBits(value: Long): Int = gatherEvenBits(value ushr 1)
}
