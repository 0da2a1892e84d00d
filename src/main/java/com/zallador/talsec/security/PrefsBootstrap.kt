/*
 * Transforms a byte array in place using a key. The key is unpacked into a table of 16-bit words.
 * Each whole block of data is loaded into two 16-bit halves, mixed over repeated rounds against
 * that table and a running sum, and stored back. Bytes past the last whole block are XORed with
 * key bytes. The locals index, blockEnd, left, right, sum, round and the word table carry state
 * between steps, and each step computes the next state number from constant arithmetic, the length
 * of a fixed string literal and values from ClassSalt or the mixing helpers.
 */
package com.zallador.talsec.security

class PrefsBootstrap {

    companion object {

        /**
         * Expands [key] into a table of 16-bit words, transforms each 4-byte block of [data] over a number of
         * rounds and XORs the trailing bytes of [data] with [key]. [data] is changed in place.
         * The work runs as a flattened state machine driven by [state].
         */
        @JvmStatic
        fun xorBytes(data: ByteArray, key: ByteArray) {
            // notLen is the bitwise complement of the literal's length; like the later flipped
            // locals, it only feeds the constant expressions that seed variables and choose
            // states.
            val notLen = "com.zallador.talsec.security.w1".length.inv()
            // index serves three phases: it walks the key table, then the block offsets, then
            // counts down the trailing bytes. The key-table setup, block setup and tail setup
            // steps each reassign it, so this first value matters only to a step that reads it
            // before one of those resets.
            var index = (((("com.zallador.talsec.security.w1".length or 0x42fdd19 or notLen) - (notLen or ("com.zallador.talsec.security.w1".length and 0xfbd022e6.toInt()))).inv() and 0x8a042208.toInt()) + (("com.zallador.talsec.security.w1".length and 0x400c0008) or 0x41280820)) xor 0xcb2c2a28.toInt()
            // ClassSalt.salt, called with the class object and -1, feeds the starting blockEnd.
            // The same call recurs in later steps for indices, shifts and state numbers, so all of
            // those depend on what that helper returns.
            val classSalt = ClassSalt.salt(PrefsBootstrap::class.java, -1)
            // blockEnd marks where whole-block processing stops; the block setup step overwrites
            // it from data.size.
            var blockEnd = ((classSalt or 0x954fecc5.toInt()) - ((0x14decc5 or classSalt) xor 0x9402a001.toInt()) + ((("com.zallador.talsec.security.w1".length or 0x6bfdfffd) - 1811808253) or 0x20081002)) xor 0xb40ab003.toInt()
            // left and right hold the two halves of the current block. Every store passes through
            // toShort().toInt(), so both stay within -32768..32767; for example, 0x12345 is kept
            // as 0x2345 = 9029.
            var left = ((("com.zallador.talsec.security.w1".length.inv() or 0xdda24923.toInt()) and 0x10824042) + (("com.zallador.talsec.security.w1".length and 0x9040) or 0x40019001)) xor 0x5083d043
            var right = ((("com.zallador.talsec.security.w1".length.inv() or 0xbafdfd77.toInt()) and 0x68a830cc) + (("com.zallador.talsec.security.w1".length and 0x4003889a) or 0x80138c12.toInt())) xor 0xe8bbbcde.toInt()
            val sumMask = ("com.zallador.talsec.security.w1".length.inv() or 0xe06fe760.toInt()) and 0x1b3d9201
            val len = "com.zallador.talsec.security.w1".length
            // sum is the running round value; the block load step restarts it and each round step
            // advances it.
            var sum = 0x9b7d9791.toInt() xor ((((0x1b101411 and len) xor 0x80400590.toInt()) + (len and 0x410)) + sumMask)
            // round counts rounds within one block; the block load step resets it and the round
            // check compares it with a bound.
            var round = (("com.zallador.talsec.security.w1".length.inv() or 0xffefbfff.toInt()) + 689325073 + (("com.zallador.talsec.security.w1".length and 0x82104800.toInt()) or 0x824008a8.toInt())) xor 0xab564cb8.toInt()
            val stateMask = ("com.zallador.talsec.security.w1".length.inv() or 0x5776618) and 0xc02c8254.toInt()
            val lenCopy = "com.zallador.talsec.security.w1".length
            // state selects the next branch of the when. Its first value is computed the same way
            // as every later one, and any value that no branch names goes to the else branch.
            var state = (stateMask + (0x905020 or ((lenCopy or 0xc088c064.toInt()) - (lenCopy xor 0xc088c064.toInt())))) xor 0x58fd1772
            // Stays null until the key-table setup step allocates it. The round step dereferences
            // it with !!, so reaching a round before that step throws NullPointerException.
            var keyWords: ShortArray? = null
            // The return branch is the only normal way out of this loop. An out-of-range array
            // index in any step ends it with an exception instead, leaving data partly changed.
            while (true) {
                // These locals carry the parts of the next state number. Branches that fall out of
                // the when without continue leave their values in nextBase and nextXor.
                var nextBase: Int
                var nextXor: Int
                var stepBase: Int
                var stepOffset: Int
                var stepMask: Int
                var jumpBase: Int
                var jumpXor: Int
                var skipBase: Int
                var skipXor: Int
                when (state) {
                    -2143294076 -> {
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        // Block loop check: while index is below blockEnd, a whole block remains
                        // and the branch continues to the state computed here. Otherwise it falls
                        // out with nextBase and nextXor set.
                        if (index < blockEnd) {
                            val mask = ("com.zallador.talsec.security.w1".length and 0x10001102) or 0x11001200
                            val negated = -((flipped or 0xa365f19a.toInt()) - ((0xa365f098.toInt() or flipped) xor 0x20004192))
                            state = ((negated.inv() and mask) * 2 - (negated xor mask)) xor 0xa529586b.toInt()
                            continue
                        }
                        nextBase = ((flipped or 0xd3761f18.toInt()) and 0x91010410.toInt()) + (("com.zallador.talsec.security.w1".length and 0x40010002) or 0x42900022)
                        nextXor = -375509041
                    }
                    -2038999444 -> {
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        val shiftBase = (((("com.zallador.talsec.security.w1".length and flipped.inv() and 0x2f85c3d8) + 797295576 + flipped) - (("com.zallador.talsec.security.w1".length or flipped) and 0x2f85c3d8)) and 0x9a04001) + (("com.zallador.talsec.security.w1".length and 0x80200029.toInt()) or 0x800000ac.toInt())
                        // leftMix adds a key word to left shifted up, truncates the result to 16
                        // bits, and XORs it with left + sum. The shift comes from ShiftMix and the
                        // table index from constant arithmetic, so that index must stay inside the
                        // word table.
                        val leftMix = ((left shl ShiftMix.shift(shiftBase or 0x89a040a9.toInt(), 2, -1985986391, shiftBase)) + keyWords!![((("com.zallador.talsec.security.w1".length.inv() or 0xbf452a29.toInt()) and 0x4045f890) + (("com.zallador.talsec.security.w1".length and 0x6020d290) or 0x28300240)) xor 0x6875fad2].toInt()).toShort().toInt() xor (left + sum)
                        val flippedAgain = "com.zallador.talsec.security.w1".length.inv()
                        val leftShifted = left ushr ((((("com.zallador.talsec.security.w1".length or 0x255d135a or flippedAgain) - (("com.zallador.talsec.security.w1".length and 0xdaa2eca5.toInt()) or flippedAgain)).inv() and 0x3910d911) + (("com.zallador.talsec.security.w1".length and 0x23183110) or 0x2282480)) xor 0x3b38fd94)
                        val keyWord = keyWords!![((("com.zallador.talsec.security.w1".length.inv() or 0x4a6dd9e9) and 0x31422178) + (("com.zallador.talsec.security.w1".length and 0x31032210) or 0x80894200.toInt())) xor 0xb1cb637b.toInt()]
                        val negShifted = -leftShifted
                        val merged = negShifted or keyWord.toInt()
                        // merged - 2*negShifted + (negShifted xor keyWord xor merged) reduces to
                        // keyWord - negShifted, so rightTerm equals keyWord + leftShifted.
                        val rightTerm = merged - negShifted * 2 + (negShifted xor keyWord.toInt() xor merged)
                        val delta = -BlendMix.blend(rightTerm or leftMix.inv(), 2, rightTerm - leftMix, 2)
                        // delta combines rightTerm and leftMix through BlendMix; right is then
                        // rebuilt from delta by MergeMix and CombineMix and cut back to 16 bits.
                        right = CombineMix.combine(right, 3, -(MergeMix.merge(right, -4, 1, delta) or (delta and 2)), 1).toShort().toInt()
                        val shiftBias = ("com.zallador.talsec.security.w1".length.inv() or 0xdf39fdfe.toInt()) + 1624126210
                        val shiftBits = ("com.zallador.talsec.security.w1".length and 0x20c60649) or 0x401044a
                        // left is reduced by the XOR of three terms that all use the new right:
                        // right shifted up plus a key word, a term mixing sum, right and the
                        // literal length, and right shifted down plus another key word. The
                        // subtraction runs in Int and is then truncated to 16 bits, so it wraps.
                        left = (left - (((right shl (0x64cf374f xor ((shiftBits and shiftBias) + (shiftBias or shiftBits)))) + keyWords!![((("com.zallador.talsec.security.w1".length.inv() or 0xc40a2f76.toInt()) and 0x9220045) + (("com.zallador.talsec.security.w1".length and 0xd200031) or 0x14000030)) xor 0x1d220075].toInt()).toShort().toInt() xor
                                ((sum or right) - ("com.zallador.talsec.security.w1".length and right.inv() and sum) + (("com.zallador.talsec.security.w1".length or right) and sum)) xor
                                ((right ushr (((("com.zallador.talsec.security.w1".length.inv() or 0xfe323fd5.toInt()) and 0xa4910442.toInt()) + (("com.zallador.talsec.security.w1".length and 0x836016) or 0x22e014)) xor 0xa4b3e453.toInt())) + keyWords!![((("com.zallador.talsec.security.w1".length.inv() or 0xfe9977dc.toInt()) and 0x314c5004) + (("com.zallador.talsec.security.w1".length and 0x81c52010.toInt()) or 0x808120d0.toInt())) xor 0xb1cd70d5.toInt()].toInt()))).toShort().toInt()
                        val deltaMask = ("com.zallador.talsec.security.w1".length.inv() or 0xe76c8087.toInt()) and 0x8b301688.toInt()
                        val deltaBits = ("com.zallador.talsec.security.w1".length and 0x1812164e) or 0x10024046
                        val negDelta = -deltaMask
                        // (~a and b)*2 - (a xor b) equals b - a, so deltaStep is deltaBits +
                        // deltaMask.
                        val deltaStep = (negDelta.inv() and deltaBits) * 2 - (negDelta xor deltaBits)
                        // sum advances through SumMix and is truncated to 16 bits, so it wraps
                        // instead of growing past Short range.
                        sum = SumMix.step(0x64cd3706 and deltaStep, 2, -1691170567 - deltaStep, sum).toShort().toInt()
                        // One round is done; the round check compares this count with its bound to
                        // decide whether another round runs.
                        round++
                        nextBase = (("com.zallador.talsec.security.w1".length.inv() or 0xc6ae4e15.toInt()) and 0x18048cc) + (("com.zallador.talsec.security.w1".length and 0x90000c9) or 0x8640001)
                        nextXor = 1965034008
                    }
                    -1809249287 -> {
                        // Block load: firstByte is read at index plus a constant offset, and
                        // ClassSalt mixes it into lowPart.
                        val firstByte = data[(((("com.zallador.talsec.security.w1".length.inv() or 0x49851a55) and 0x7816f4a) + (("com.zallador.talsec.security.w1".length and 0x2e24650a) or 0x28340001)) xor 0x2fb56f4b) + index]
                        val lowMask = ((("com.zallador.talsec.security.w1".length.inv() or 0xff938bda.toInt()) and 0x18044242) + (("com.zallador.talsec.security.w1".length and 0x20944030) or 0x20908030)) xor 0x3894c28d
                        val salted = ClassSalt.salt(PrefsBootstrap::class.java, firstByte.toInt()) + ("com.zallador.talsec.security.w1".length and lowMask)
                        val lowPart = ("com.zallador.talsec.security.w1".length or lowMask) - (firstByte.toInt() or lowMask) + salted
                        val secondOffset = ((("com.zallador.talsec.security.w1".length.inv() or 0xfb29d7b9.toInt()) and 0x1a244080) + (("com.zallador.talsec.security.w1".length and 0xc0003) or 0x882203)) xor 0x1aac6282
                        // (a and b)*2 + (a xor b) equals a + b, so this reads data[index +
                        // secondOffset].
                        val secondByte = data[(secondOffset and index) * 2 + (secondOffset xor index)]
                        val owner: Class<PrefsBootstrap> = PrefsBootstrap::class.java
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        val ownerSalt = ClassSalt.salt(owner, 0x21e66ae5 or flipped) + ("com.zallador.talsec.security.w1".length and 0x82840061.toInt())
                        // left places the masked secondByte, shifted up, above lowPart, then
                        // truncates to 16 bits.
                        left = (((secondByte.toInt() and (0x8b85418e.toInt() xor (("com.zallador.talsec.security.w1".length or 0x82840061.toInt()) - (flipped or 0xa3e66ae5.toInt()) + ownerSalt + (("com.zallador.talsec.security.w1".length and 0x83004100.toInt()) or 0x9014110)))) shl (((("com.zallador.talsec.security.w1".length.inv() or 0xa11abde7.toInt()) and 0x8626115) + (("com.zallador.talsec.security.w1".length and 0x8785410) or 0x189c00)) xor 0x87afd1d)) or lowPart).toShort().toInt()
                        val flippedAgain = "com.zallador.talsec.security.w1".length.inv()
                        val thirdOffset = 0x8ea7bb41.toInt() xor (((((flippedAgain.inv() and 0xde072d27.toInt()) + flippedAgain) or 0x797d4fbc) - 2038255548) + (("com.zallador.talsec.security.w1".length and 0x8a19240) or 0x8250b00))
                        val negIndex = -index
                        val combined = negIndex or thirdOffset
                        // combined plus the AND term (the xor expression) gives thirdOffset +
                        // negIndex, and subtracting 2*negIndex leaves thirdOffset + index, so
                        // thirdByte is data[index + thirdOffset].
                        val thirdByte = data[combined - negIndex * 2 + (thirdOffset xor negIndex xor combined)]
                        val flippedThird = "com.zallador.talsec.security.w1".length.inv()
                        val maskBias = (0xf41909d4.toInt() or flippedThird) - 1591672428 - (flippedThird or 0xf53909d4.toInt())
                        val maskBits = ("com.zallador.talsec.security.w1".length and 0x1601008) or 0x10401868
                        val lowHalf = thirdByte.toInt() and (0xb1611903.toInt() xor ((maskBits or maskBias) - ("com.zallador.talsec.security.w1".length and maskBias.inv() and maskBits) + (maskBits and (maskBias or "com.zallador.talsec.security.w1".length))))
                        val offsetBias = ("com.zallador.talsec.security.w1".length.inv() or 0xc3db662f.toInt()) and 0x20844001
                        val offsetBits = ("com.zallador.talsec.security.w1".length and 0x20042840) or 0x2940
                        val highHalf = data[(0x20846942 xor ((offsetBits and offsetBias) + (offsetBias or offsetBits))) + index].toInt() and (((("com.zallador.talsec.security.w1".length.inv() or 0x47df7d9) and 0x4a0c04a9) + (("com.zallador.talsec.security.w1".length and 0x4a801160) or 0xa0801940.toInt())) xor 0xea8c1d16.toInt())
                        val nameLength = "com.zallador.talsec.security.w1".length
                        // right puts lowHalf in its low part with highHalf shifted above it,
                        // truncated to 16 bits the same way as left.
                        right = (lowHalf or (highHalf shl ((((0x6a0f8294 or (nameLength.inv() - nameLength + nameLength)) and 0x1ab35a6e) + (("com.zallador.talsec.security.w1".length and 0xb1b458fa.toInt()) or 0xe1040090.toInt())) xor 0xfbb75af6.toInt()))).toShort().toInt()
                        val flippedFourth = "com.zallador.talsec.security.w1".length.inv()
                        // sum is rebuilt from constants and the literal length alone, so every
                        // block starts its rounds from the same sum.
                        sum = 0x2d2fd8ad xor ((0xafe615e4.toInt() or flippedFourth) + 311432716 - (flippedFourth or 0xbff617ec.toInt()) + (("com.zallador.talsec.security.w1".length and 0x10500249) or 0xc0400841.toInt()))
                        val flippedFifth = "com.zallador.talsec.security.w1".length.inv()
                        val roundBias = 0x540a0512 and (("com.zallador.talsec.security.w1".length and flippedFifth.inv() and 0x56e9daf) + 91135407 + flippedFifth - ((flippedFifth or "com.zallador.talsec.security.w1".length) and 0x56e9daf))
                        val roundBits = ("com.zallador.talsec.security.w1".length and 0xd0100010.toInt()) or 0x833000a0.toInt()
                        val negRoundBias = -roundBias
                        // round is likewise reset from constants, so every block starts counting
                        // rounds from the same value.
                        round = 0xd73a05b2.toInt() xor ((negRoundBias.inv() and roundBits) - (negRoundBias and roundBits.inv()))
                        stepBase = ("com.zallador.talsec.security.w1".length.inv() or 0xdfefffff.toInt()) - -806798471 + (("com.zallador.talsec.security.w1".length and 0x28382801) or 0x9282829)
                        stepOffset = 1174056570 - stepBase
                        stepMask = -1174056571
                        state = (stepBase and stepMask) * 2 + stepOffset
                        continue
                    }
                    -1740520186 -> {
                        // Allocates the word table. Its length comes from constant arithmetic and
                        // limits the index the key-table step may write.
                        keyWords = ShortArray(((("com.zallador.talsec.security.w1".length.inv() or 0xe92fc1c9.toInt()) and 0x61c8445) + (("com.zallador.talsec.security.w1".length and 0x6500624) or 0x401230)) xor 0x65c9671)
                        // index restarts at the first word for the key-table loop.
                        index = ((("com.zallador.talsec.security.w1".length.inv() or 0xffa3e21f.toInt()) and 0x49804ea1) + (("com.zallador.talsec.security.w1".length and 0x30401ca0) or 0x30419100)) xor 0x79c1dfa1
                        val lowBits = ("com.zallador.talsec.security.w1".length.inv() or 0x649dba54) and 0x34011001
                        val nameBits = "com.zallador.talsec.security.w1".length and 0x10006009
                        skipBase = ("com.zallador.talsec.security.w1".length and nameBits.inv() and 0x406008) + 4218888 + nameBits - ((nameBits or "com.zallador.talsec.security.w1".length) and 0x406008) + lowBits
                        skipXor = 434661073
                        // skipBase and skipXor produce the next state by XOR, the same pattern as
                        // the jumpBase and jumpXor pairs.
                        state = skipXor xor skipBase
                        continue
                    }
                    -1489518479 -> {
                        val nameLength = "com.zallador.talsec.security.w1".length
                        val pairOffset = ((0x85a08468.toInt() and (516782023 - nameLength + ((-(-1 - nameLength) - 1) or 0xe1328838.toInt()))) + (("com.zallador.talsec.security.w1".length and 0xc121c028.toInt()) or 0x40014001)) xor 0xc5a1c46b.toInt()
                        // (~i and p)*(~p and i) + (p and i)*(p or i) equals p * i, so the low byte
                        // comes from key[index * pairOffset]. key must be long enough for the
                        // largest index the loop reaches, or this throws
                        // ArrayIndexOutOfBoundsException.
                        val lowByte = key[(index.inv() and pairOffset) * (pairOffset.inv() and index) + (pairOffset and index) * (pairOffset or index)].toInt() and (((("com.zallador.talsec.security.w1".length.inv() or 0x8fb561ca.toInt()) and 0xd4011a85.toInt()) + (("com.zallador.talsec.security.w1".length and 0x50101a05) or 0x20900108)) xor 0xf4911b72.toInt())
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        val strideBits = ("com.zallador.talsec.security.w1".length and 0x2203110) or 0x200d300
                        val negStride = -(0x4622098 and ((flipped.inv() and 0x965780aa.toInt()) + flipped))
                        // The high byte comes from key at index times a stride plus an offset,
                        // with ClassSalt feeding that offset.
                        val highByte = key[(0x662f39a xor ((negStride.inv() and strideBits) * 2 - (negStride xor strideBits))) * index + (((ClassSalt.salt(PrefsBootstrap::class.java, -1) or 0xfff7dfff.toInt()) - -67641369 + (("com.zallador.talsec.security.w1".length and 0x82042) or 0x642)) xor 0x408265b)]
                        val flippedAgain = "com.zallador.talsec.security.w1".length.inv()
                        val shiftedHigh = (highByte.toInt() and (((0x279022c0 and (flippedAgain + 1314070430 - (flippedAgain and 0x4e531f9e))) + (("com.zallador.talsec.security.w1".length and 0x31c02044) or 0x1040040c)) xor 0x37d02633)) shl (((ClassSalt.salt(PrefsBootstrap::class.java, -1) or 0xfdfffffe.toInt()) - -1107366402 + (("com.zallador.talsec.security.w1".length and 0x82000041.toInt()) or 0x80002140.toInt())) xor 0xc2013349.toInt())
                        // (a xor b) + (a and b) equals a or b, so each word is the shifted high
                        // byte ORed with the low byte; for example, a high part 0x1200 and a low
                        // byte 0x34 give 0x1234.
                        keyWords!![index] = ((shiftedHigh xor lowByte) + (lowByte and shiftedHigh)).toShort()
                        // One word is filled; the bound check that follows decides whether the
                        // next word is filled.
                        index++
                        jumpBase = ((ClassSalt.salt(PrefsBootstrap::class.java, -1) or 0xf60b90ce.toInt()) and 0x4505ac40) + (("com.zallador.talsec.security.w1".length and 0x9843d10) or 0x88801110.toInt())
                        jumpXor = -533943416
                        state = jumpBase xor jumpXor
                        continue
                    }
                    -473033593 -> {
                        // Tail step: rewrites one trailing byte of data in place.
                        val dataLength = data.size
                        val negIndex = -index
                        val negLength = -dataLength
                        val combined = negLength or negIndex
                        // As index counts down, data.size - index moves through the trailing bytes
                        // from first to last. index must be at least 1 here, since 0 would read
                        // data[data.size].
                        val tailByte = data[data.size - index]
                        val nameLength = "com.zallador.talsec.security.w1".length
                        // The write index reduces to negIndex - negLength = data.size - index, the
                        // same slot tailByte came from. The key byte is chosen by index modulo a
                        // constant, so key bytes repeat once the tail is longer than that modulus.
                        data[combined - negLength * 2 + (negLength xor negIndex xor combined)] = (tailByte.toInt() xor key[index % ((((0xcb9e47bd.toInt() or (nameLength - 1 - nameLength * 2)) and 0x58d38068) + (("com.zallador.talsec.security.w1".length and 0x10618843) or 0x21242803)) xor 0x79f7a863)].toInt()).toByte()
                        // Moves to the next trailing byte; the index > 0 check ends the tail when
                        // this reaches 0.
                        index--
                        val saltBits = (ClassSalt.salt(PrefsBootstrap::class.java, -1) or 0x6d1bd13) and 0x468d5000
                        val nameBits = "com.zallador.talsec.security.w1".length and 0x400c4082
                        // StateMix.fold turns nameBits, a constant and saltBits into jumpBase,
                        // which is XORed with jumpXor to give the next state.
                        jumpBase = StateMix.fold(nameBits, (-nameBits - 1) or 0xeffdfb7c.toInt(), 268567684, saltBits)
                        jumpXor = 836032333
                        state = jumpBase xor jumpXor
                        continue
                    }
                    766056152 -> {
                        val boundBits = ("com.zallador.talsec.security.w1".length.inv() or 0xcaf5a54f.toInt()) and 0x4989824b
                        val nameLength = "com.zallador.talsec.security.w1".length
                        val boundBias = nameLength + 84675108 - (nameLength or 0x50c0a24)
                        // Key-table loop check: while index is below this bound, another word is
                        // filled. An index at or past the table length would throw in the
                        // key-table step.
                        if (index < (0x6dcd8f6b xor ((boundBias.inv() and 0x24440d24) + boundBias + boundBits))) {
                            val highBits = ("com.zallador.talsec.security.w1".length.inv() or 0x6ffb14d6) and 0x72014033
                            val lowBits = ("com.zallador.talsec.security.w1".length and 0x10025821) or 0xa1888
                            // LinearMix produces the jump that continues the key-table loop.
                            jumpBase = LinearMix.mix(highBits or lowBits, 2, highBits.inv() xor lowBits, 1)
                            jumpXor = -717449014
                            state = jumpBase xor jumpXor
                            continue
                        }
                        // Exit path of the key-table loop, taken once index reaches the bound.
                        jumpBase = (("com.zallador.talsec.security.w1".length.inv() or 0xa7e82fde.toInt()) and 0xa0612419.toInt()) + (("com.zallador.talsec.security.w1".length and 0x40094861) or 0x50084862)
                        jumpXor = -887872332
                        state = jumpBase xor jumpXor
                        continue
                    }
                    974072829 -> {
                        val dataLength = data.size
                        val lowBits = ("com.zallador.talsec.security.w1".length.inv() or 0x65fe9ca7) and 0xa2648f6
                        val highBits = ("com.zallador.talsec.security.w1".length and 0xf006550) or 0x65003700
                        val negLow = -lowBits
                        // index becomes data.size modulo a constant, the number of bytes left
                        // after the whole blocks, and serves as the tail loop's starting count;
                        // for example, a modulus of 4 and 10 bytes leave 2.
                        index = dataLength % (0x6f267ff2 xor ((negLow.inv() and highBits) - (negLow and highBits.inv())))
                        jumpBase = (("com.zallador.talsec.security.w1".length.inv() or 0x3b134ac3) and 0x820c1403.toInt()) + (("com.zallador.talsec.security.w1".length and 0x900c5408.toInt()) or 0x11004008)
                        jumpXor = -195569723
                        state = jumpBase xor jumpXor
                        continue
                    }
                    998066383 -> {
                        // index restarts for the block loop, from ClassSalt and constants.
                        index = (((ClassSalt.salt(PrefsBootstrap::class.java, -1) or 0x12b95885) and 0x16208a48) + ((("com.zallador.talsec.security.w1".length or 0xfbff7da7.toInt()) + 67142233) or 0x89000110.toInt())) xor 0x9f208b58.toInt()
                        // blockEnd is data.size rounded down to a multiple of the divisor; for
                        // example, 10 bytes with a divisor of 4 give 10 - 2 = 8, so no partial
                        // block is processed, and an empty array gives 0.
                        blockEnd = data.size - data.size % (((("com.zallador.talsec.security.w1".length.inv() or 0x15dacef5) and 0x501e1a02) + (("com.zallador.talsec.security.w1".length and 0xc4049063.toInt()) or 0x84008061.toInt())) xor 0xd41e9a67.toInt())
                        jumpBase = (("com.zallador.talsec.security.w1".length.inv() or 0xaef59c61.toInt()) and 0x2ec1453) + (("com.zallador.talsec.security.w1".length and 0x91180012.toInt()) or 0xb9102a00.toInt())
                        jumpXor = 1002689495
                        state = jumpBase xor jumpXor
                        continue
                    }
                    // Ends the method; data keeps every change the earlier steps made.
                    1314339506 -> return
                    1734050766 -> {
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        // Tail loop check: a positive index means trailing bytes remain. At 0, for
                        // instance when the modulo step left nothing, the branch moves on through
                        // skipBase.
                        if (index > 0) {
                            val nameLength = "com.zallador.talsec.security.w1".length
                            jumpBase = ((flipped or 0xeffadc8e.toInt()) and 0x10d1006a) + (0xa086800 or (nameLength + 402735200 - (nameLength or 0x18014060)))
                            jumpXor = -115901203
                            state = jumpBase xor jumpXor
                            continue
                        }
                        val highBits = ("com.zallador.talsec.security.w1".length and 0x1120000) or 0x21004004
                        val negMask = -((flipped or 0x5a0ddfdd) and 0x18120300)
                        skipBase = (negMask.inv() and highBits) - (negMask and highBits.inv())
                        skipXor = 2001041846
                        state = skipXor xor skipBase
                        continue
                    }
                    1771480224 -> {
                        // Block store: the low part of left is masked, truncated to a byte and
                        // written at index plus a constant offset.
                        data[(((("com.zallador.talsec.security.w1".length.inv() or 0x422fd499) and 0x4a01800a) + (("com.zallador.talsec.security.w1".length and 0x9000502) or 0x5082500)) xor 0x4f09a50a) + index] = ((((("com.zallador.talsec.security.w1".length.inv() or 0x5f9a85fe) and 0x1808350) + ((("com.zallador.talsec.security.w1".length or 0xffebfdfd.toInt()) + 1311235) or 0x801400a2.toInt())) xor 0x8194830d.toInt()) and left).toByte()
                        val secondIndex = (((("com.zallador.talsec.security.w1".length.inv() or 0xad39fb88.toInt()) and 0x2a212880) + (("com.zallador.talsec.security.w1".length and 0x43020008) or 0x51428008)) xor 0x7b63a889) + index
                        val shiftBits = ("com.zallador.talsec.security.w1".length.inv() or 0x15e46274) and 0x20b53110
                        val nameLength = "com.zallador.talsec.security.w1".length
                        // The next slot receives left shifted down and masked, so together the two
                        // bytes hold both halves of left.
                        data[secondIndex] = ((left shr ((shiftBits + ((nameLength + 558960896 - (nameLength or 0x21511100)) or 0x1428004)) xor 0x21f7b11c)) and (((("com.zallador.talsec.security.w1".length.inv() or 0x7df43de4) and 0x3d300832) + (("com.zallador.talsec.security.w1".length and 0x80101a) or 0x82174d)) xor 0x3db21f80)).toByte()
                        val indexBits = (("com.zallador.talsec.security.w1".length.inv() or 0x2aa0b538) and 0x8230514) + (("com.zallador.talsec.security.w1".length and 0x30024) or 0x801010e0.toInt())
                        val thirdIndex = IndexMix.index(indexBits.inv() or 0x883315f6.toInt(), 2, -2009917962 - indexBits, 2, index)
                        val maskBits = ("com.zallador.talsec.security.w1".length.inv() or 0xc3c2f477.toInt()) and 0x2878811c
                        val nameLengthAgain = "com.zallador.talsec.security.w1".length
                        val maskBias = ((nameLengthAgain and 0x38b80309) + 276825601 - (nameLengthAgain and 0x10800201)).inv()
                        val negMaskBits = -maskBits
                        // right's low part goes to thirdIndex, which IndexMix derives from index,
                        // using a mask produced by MaskMix.
                        data[thirdIndex] = ((MaskMix.mask(negMaskBits.inv(), maskBias, 2, maskBias + negMaskBits + 1) xor 0x38f887e2) and right).toByte()
                        val fourthIndex = (((("com.zallador.talsec.security.w1".length.inv() or 0xbf552bf4.toInt()) and 0x1a230910) + (("com.zallador.talsec.security.w1".length and 0x4228004) or 0x84048405.toInt())) xor 0x9e278d16.toInt()) + index
                        val owner: Class<PrefsBootstrap> = PrefsBootstrap::class.java
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        val ownerSalt = ClassSalt.salt(owner, 0x4763fdfc or flipped) + ("com.zallador.talsec.security.w1".length and 0x2831c0e0)
                        // rightShifted brings right's upper part down for the fourth byte;
                        // ClassSalt feeds the shift amount.
                        val rightShifted = right shr (0x7cbdc0fa xor (("com.zallador.talsec.security.w1".length or 0x2831c0e0) - (flipped or 0x6f73fdfc) + ownerSalt + (("com.zallador.talsec.security.w1".length and 0x68940010) or 0x548c0012)))
                        val lastBits = ("com.zallador.talsec.security.w1".length.inv() or 0x5f73b59c) and 0x55c844a4
                        val lastMask = ("com.zallador.talsec.security.w1".length and 0x20884062) or 0xaa028042.toInt()
                        val negLastBits = -lastBits
                        data[fourthIndex] = (rightShifted and (0xffcac419.toInt() xor ((negLastBits.inv() and lastMask) - (negLastBits and lastMask.inv())))).toByte()
                        // Moves to the next block; the stride matches the four bytes just written.
                        index += 4
                        jumpBase = (("com.zallador.talsec.security.w1".length.inv() or 0xf5bfd72f.toInt()) and 0x13002210) + (("com.zallador.talsec.security.w1".length and 0x2002010) or 0x21402)
                        jumpXor = -1824662634
                        state = jumpBase xor jumpXor
                        continue
                    }
                    2093236949 -> {
                        // Round check: while round is below the bound, another round runs through
                        // the step computation; otherwise the round loop is left through jumpBase
                        // and jumpXor.
                        if (round < (((("com.zallador.talsec.security.w1".length.inv() or 0xdb3ab245.toInt()) and 0x4db02e10) + (("com.zallador.talsec.security.w1".length and 0x4800d19) or 0x2005010d)) xor 0x6db52f3d)) {
                            stepBase = (("com.zallador.talsec.security.w1".length.inv() or 0x4d5991b8) and 0x21320709) + (("com.zallador.talsec.security.w1".length and 0x34222601) or 0x14002004)
                            stepOffset = -1287294623 - stepBase
                            stepMask = 1287294622
                            state = (stepBase and stepMask) * 2 + stepOffset
                            continue
                        }
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        jumpBase = (0x4411012e and (-1207265904 + flipped + ((-flipped - 1) or 0x47f56a70))) + (("com.zallador.talsec.security.w1".length and 0x4d110460) or 0x9000440)
                        jumpXor = 612868558
                        state = jumpBase xor jumpXor
                        continue
                    }
                    else -> {
                        val flipped = "com.zallador.talsec.security.w1".length.inv()
                        val mixBase = (0xed53ecfc.toInt() or flipped) + 45165696 - (flipped or 0xeff3ecfc.toInt())
                        // Fallback for any state that no branch names: MergeMix and CombineMix
                        // compute nextBase from mixBase and literal-length bits.
                        nextBase = CombineMix.combine(mixBase, 3, -MergeMix.merge(mixBase, -4, 1, ("com.zallador.talsec.security.w1".length and 0x2a00020) or 0x94020220.toInt()), 1)
                        nextXor = -361272203
                    }
                }
                // Shared end for branches that fall out of the when without continue: the next
                // state is nextXor XOR nextBase.
                state = nextXor xor nextBase
            }
        }
    }
}
