/*
 * Processes a check outcome for a SecretKeeper check that extends BaseCheck. It updates a flag bit
 * in the shared BitMask, reports a decoded label with the outcome, and then, depending on the
 * outcome, reports the storage entry key or writes a decoded value into the ReportSink under that
 * key. Every string is kept as bytes and turned into text by decodeInto, which rewrites its array
 * in place. So each call site builds a fresh array, decodes it, and only then wraps it in a UTF-8
 * String.
 */
package com.zallador.talsec.security

import java.nio.charset.StandardCharsets

/**
 * Subclasses share the config mask and storage sink. process both reads and writes them, so they
 * must already be built when it is called.
 */
abstract class SecretKeeper(
    reporter: EventReporter,
    @JvmField val config: BitMask,
    @JvmField val storage: ReportSink
) : BaseCheck(reporter) {

    /**
     * Order matters here. The flag is written into config before any report is sent, and the two
     * later branches read the same outcome independently, so both can run on one call.
     */
    fun process(outcome: CheckOutcome) {
        register(storage.source(), 4)
        storage.entry().key()
        // Copies the outcome's flagged state into the SECRET_KEEPER bit through setFlag. This
        // happens whether or not anything is stored below.
        setFlag(outcome.isFlagged())
        val label = byteArrayOf()
        // Paired with label for decodeInto. One byte of this key is computed at run time rather
        // than written as a literal.
        val labelKey = byteArrayOf(
            0x46.toByte(), 0xc8.toByte(), 0x31.toByte(), 0x16.toByte(), 0x8a.toByte(),
            (OffsetMix.compute(0, -1, 148422981, 0xc4220c8a.toInt()) xor 0xccfacdb2.toInt()).toByte(),
            0x68.toByte(), 0x3d.toByte(), 0xe8.toByte()
        )
        // decodeInto overwrites label in place. The String on the next line must be built only
        // after this call.
        decodeInto(label, labelKey)
        report(String(label, StandardCharsets.UTF_8).intern(), outcome)
        // Only reported outcomes send the entry key. It goes under a second label decoded from its
        // own byte and key pair.
        if (outcome.isReported()) {
            val valueLabel = byteArrayOf(
                0x13.toByte(), 0x0a.toByte(), 0xf0.toByte(), 0x9a.toByte(), 0x00.toByte(),
                0x52.toByte(), 0xbb.toByte(), 0x28.toByte(), 0x13.toByte()
            )
            // Filled slot by slot. The index of one slot comes from an OffsetMix expression
            // instead of a literal.
            val valueKey = ByteArray(9)
            valueKey[0] = 0xc4.toByte()
            valueKey[1] = 0x61.toByte()
            valueKey[2] = 0x83.toByte()
            valueKey[3] = 0x0c.toByte()
            valueKey[4] = 0x88.toByte()
            valueKey[OffsetMix.compute(4, -1, 35920673, 0xa0daa008.toInt()) xor 0xa2febb29.toInt()] = 0x8c.toByte()
            valueKey[6] = 0x74.toByte()
            valueKey[7] = 0xbf.toByte()
            valueKey[8] = 0x4b.toByte()
            decodeInto(valueLabel, valueKey)
            reportValue(String(valueLabel, StandardCharsets.UTF_8).intern(), storage.entry().key())
        }
        // Flagged outcomes store a decoded value in the sink under the current entry key. This is
        // separate from the report branch above.
        if (outcome.isFlagged()) {
            val sink = storage
            val entryKey = sink.entry().key()
            val stored = byteArrayOf()
            val storedKey = byteArrayOf(
                0xd0.toByte(), 0xdd.toByte(), 0xee.toByte(), 0x50.toByte(),
                0xb4.toByte(), 0xbd.toByte(), 0x41.toByte(), 0xbc.toByte()
            )
            decodeInto(stored, storedKey)
            sink.put(entryKey, String(stored, StandardCharsets.UTF_8).intern())
        }
    }

    /**
     * Writes to the shared config mask, so any reader of Flags.FlagKey.SECRET_KEEPER sees the
     * latest value.
     */
    fun setFlag(flag: Boolean) {
        config.set(Flags.FlagKey.SECRET_KEEPER, flag)
    }

    /**
     * Returns false without using the value looked up from storage.
     */
    override fun isDetected(): Boolean {
        storage.entry().key()
        return false
    }

    /**
     * Returns false in every case.
     */
    override fun isCritical(): Boolean {
        return false
    }

    companion object {
        const val ROUNDS = 4

        // Flattened state machine: reads the key as four little-endian 16-bit words, runs 32 mixing
        // rounds over every whole 4-byte block of dst, then XORs the trailing bytes with the key.
        @JvmStatic
        fun decodeInto(dst: ByteArray, key: ByteArray) {
            val owner = SecretKeeper::class.java
            // The seed comes from ClassMix on this class. blockEnd is given its real value at the
            // block-setup state, before the block loop reads it.
            val seed = ClassMix.compute(owner, -1)
            var pos = 0
            var blockEnd = ((seed or 0x954fecc5.toInt()) - ((0x14decc5 or seed) xor 0x9402a001.toInt()) + 0x20081002) xor
                0xb40ab003.toInt()
            var left = 0
            var right = 0
            var sum = 0
            var round = 0
            // The entry state allocates keyWords. Every later state depends on it being non-null.
            var state = -1740520186
            var keyWords: ShortArray? = null
            while (true) {
                when (state) {
                    -1740520186 -> {
                        keyWords = ShortArray(4)
                        pos = 0
                        state = 766056152
                    }
                    // Loops four times, once per 16-bit key word. When done, it moves to block
                    // setup.
                    766056152 -> state = if (pos < 4) {
                        BranchMix.compute(0x720b58bb, 2, 0x8df4a744.toInt(), 1) xor -717449014
                    } else {
                        998066383
                    }
                    -1489518479 -> {
                        // Word pos takes key[2*pos] as its low byte, masked to 0..255, and a
                        // second key byte shifted up as its high byte.
                        val low = key[2 * pos].toInt() and 0xFF
                        val high = key[2 * pos +
                            (((ClassMix.compute(owner, -1) or 0xfff7dfff.toInt()) + 67641369 + 0x642) xor 0x408265b)]
                        val shifted = (high.toInt() and 0xFF) shl
                            (((ClassMix.compute(owner, -1) or 0xfdfffffe.toInt()) + 1107366402 + 0x80002141.toInt()) xor
                                0xc2013349.toInt())
                        keyWords!![pos] = (shifted or low).toShort()
                        pos++
                        state = (((ClassMix.compute(owner, -1) or 0xf60b90ce.toInt()) and 0x4505ac40) +
                            0x88801110.toInt()) xor -533943416
                    }
                    998066383 -> {
                        pos = (((ClassMix.compute(owner, -1) or 0x12b95885) and 0x16208a48) + 0x89000118.toInt()) xor
                            0x9f208b58.toInt()
                        // Rounds the length down to a multiple of four. For example, a 9-byte
                        // array gives blockEnd 8: blocks at 0 and 4, with one byte left for the
                        // tail pass.
                        blockEnd = dst.size - dst.size % 4
                        state = -2143294076
                    }
                    -2143294076 -> state = if (pos < blockEnd) -1809249287 else 974072829
                    -1809249287 -> {
                        // Splits the block into two 16-bit halves. left is built from bytes 0 and
                        // 1, right from bytes 2 and 3, and each is sign-truncated with toShort.
                        val first = dst[pos]
                        val firstTerm = ClassMix.compute(owner, first.toInt()) + 31
                        val lowLeft = 0xFF - (first.toInt() or 0xFF) + firstTerm
                        val second = dst[pos + 1]
                        val maskTerm = ClassMix.compute(owner, -27) + 1
                        val highMask = 0x8b85418e.toInt() xor (0x8b8541aa.toInt() + maskTerm)
                        left = (((second.toInt() and highMask) shl 8) or lowLeft).toShort().toInt()
                        val third = dst[pos + 2].toInt() and 0xFF
                        val fourth = dst[pos + 3].toInt() and 0xFF
                        right = (third or (fourth shl 8)).toShort().toInt()
                        // sum restarts at -14624 for every block, so blocks are transformed
                        // independently of each other.
                        sum = -14624
                        round = 0
                        state = 2093236949
                    }
                    2093236949 -> state = if (round < 32) -2038999444 else 1771480224
                    -2038999444 -> {
                        val mixLeft = ((left shl ShiftMix.compute(0x89a040ad.toInt(), 2, -1985986391, 0x89a040ad.toInt())) +
                            keyWords!![2]).toShort().toInt() xor (left + sum)
                        val shiftedLeft = (left ushr 5) + keyWords!![3]
                        val mixed = -PairMix.compute(shiftedLeft or mixLeft.inv(), 2, shiftedLeft - mixLeft, 2)
                        right = SumMix.compute(right, 3, -(TermMix.compute(right, -4, 1, mixed) or (mixed and 2)), 1)
                            .toShort().toInt()
                        left = (left - (((right shl 4) + keyWords!![0]).toShort().toInt() xor (sum + right) xor
                            ((right ushr 5) + keyWords!![1]))).toShort().toInt()
                        // Advances sum for the next round, truncated to 16 bits like the halves.
                        sum = DeltaMix.compute(0x1606, 2, 29227, sum).toShort().toInt()
                        round++
                        state = 2093236949
                    }
                    // Writes left and right back little-endian into the same four bytes, then
                    // steps pos to the next block.
                    1771480224 -> {
                        dst[pos] = (left and 0xFF).toByte()
                        dst[1 + pos] = ((left shr 8) and 0xFF).toByte()
                        val third = IndexMix.compute(-1, 2, 2, 2, pos)
                        dst[third] = ((MaskMix.compute(0x28788113, 0xef7ff9f6.toInt(), 2, 0xc70778e3.toInt()) xor
                            0x38f887e2) and right).toByte()
                        val shift = 0x7cbdc0fa xor (0x7cbdc115 + ClassMix.compute(owner, -4))
                        dst[3 + pos] = ((right shr shift) and 0xFF).toByte()
                        pos += 4
                        state = -2143294076
                    }
                    974072829 -> {
                        // pos is the count of trailing bytes. With 11 bytes, pos runs 3, 2, 1, so
                        // dst[8]^=key[3], dst[9]^=key[2] and dst[10]^=key[1].
                        pos = dst.size % 4
                        state = 1734050766
                    }
                    1734050766 -> state = if (pos > 0) -473033593 else 1314339506
                    -473033593 -> {
                        // key[pos % 8] keeps the key index within the first eight bytes.
                        dst[dst.size - pos] = (dst[dst.size - pos].toInt() xor key[pos % 8].toInt()).toByte()
                        pos--
                        val stepMask = (ClassMix.compute(owner, -1) or 0x6d1bd13) and 0x468d5000
                        state = OffsetMix.compute(2, -3, 268567684, stepMask) xor 836032333
                    }
                    // The only exit, reached once the tail count hits zero.
                    1314339506 -> return
                    else -> state = SumMix.compute(
                        45165696, 3, -TermMix.compute(45165696, -4, 1, 0x94020220.toInt()), 1
                    ) xor -361272203
                }
            }
        }

        /**
         * Decoded once in the companion init and shared by every instance.
         */
        @JvmField
        val keyName: String

        @JvmField
        val tagName: String

        /**
         * Runs when the companion is first loaded. Each field gets its own byte array, decoded in
         * place before its String is made.
         */
        init {
            val keyNameBytes = byteArrayOf(0x6a.toByte(), 0x7c.toByte(), 0x82.toByte(), 0x66.toByte(), 0x5b.toByte(), 0x2b.toByte(), 0x77.toByte(), 0xf7.toByte(), 0xea.toByte())
            decodeInto(keyNameBytes, byteArrayOf())
            keyName = String(keyNameBytes, StandardCharsets.UTF_8).intern()

            val tagNameBytes = byteArrayOf()
            val tagKey = byteArrayOf(0xaf.toByte(), 0x9d.toByte(), 0x3b.toByte(), 0x1b.toByte(), 0xfd.toByte(), 0xad.toByte(), 0x10.toByte(), 0x7d.toByte())
            decodeInto(tagNameBytes, tagKey)
            tagName = String(tagNameBytes, StandardCharsets.UTF_8).intern()
        }
    }
}
