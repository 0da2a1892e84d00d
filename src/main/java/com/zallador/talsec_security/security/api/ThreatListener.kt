/*
 * Bridges Talsec's local broadcasts to the app's callbacks. registerListener subscribes the
 * receiver to ACTION_THREAT, and the EXTRA_THREAT value of each broadcast picks one callback. Only
 * the screenshot, screen recording and system VPN callbacks can be reached this way; the others
 * are never called here. Callbacks run on the main thread because LocalBroadcastManager delivers
 * there.
 */
package com.zallador.talsec_security.security.api

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Takes the threats the library reports (local broadcasts sent by Talsec) and calls the matching
 * callback on the main thread.
 */
class ThreatListener(
    private val threatDetected: ThreatDetected,
    private val deviceState: DeviceState,
) {
    interface ThreatDetected {
        fun onRootDetected()
        fun onDebuggerDetected()
        fun onEmulatorDetected()
        fun onTamperDetected()
        fun onUntrustedInstallationSourceDetected()
        fun onHookDetected()
        fun onDeviceBindingDetected()
        fun onObfuscationIssuesDetected()
        fun onMalwareDetected(suspiciousApps: List<SuspiciousAppInfo>)
        fun onAutomationDetected()
        fun onScreenshotDetected()
        fun onScreenRecordingDetected()
        fun onMultiInstanceDetected()
        fun onUnsecureWifiDetected()
        fun onTimeSpoofingDetected()
        fun onLocationSpoofingDetected()
    }

    interface DeviceState {
        fun onUnlockedDeviceDetected()
        fun onSystemVPNDetected()
        fun onHardwareBackedKeystoreNotAvailableDetected()
        fun onDeveloperModeDetected()
        fun onADBEnabledDetected()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing or unknown threat name falls through the when and calls nothing.
            when (intent.getStringExtra(Talsec.EXTRA_THREAT)) {
                Talsec.THREAT_SCREENSHOT -> threatDetected.onScreenshotDetected()
                Talsec.THREAT_SCREEN_RECORDING -> threatDetected.onScreenRecordingDetected()
                Talsec.THREAT_SYSTEM_VPN -> deviceState.onSystemVPNDetected()
            }
        }
    }

    /**
     * Broadcasts sent before this call never reach this listener, so register before Talsec.start.
     */
    fun registerListener(context: Context) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter(Talsec.ACTION_THREAT))
    }
}
