/*
 * Starts a security component with a coroutine dispatcher chosen by mode: it either calls
 * initialize directly or launches start in its own scope. destroy cancels that scope and tears
 * down secondaryScope if it was set. Screen-recording reports go to secondaryScope once it exists;
 * until then they are cached through TalsecBridge.
 */
package com.zallador.talsec.security

import android.content.Context
import com.zallador.talsec_security.security.api.TalsecConfig
import com.zallador.talsec_security.security.api.TalsecMode
import kotlin.Unit
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.zallador.talsec_security.security.api.TalsecBridge
import kotlinx.coroutines.cancel

class ByteBlockTransform(
    context: Context,
    config: TalsecConfig,
    mode: TalsecMode,
) {

    private var integrityChecker: AppSecurityContext? = null
    private var keyProvider: EventType? = null
    private var configStore: TalsecSecurityManager? = null
    private var contextProvider: ServiceHolder? = null
    private val scope: CoroutineScope
    private var pendingJob: SecurityMonitor? = null
    private var initDeferred: CompletableDeferred<Unit>? = null

    init {
        // A SupervisorJob keeps one failing child coroutine from cancelling the others in this
        // scope.
        val job = SupervisorJob()
        val dispatcher = when (mode) {
            TalsecMode.FOREGROUND -> Dispatchers.Main
            TalsecMode.BACKGROUND -> Dispatchers.Default
        }

        scope = CoroutineScope(job + dispatcher)

        when (mode) {
            TalsecMode.FOREGROUND -> initialize(context, config)
            // In background mode, initialization runs in the scope and signals completion through the deferred
            TalsecMode.BACKGROUND -> scope.launch {
                // The deferred is created only inside the launched coroutine, so it stays null
                // until that coroutine starts running.
                initDeferred = CompletableDeferred()
                start(context, config)
                initDeferred?.complete(Unit)
            }
        }
    }

    lateinit var secondaryScope: SecondaryScope
    private var dispatcher: CompletableDeferred<Unit>? = null

    fun destroy() {
        scope.cancel()
        // The isInitialized check avoids UninitializedPropertyAccessException when destroy runs
        // before secondaryScope was ever assigned.
        if (::secondaryScope.isInitialized) {
            secondaryScope.destroy()
        }
    }

    fun reportScreenRecording() {
        if (::secondaryScope.isInitialized) {
            secondaryScope.detectProjectionCapture()
            return
        }
        // Not started yet: remember the incident so it can be reported later.
        TalsecBridge.setIsScreenRecordingIncidentCached()
    }

    companion object {

        @JvmField
        var instance: ByteBlockTransform? = null

    }
}
