package com.zallador.talsec.security

import android.content.Context
import com.zallador.talsec_security.security.api.TalsecBridge
import com.zallador.talsec_security.security.api.TalsecConfig
import com.zallador.talsec_security.security.api.TalsecMode
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

internal class ByteBlockTransform private constructor(
    context: Context,
    config: TalsecConfig,
    mode: TalsecMode,
) {
    lateinit var secondaryScope: SecondaryScope
    private var dispatcher: CompletableDeferred<Unit>? = null
    /**
     * SupervisorJob stops one failing child coroutine from cancelling its siblings; destroy()
     * cancels them all.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun destroy() {
        scope.cancel()
        // Reading an unassigned lateinit property throws, so the secondary scope is destroyed only
        // once it exists.
        if (::secondaryScope.isInitialized) {
            secondaryScope.destroy()
        }
    }

    fun reportScreenRecording() {
        // Report directly once the secondary scope exists; otherwise the incident is only cached.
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
