package com.zallador.talsec_security.security.api

/** Remembers screen incidents that came before the library's monitor could take them. */
object TalsecBridge {
    @Volatile
    private var screenshotCached = false

    @Volatile
    private var screenRecordingCached = false

    @JvmStatic
    fun setIsScreenRecordingIncidentCached() {
        screenRecordingCached = true
    }

    @JvmStatic
    fun isScreenshotIncidentCached(): Boolean = screenshotCached

    @JvmStatic
    fun isScreenRecordingIncidentCached(): Boolean = screenRecordingCached
}
