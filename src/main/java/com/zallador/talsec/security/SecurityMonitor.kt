/*
 * Builds a chain of check, reporting and broadcast helpers from the constructor arguments, then
 * starts them as soon as the object exists. Construction launches a startup coroutine and a
 * monitoring pass with a 60-second interval, both on the given scope. The monitoring pass runs the
 * registry's checks once, handles screenshot and recording incidents the bridge has already
 * cached, and schedules a repeating task on a one-thread executor. shutdown cancels that task and
 * releases the broadcast handler.
 */
package com.zallador.talsec.security

import android.content.Context
import com.zallador.talsec_security.security.api.TalsecBridge
import com.zallador.talsec_security.security.api.TalsecConfig
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SecurityMonitor(
    context: Context,
    bitMask: BitMask,
    packageName: String?,
    checkContext: CheckContext,
    threatReporter: ThreatReporter,
    config: TalsecConfig,
    private val scope: CoroutineScope,
) : MessageSink {

    private val stateStore = CheckListener(BiometricStatusInfo(context), null)
    private val incidentHandler = EventReporter(checkContext, stateStore, packageName, threatReporter, this)
    private val bypassKiller = BroadcastHandler(config.killOnBypass, context)
    private val incidentDetector = SuspiciousAppBroadcaster(context, threatReporter.a(), null, bypassKiller)

    private val incidentReporter = ComponentRegistry2(
        context = context,
        checkMask = bitMask,
        incidentHandler = incidentHandler,
        checkContext = checkContext,
        threatReporter = threatReporter,
        suspiciousAppBroadcaster = incidentDetector,
    )

    private var scheduledTask: ScheduledFuture<*>? = null

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so every helper
     * above and the null scheduledTask exist before monitoring starts.
     */
    init {
        startup(context, config)
        startMonitoring(context, 60L)
    }

    fun shutdown() {
        // The task is assigned later inside a coroutine, so a shutdown right after construction
        // can find it null, and then nothing is cancelled; true interrupts a run in progress.
        scheduledTask?.cancel(true)
        bypassKiller.release()
    }

    // Handles screenshot and screen recording incidents already cached by the bridge
    private fun checkIncidents() {
        if (TalsecBridge.isScreenshotIncidentCached()) handleScreenshot()
        if (TalsecBridge.isScreenRecordingIncidentCached()) handleScreenRecording()
    }

    private fun handleScreenRecording() = incidentReporter.appChecker.e()

    private fun handleScreenshot() = incidentReporter.overlayChecker.e()

    private fun initializeAsync(c: Context) {
        // This runs as its own coroutine, so startMonitoring does not wait for these two calls.
        scope.launch(Dispatchers.Default) {
            incidentReporter.signatureChecker.h(c)
            incidentReporter.debugChecker.k()
        }
    }

    private fun createRunnable(context: Context): Runnable = StartupRunnable(incidentReporter, context)

    private suspend fun scheduleRepeatingTask(c: Context, d: Long) {
        withContext(Dispatchers.Main) {
            val task = createRunnable(c)
            val scheduledExecutorService = Executors.newScheduledThreadPool(1)
            // With d = 60 the first run starts 60 seconds after scheduling, and each later run
            // starts 60 seconds after the previous one finishes.
            scheduledTask = scheduledExecutorService.scheduleWithFixedDelay(task, d, d, TimeUnit.SECONDS)
        }
    }

    private fun startup(context: Context, config: TalsecConfig) {
        scope.launch(Dispatchers.Default) {
            StartupCoroutine(context, this@SecurityMonitor, config)
        }
    }

    /**
     * Every message gets a null reply.
     */
    override fun onMessage(s: String): String? = null

    fun startMonitoring(c: Context, d: Long) {
        scope.launch(Dispatchers.Default) {
            // Null entries in the returned collection are skipped.
            incidentReporter.d().forEach {
                it?.a(c)
            }

            checkIncidents()
            initializeAsync(c)
            incidentDetector.b()
            scheduleRepeatingTask(c, d)
            incidentHandler.a(c)
        }
    }
}
