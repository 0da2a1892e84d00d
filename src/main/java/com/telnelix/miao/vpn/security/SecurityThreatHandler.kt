/*
 * Starts a runtime threat-detection library with this app's package name and signing-certificate
 * hashes, then routes its callbacks either to a logged warning or to showSecurityAlert. The
 * listener is registered with the Application before the library is started, and a lifecycle
 * callback is then installed to remember the resumed activity. showSecurityAlert posts to the main
 * thread and, only when a live resumed activity exists, shows a non-cancelable dialog whose single
 * button kills the process. If a threat arrives while no activity is resumed, it is logged but no
 * dialog appears.
 */
package com.telnelix.miao.vpn.security

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.appcompat.app.AlertDialog

import com.zallador.talsec_security.security.api.SuspiciousAppInfo
import com.zallador.talsec_security.security.api.Talsec
import com.zallador.talsec_security.security.api.TalsecConfig
import com.zallador.talsec_security.security.api.ThreatListener
import com.telnelix.miao.vpn.R

object SecurityThreatHandler {

    private const val TAG = "RASP_Security"
    /**
     * Building an AlertDialog needs the main thread, so every alert is posted here, whatever
     * thread the detection callback ran on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Written only from lifecycle callbacks and read only inside runnables posted to mainHandler,
     * so every access happens on the main thread.
     */
    private var currentActivity: Activity? = null

    fun init(app: Application) {
        // Package name plus certificate hashes for the signature check; prod(true) selects the
        // library's production mode.
        val config = TalsecConfig.Builder(
            "com.telnelix.miao.vpns",
            arrayOf(
                "MGdjYQEpIf/zbwY+lDeaMiyTa2LUarqvbvHdajX4AvM=",
                "3yDaNFpc4uz5Y6O4YktehlTi+XRmwBAsS0d6SIzJLyo="
            )
        )
            .watcherMail("watcher@mail.example")
            .prod(true)
            .build()

        // Pairs the threat callbacks with the device-state callbacks in one listener.
        val threatListener = ThreatListener(threatCallback, deviceStateCallback)
        threatListener.registerListener(app)

        Talsec.start(app, config)

        // Tracks the resumed activity so alerts can be shown on top of it
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity
            }
            override fun onActivityPaused(activity: Activity) {
                // Clears the reference only if the paused activity is the one stored, so a newer
                // activity that already resumed is not forgotten.
                if (currentActivity == activity) currentActivity = null
            }
            override fun onActivityCreated(a: Activity, s: Bundle?) {}
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, s: Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })

        Log.i(TAG, "freeRASP security initialized")
    }

    /**
     * Root, debugger, emulator, tampering, hooks, malware, automation and multi-instance lead to a
     * blocking alert; every other callback here only logs.
     */
    private val threatCallback = object : ThreatListener.ThreatDetected {
        override fun onRootDetected() {
            showSecurityAlert("设备已Root，存在安全风险")
        }

        override fun onDebuggerDetected() {
            showSecurityAlert("检测到调试器连接")
        }

        override fun onEmulatorDetected() {
            showSecurityAlert("检测到虚拟机/模拟器环境")
        }

        override fun onTamperDetected() {
            showSecurityAlert("应用被篡改，签名不一致")
        }

        override fun onUntrustedInstallationSourceDetected() {
            Log.w(TAG, "Untrusted installation source")
        }

        override fun onHookDetected() {
            showSecurityAlert("检测到Hook框架（Frida/Xposed）")
        }

        override fun onDeviceBindingDetected() {
            Log.w(TAG, "Device binding changed")
        }

        override fun onObfuscationIssuesDetected() {
            Log.w(TAG, "Obfuscation issues detected")
        }

        override fun onMalwareDetected(suspiciousApps: List<SuspiciousAppInfo>) {
            // The suspicious app list is not used; only a generic alert is shown.
            showSecurityAlert("检测到恶意软件")
        }

        override fun onAutomationDetected() {
            showSecurityAlert("检测到自动化工具")
        }

        override fun onScreenshotDetected() {
            Log.w(TAG, "Screenshot detected")
        }

        override fun onScreenRecordingDetected() {
            Log.w(TAG, "Screen recording detected")
        }

        override fun onMultiInstanceDetected() {
            showSecurityAlert("检测到应用多开/分身")
        }

        override fun onUnsecureWifiDetected() {
            Log.w(TAG, "Unsecure WiFi detected")
        }

        override fun onTimeSpoofingDetected() {
            Log.w(TAG, "Time spoofing detected")
        }

        override fun onLocationSpoofingDetected() {
            Log.w(TAG, "Location spoofing detected")
        }
    }

    private val deviceStateCallback = object : ThreatListener.DeviceState {
        override fun onUnlockedDeviceDetected() {
            Log.w(TAG, "Device has no passcode")
        }

        // Left empty, so a detected system VPN produces neither a log line nor an alert.
        override fun onSystemVPNDetected() {
        }

        override fun onHardwareBackedKeystoreNotAvailableDetected() {
            Log.w(TAG, "Hardware-backed keystore not available")
        }

        override fun onDeveloperModeDetected() {
            Log.w(TAG, "Developer mode enabled")
        }

        override fun onADBEnabledDetected() {
            Log.w(TAG, "ADB enabled")
        }
    }

    private fun showSecurityAlert(reason: String) {
        Log.w(TAG, "Security threat: $reason")
        // Each call posts its own runnable, so several detections in a row can stack several
        // dialogs.
        mainHandler.post {
            val activity = currentActivity
            // Returns without showing anything when no activity is resumed, or the stored one is
            // finishing or destroyed.
            if (activity == null || activity.isFinishing || activity.isDestroyed) return@post
            // The dialog cannot be dismissed by back or outside taps, and its only button ends the
            // app's process.
            AlertDialog.Builder(activity, R.style.BlueAlertDialog)
                .setTitle("环境异常")
                .setMessage("检测到安全风险：$reason\n\n请在安全环境下重新打开软件。")
                .setCancelable(false)
                .setPositiveButton("退出") { _, _ ->
                    android.os.Process.killProcess(android.os.Process.myPid())
                }
                .show()
        }
    }
}
