/*
 * Runs one round trip with native code and turns the answer into a yes/no detection. The package
 * name, or BaseCheck's empty marker when it is null, is followed by an XOR checksum seeded with a
 * random byte, masked with a second random byte, and handed to BNatives.p with both bytes. The
 * reply is unmasked, its trailing checksum is checked, and null replies, mismatches and marker
 * replies are logged through BaseCheck.logIssue and turned into null. A remaining one-byte result
 * is compared with a value derived from ownName's length; a match reports a detection and returns
 * true. Every logged text, the tag and the report are byte arrays run through decode and read as
 * UTF-8, and the private helpers at the end let sums of spread values act as XOR, AND or OR.
 */
package com.zallador.talsec.security

import androidx.security.BNatives
import java.nio.charset.StandardCharsets
import kotlin.random.Random

/**
 * verifyIntegrity keeps all per-call state in locals and draws fresh random bytes on each call, so
 * nothing carries over from one call to the next.
 */
class c1 : SecurityCheck2() {

    companion object {
        @JvmField
        val names: List<String> = emptyList()
    }

    // Sends the masked payload and its checksum to the native check, logs unexpected answers
    // and returns true only when the answer carries the expected value.
    fun verifyIntegrity(packageName: String?): Boolean {
        // Only the length of this literal is used. It feeds every computed array slot, key byte
        // and size below, so changing the string changes all of them and can push a computed index
        // out of range.
        val ownName = "com.zallador.talsec.security.c1"
        // seed starts the request checksum and is later reused, unchanged until then, as the start
        // of the reply checksum. Both sides must therefore begin from the same byte.
        var seed = Random.nextBytes(1).first()
        // The same mask byte hides the request here and is removed from the reply at 189, so it
        // must not change between the two.
        val mask = Random.nextBytes(1).first()

        // Payload plus an XOR checksum, each byte masked with a random byte.
        val request: ArrayList<Byte>
        // Both branches build the same layout: payload bytes, then one checksum byte, all XORed
        // with mask. They differ only in where the payload comes from and in how the XOR is
        // written.
        if (packageName == null) {
            val payload = BaseCheck.emptyMarker(this)
            var checksum = seed
            for (element in payload) {
                // Running XOR: with seed 0x10 and payload 0x01, 0x02 the checksum is 0x10 xor 0x01
                // xor 0x02 = 0x13.
                checksum = (checksum.toInt() xor element.toInt()).toByte()
            }
            val payloadWithChecksum = payload + checksum
            request = ArrayList(payloadWithChecksum.size)
            var index = 0
            while (index < payloadWithChecksum.size) {
                // The loop advances only by the index that append returns, so it ends only if
                // append moves the index forward.
                index = ByteCollector.append(
                    (payloadWithChecksum[index].toInt() xor mask.toInt()).toByte(), request, index, 1
                )
            }
        } else {
            // encodeToByteArray produces UTF-8 bytes, so non-ASCII package names give more payload
            // bytes than characters.
            val payload = packageName.encodeToByteArray()
            var checksum = seed
            for (element in payload) {
                checksum = (checksum.toInt() xor element.toInt()).toByte()
            }
            val payloadWithChecksum = payload + checksum
            request = ArrayList(payloadWithChecksum.size)
            var index = 0
            while (index < payloadWithChecksum.size) {
                // Adding two spread values leaves each even bit equal to the XOR of the inputs,
                // since any carry stops in the empty odd bit above it. For example, spread(3)=5
                // and spread(1)=1 sum to 6, whose even bits read 2 = 3 xor 1. This line therefore
                // masks with XOR exactly like the other branch.
                val mixed = spread(mask.toLong()) + spread(payloadWithChecksum[index].toLong())
                index = ByteCollector.append(compactEven(mixed).toInt().toByte(), request, index, 1)
            }
        }
        // The reply may be null; that case is logged at 183 and leads to a false result.
        val response: ByteArray? = BNatives.p(request.toByteArray(), seed, mask)

        // The tag is a fixed 28-byte array. Slot 0, one slot chosen by a computed index, slot 8
        // and slot 15 are derived from ownName.length and constants; the rest are literals.
        val tagBytes = ByteArray(28)
        val tagMix0 = (ownName.length.inv() or 0x1d501dd7) and 0x8688014d.toInt()
        tagBytes[0] = (0x2977d8f7 xor
            ((((ownName.length and 0x82882008.toInt()) or 0x50002600) - tagMix0.inv()) - 1)).toByte()
        tagBytes[1] = -97
        val tagMix1 = (ownName.length.inv() or 0x9d9bdb69.toInt()) and 0x93100b80.toInt()
        val tagMix2 = ownName.length and 0x46000081
        val tagBase = 1149435915L
        val tagSum = LongMix.combine(
            spreadByte(tagBase ushr 24) shl 48,
            (spreadByte(tagBase ushr 16) shl 32) or (spreadByte(tagBase ushr 8) shl 16) or spreadByte(tagBase),
            spread(tagMix2.toLong()),
            6148914691236517205L
        )
        // A slot whose computed index is not hit by any assignment stays 0. An index outside 0..27
        // throws ArrayIndexOutOfBoundsException.
        tagBytes[(tagMix1 + compactOdd(tagSum).toInt()) xor 0xd7930b89.toInt()] = 11
        tagBytes[3] = 117
        tagBytes[4] = -44
        tagBytes[5] = 98
        tagBytes[6] = -15
        tagBytes[7] = -79
        // spread(-1) sets every even bit. Adding spread(n) and then taking compactEven gives the
        // bitwise inverse of n's low 32 bits, because each even bit becomes 1 + n_i mod 2.
        val allOnesSpread = spread(-1L)
        val lengthSum = allOnesSpread + spread(ownName.length.toLong())
        val lengthMix = compactEven(lengthSum).toInt().toLong()
        // The extra constant sets every even bit, so compactOdd of spread(a) + spread(b) + that
        // constant gives a or b. With a=1, b=2 the sum is 0x555A, whose odd bits read 3.
        val tagSum2 = spread(-1250088251L) + spread(lengthMix) + 6148914691236517205L
        val tagClassKey = ClassNameKey.derive(c1::class.java, ownName.length) +
            (ownName.length and 0x85006000.toInt())
        tagBytes[8] = (((compactOdd(tagSum2).toInt() and 0x206d4845) +
            (0xcd02b008.toInt() or
                (((ownName.length or 0x85006000.toInt()) - (ownName.length or 0x85006000.toInt())) + tagClassKey)))
            xor 0x129007ec).toByte()
        tagBytes[9] = 79
        tagBytes[10] = 124
        tagBytes[11] = -4
        tagBytes[12] = 23
        tagBytes[13] = 106
        tagBytes[14] = -35
        val tagMix3 = ownName.length.inv() or 0x71672d70
        // Without the all-even constant, compactOdd of spread(a) + spread(b) picks up the carries,
        // which gives a and b. With a=3, b=1 the sum is 6, whose odd bits read 1.
        val tagSum3 = spread(-1878914958L) + spread(tagMix3.toLong())
        tagBytes[15] = ((compactOdd(tagSum3).toInt() + ((ownName.length and 0x80090402.toInt()) or 0xd8408))
            xor 0x900f8c66.toInt()).toByte()
        tagBytes[16] = -49
        tagBytes[17] = -35
        tagBytes[18] = -29
        tagBytes[19] = -72
        tagBytes[20] = 7
        tagBytes[21] = -10
        tagBytes[22] = 0
        tagBytes[23] = -112
        tagBytes[24] = 31
        tagBytes[25] = 89
        tagBytes[26] = -10
        tagBytes[27] = -47
        val tagKey = ByteArray(28)
        tagKey[0] = -41
        tagKey[1] = -51
        tagKey[2] = 107
        tagKey[3] = -13
        val keyMix0 = ownName.length.inv()
        val keyMix1 = (0x40f24498 and ((-1007552559 + keyMix0) - (keyMix0 and 0xc3f1f7d1.toInt()))) +
            ((ownName.length and 0x8006004e.toInt()) or 0x810c0247.toInt())
        tagKey[((keyMix1 and 0x3e01b924) * 2) + (-1040300325 - keyMix1)] = -126
        tagKey[5] = -31
        tagKey[6] = -7
        tagKey[7] = 0
        tagKey[8] = -47
        tagKey[9] = -3
        tagKey[10] = -16
        tagKey[11] = 101
        tagKey[12] = -112
        tagKey[13] = 126
        tagKey[14] = 11
        tagKey[15] = 99
        tagKey[16] = 56
        tagKey[17] = -14
        tagKey[18] = -59
        tagKey[19] = -63
        tagKey[20] = 5
        tagKey[21] = 121
        tagKey[22] = -88
        tagKey[23] = 67
        tagKey[24] = 114
        tagKey[25] = 44
        val keyMix2 = (ownName.length.inv() or 0x3ba5a32d) and 0x838c3010.toInt()
        tagKey[0x93ac3004.toInt() xor
            ((270532621 - (((ownName.length or 0x7fd7efe7) - 2144858087).inv() or 0x1020000e)) + keyMix2)] = -124
        tagKey[27] = 60
        // decode receives the tag and a key of the same length; afterwards the same tagBytes array
        // is read as UTF-8.
        decode(tagBytes, tagKey)
        val charset = StandardCharsets.UTF_8
        // The interned tag is shared by every logIssue call in this method.
        val tag = String(tagBytes, charset).intern()

        var result: ByteArray?
        if (response == null) {
            // Null reply: a message is built and decoded the same way, logged, and the result
            // becomes null.
            val message = ByteArray(21)
            message[0] = -52
            message[1] = -18
            message[2] = -126
            message[3] = 127
            message[4] = -91
            message[5] = 7
            val mix0 = (ownName.length.inv() or 0xdd70606e.toInt()) and 0x41c19671
            message[0x51c5f6ff xor
                ((((0x81f699 and ownName.length) + 268722312) - (ownName.length and 0x6088)) + mix0)] = -115
            message[7] = 103
            message[8] = -42
            message[9] = -70
            message[10] = 99
            message[11] = -62
            message[12] = -66
            message[13] = -7
            val mix1 = ((ownName.length.inv() or 0x54594e20) and 0xe2ec0a18.toInt()) +
                ((ownName.length and 0xa6a40198.toInt()) or 0x4014180)
            message[(0xe6ed4b96.toInt() or mix1) - (mix1 and 0xe6ed4b96.toInt())] = -111
            message[15] = -52
            message[16] = -37
            message[17] = 21
            message[18] = -43
            message[19] = -12
            message[20] = 7
            val mix2 = (ownName.length.inv() or 0x45b5d189) and 0x49e4e946
            val mix3 = (ownName.length and 0x8422866) or 0x300a04a8
            decode(
                message,
                byteArrayOf(
                    98, 99, -80, -107, 109, -39, 116, -95, 51, -90, -122, 41, 69, -74, -126, -84, 86, -101,
                    (0x79eeedf2 xor (((mix3 or mix2) - ((ownName.length and mix2.inv()) and mix3)) +
                        ((mix2 or ownName.length) and mix3))).toByte(),
                    51, -53
                )
            )
            BaseCheck.logIssue(this, tag, String(message, charset).intern())
            result = null
        } else {
            // The reply is unmasked with the request's mask. Its last byte is the checksum and the
            // rest is the result.
            val decoded = ArrayList<Byte>(response.size)
            var index = 0
            while (index < response.size) {
                index = ByteCollector.append((response[index].toInt() xor mask.toInt()).toByte(), decoded, index, 1)
            }
            result = decoded.dropLast(1).toByteArray()
            val checksum = decoded.last()
            // A one-byte reply leaves result empty, so the checksum must then equal seed itself.
            if (response.size != 1) {
                for (element in result) {
                    seed = (seed.toInt() xor element.toInt()).toByte()
                }
            }
            // The checksum is recomputed as seed XORed over every result byte, mirroring the
            // request side.
            if (checksum != seed) {
                val message = ByteArray(27)
                message[0] = 75
                message[1] = -109
                message[2] = -19
                message[3] = 109
                message[4] = -50
                message[5] = -18
                message[6] = -11
                message[7] = 4
                message[8] = -16
                message[9] = 119
                message[10] = -20
                message[11] = 107
                val mix0 = (ownName.length.inv() or 0xbcfee79d.toInt()) and 0x119c8311
                val classKey = ClassNameKey.derive(c1::class.java, ownName.length) + (ownName.length and 0x63020080)
                message[12] = ((mix0 + (0x66032c80 or
                    (((ownName.length or 0x63020080) - (ownName.length or 0x63020080)) + classKey)))
                    xor 0x779faf80).toByte()
                message[13] = 78
                message[14] = 114
                message[15] = 79
                message[16] = -77
                message[17] = -34
                message[18] = -123
                message[19] = 5
                message[20] = -53
                val mix1 = (ownName.length.inv() or 0x180a5975) and 0xdf200445.toInt()
                val sum0 = spread(-949973968L) + spread(ownName.length.toLong())
                val mix2 = (mix1 + (compactOdd(sum0).toInt() or 0x488830)).toLong()
                val sum1 = spread(-546796448L) + spread(mix2)
                message[compactEven(sum1).toInt()] = 7
                message[22] = 19
                message[23] = -81
                message[24] = 13
                message[25] = -119
                message[26] = -40
                decode(
                    message,
                    byteArrayOf(
                        122, -68, -20,
                        ((((ownName.length.inv() or 0x4b99e4d3) and 0x15be016d) +
                            ((ownName.length and 0x1c27c12c) or 0xa01d200)) xor 0x1fbfd314).toByte(),
                        46, 25, -104, 64, -69, 6, 28, -91, -89, -8, 92, -95, 33, 24, -62, -113, 41, -107, 86, -41,
                        -19, 36, 27
                    )
                )
                BaseCheck.logIssue(this, tag, String(message, charset).intern())
                result = null
            } else if (!(result contentEquals BaseCheck.rejectMarker(this))) {
                // The error marker is logged and yields null.
                if (result contentEquals BaseCheck.errorMarker(this)) {
                    val mix0 = ((ownName.length.inv() or 0xe78542e5.toInt()) and 0x42443c28) +
                        ((ownName.length and 0x2140bc08) or 0xa1018000.toInt())
                    val mix1 = (ownName.length.inv() or 0x62666c7a) and 0x60060465
                    val mix2 = ownName.length and 0x4008085
                    val message = byteArrayOf(
                        -123, -4, -19, 96, -32, 5, 25, 25, -87, -31,
                        ((-481969031 + mix0) - ((mix0 and 0xe345bc79.toInt()) * 2)).toByte(),
                        -43,
                        (IntBlend.combine(mix2, (-mix2 - 1) or 0xfa1f7e7f.toInt(), 98599297, mix1)
                            xor 0x9a197a78.toInt()).toByte(),
                        -82, 116, -105, -91, 13, -86, -25, -11, -9
                    )
                    val key = ByteArray(22)
                    val mix3 = ownName.length.inv()
                    val sum0 = spread(542398463L) + spread(mix3.toLong()) + 6148914691236517205L
                    val mix4 = ownName.length and 0x53090080
                    // mix5 through mix14 and the sums only compute key bytes and key indices; none
                    // of them change which branch runs.
                    val mix5 = ((mix4 + ((-mix4 - 1) or 0xef7e7f7d.toInt())) + 276922499).inv()
                    val mix6 = -(compactOdd(sum0).toInt() and 0x63481410)
                    key[0] = (IntMix.combine(mix6.inv(), mix5, 2, mix5 + mix6 + 1) xor 0x8c366b56.toInt()).toByte()
                    key[1] = -109
                    val mix7 = (ownName.length.inv() or 0xac9e88ad.toInt()) and 0x4010d5e
                    val mix8 = ownName.length and 0x10552
                    val mix9 = (((((ownName.length and mix8.inv()) and 0x48002001) + 1207967745) + mix8) -
                        ((mix8 or ownName.length) and 0x48002001)) - mix7.inv() - 1
                    val sum1 = spread(1275145565L) + spread(mix9.toLong())
                    key[compactEven(sum1).toInt()] = -112
                    val sum2 = allOnesSpread + spread(ownName.length.toLong())
                    val mix10 = ((compactEven(sum2).toInt() or 0xae8feeb4.toInt()) and 0xa4803b09.toInt()) +
                        ((ownName.length and 0x85129) or 0xd40a4)
                    val sum3 = spread(-1534231634L) + spread(mix10.toLong())
                    key[compactEven(sum3).toInt()] = 60
                    key[4] = 102
                    val mix11 = ownName.length.inv()
                    val mix12 = 0x6e00480 and ((-271417399 + mix11) - (mix11 and 0xefd27fc9.toInt()))
                    val mix13 = ownName.length and 0x214010
                    val mix14 = (mix13 + ((-mix13 - 1) or 0xb7f63fef.toInt())) + 1208598545
                    key[0x4ee9c495 xor (((mix14 or mix12) - ((ownName.length and mix12.inv()) and mix14)) +
                        ((mix12 or ownName.length) and mix14))] = 89
                    key[6] = 14
                    key[7] = -60
                    key[8] = -115
                    key[9] = -94
                    key[10] = -23
                    key[11] = 105
                    key[12] = -108
                    key[13] = -70
                    key[14] = 21
                    key[15] = -1
                    key[16] = -53
                    key[17] = 58
                    key[18] = -61
                    key[19] = 103
                    key[20] = 18
                    key[21] = -25
                    decode(message, key)
                    BaseCheck.logIssue(this, tag, String(message, charset).intern())
                    result = null
                } else if (result contentEquals BaseCheck.emptyMarker(this)) {
                    result = null
                }
            } else {
                // Reject-marker branch: its message is decoded, logged under the tag, and the
                // result becomes null.
                val message = ByteArray(21)
                message[0] = -8
                val mix0 = ownName.length.inv() or 0x9b76db4f.toInt()
                val sum0 = spread(771768357L) + spread(mix0.toLong())
                val mix1 = ownName.length and 0xa4003030.toInt()
                val mix2 = ((mix1.inv() and 0x81003810.toInt()) + mix1) + compactOdd(sum0).toInt()
                message[(0xaf007834.toInt() or mix2) - (0xaf007834.toInt() and mix2)] = 96
                val mix3 = ClassNameKey.derive(c1::class.java, -1) or 0x6045d36d
                val sum1 = spread(73402414L) + spread(mix3.toLong())
                message[2] = ((compactOdd(sum1).toInt() +
                    (((ownName.length or 0xfbdfd7fc.toInt()) - (-69216260)) or 0x802101))
                    xor 0xfb1fd693.toInt()).toByte()
                message[3] = 14
                message[4] = 59
                message[5] = 95
                message[6] = 112
                message[7] = 76
                message[8] = 104
                message[9] = 13
                message[10] = -87
                message[11] = -82
                message[12] = 76
                message[13] = -114
                message[14] = 8
                message[15] = 65
                message[16] = 70
                message[17] = 76
                message[18] = 84
                message[19] = -30
                message[20] = -50
                val key = ByteArray(21)
                key[0] = -116
                key[1] = -86
                key[2] = -12
                key[3] = 118
                key[4] = 7
                key[5] = -30
                key[6] = -94
                key[7] = 28
                key[8] = -31
                key[9] = 59
                key[10] = 4
                key[11] = -57
                key[12] = -14
                key[13] = 126
                key[14] = 70
                key[15] = -94
                key[16] = -100
                key[17] = 116
                key[18] = 56
                key[19] = 118
                val mix4 = ownName.length.inv()
                key[((0x78000073 and ((-1075704578 + mix4) + ((-mix4 - 1) or 0x401df302))) +
                    ((ownName.length and 0x45000002) or 0x8504a080.toInt())) xor 0xfd04a0e7.toInt()] = -105
                decode(message, key)
                BaseCheck.logIssue(this, tag, String(message, charset).intern())
                result = null
            }
        }

        // confirmed is null whenever a branch above nulled the result. Both null and false lead to
        // the final return false.
        val confirmed: Boolean?
        if (result == null) {
            confirmed = null
        } else {
            // Anything but a single 0 or 1 byte is logged as unexpected.
            if (!(result.size == 1 && (result[0].toInt() == 0 || result[0].toInt() == 1))) {
                val sum0 = allOnesSpread + spread(ownName.length.toLong())
                val mix0 = (compactEven(sum0).toInt() or 0xdb2a4de6.toInt()) and 0x803c8126.toInt()
                val mix1 = ((ownName.length or 0xffab7f7f.toInt()) + 5537921) or 0xb402088
                val message = byteArrayOf(
                    -51, 29, 110, -15, 111, -53, 89, 28, -90,
                    (0x8b7ca1eb.toInt() xor (((mix1 or mix0) * 2) - (mix0 xor mix1))).toByte(),
                    -53, -5, 58, 84, 37, 111, 119, -18, -75, -114, -83, 92, 40, -41, 8, -87, 79,
                    ((((ownName.length.inv() or 0x84b61537.toInt()) and 0x190502e) +
                        ((ownName.length and 0x1264188) or 0x10260180)) xor 0xee49ae1c.toInt()).toByte(),
                    -98, -97
                )
                val key = ByteArray(30)
                key[0] = -32
                val mix2 = (ownName.length.inv() or 0x78d72057) and 0x48558002
                val mix3 = (0x15021401 or ((0x28000 or ownName.length) - (ownName.length xor 0x28000))).inv()
                val mix4 = -mix2
                val mix5 = IntMix.combine(mix4.inv(), mix3, 2, mix3 + mix4 + 1)
                key[IntFold.combine(0x5d579402 or mix5, 2, 1566020610, mix5)] = -5
                key[(((ownName.length.inv() or 0xc5c19d7f.toInt()) and 0x14b0013) +
                    (((ownName.length or 0xfff5fadf.toInt()) - (-656673)) or 0x82008528.toInt()))
                    xor 0x834b8539.toInt()] = -5
                key[3] = 69
                key[4] = 53
                key[5] = -14
                key[6] = -116
                key[7] = 73
                key[8] = 6
                val mix6 = (0x97e119a8.toInt() or ((ownName.length.inv() - ownName.length) + ownName.length)) and
                    0x1c158806
                val sum1 = spread(136090118L) + spread(ownName.length.toLong())
                val mix7 = (mix6 + (compactOdd(sum1).toInt() or 0x1481200)).toLong()
                val sum2 = spread(492673612L) + spread(mix7)
                key[9] = compactEven(sum2).toInt().toByte()
                key[10] = 24
                val mix8 = (ownName.length.inv() or 0xb589f418.toInt()) and 0x81801059.toInt()
                val sum3 = spread(33628225L) + spread(ownName.length.toLong())
                key[0x8b893072.toInt() xor ((168370207 - (compactOdd(sum3).toInt().inv() or 0xa092020)) + mix8)] = -6
                key[12] = -76
                key[13] = 23
                key[14] = 19
                key[15] = 17
                key[16] = 80
                key[17] = 88
                key[18] = 105
                key[19] = -65
                key[20] = 95
                key[21] = 48
                key[22] = 116
                key[23] = 9
                key[24] = 68
                key[25] = -50
                key[26] = -4
                key[27] = 41
                key[28] = -68
                key[29] = -69
                decode(message, key)
                BaseCheck.logIssue(this, tag, String(message, charset).intern())
            }
            // Only the first result byte is compared, against a value built from ownName.length
            // and constants.
            confirmed = result[0].toInt() == ((((ownName.length.inv() or 0x912b1aee.toInt()) and 0x2d005322) +
                ((ownName.length and 0x2c0a4908) or 0x1a0818)) xor 0x2d1a5b3b)
        }

        if (confirmed == true) {
            val message = byteArrayOf(
                -60, 32, 38, 84, 110, 72, 78, 86, 31, 125, -83, 51, -3, -65, -6, -7, 39, 116, 42, -117, -91,
                23, 58, -32, -76, -86, -105, -104
            )
            decode(
                message,
                byteArrayOf(
                    -117, 111, 79, 114, 16, -109, 121, 122, 67, 13, -113, 62, -43, -78, 117, 125, -48, -64,
                    -123, -26, -42, 84,
                    ((((ownName.length.inv() or 0xfdb7d7ff.toInt()) - (-39467011)) +
                        ((ownName.length and 0x6482890) or 0x24000090)) xor 0x265a38eb).toByte(),
                    -74, -93, 126, -79, -57
                )
            )
            // Title and detail are both decoded the same way as the tag before being passed to
            // reportDetection.
            val title = String(message, charset).intern()
            val classKey = ClassNameKey.derive(c1::class.java, ownName.length) + (ownName.length and 0x4808028)
            // The detail array's size is computed from ownName.length and ClassNameKey.derive; a
            // negative size would throw NegativeArraySizeException.
            val detail = ByteArray(
                ((0x83898100.toInt() and ((-1892083938 - ownName.length) +
                    ((-(-1 - ownName.length) - 1) or 0x70c6e8e1))) +
                    (0x4c100028 or (((ownName.length or 0x4808028) - (ownName.length or 0x4808028)) + classKey)))
                    xor 0xcf99812c.toInt()
            )
            detail[0] = 111
            detail[1] = -51
            detail[2] = 14
            detail[3] = 111
            decode(detail, byteArrayOf(81, 26, -47, 60, 73, 113, -39, -47))
            reportDetection(title, String(detail, charset).intern())
            // true is returned only on this path. Every other outcome falls through to false.
            return true
        }
        return false
    }
}

