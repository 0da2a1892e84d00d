package com.zallador.talsec.security

import android.content.Context
import com.zallador.talsec_security.security.api.TalsecConfig
import kotlinx.coroutines.CoroutineScope

internal class StartupCoroutine(
    private val ctx: Context,
    private val securityMonitor: SecurityMonitor,
    private val config: TalsecConfig
) {

    // Initializes the string dispatcher, starts the reporter with the config lists
    // and hands the context to the reporter's pending action, if any.
    private suspend fun hiddenStartupPart() {
        GuardedStringDispatcher.initialize(ctx)
        // The second argument is always null; a new ServiceHolder wraps the same context.
        securityMonitor.reporter.start(
            TalsecConfigLists.create(config),
            null,
            ServiceHolder(ctx)
        )
        // Queried only after start returns; a null result means nothing runs.
        securityMonitor.reporter.pendingAction()?.run(ctx)
    }

    suspend fun runSuspend(scope: CoroutineScope) {
        hiddenStartupPart()
    }

}
