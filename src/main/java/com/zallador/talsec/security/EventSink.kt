package com.zallador.talsec.security

import android.content.Context

/** A small string store in the app's preferences: sink[key] = value, sink[key]. */
class EventSink(context: Context) {
    private val prefs = context.getSharedPreferences("security_events", Context.MODE_PRIVATE)

    operator fun get(key: String): String? = prefs.getString(key, null)

    operator fun set(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
