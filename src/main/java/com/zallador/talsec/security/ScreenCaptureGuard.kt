/*
 * Reports screen captures of an activity to Talsec through Talsec.onScreenshotDetected. Because
 * the constructor is private, instances come only from the companion's create method, which logs
 * an error under the given tag and returns null unless the device runs API 34 or later and the
 * permission named by decodedString is granted. A guard holds one lazily built callback, so
 * registerScreenCapture and a later unregisterScreenCapture on the same activity pass the same
 * object. The permission name and log texts are decoded at run time by the two helpers at the end.
 */
package com.zallador.talsec.security

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.zallador.talsec_security.security.api.Talsec
import java.nio.charset.StandardCharsets

class ScreenCaptureGuard private constructor() {

    /**
     * Built on first use and then reused, so unregistering removes exactly the callback that was
     * registered. Building it lazily also keeps the API 34 callback type from being created before
     * a registration call needs it.
     */
    private val screenCaptureCallback by lazy { createScreenCaptureCallback() }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun registerScreenCapture(activity: Activity) {
        // The main executor delivers each capture event on the main thread, so
        // notifyScreenshotDetected runs there.
        activity.registerScreenCaptureCallback(
            ContextCompat.getMainExecutor(activity),
            screenCaptureCallback
        )
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    fun unregisterScreenCapture(activity: Activity) {
        activity.unregisterScreenCaptureCallback(screenCaptureCallback)
    }

    @RequiresApi(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
    private fun createScreenCaptureCallback(): Activity.ScreenCaptureCallback {
        return Activity.ScreenCaptureCallback {
            notifyScreenshotDetected()
        }
    }

    private fun notifyScreenshotDetected() {
        Talsec.onScreenshotDetected()
    }

    companion object {
        fun create(context: Context, tag: String): ScreenCaptureGuard? {
            // Below API 34 the else branch logs and returns null without checking any permission.
            return if (isApi34OrLater) {
                val decodedString = decodedString
                // A missing permission also yields null, so callers must check the result before
                // calling the register or unregister methods.
                if (ContextCompat.checkSelfPermission(
                        context,
                        decodedString
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e(
                        tag,
                        decryptString(
                            byteArrayOf(
                                125, -16, -40, -1, -4, 68, -107, -20, 75, -84, -106, -73, 93, -21, -79, -10,
                                -59, -14, 98, -32, 21, -18, -125, 99, -88, -6, 81, -73, -121, -110, -54, -79,
                                -24, 71, -12, -103, 3, -10, 81, 22, -128, -92, 58, 83, -18, 110, 69, -11, -39
                            ),
                            byteArrayOf(
                                103, -65, 35, 14, -59, 86, 39, 59, -128, -71, 122, 127, 102, -80, 80, 45,
                                12, -110, -12, 49, -38, -87, -112, -96, 34, -101, -85, 118, 95, -96, 95, 117,
                                -32, 89, 4, -99, -60, -120, -19, 88, 103, -6, -55, -42, -7, 124, -34, 49, -7
                            )
                        ) + decodedString + decryptString(
                            byteArrayOf(
                                -54, -41, 65, -122, -116, -14, 55, -21, 77, -31, 65, 20, -23, -78, -53, 42,
                                1, 84, -89, 29, -98, -16, 84, -97, 100, 52, -32, 40, 74, -91, -63, -112,
                                -23, 21, 118, 46, 69, 60, -21, 61, 116, -15
                            ),
                            byteArrayOf(
                                78, -75, -42, -102, 93, -119, -38, 62, -104, -95, -35, 86, -28, -45, 29, -22,
                                -41, 32, 119, -12, 39, -70, -26, 104, 102, 2, 19, -27, -118, -32, 92, -102,
                                -23, 78, -119, -2, -128, 79, 56, -45, 0, -33
                            )
                        )
                    )
                    null
                } else {
                    ScreenCaptureGuard()
                }
            } else {
                Log.e(
                    tag,
                    decryptString(
                        byteArrayOf(
                            -94, 54, 40, -36, -35, 113, 34, 21, -124, -87, -27, -85, 110, -54, 104, 107,
                            -82, 121, 106, 39, -26, 102, 67, -109, -25, 20, -106, 118, -89, -32, 64, 96,
                            -97, -35, -124, -47, 89, 8, 118, 124, 112, 55, 63, 54, 19, 75, -70, 86,
                            -20, 101, 26, -65, -55, 80
                        ),
                        byteArrayOf()
                    )
                )
                null
            }
        }

        /**
         * UPSIDE_DOWN_CAKE is API 34, the level whose Activity methods the register and unregister
         * calls use.
         */
        private val isApi34OrLater: Boolean
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        /**
         * A getter with no backing field, so the bytes are decoded again on every access.
         */
        private val decodedString: String
            get() {
                val decodedBytes = byteArrayOf(
                    -52, 76, -93, -93, -37, -48, 125, 67, -30, 109,
                    -107, -115, -123, 60, -97, -4, -116, 122, -93, 45,
                    29, -102, 118, 83, -85, -5, -113, 77, -77, -48,
                    65, 79, -95, 115, -26, -11, 3, 110, -25, 34
                )
                val xorKey = byteArrayOf(
                    -83, 34, -57, -47, -76, -71, 25, 109, -110, 8,
                    -25, -32, -20, 79, -20, -107, -29, 20, -115, 105,
                    88, -50, 51, 16, -1, -92, -36, 14, -31, -107,
                    4, 1, -2, 48, -89, -91, 87, 59, -75, 103
                )
                val result = ByteArray(decodedBytes.size)
                for (i in decodedBytes.indices) {
                    // Each byte is XOR-ed with the key byte at the same index. Both arrays hold 40
                    // bytes, so every data byte has a key byte.
                    result[i] = (decodedBytes[i].toInt() xor xorKey[i].toInt()).toByte()
                }
                // intern returns the pooled instance, so repeated accesses share one String.
                return String(result, StandardCharsets.UTF_8).intern()
            }

        // Decodes in place: whole little-endian 32-bit words are offset by a constant and
        // XOR-ed with the matching key word, the trailing bytes are XOR-ed with the key bytes.
        private fun decryptString(data: ByteArray, key: ByteArray): String {
            // Rounds the length down to a multiple of four. For the 49-byte arrays blockEnd is 48,
            // which gives twelve words and one trailing byte. For the 42-byte arrays it is 40,
            // with two trailing bytes.
            val blockEnd = data.size - data.size % 4
            var offset = 0
            while (offset < blockEnd) {
                // The top byte needs no mask because shifting by 24 drops its sign-extended high
                // bits. The key must be at least as long as data, since it is indexed at the same
                // offsets.
                val keyWord = (key[offset + 3].toInt() shl 24) or
                    ((key[offset + 2].toInt() and 0xff) shl 16) or
                    ((key[offset + 1].toInt() and 0xff) shl 8) or
                    (key[offset].toInt() and 0xff)
                // The added constant wraps around on Int overflow, as in 32-bit arithmetic.
                val dataWord = ((data[offset + 3].toInt() shl 24) or
                    ((data[offset + 2].toInt() and 0xff) shl 16) or
                    ((data[offset + 1].toInt() and 0xff) shl 8) or
                    (data[offset].toInt() and 0xff)) + 0x6271EDA4
                val word = dataWord xor keyWord
                // The bytes are written back low byte first, the same little-endian order used
                // when reading, and they overwrite the caller's array.
                data[offset] = word.toByte()
                data[offset + 1] = (word ushr 8).toByte()
                data[offset + 2] = (word ushr 16).toByte()
                data[offset + 3] = (word ushr 24).toByte()
                offset += 4
            }
            for (index in blockEnd until data.size) {
                // Each trailing byte uses the key byte at its own index rather than a word.
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            }
            return String(data, StandardCharsets.UTF_8).intern()
        }
    }
}
