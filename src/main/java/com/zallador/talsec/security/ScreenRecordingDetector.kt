/*
 * Detects screen recording on Android 15 (API 35) and later and reports it to Talsec when the
 * recording is visible. The create factory runs before a detector exists: it returns null and logs
 * an error if the API level is too low or a required permission has not been granted. A detector
 * registers its one lazily built callback with an activity's window manager, then passes the
 * current state to that same callback. Stopping removes that same instance. Masked byte arrays are
 * restored in place by two XOR helpers before they become log text or the permission name.
 */
package com.zallador.talsec.security

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.zallador.talsec_security.security.api.Talsec
import java.nio.charset.StandardCharsets
import java.util.function.Consumer

class ScreenRecordingDetector {
    /**
     * Lazy, so one Consumer instance is shared by the add and remove calls, and the API 35 method
     * createCallback runs only when start or stop first reads it.
     */
    val callback: Consumer<Int> by lazy { createCallback() }

    companion object {
        private val api35OrLater =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
        /**
         * Permission name checked in create, unmasked once when the companion initializes and then
         * interned.
         */
        private val permission = run {
            val data = byteArrayOf(
                -92, -28, 101, -105, 65, 43, 116, -13, -103, -102, -45, -30, -117, -66, 51, 7,
                -99, 98, 61, 82, 75, -93, 78, -54, 39, 30, 6, -13, 122, -127, -67, -68,
                75, -89, -26, 78, 16, 11, -20, 125, -18, 74
            )
            // With these 42 bytes, the tail is 42 % 4 = 2. Offsets 0 to 36 are unmasked as ten
            // words, and bytes 40 and 41 are unmasked one by one.
            unmaskBlocks(
                data,
                byteArrayOf(
                    -82, -70, -21, -3, 23, 114, -6, -11, -46, 47, -116, -88, -53, -3, 42, -121,
                    -37, 60, -3, 46, -9, 38, -10, -95, 92, 113, 63, -55, 17, -12, -30, 11,
                    -3, 36, -114, 38, 72, -119, -110, 77, -96, 13
                )
            )
            String(data, StandardCharsets.UTF_8).intern()
        }

        /**
         * Returns null when detection cannot run, logging the reason under the caller's tag;
         * otherwise it returns a new detector.
         */
        fun create(context: Context, tag: String): ScreenRecordingDetector? {
            if (!api35OrLater) {
                val message = byteArrayOf(
                    -57, -113, 20, 24, -27, 94, 30, 82, 93, -47, -49, 12, 119, 77, -42, -68,
                    -7, 87, -9, 93, -106, 102, -34, 127, 93, -127, -30, 21, 108, 19, -43, -87,
                    -27, 23, -62, 62, 37, 26, 105, 88, -16, -114, -71, 99, 43, 27, 115, 92,
                    121, -102, 87, 29, 42, -63, -40, 56, -8
                )
                // Per-byte XOR with a key of the same length, so all 57 message bytes are
                // restored.
                unmaskXor(
                    message,
                    byteArrayOf(
                        -127, -18, 125, 116, -128, 58, 62, 38, 50, -15, -67, 105, 16, 36, -91, -56,
                        -100, 37, -41, 46, -11, 20, -69, 26, 51, -95, -112, 112, 15, 124, -89, -51,
                        -59, 116, -93, 82, 73, 120, 8, 59, -101, -82, -111, 48, 111, 80, 44, 21,
                        55, -50, 119, 33, 10, -14, -19, 17, -42
                    )
                )
                Log.e(tag, String(message, StandardCharsets.UTF_8).intern())
                return null
            }
            // The log line is the unmasked prefix, then the permission name, then the suffix.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                val prefix = byteArrayOf(
                    26, 98, -43, 75, -20, -39, -107, -63, 48, -35, -110, 30, 20, -28, 51, 61,
                    58, -16, 17, 60, -67, 1, 43, -77, 27, 57, 95, -108, 41, 88, -60, -89,
                    -33, -69, -50, 23, 66, 90, -24, 41, 100, -19, -100, -2, 24, 108, 4, 59,
                    -122, 121, -64, -48
                )
                unmaskXor(
                    prefix,
                    byteArrayOf(
                        92, 3, -68, 39, -119, -67, -75, -75, 95, -3, -32, 123, 115, -115, 64, 73,
                        95, -126, 49, 79, -34, 115, 78, -42, 117, 25, 45, -15, 74, 55, -74, -61,
                        -1, -40, -81, 123, 46, 56, -119, 74, 15, -61, -68, -67, 112, 9, 103, 80,
                        -90, 16, -90, -16
                    )
                )
                val suffix = byteArrayOf()
                unmaskXor(
                    suffix,
                    byteArrayOf(
                        12, 113, -16, -55, 126, -26, -25, 113, -71, 55, 77, 47, -20, -8, 34, 24,
                        -82, -118, 46, 42, 30, -99, -103, 48, 49, -84, 105, 31, -59, 87, -121, -78,
                        73, -58, -108, 106, -84, -14, 51, 22, 106, -5
                    )
                )
                Log.e(
                    tag,
                    String(prefix, StandardCharsets.UTF_8).intern() + permission +
                        String(suffix, StandardCharsets.UTF_8).intern()
                )
                return null
            }
            return ScreenRecordingDetector()
        }

        @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
        private fun onScreenRecordingChanged(state: Int) {
            // Any state other than visible is ignored, so the end of a recording reports nothing.
            if (state == WindowManager.SCREEN_RECORDING_STATE_VISIBLE) {
                Talsec.onScreenRecordingDetected()
            }
        }

        @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
        private fun createCallback() = Consumer { state: Int ->
            onScreenRecordingChanged(state)
        }

        // Unmasks data in place: whole 4-byte little-endian words are xored with the
        // offset key word, the remaining tail bytes are xored with the key bytes.
        private fun unmaskBlocks(data: ByteArray, key: ByteArray) {
            // Bytes past the last whole 4-byte word; they cannot be read as a word.
            val tail = data.size % 4
            var offset = 0
            // Runs while at least four bytes remain before the tail; the key must be at least as
            // long as data.
            while (offset < data.size - tail) {
                val keyWord = readIntLittleEndian(key, offset)
                val dataWord = readIntLittleEndian(data, offset)
                // The key word is offset by a fixed constant with Int wrap-around, then XORed with
                // the data word.
                val result = (keyWord + 0xe715d017.toInt()) xor dataWord
                // The result is written back in the same little-endian order it was read in, so
                // each word unmasks in place.
                data[offset] = result.toByte()
                data[offset + 1] = (result ushr 8).toByte()
                data[offset + 2] = (result ushr 16).toByte()
                data[offset + 3] = (result ushr 24).toByte()
                offset += 4
            }
            // For a size of 42 and a tail of 2, remaining takes the values 2 and 1, giving indexes
            // 40 and 41.
            for (remaining in tail downTo 1) {
                val index = data.size - remaining
                data[index] = (data[index].toInt() xor key[index].toInt()).toByte()
            }
        }

        /**
         * Only the top byte is left unmasked, because shl 24 pushes its sign-extended bits out of
         * the 32-bit Int. Reads four bytes from offset, so offset + 3 must be a valid index.
         */
        private fun readIntLittleEndian(bytes: ByteArray, offset: Int): Int =
            (bytes[offset].toInt() and 0xff) or
                ((bytes[offset + 1].toInt() and 0xff) shl 8) or
                ((bytes[offset + 2].toInt() and 0xff) shl 16) or
                (bytes[offset + 3].toInt() shl 24)

        // Unmasks data in place by xoring each byte with the key byte at the same index.
        private fun unmaskXor(data: ByteArray, key: ByteArray) {
            // Throws if key is shorter than data.
            for (i in data.indices) {
                data[i] = (data[i].toInt() xor key[i].toInt()).toByte()
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    fun startScreenRecordingDetection(activity: Activity) {
        // The call returns the recording state at the moment of registration. Later changes reach
        // the callback on the main thread.
        val state =
            activity.windowManager.addScreenRecordingCallback(
                ContextCompat.getMainExecutor(activity),
                callback
            )
        // Passes the initial state at once, so a recording already in progress is reported without
        // waiting for a change.
        callback.accept(state);
    }

    @RequiresApi(Build.VERSION_CODES.VANILLA_ICE_CREAM)
    fun stopScreenRecordingDetection(activity: Activity) {
        // Removes the same lazy instance that start registered.
        activity.windowManager.removeScreenRecordingCallback(callback)
    }
}
