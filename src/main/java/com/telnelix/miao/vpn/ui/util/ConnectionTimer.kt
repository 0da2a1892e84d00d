package com.telnelix.miao.vpn.ui.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * 连接计时器: ticks once a second in the given scope with the time since startTimeMillis as
 * "HH:mm:ss". Starting again replaces the running count; the scope's end stops it too.
 */
class ConnectionTimer(
    private val scope: CoroutineScope,
    private val onTick: (String) -> Unit
) {
    private var job: Job? = null

    val isRunning: Boolean
        get() = job?.isActive == true

    fun start(startTimeMillis: Long) {
        job?.cancel()
        job = scope.launch {
            while (isActive) {
                val seconds = ((System.currentTimeMillis() - startTimeMillis) / 1000).coerceAtLeast(0)
                onTick(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
                delay(1000)
            }
        }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}
