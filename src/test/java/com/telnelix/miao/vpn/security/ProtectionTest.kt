package com.telnelix.miao.vpn.security

import android.Manifest
import android.os.Looper
import androidx.activity.ComponentActivity
import com.zallador.talsec_security.security.api.Talsec
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ProtectionTest {

    private fun handlerLogged(message: String): Boolean {
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("RASP_Security").any { it.msg == message }
    }

    @Test
    fun appStartConnectsTheLibraryToTheHandler() {
        Talsec.onScreenshotDetected()

        assertTrue(handlerLogged("Screenshot detected"))
    }

    @Test
    fun screenRecordingSeenByTheLibraryReachesTheHandler() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.DETECT_SCREEN_RECORDING)
        Robolectric.buildActivity(ComponentActivity::class.java).setup()

        // The system tells the window manager's recording callbacks that this app is being recorded.
        val callbacks = Class.forName("android.view.ScreenRecordingCallbacks")
        val instance = callbacks.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        val notifier = callbacks.getDeclaredField("mCallbackNotifier").apply { isAccessible = true }.get(instance)
        notifier.javaClass.getMethod("onScreenRecordingStateChanged", Boolean::class.javaPrimitiveType).invoke(notifier, true)

        assertTrue(handlerLogged("Screen recording detected"))
    }
}