// Moves the lowest 8 bits of the value onto the even bits of a 16-bit field.
private fun spreadByte(value: Long): Long =
    ((((value and 0xffL) * 72340172838076673L) and -0x7fbfdfeff7fbfdffL) * 72624976668147841L ushr 49) and 0x5555L

// Moves the lowest 32 bits of the value onto the even bits of a 64-bit value.
private fun spread(value: Long): Long =
    (spreadByte(value ushr 24) shl 48) or (spreadByte(value ushr 16) shl 32) or
        (spreadByte(value ushr 8) shl 16) or spreadByte(value)

// Gathers the even bits of each 16-bit field back into one byte per field.
private fun compactEven(value: Long): Long {
    var result = 0L
    for (field in 0 until 4) {
        // Masking with 0x5555 keeps the even bits of one 16-bit field. Each following step halves
        // the gaps between them, so 0x5555 collapses to 0xff.
        var bits = (value ushr (16 * field)) and 0x5555L
        // For example, 5 (bits 0 and 2) gives (2 or 5) and 0x33333333 = 3, its two bits now
        // adjacent.
        bits = ((bits ushr 1) or bits) and 0x33333333L
        bits = ((bits ushr 2) or bits) and 0xf0f0f0fL
        bits = ((bits ushr 4) or bits) and 0xff00ffL
        // Field k's byte lands at bits 8k..8k+7, so four fields fill the low 32 bits and the upper
        // 32 bits of the result are always zero.
        result = result or (bits shl (8 * field))
    }
    return result
}

// Gathers the odd bits of each 16-bit field back into one byte per field.
private fun compactOdd(value: Long): Long {
    var result = 0L
    for (field in 0 until 4) {
        var bits = (value ushr (16 * field)) and 0xaaaaL
        // The odd bits are first shifted into the same layout that compactEven's first step
        // produces, so bits 1 and 3 end up at 0 and 1; the remaining steps are shared with
        // compactEven.
        bits = ((bits ushr 2) or (bits ushr 1)) and 0x33333333L
        bits = ((bits ushr 2) or bits) and 0xf0f0f0fL
        bits = ((bits ushr 4) or bits) and 0xff00ffL
        // As in compactEven, the four gathered bytes fill only the low 32 bits, which is why
        // callers can take toInt without losing bits.
        result = result or (bits shl (8 * field))
    }
    return result
}
