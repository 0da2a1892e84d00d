/*
 * Starts the checks and carries their threats to listeners as local broadcasts. start keeps the
 * application context, builds the settings with ApiClient, schedules the VPN check on a daemon
 * thread and installs ScreenGuards. The screenshot and recording entry points and the VPN sink all
 * go through notify. notify sends an ACTION_THREAT intent that names the threat in EXTRA_THREAT.
 * ThreatListener matches these same constants, so a changed value here must be matched there.
 * Nothing is sent until start has stored a context.
 */
package com.zallador.talsec_security.security.api

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zallador.talsec.security.ApiClient
import com.zallador.talsec.security.ReportSink
import com.zallador.talsec.security.ScreenCaptureGuard
import com.zallador.talsec.security.ScreenRecordingDetector
import com.zallador.talsec.security.VpnCheck
import com.zallador.talsec_security.security.LifecycleObserver
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Starts the library's checks and hands every threat they find to the registered ThreatListener.
 * The checks run now and then every ApiClient interval; the screen guards follow each activity
 * from resume to pause.
 */
object Talsec {
    internal const val ACTION_THREAT = "com.zallador.talsec_security.THREAT"
    internal const val EXTRA_THREAT = "threat"
    internal const val THREAT_SCREENSHOT = "screenshot"
    internal const val THREAT_SCREEN_RECORDING = "screenRecording"
    internal const val THREAT_SYSTEM_VPN = "systemVpn"
    private const val TAG = "Talsec"

    /**
     * start sets this, and it is read from the scheduler thread and from whichever thread reports
     * a screen event, hence volatile.
     */
    @Volatile
    private var appContext: Context? = null

    @JvmStatic
    fun start(context: Context, config: TalsecConfig) {
        val app = context.applicationContext
        appContext = app
        val hub = ApiClient.getOrCreate(config)
        // Only an unsafe result becomes a systemVpn threat; safe or failed runs report nothing.
        val vpnCheck = VpnCheck(hub, ReportSink { if (!it.safe) notify(THREAT_SYSTEM_VPN) })
        // Runs the VPN check at once, then getInterval seconds after each run ends; with 60,
        // checks run at 0 s and then about 60 s after each one finishes. The daemon thread doesn't
        // keep the process alive.
        Executors.newSingleThreadScheduledExecutor { Thread(it, TAG).apply { isDaemon = true } }
            .scheduleWithFixedDelay({ vpnCheck.check(app) }, 0, hub.getInterval(), TimeUnit.SECONDS)
        (app as? Application)?.registerActivityLifecycleCallbacks(ScreenGuards)
    }

    @JvmStatic
    fun onScreenshotDetected() = notify(THREAT_SCREENSHOT)

    @JvmStatic
    fun onScreenRecordingDetected() = notify(THREAT_SCREEN_RECORDING)

    private fun notify(threat: String) {
        // Events that come before start are dropped.
        val context = appContext ?: return
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(ACTION_THREAT).putExtra(EXTRA_THREAT, threat))
    }

    /** Gives each activity that has a lifecycle the screenshot and screen recording guards. */
    private object ScreenGuards : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Activities without a Lifecycle get no guards, and nothing is attached when both
            // guards are null.
            val owner = activity as? LifecycleOwner ?: return
            val capture = ScreenCaptureGuard.create(activity, TAG)
            val recording = ScreenRecordingDetector.create(activity, TAG)
            if (capture == null && recording == null) return
            owner.lifecycle.addObserver(LifecycleObserver(object : LifecycleObserver.Callback2 {
                override fun onResume() {
                    capture?.registerScreenCapture(activity)
                    recording?.startScreenRecordingDetection(activity)
                }

                override fun onPause() {
                    capture?.unregisterScreenCapture(activity)
                    recording?.stopScreenRecordingDetection(activity)
                }
            }))
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
