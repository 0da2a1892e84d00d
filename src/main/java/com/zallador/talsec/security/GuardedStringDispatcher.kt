package com.zallador.talsec.security

internal class GuardedStringDispatcher {
    // Stores the value under the given key as its decimal string form
    fun storeValue(s: String, l: Long) {
        backupStore[s] = l.toString()
    }

    // True when the stored value for the key equals the decimal string form of the given value
    fun matchesValue(s: String, l: Long): Boolean {
        return backupStore[s] == l.toString()
    }

    companion object {
        lateinit var backupStore: EventSink
    }
}
