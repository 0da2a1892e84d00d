package com.zallador.talsec.security

import android.content.Context
import android.location.Location
import android.location.LocationManager
import java.nio.charset.StandardCharsets

/**
 * Tracks movement speed from successive last-known location fixes.
 * Responsibilities are strictly confined to:
 *  - Reading the most recent fix from [LocationManager.getLastKnownLocation]
 *  - Tracking the previous fix and its timestamp
 *  - Computing speed in km/h from distance delta and time delta
 */
class SpeedTracker(@JvmField val context: Context) {

    @JvmField
    val locationManager: LocationManager?

    init {
        val data = byteArrayOf(0, -86, 69, 53, -15, 60, -123, 107)
        val classSeed = (ClassSeed.of(SpeedTracker::class.java, -1) or 0x2302d57e) and 0xad0808f4.toInt()
        val base = 46153731
        data[0] = (Blend.compute(base, classSeed.inv(), 2, base.inv() - classSeed - 1) xor 0x5037b74f).toByte()
        val key = byteArrayOf(-44, -59, 38, 84, -123, 85, -22, 5)
        decode(data, key)
        locationManager =
            context.getSystemService(String(data, StandardCharsets.UTF_8).intern()) as LocationManager?
    }

    @JvmField
    var lastLocation: Location? = null
    @JvmField
    var lastLocationTime: Long = 0L

    /**
     * Records the most recent fix as the new baseline, together with the current time.
     * Does nothing if the access check fails.
     */
    fun refreshLastLocation() {
        val checkData = byteArrayOf(
            -11, 27, 33, -89, -108, 0, 48, -78, -34, 0, 96, -85, 68, -5, 98, 0, 103, -4, 70, -109,
            23, 110, -45, -31, 98, 19, 81, -13, -48, -30, 45, 52, 70, 82, 72, -101, 126, -58, -35
        )
        val seed = 0xc400912a.toInt()
        val mixed = -Fold.compute(seed, -4, 1, 0x22100804) - seed * 3
        checkData[5] = (mixed - 435119776 - ((mixed + 1) and 0xe610995f.toInt()) * 2).toByte()
        checkData[9] = (-1118290062 xor Knot.compute(0, -1, 1109704769, 0x0083008e)).toByte()
        decode(checkData, byteArrayOf())
        if (!SecurityChecks.check(context, String(checkData, StandardCharsets.UTF_8).intern())) return
        val manager = locationManager
        lastLocation = if (manager != null) {
            val providerData = byteArrayOf(-27, 20, 0)
            providerData[2] = (0xc2223846.toInt() xor ((oddBits(
                Splice.compute(
                    0x1105000000000000L,
                    0x0000111545444515L,
                    0x5555555555555155L,
                    0x5555555555555555L
                )
            ) and 0x3c9c43ca) + 0x01418420)).toByte()
            decode(providerData, byteArrayOf())
            manager.getLastKnownLocation(String(providerData, StandardCharsets.UTF_8).intern())
        } else {
            null
        }
        lastLocationTime = System.currentTimeMillis()
    }

    /**
     * Returns the current speed in km/h based on the movement since the last call.
     * Returns 0.0 if the access check fails, if no baseline or current fix is available,
     * or if no time has elapsed between calls.
     */
    fun getSpeed(): Double {
        val checkData = byteArrayOf(
            -70, 34, -65, 53, -69, -70, -53, -60, -32, -65, 0, -46, 26, 17, 121, -12, 28, -91, 92, 59,
            -128, 38, 77, -121, -128, -75, -98, 38, 54, 89, -23, 94, 25, -91, -82, 46, -2, -23, 35
        )
        val checkKey = byteArrayOf(
            -37, 76, -37, 71, -44, -45, -81, -22, -112, -38, 114, -65, 115, 98, 10, -99, 0, -53, 114, 122,
            -61, 101, 8, -44, -45, -22, -40, 111, 120, 28, -74, 18, 86, -26, -17, 122, -73, -90, 109
        )
        checkKey[((oddBits(
            Splice.compute(
                0x4150000000000000L,
                0x0000450145041001L,
                0x5555555555555155L,
                0x5555555555555555L
            )
        ) and 0x0a234f75) + 0x40d49020) xor 0x4af7df65] = 115
        decode(checkData, checkKey)
        if (!SecurityChecks.check(context, String(checkData, StandardCharsets.UTF_8).intern())) return 0.0
        val last = lastLocation ?: return 0.0
        val lastTime = lastLocationTime
        val manager = locationManager ?: return 0.0
        val providerData = byteArrayOf()
        val providerKey = byteArrayOf(78, -87, 62, 0, -42, -107, 0, 5)
        providerKey[Twist.compute(0x01160514, 3, -Fold.compute(0x01160514, -4, 1, 0x80411840.toInt()), 1) xor
            0x81571d57.toInt()] = 112
        providerKey[Weave.compute(0xf560d2be.toInt(), 2, -178203974, 0xf560d2bc.toInt())] = 87
        decode(providerData, providerKey)
        val current = manager.getLastKnownLocation(String(providerData, StandardCharsets.UTF_8).intern())
            ?: return 0.0

        val currentTime = System.currentTimeMillis()
        val distance = last.distanceTo(current) /* m */
        val timeDelta = (currentTime - lastTime) / 1_000.0 /* s */

        lastLocation = current
        lastLocationTime = System.currentTimeMillis()

        return if (timeDelta > 0.0) (distance / timeDelta) * 3.6 else 0.0
    }

    /** Whether a baseline location fix has been recorded. */
    fun hasLastLocation(): Boolean = lastLocation != null

    companion object {
        const val KMH_FACTOR = 3.6
        const val MS_PER_SECOND = 1_000.0

        /** XORs [data] in place with [key], byte by byte; [key] must be at least as long as [data]. */
        @JvmStatic
        fun decode(data: ByteArray, key: ByteArray) {
            for (i in data.indices) {
                data[i] = (data[i].toInt() xor key[i].toInt()).toByte()
            }
        }

        /** Packs the odd-position bits of each 16-bit lane of [value] into a 32-bit int. */
        private fun oddBits(value: Long): Int {
            var result = 0L
            for (lane in 0 until 4) {
                val bits = (value ushr (16 * lane)) and 0xaaaaL
                val pairs = ((bits ushr 2) or (bits ushr 1)) and 0x33333333L
                val nibbles = ((pairs ushr 2) or pairs) and 0x0f0f0f0fL
                result = result or ((((nibbles ushr 4) or nibbles) and 0xff00ffL) shl (8 * lane))
            }
            return result.toInt()
        }
    }
}
