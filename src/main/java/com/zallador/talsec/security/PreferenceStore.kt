package com.zallador.talsec.security

import android.content.Context
import java.util.UUID

/** Keeps the device id in the app's preferences: made once, then the same on every run. */
class PreferenceStore(context: Context) {
    private val prefs = context.getSharedPreferences("security_device", Context.MODE_PRIVATE)

    @Synchronized
    fun getDeviceId(): String =
        prefs.getString(KEY_DEVICE_ID, null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY_DEVICE_ID, it).apply() }

    private companion object {
        const val KEY_DEVICE_ID = "device_id"
    }
}
