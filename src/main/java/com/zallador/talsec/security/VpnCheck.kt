/*
 * Reports whether the device's active network runs over a VPN, as the result of a threat check.
 * check hands off to scheduleCheck, which runs isVpnActive inside executeCheck and passes the
 * resulting CheckResult to publishResult. isVpnActive first rebuilds the system service name from
 * byte arrays with the companion's in-place decrypt, then reads the active network's capabilities
 * and looks for the VPN transport. A missing manager, no active network or null capabilities all
 * count as no VPN.
 */
package com.zallador.talsec.security

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

class VpnCheck(config: CheckConfig, reporter: ReportSink) : ThreatDetector(config, reporter) {

    override fun check(context: Context) {
        scheduleCheck(context)
    }

    fun scheduleCheck(context: Context) {
        publishResult(executeCheck {
            val vpnActive = isVpnActive(context)
            // safe is the inverse of VPN presence, while executed and success are always true on
            // this path.
            CheckResult(safe = !vpnActive, executed = true, success = true)
        })
    }

    fun isVpnActive(context: Context): Boolean {
        val serviceName = byteArrayOf(-41, -102, 32, -124, 77, 43, -39, -116, -124, 24, -79, 22)
        decrypt(serviceName, byteArrayOf(-100, -89, -82, -56, -113, 101, -1, -38, -27, 126, -45, -63))
        val charset: Charset = StandardCharsets.UTF_8
        // The safe cast turns a service of any other type into null, which returns false.
        val connectivityManager = context.getSystemService(String(serviceName, charset).intern()) as? ConnectivityManager
            ?: return false
        val activeNetwork: Network = connectivityManager.activeNetwork
            ?: return false
        return try {
            val netCaps = connectivityManager.getNetworkCapabilities(activeNetwork)
            // Only the VPN transport flag decides the result; other transports on the same network
            // are not looked at.
            if (netCaps != null && netCaps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                val tag = byteArrayOf()
                decrypt(tag, byteArrayOf())
                val tagText = String(tag, charset).intern()
                val message = byteArrayOf(103, 96, -29, -13)
                decrypt(message, byteArrayOf())
                log(tagText, String(message, charset).intern())
                true
            } else {
                false
            }
        } catch (e: Exception) {
            val tag = byteArrayOf(-111, 123, -4, -109, 0, 49, 98, -40, 30, 19, -93)
            decrypt(tag, byteArrayOf())
            String(tag, charset).intern()
            val message = byteArrayOf(
                5, -111, -19, -107, -28, 108, -3, -85, 40, 43, -35, 26, 87,
                65, 83, -44, -77, 101, -62, -1, 55, -75, -33, -8, 82, -105
            )
            decrypt(
                message,
                byteArrayOf(
                    -56, -73, 104, 8, -111, 90, -125, 10, -116, 119, 89, 2, -64,
                    115, 62, -95, -84, 121, -80, -105, 95, 96, 33, -100, 35, -109
                )
            )
            val errorMessage = String(message, charset).intern() + e
            // The catch branch ends by reporting no VPN.
            false
        }
    }

    companion object {
        // Decrypts data in place: 32 TEA-style rounds over pairs of 16-bit little-endian words,
        // then the bytes left over after the last 4-byte block are XORed with the key.
        private fun decrypt(data: ByteArray, key: ByteArray) {
            val keyWords = ShortArray(4)
            for (i in 0 until 4) {
                // Builds four 16-bit little-endian words from the first eight key bytes, so the
                // key needs at least eight bytes; for example bytes 0x34, 0x12 give 0x1234.
                keyWords[i] = (((key[i * 2 + 1].toInt() and 0xFF) shl 8) or (key[i * 2].toInt() and 0xFF)).toShort()
            }
            // Only whole 4-byte blocks go through the rounds; a size of 11 gives blockEnd 8, so
            // two blocks and three trailing bytes.
            val blockEnd = data.size - data.size % 4
            var offset = 0
            while (offset < blockEnd) {
                var v0 = (((data[offset + 1].toInt() and 0xFF) shl 8) or (data[offset].toInt() and 0xFF)).toShort().toInt()
                var v1 = (((data[offset + 3].toInt() and 0xFF) shl 8) or (data[offset + 2].toInt() and 0xFF)).toShort().toInt()
                // sum starts at 32 times the step, cut to 16 bits, and falls by one step per
                // round, so the rounds run in reverse order with v1 updated before v0.
                var sum = (0x9E37 * 32).toShort().toInt()
                for (round in 0 until 32) {
                    v1 = (v1 - (((v0 shl 4) + keyWords[2]).toShort().toInt() xor (v0 + sum) xor ((v0 ushr 5) + keyWords[3])))
                        .toShort().toInt()
                    v0 = (v0 - (((v1 shl 4) + keyWords[0]).toShort().toInt() xor (v1 + sum) xor ((v1 ushr 5) + keyWords[1])))
                        .toShort().toInt()
                    sum = (sum - 0x9E37).toShort().toInt()
                }
                data[offset] = (v0 and 0xFF).toByte()
                data[offset + 1] = ((v0 shr 8) and 0xFF).toByte()
                data[offset + 2] = (v1 and 0xFF).toByte()
                data[offset + 3] = ((v1 shr 8) and 0xFF).toByte()
                offset += 4
            }
            var remaining = data.size % 4
            while (remaining > 0) {
                val index = data.size - remaining
                // Trailing bytes pair with key bytes counted down; for size 11, index 8 uses
                // key[3], index 9 key[2] and index 10 key[1].
                data[index] = (data[index].toInt() xor key[remaining % 8].toInt()).toByte()
                remaining--
            }
        }
    }
}
