/*
 * An abstract check whose tampering and emulator flags both return false, and which passes a given
 * result to a reporter under names built at run time. Each name is made by XOR-ing a byte array
 * with a mask of equal length in place, then reading the bytes as UTF-8 and interning the string.
 * check reports the result first. Depending on the result's flags, it then reports or records the
 * reporter source's current value, or does both. The companion builds a shared label the same way,
 * once, when it is initialized.
 */
package com.zallador.talsec.security

import java.nio.charset.StandardCharsets

abstract class IntegrityCheck(config: CheckConfig, @JvmField val reporter: Reporter) :
    BaseCheck(config) {
    override val isTampered: Boolean
        get() = false

    override val isEmulator: Boolean
        get() = false

    fun check(result: CheckResult) {
        reporter.source().currentValue()
        val resultBytes = byteArrayOf(69, 85, -90, 1, -54, 46, 101, -44, 5, 90)
        val resultMask = byteArrayOf(36, 49, -60, 68, -92, 79, 7, -72, 96, 62)
        xor(resultBytes, resultMask)
        val resultName = String(
            resultBytes,
            StandardCharsets.UTF_8
        ).intern()
        reportResult(resultName, result)
        // This branch and the record branch below are checked separately, so a result can trigger
        // both, one or neither.
        if (result.includesValue()) {
            val valueBytes = byteArrayOf(60, -71, -9, -85, -69, 40, 77, 108, 14, -90)
            val valueMask = byteArrayOf(93, -35, -107, -18, -43, 73, 47, 0, 107, -62)
            xor(valueBytes, valueMask)
            val valueName = String(
                valueBytes,
                StandardCharsets.UTF_8
            ).intern()
            reportValue(valueName, reporter.source().currentValue())
        }
        if (result.storesValue()) {
            // This local shadows the field, so the value is read from, and recorded to, the same
            // reporter the instance holds.
            val reporter = this.reporter
            val value = reporter.source().currentValue()
            val recordBytes = byteArrayOf(-111, -99, 78, 4, 94, -102, -75, 38, 27, 100)
            val recordMask = byteArrayOf(-16, -7, 44, 65, 48, -5, -41, 74, 126, 0)
            xor(recordBytes, recordMask)
            val recordName = String(
                recordBytes,
                StandardCharsets.UTF_8
            ).intern()
            reporter.record(value, recordName)
        }
    }

    companion object {
        @JvmField
        val label: String

        init {
            val bytes = byteArrayOf(-94, 29, -48, 95, -26, 83, 97, 94, 17, -68)
            val mask = byteArrayOf(
                -61, 121, -78,
                (Arithmetic.combine(0x6ff964c6, 2, -0x6ff964c7, 1) xor 0x6ff964dc).toByte(),
                -120, 50, 3, 50, 116, -40
            )
            xor(bytes, mask)
            label = String(
                bytes,
                StandardCharsets.UTF_8
            ).intern()
        }

        // Decodes the bytes in place by XOR-ing each one with the mask byte at the same index.
        private fun xor(contentBytes: ByteArray, key: ByteArray) {
            // The key must be at least as long as the content, or indexing throws
            // ArrayIndexOutOfBoundsException, and any extra key bytes are ignored.
            for (i in contentBytes.indices) {
                contentBytes[i] = (contentBytes[i].toInt() xor key[i].toInt()).toByte()
            }
        }
    }
}
