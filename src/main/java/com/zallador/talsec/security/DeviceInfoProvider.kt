/*
 * Gives the process one DeviceInfoProvider, made on first call; the second null check inside the
 * lock keeps racing threads from creating two.
 */
package com.zallador.talsec.security

import android.content.Context

/** One DeviceInfoSource for the process, from DeviceInfoProvider.factory.getInstance(context). */
class DeviceInfoProvider private constructor() : DeviceInfoSource {

    companion object factory {
        @Volatile
        private var instance: DeviceInfoProvider? = null

        @JvmStatic
        fun getInstance(context: Context): DeviceInfoProvider =
            instance ?: synchronized(this) { instance ?: DeviceInfoProvider().also { instance = it } }
    }
}
