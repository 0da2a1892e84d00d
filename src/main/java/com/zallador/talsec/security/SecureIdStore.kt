package com.zallador.talsec.security

import android.content.Context
import android.util.Base64

/** Keeps the checks' flag bytes (read by BitMask) in the app's preferences, under the app's package name. */
class SecureIdStore(context: Context) {
    @JvmField
    val packageName: String = context.packageName
    private val prefs = context.getSharedPreferences("security_flags", Context.MODE_PRIVATE)

    /** The stored bytes, or FLAG_BYTES zero bytes before anything was stored. */
    fun getStoredBytes(): ByteArray =
        prefs.getString(KEY_FLAGS, null)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: ByteArray(FLAG_BYTES)

    fun storeBytes(bytes: ByteArray) {
        prefs.edit().putString(KEY_FLAGS, Base64.encodeToString(bytes, Base64.NO_WRAP)).apply()
    }

    private companion object {
        const val KEY_FLAGS = "flags"
        const val FLAG_BYTES = 8
    }
}
