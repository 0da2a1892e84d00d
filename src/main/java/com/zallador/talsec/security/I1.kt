/*
 * Transforms a byte array in place, keyed by a second array, as a single state machine. An endless
 * loop switches on the integer state; each case does one step, such as packing key words, loading,
 * mixing or storing a block, or XORing a tail byte, and then picks the next state. The counters,
 * halves and key words are locals declared before the loop, so each step sees what the previous
 * step left in them. keyWords starts null and only the -1740520186 case fills it, so that case
 * must run before any step that reads it with !!. The loop ends only when state reaches
 * 1314339506.
 */
package com.zallador.talsec.security

class I1 {

    class b {
        companion object {

            /**
             * Transforms [data] in place with [key]: whole 4-byte blocks go through a round-based
             * 16-bit cipher keyed by words packed from [key], then the remaining tail bytes are
             * XORed with key bytes.
             */
            @JvmStatic
            fun a(data: ByteArray, key: ByteArray) {
                // notLen is the bitwise complement of the literal's length and feeds the start
                // value of index. Since the literal never changes, index starts at the same value
                // on every call.
                val notLen = "com.zallador.talsec.security.I1\$b".length.inv()
                var index = (((("com.zallador.talsec.security.I1\$b".length or 0x42fdd19 or notLen) -
                        (notLen or ("com.zallador.talsec.security.I1\$b".length and 0xfbd022e6.toInt()))).inv() and
                        0x8a042208.toInt()) +
                        (("com.zallador.talsec.security.I1\$b".length and 0x400c0008) or 0x41280820)) xor
                        0xcb2c2a28.toInt()
                // seed is whatever c.a returns for this class and -1. Apart from the literal
                // length and fixed operands, it is the only input to the first value of blockEnd.
                val seed = com.zallador.talsec.security.c.a(b::class.java, -1)
                // blockEnd is the bound the block test compares index against. The 998066383 case
                // assigns it again, this time from data.size.
                var blockEnd = ((seed or 0x954fecc5.toInt()) - ((0x14decc5 or seed) xor 0x9402a001.toInt()) +
                        ((("com.zallador.talsec.security.I1\$b".length or 0x6bfdfffd) - 1811808253) or 0x20081002)) xor
                        0xb40ab003.toInt()
                // left and right hold the two halves of the current block. Each later assignment
                // goes through toShort().toInt(), which keeps the low 16 bits and sign-extends
                // them; for example, 0x18001 becomes -32767.
                var left = ((("com.zallador.talsec.security.I1\$b".length.inv() or 0xdda24923.toInt()) and 0x10824042) +
                        (("com.zallador.talsec.security.I1\$b".length and 0x9040) or 0x40019001)) xor 0x5083d043
                var right = ((("com.zallador.talsec.security.I1\$b".length.inv() or 0xbafdfd77.toInt()) and 0x68a830cc) +
                        (("com.zallador.talsec.security.I1\$b".length and 0x4003889a) or 0x80138c12.toInt())) xor
                        0xe8bbbcde.toInt()
                val lenMask = ("com.zallador.talsec.security.I1\$b".length.inv() or 0xe06fe760.toInt()) and 0x1b3d9201
                val len = "com.zallador.talsec.security.I1\$b".length
                // sum is the running value mixed into both halves. The load case resets it for
                // each block, and each round replaces it with a new value cut to 16 bits.
                var sum = 0x9b7d9791.toInt() xor
                        (((0x1b101411 and len) xor 0x80400590.toInt()) + (len and 0x410) + lenMask)
                // round counts the rounds of the current block. The load case resets it, each
                // round adds one, and the 2093236949 case compares it with a fixed bound.
                var round = (("com.zallador.talsec.security.I1\$b".length.inv() or 0xffefbfff.toInt()) + 689325073 +
                        (("com.zallador.talsec.security.I1\$b".length and 0x82104800.toInt()) or 0x824008a8.toInt())) xor
                        0xab564cb8.toInt()
                val stateMask = ("com.zallador.talsec.security.I1\$b".length.inv() or 0x5776618) and 0xc02c8254.toInt()
                val len2 = "com.zallador.talsec.security.I1\$b".length
                // (len2 or C) - (len2 xor C) equals len2 and C, because or minus xor leaves only
                // the shared bits. After the final xor, the result is the entry state, so it
                // decides which case runs first.
                var state = (stateMask + (0x905020 or ((len2 or 0xc088c064.toInt()) - (len2 xor 0xc088c064.toInt())))) xor
                        0x58fd1772
                // keyWords stays null until the allocation case runs. Every access uses !!, so
                // reaching a round or packing step first would throw NullPointerException.
                var keyWords: ShortArray? = null
                // The loop has no exit test of its own. Each case either sets state and continues,
                // returns, or sets nextBase and nextMask for the shared assignment at the bottom.
                while (true) {
                    // nextBase and nextMask have no initializer. Kotlin requires every path that
                    // reaches the final assignment to set both. Three branches do so: the false
                    // side of the block test, the round case and the else branch.
                    val nextBase: Int
                    val nextMask: Int
                    when (state) {
                        -2143294076 -> {
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            // While index is below blockEnd, this branch computes a successor
                            // state and continues. Otherwise, control leaves through nextBase,
                            // nextMask and the shared xor at the end of the loop.
                            if (index < blockEnd) {
                                val bits = ("com.zallador.talsec.security.I1\$b".length and 0x10001102) or 0x11001200
                                val neg = -((lenInv or 0xa365f19a.toInt()) -
                                        ((0xa365f098.toInt() or lenInv) xor 0x20004192))
                                // (not a and b) * 2 - (a xor b) equals b - a, so the next state is
                                // bits - neg xored with the constant. For example, with bits 5 and
                                // neg -3: (2 and 5) * 2 - (-3 xor 5) = 0 - (-8) = 8.
                                state = ((neg.inv() and bits) * 2 - (neg xor bits)) xor 0xa529586b.toInt()
                                continue
                            }
                            nextBase = ((lenInv or 0xd3761f18.toInt()) and 0x91010410.toInt()) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x40010002) or 0x42900022)
                            nextMask = -375509041
                        }
                        -2038999444 -> {
                            // One cipher round on the current block
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            // shiftBits depends only on the literal length and fixed operands. Its
                            // only use is in the Q.a call that gives the left-shift distance for
                            // left.
                            val shiftBits = ((("com.zallador.talsec.security.I1\$b".length and lenInv.inv() and 0x2f85c3d8) +
                                    797295576 + lenInv -
                                    (("com.zallador.talsec.security.I1\$b".length or lenInv) and 0x2f85c3d8)) and 0x9a04001) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x80200029.toInt()) or 0x800000ac.toInt())
                            // leftMix is the shifted left plus one key word, cut to 16 bits, then
                            // xored with left + sum. Together with folded, it is one of the two
                            // values V.a combines into combined.
                            val leftMix = ((left shl Q.a(shiftBits or 0x89a040a9.toInt(), 2, -1985986391, shiftBits)) +
                                    keyWords!![((("com.zallador.talsec.security.I1\$b".length.inv() or 0xbf452a29.toInt()) and
                                            0x4045f890) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x6020d290) or 0x28300240)) xor
                                            0x6875fad2]).toShort().toInt() xor (left + sum)
                            val lenInv2 = "com.zallador.talsec.security.I1\$b".length.inv()
                            // ushr fills the top with zeros. Because left is sign-extended after
                            // each 16-bit cut, a negative left still carries its upper ones down
                            // into the low bits.
                            val shifted = left ushr
                                    ((((("com.zallador.talsec.security.I1\$b".length or 0x255d135a or lenInv2) -
                                            (("com.zallador.talsec.security.I1\$b".length and 0xdaa2eca5.toInt()) or lenInv2)).inv() and
                                            0x3910d911) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x23183110) or 0x2282480)) xor
                                            0x3b38fd94)
                            val keyWord = keyWords!![((("com.zallador.talsec.security.I1\$b".length.inv() or 0x4a6dd9e9) and
                                    0x31422178) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x31032210) or 0x80894200.toInt())) xor
                                    0xb1cb637b.toInt()].toInt()
                            val negShifted = -shifted
                            val joined = negShifted or keyWord
                            // folded reduces to keyWord + shifted. With a = negShifted and b =
                            // keyWord, joined is a or b, and a xor b xor joined is a and b. Then
                            // (a or b) + (a and b) - 2a gives b - a. For shifted 5 and keyWord 3:
                            // joined = -5, the xor term is 3, and -5 + 10 + 3 = 8.
                            val folded = joined - negShifted * 2 + (negShifted xor keyWord xor joined)
                            val combined = -V.a(folded or leftMix.inv(), 2, folded - leftMix, 2)
                            // right gets the U.a and T.a result built from its old value and
                            // combined. It is cut to 16 bits so it stays a signed short value for
                            // the next step.
                            right = U.a(right, 3,
                                    -(com.zallador.talsec.security.T.a(right, -4, 1, combined) or (combined and 2)), 1)
                                    .toShort().toInt()
                            val lo = ("com.zallador.talsec.security.I1\$b".length.inv() or 0xdf39fdfe.toInt()) + 1624126210
                            val hi = ("com.zallador.talsec.security.I1\$b".length and 0x20c60649) or 0x401044a
                            // left loses a value built from the new right: right shifted left plus
                            // a key word, xored with a mix of sum and right, and xored with right
                            // shifted right plus another key word. The difference is cut to 16
                            // bits. Because right was updated just above, swapping these two
                            // assignments would feed the old right into left.
                            left = (left - (((right shl (0x64cf374f xor ((hi and lo) + (lo or hi)))) +
                                    keyWords!![((("com.zallador.talsec.security.I1\$b".length.inv() or 0xc40a2f76.toInt()) and
                                            0x9220045) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0xd200031) or 0x14000030)) xor
                                            0x1d220075]).toShort().toInt() xor
                                    ((sum or right) - ("com.zallador.talsec.security.I1\$b".length and right.inv() and sum) +
                                            (("com.zallador.talsec.security.I1\$b".length or right) and sum)) xor
                                    ((right ushr
                                            (((("com.zallador.talsec.security.I1\$b".length.inv() or 0xfe323fd5.toInt()) and
                                                    0xa4910442.toInt()) +
                                                    (("com.zallador.talsec.security.I1\$b".length and 0x836016) or 0x22e014)) xor
                                                    0xa4b3e453.toInt())) +
                                            keyWords!![((("com.zallador.talsec.security.I1\$b".length.inv() or 0xfe9977dc.toInt()) and
                                                    0x314c5004) +
                                                    (("com.zallador.talsec.security.I1\$b".length and 0x81c52010.toInt()) or
                                                            0x808120d0.toInt())) xor 0xb1cd70d5.toInt()]))).toShort().toInt()
                            val roundMask = ("com.zallador.talsec.security.I1\$b".length.inv() or 0xe76c8087.toInt()) and
                                    0x8b301688.toInt()
                            val roundBits = ("com.zallador.talsec.security.I1\$b".length and 0x1812164e) or 0x10024046
                            val negMask = -roundMask
                            // By the same identity as the block test, sumStep equals roundBits -
                            // negMask, which is roundBits + roundMask. sumStep and the old sum
                            // both go to t1.a, and its result, cut to 16 bits, becomes the new
                            // sum.
                            val sumStep = (negMask.inv() and roundBits) * 2 - (negMask xor roundBits)
                            sum = t1.a(0x64cd3706 and sumStep, 2, -1691170567 - sumStep, sum).toShort().toInt()
                            // round advances once per pass through this case. The 2093236949 case
                            // compares it with its fixed bound.
                            round++
                            nextBase = (("com.zallador.talsec.security.I1\$b".length.inv() or 0xc6ae4e15.toInt()) and 0x18048cc) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x90000c9) or 0x8640001)
                            nextMask = 1965034008
                        }
                        -1809249287 -> {
                            // Loads the next block into left and right
                            val first = data[(((("com.zallador.talsec.security.I1\$b".length.inv() or 0x49851a55) and
                                    0x7816f4a) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x2e24650a) or 0x28340001)) xor
                                    0x2fb56f4b) + index].toInt()
                            val lowMask = ((("com.zallador.talsec.security.I1\$b".length.inv() or 0xff938bda.toInt()) and
                                    0x18044242) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x20944030) or 0x20908030)) xor 0x3894c28d
                            // lowPart includes c.a called with the first data byte. lowByte, which
                            // is ored in below the shifted second byte, therefore depends on both
                            // that byte and what c.a returns for it.
                            val lowPart = com.zallador.talsec.security.c.a(b::class.java, first) +
                                    ("com.zallador.talsec.security.I1\$b".length and lowMask)
                            val lowByte = ("com.zallador.talsec.security.I1\$b".length or lowMask) - (first or lowMask) + lowPart
                            val secondOffset = ((("com.zallador.talsec.security.I1\$b".length.inv() or 0xfb29d7b9.toInt()) and
                                    0x1a244080) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0xc0003) or 0x882203)) xor 0x1aac6282
                            // (x and y) * 2 + (x xor y) is x + y, since xor adds without carries
                            // and and marks the carries. So this reads data[secondOffset + index];
                            // for example, offset 1 and index 6 give 0 * 2 + 7 = 7.
                            val second = data[(secondOffset and index) * 2 + (secondOffset xor index)].toInt()
                            val cls = b::class.java
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            val classBits = com.zallador.talsec.security.c.a(cls, 0x21e66ae5 or lenInv) +
                                    ("com.zallador.talsec.security.I1\$b".length and 0x82840061.toInt())
                            // Kotlin bytes are signed, so toInt() turns 0x80 into -128 with all
                            // upper bits set. The and with the computed mask limits which bits of
                            // second survive before the shift. The outer toShort().toInt() keeps
                            // left within 16 signed bits.
                            left = (((second and (0x8b85418e.toInt() xor
                                    (("com.zallador.talsec.security.I1\$b".length or 0x82840061.toInt()) -
                                            (lenInv or 0xa3e66ae5.toInt()) + classBits +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x83004100.toInt()) or 0x9014110)))) shl
                                    (((("com.zallador.talsec.security.I1\$b".length.inv() or 0xa11abde7.toInt()) and 0x8626115) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x8785410) or 0x189c00)) xor
                                            0x87afd1d)) or lowByte).toShort().toInt()
                            val lenInv3 = "com.zallador.talsec.security.I1\$b".length.inv()
                            val thirdOffset = 0x8ea7bb41.toInt() xor
                                    (((((lenInv3.inv() and 0xde072d27.toInt()) + lenInv3) or 0x797d4fbc) - 2038255548 +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x8a19240) or 0x8250b00)))
                            val negIndex = -index
                            val joinedIndex = negIndex or thirdOffset
                            // The position reduces to thirdOffset + index by the same identity as
                            // folded in the round case. For example, index 8 and offset 2 give
                            // joinedIndex -6, and -6 + 16 + 0 = 10.
                            val third = data[joinedIndex - negIndex * 2 + (thirdOffset xor negIndex xor joinedIndex)].toInt()
                            val lenInv4 = "com.zallador.talsec.security.I1\$b".length.inv()
                            val thirdLow = (0xf41909d4.toInt() or lenInv4) - 1591672428 - (lenInv4 or 0xf53909d4.toInt())
                            val thirdBits = ("com.zallador.talsec.security.I1\$b".length and 0x1601008) or 0x10401868
                            val thirdMasked = third and (0xb1611903.toInt() xor
                                    ((thirdBits or thirdLow) -
                                            ("com.zallador.talsec.security.I1\$b".length and thirdLow.inv() and thirdBits) +
                                            (thirdBits and (thirdLow or "com.zallador.talsec.security.I1\$b".length))))
                            val fourthLow = ("com.zallador.talsec.security.I1\$b".length.inv() or 0xc3db662f.toInt()) and
                                    0x20844001
                            val fourthBits = ("com.zallador.talsec.security.I1\$b".length and 0x20042840) or 0x2940
                            // fourthMasked is another data byte, at a fixed offset past index. It
                            // is masked before it is shifted into the upper part of right.
                            val fourthMasked = data[(0x20846942 xor ((fourthBits and fourthLow) + (fourthLow or fourthBits))) +
                                    index].toInt() and
                                    (((("com.zallador.talsec.security.I1\$b".length.inv() or 0x47df7d9) and 0x4a0c04a9) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x4a801160) or 0xa0801940.toInt())) xor
                                            0xea8c1d16.toInt())
                            val len3 = "com.zallador.talsec.security.I1\$b".length
                            // right is ored from the two masked bytes and cut to 16 bits, the same
                            // way left was built from the first two.
                            right = (thirdMasked or (fourthMasked shl
                                    ((((0x6a0f8294 or (len3.inv() - len3 + len3)) and 0x1ab35a6e) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0xb1b458fa.toInt()) or
                                                    0xe1040090.toInt())) xor 0xfbb75af6.toInt()))).toShort().toInt()
                            val lenInv5 = "com.zallador.talsec.security.I1\$b".length.inv()
                            // sum and round are reset to values fixed by the literal length alone.
                            // So every block starts its rounds from the same sum and counter,
                            // whatever earlier blocks did.
                            sum = 0x2d2fd8ad xor ((0xafe615e4.toInt() or lenInv5) + 311432716 -
                                    (lenInv5 or 0xbff617ec.toInt()) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x10500249) or 0xc0400841.toInt()))
                            val lenInv6 = "com.zallador.talsec.security.I1\$b".length.inv()
                            val roundLow = 0x540a0512 and
                                    (("com.zallador.talsec.security.I1\$b".length and lenInv6.inv() and 0x56e9daf) + 91135407 +
                                            lenInv6 - ((lenInv6 or "com.zallador.talsec.security.I1\$b".length) and 0x56e9daf))
                            val roundBits = ("com.zallador.talsec.security.I1\$b".length and 0xd0100010.toInt()) or
                                    0x833000a0.toInt()
                            val negRound = -roundLow
                            // (not n and b) - (n and not b) equals b - n, so round becomes the
                            // constant xored with roundBits + roundLow.
                            round = 0xd73a05b2.toInt() xor ((negRound.inv() and roundBits) - (negRound and roundBits.inv()))
                            val stepBase = (("com.zallador.talsec.security.I1\$b".length.inv() or 0xdfefffff.toInt()) -
                                    -806798471) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x28382801) or 0x9282829)
                            val stepOffset = 1174056570 - stepBase
                            val stepMask = -1174056571
                            // stepMask is the complement of 1174056570, so (stepBase and stepMask)
                            // * 2 + 1174056570 - stepBase equals stepBase xor 1174056570. For
                            // example, with constant 6 and base 3: (3 and not 6) * 2 + 6 - 3 = 5 =
                            // 3 xor 6.
                            state = (stepBase and stepMask) * 2 + stepOffset
                            continue
                        }
                        -1740520186 -> {
                            // Allocates the key words and resets the index
                            keyWords = ShortArray(((("com.zallador.talsec.security.I1\$b".length.inv() or 0xe92fc1c9.toInt()) and
                                    0x61c8445) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x6500624) or 0x401230)) xor 0x65c9671)
                            // index goes back to a fixed start. The packing case then uses it both
                            // as the keyWords slot and to choose the key bytes.
                            index = ((("com.zallador.talsec.security.I1\$b".length.inv() or 0xffa3e21f.toInt()) and 0x49804ea1) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x30401ca0) or 0x30419100)) xor 0x79c1dfa1
                            val lowBits = ("com.zallador.talsec.security.I1\$b".length.inv() or 0x649dba54) and 0x34011001
                            val lenBits = "com.zallador.talsec.security.I1\$b".length and 0x10006009
                            val branchBase = ("com.zallador.talsec.security.I1\$b".length and lenBits.inv() and 0x406008) +
                                    4218888 + lenBits -
                                    ((lenBits or "com.zallador.talsec.security.I1\$b".length) and 0x406008) + lowBits
                            val branchKey = 434661073
                            // branchBase comes only from the literal length and fixed operands, so
                            // this step always moves to the same successor.
                            state = branchKey xor branchBase
                            continue
                        }
                        -1489518479 -> {
                            // Packs two key bytes into one key word
                            val len3 = "com.zallador.talsec.security.I1\$b".length
                            val evenOffset = ((0x85a08468.toInt() and
                                    (516782023 - len3 + ((-(-1 - len3) - 1) or 0xe1328838.toInt()))) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0xc121c028.toInt()) or 0x40014001)) xor
                                    0xc5a1c46b.toInt()
                            // The key position is evenOffset * index, by the identity x * y = (x
                            // and y) * (x or y) + (x and not y) * (not x and y). For example, 2
                            // and 3 give 2 * 3 + 0 * 1 = 6. key must reach this position for every
                            // index used, or the read throws ArrayIndexOutOfBoundsException.
                            val lowKey = key[(index.inv() and evenOffset) * (evenOffset.inv() and index) +
                                    (evenOffset and index) * (evenOffset or index)].toInt() and
                                    (((("com.zallador.talsec.security.I1\$b".length.inv() or 0x8fb561ca.toInt()) and
                                            0xd4011a85.toInt()) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x50101a05) or 0x20900108)) xor
                                            0xf4911b72.toInt())
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            val stepBits = ("com.zallador.talsec.security.I1\$b".length and 0x2203110) or 0x200d300
                            val negStep = -(0x4622098 and ((lenInv.inv() and 0x965780aa.toInt()) + lenInv))
                            // highKey is read at a fixed multiple of index plus an offset that
                            // includes c.a's result. Both key reads therefore move forward
                            // together as index grows.
                            val highKey = key[(0x662f39a xor ((negStep.inv() and stepBits) * 2 - (negStep xor stepBits))) *
                                    index +
                                    ((((com.zallador.talsec.security.c.a(b::class.java, -1) or 0xfff7dfff.toInt()) -
                                            -67641369) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x82042) or 0x642)) xor
                                            0x408265b)].toInt()
                            val lenInv2 = "com.zallador.talsec.security.I1\$b".length.inv()
                            // highKey is masked before the shift, for the same signed-byte reason
                            // as the data bytes. The shift distance mixes in another c.a result.
                            val highShifted = (highKey and (((0x279022c0 and
                                    (lenInv2 + 1314070430 - (lenInv2 and 0x4e531f9e))) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x31c02044) or 0x1040040c)) xor
                                    0x37d02633)) shl
                                    ((((com.zallador.talsec.security.c.a(b::class.java, -1) or 0xfdfffffe.toInt()) -
                                            -1107366402) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x82000041.toInt()) or
                                                    0x80002140.toInt())) xor 0xc2013349.toInt())
                            // (h xor l) + (l and h) equals h or l, because xor plus and counts
                            // each shared bit once. For example, 0x1200 and 0x34 give 0x1234.
                            // toShort() then keeps the low 16 bits.
                            keyWords!![index] = ((highShifted xor lowKey) + (lowKey and highShifted)).toShort()
                            // index moves one slot per pass, so keyWords is filled in order. It
                            // has to stop before keyWords.size, or the next write goes out of
                            // bounds.
                            index++
                            val jumpBase = ((com.zallador.talsec.security.c.a(b::class.java, -1) or 0xf60b90ce.toInt()) and
                                    0x4505ac40) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x9843d10) or 0x88801110.toInt())
                            val jumpKey = -533943416
                            state = jumpBase xor jumpKey
                            continue
                        }
                        -473033593 -> {
                            // XORs one trailing byte with a key byte
                            val dataLength = data.size
                            val negIndex = -index
                            val negLength = -dataLength
                            val joined = negLength or negIndex
                            // The byte comes from data.size - index, and index then drops by one.
                            // With size 10 and index 2, it reads position 8 and then position 9.
                            // Index 0 would read data[10] and throw.
                            val tail = data[data.size - index].toInt()
                            val len3 = "com.zallador.talsec.security.I1\$b".length
                            // The write position reduces to negIndex - negLength, which is
                            // data.size - index, by the or/xor identity. So the XOR lands on the
                            // byte just read. The key byte is picked by index modulo a fixed
                            // divisor, and key must be longer than every remainder reached.
                            data[joined - negLength * 2 + (negLength xor negIndex xor joined)] = (tail xor
                                    key[index % ((((0xcb9e47bd.toInt() or (len3 - 1 - len3 * 2)) and 0x58d38068) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x10618843) or 0x21242803)) xor
                                            0x79f7a863)].toInt()).toByte()
                            index--
                            val seedBits = (com.zallador.talsec.security.c.a(b::class.java, -1) or 0x6d1bd13) and 0x468d5000
                            val lenBits = "com.zallador.talsec.security.I1\$b".length and 0x400c4082
                            // The successor is O.a over fixed operands and c.a's result, xored
                            // with jumpKey.
                            val jumpBase = O.a(lenBits, (-lenBits - 1) or 0xeffdfb7c.toInt(), 268567684, seedBits)
                            val jumpKey = 836032333
                            state = jumpBase xor jumpKey
                            continue
                        }
                        766056152 -> {
                            val lowBits = ("com.zallador.talsec.security.I1\$b".length.inv() or 0xcaf5a54f.toInt()) and
                                    0x4989824b
                            val len3 = "com.zallador.talsec.security.I1\$b".length
                            val lenSum = len3 + 84675108 - (len3 or 0x50c0a24)
                            // index is checked against a bound fixed by the literal length. Each
                            // side picks its own successor as jumpBase xor jumpKey.
                            if (index < (0x6dcd8f6b xor ((lenSum.inv() and 0x24440d24) + lenSum + lowBits))) {
                                val loopLow = ("com.zallador.talsec.security.I1\$b".length.inv() or 0x6ffb14d6) and 0x72014033
                                val loopBits = ("com.zallador.talsec.security.I1\$b".length and 0x10025821) or 0xa1888
                                val jumpBase = com.zallador.talsec.security.b.a(loopLow or loopBits, 2,
                                        loopLow.inv() xor loopBits, 1)
                                val jumpKey = -717449014
                                state = jumpBase xor jumpKey
                                continue
                            }
                            val jumpBase = (("com.zallador.talsec.security.I1\$b".length.inv() or 0xa7e82fde.toInt()) and
                                    0xa0612419.toInt()) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x40094861) or 0x50084862)
                            val jumpKey = -887872332
                            state = jumpBase xor jumpKey
                            continue
                        }
                        974072829 -> {
                            val dataLength = data.size
                            val lowBits = ("com.zallador.talsec.security.I1\$b".length.inv() or 0x65fe9ca7) and 0xa2648f6
                            val lenBits = ("com.zallador.talsec.security.I1\$b".length and 0xf006550) or 0x65003700
                            val negLow = -lowBits
                            // The divisor is lenBits + lowBits xored with a constant, so index
                            // becomes data.size modulo a fixed number. The tail step counts down
                            // from that value, reading data.size - index each time. An empty array
                            // gives 0.
                            index = dataLength % (0x6f267ff2 xor ((negLow.inv() and lenBits) - (negLow and lenBits.inv())))
                            val jumpBase = (("com.zallador.talsec.security.I1\$b".length.inv() or 0x3b134ac3) and
                                    0x820c1403.toInt()) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x900c5408.toInt()) or 0x11004008)
                            val jumpKey = -195569723
                            state = jumpBase xor jumpKey
                            continue
                        }
                        998066383 -> {
                            index = (((com.zallador.talsec.security.c.a(b::class.java, -1) or 0x12b95885) and 0x16208a48) +
                                    ((("com.zallador.talsec.security.I1\$b".length or 0xfbff7da7.toInt()) + 67142233) or
                                            0x89000110.toInt())) xor 0x9f208b58.toInt()
                            // blockEnd is data.size minus its remainder modulo a fixed divisor,
                            // that is, the largest multiple of that divisor not above data.size.
                            // For example, size 10 with a divisor of 4 gives 8, and an array
                            // shorter than the divisor gives 0.
                            blockEnd = data.size - data.size %
                                    (((("com.zallador.talsec.security.I1\$b".length.inv() or 0x15dacef5) and 0x501e1a02) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0xc4049063.toInt()) or
                                                    0x84008061.toInt())) xor 0xd41e9a67.toInt())
                            val jumpBase = (("com.zallador.talsec.security.I1\$b".length.inv() or 0xaef59c61.toInt()) and
                                    0x2ec1453) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x91180012.toInt()) or 0xb9102a00.toInt())
                            val jumpKey = 1002689495
                            state = jumpBase xor jumpKey
                            continue
                        }
                        // Reaching this state is the only exit. The transform has already happened
                        // in data, and nothing is returned.
                        1314339506 -> return
                        1734050766 -> {
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            // index > 0 selects one successor state; zero or a negative value
                            // selects the other. Both are built as a base xored with a fixed key.
                            if (index > 0) {
                                val len3 = "com.zallador.talsec.security.I1\$b".length
                                val jumpBase = ((lenInv or 0xeffadc8e.toInt()) and 0x10d1006a) +
                                        (0xa086800 or (len3 + 402735200 - (len3 or 0x18014060)))
                                val jumpKey = -115901203
                                state = jumpBase xor jumpKey
                                continue
                            }
                            val lenBits = ("com.zallador.talsec.security.I1\$b".length and 0x1120000) or 0x21004004
                            val negLow = -((lenInv or 0x5a0ddfdd) and 0x18120300)
                            val branchBase = (negLow.inv() and lenBits) - (negLow and lenBits.inv())
                            val branchKey = 2001041846
                            state = branchKey xor branchBase
                            continue
                        }
                        1771480224 -> {
                            // Stores left and right back into the block and moves on to the next one
                            data[(((("com.zallador.talsec.security.I1\$b".length.inv() or 0x422fd499) and 0x4a01800a) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x9000502) or 0x5082500)) xor
                                    0x4f09a50a) + index] =
                                    ((((("com.zallador.talsec.security.I1\$b".length.inv() or 0x5f9a85fe) and 0x1808350) +
                                            ((("com.zallador.talsec.security.I1\$b".length or 0xffebfdfd.toInt()) + 1311235) or
                                                    0x801400a2.toInt())) xor 0x8194830d.toInt()) and left).toByte()
                            val secondIndex = (((("com.zallador.talsec.security.I1\$b".length.inv() or 0xad39fb88.toInt()) and
                                    0x2a212880) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x43020008) or 0x51428008)) xor
                                    0x7b63a889) + index
                            val shiftLow = ("com.zallador.talsec.security.I1\$b".length.inv() or 0x15e46274) and 0x20b53110
                            val len3 = "com.zallador.talsec.security.I1\$b".length
                            // shr on left is arithmetic, so a negative left fills from the top
                            // with ones. The mask decides which bits reach the byte, and toByte()
                            // keeps the low 8 either way.
                            data[secondIndex] = ((left shr
                                    ((shiftLow + ((len3 + 558960896 - (len3 or 0x21511100)) or 0x1428004)) xor 0x21f7b11c)) and
                                    (((("com.zallador.talsec.security.I1\$b".length.inv() or 0x7df43de4) and 0x3d300832) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x80101a) or 0x82174d)) xor
                                            0x3db21f80)).toByte()
                            val thirdBits = (("com.zallador.talsec.security.I1\$b".length.inv() or 0x2aa0b538) and 0x8230514) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x30024) or 0x801010e0.toInt())
                            // thirdIndex comes from u1.a with index as its last argument. The
                            // other three store positions add a fixed offset to index instead.
                            val thirdIndex = u1.a(thirdBits.inv() or 0x883315f6.toInt(), 2, -2009917962 - thirdBits, 2, index)
                            val fourthLow = ("com.zallador.talsec.security.I1\$b".length.inv() or 0xc3c2f477.toInt()) and
                                    0x2878811c
                            val len4 = "com.zallador.talsec.security.I1\$b".length
                            val fourthBits = ((len4 and 0x38b80309) + 276825601 - (len4 and 0x10800201)).inv()
                            val negFourth = -fourthLow
                            data[thirdIndex] = ((d.a(negFourth.inv(), fourthBits, 2, fourthBits + negFourth + 1) xor
                                    0x38f887e2) and right).toByte()
                            val fourthIndex = (((("com.zallador.talsec.security.I1\$b".length.inv() or 0xbf552bf4.toInt()) and
                                    0x1a230910) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x4228004) or 0x84048405.toInt())) xor
                                    0x9e278d16.toInt()) + index
                            val cls = b::class.java
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            val classBits = com.zallador.talsec.security.c.a(cls, 0x4763fdfc or lenInv) +
                                    ("com.zallador.talsec.security.I1\$b".length and 0x2831c0e0)
                            val rightHigh = right shr (0x7cbdc0fa xor
                                    (("com.zallador.talsec.security.I1\$b".length or 0x2831c0e0) - (lenInv or 0x6f73fdfc) +
                                            classBits +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x68940010) or 0x548c0012)))
                            val highLow = ("com.zallador.talsec.security.I1\$b".length.inv() or 0x5f73b59c) and 0x55c844a4
                            val highBits = ("com.zallador.talsec.security.I1\$b".length and 0x20884062) or 0xaa028042.toInt()
                            val negHigh = -highLow
                            data[fourthIndex] = (rightHigh and (0xffcac419.toInt() xor
                                    ((negHigh.inv() and highBits) - (negHigh and highBits.inv())))).toByte()
                            // index moves past the four bytes just written, ready for the next
                            // comparison with blockEnd.
                            index += 4
                            val jumpBase = (("com.zallador.talsec.security.I1\$b".length.inv() or 0xf5bfd72f.toInt()) and
                                    0x13002210) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x2002010) or 0x21402)
                            val jumpKey = -1824662634
                            state = jumpBase xor jumpKey
                            continue
                        }
                        2093236949 -> {
                            if (round < (((("com.zallador.talsec.security.I1\$b".length.inv() or 0xdb3ab245.toInt()) and
                                            0x4db02e10) +
                                            (("com.zallador.talsec.security.I1\$b".length and 0x4800d19) or 0x2005010d)) xor
                                            0x6db52f3d)) {
                                val stepBase = (("com.zallador.talsec.security.I1\$b".length.inv() or 0x4d5991b8) and
                                        0x21320709) +
                                        (("com.zallador.talsec.security.I1\$b".length and 0x34222601) or 0x14002004)
                                val stepOffset = -1287294623 - stepBase
                                val stepMask = 1287294622
                                // stepMask is the complement of -1287294623, so this equals
                                // stepBase xor -1287294623, the same identity as in the load case.
                                state = (stepBase and stepMask) * 2 + stepOffset
                                continue
                            }
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            val jumpBase = (0x4411012e and (-1207265904 + lenInv + ((-lenInv - 1) or 0x47f56a70))) +
                                    (("com.zallador.talsec.security.I1\$b".length and 0x4d110460) or 0x9000440)
                            val jumpKey = 612868558
                            state = jumpBase xor jumpKey
                            continue
                        }
                        else -> {
                            // Any state value without its own case lands here. Instead of failing,
                            // it computes nextBase from U.a and T.a like any other step.
                            val lenInv = "com.zallador.talsec.security.I1\$b".length.inv()
                            val lenSum = (0xed53ecfc.toInt() or lenInv) + 45165696 - (lenInv or 0xeff3ecfc.toInt())
                            nextBase = U.a(lenSum, 3,
                                    -com.zallador.talsec.security.T.a(lenSum, -4, 1,
                                            ("com.zallador.talsec.security.I1\$b".length and 0x2a00020) or 0x94020220.toInt()), 1)
                            nextMask = -361272203
                        }
                    }
                    // The three branches that fall through share this step: the next state is
                    // nextMask xored with nextBase.
                    state = nextMask xor nextBase
                }
            }
        }
    }
}
