/*
 * Checks that screenshot and screen-recording signals reach the app's handler, which logs under
 * the RASP_Security tag. Before each test every permission the manifest requests is granted, and
 * launch() starts SplashActivity from the package's own launch intent. Each test then fires the
 * platform's internal callback by reflection, and handlerLogged() idles the main looper before
 * searching that tag's log for the expected message.
 */
package com.telnelix.miao.vpn.security

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import com.telnelix.miao.vpn.ui.splash.SplashActivity
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ProtectionTest {

    /** Grants what the manifest declares, as a device does at install; nothing else. */
    @Before
    fun install() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!
        shadowOf(app).grantPermissions(*declared)
    }

    /** Starts the app from its launcher, as the home screen does. */
    private fun launch(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Asserting that the launch component is SplashActivity ties the test to the manifest's
        // launcher entry rather than to a chosen activity.
        assertTrue(launch.component!!.className == SplashActivity::class.java.name)
        return Robolectric.buildActivity(SplashActivity::class.java, Intent(launch)).setup().get()
    }

    private fun handlerLogged(message: String): Boolean {
        // Idling first runs any posted work, so a message logged from a handler post is present
        // before the logs are read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowLog.getLogsForTag("RASP_Security").any { it.msg == message }
    }

    /**
     * Reads a private field declared on clazz, which can be a superclass of the owner's runtime
     * type; the !! makes a null field fail at once.
     */
    private fun field(owner: Any, clazz: Class<*>, name: String): Any =
        clazz.getDeclaredField(name).apply { isAccessible = true }.get(owner)!!

    @Test
    fun screenshotOfTheLaunchedAppReachesTheHandler() {
        val splash = launch()

        // The system tells the activity's screen-capture observer that its window was captured.
        val handler = field(splash, Activity::class.java, "mScreenCaptureCallbackHandler")
        // mObserver is looked up on the handler's own runtime class, since that is where this
        // field is read from.
        val observer = field(handler, handler.javaClass, "mObserver")
        observer.javaClass.getMethod("onScreenCaptured").invoke(observer)

        assertTrue(handlerLogged("Screenshot detected"))
    }

    @Test
    fun screenRecordingOfTheLaunchedAppReachesTheHandler() {
        launch()

        // The system tells the window manager's recording callbacks that this app is being recorded.
        val callbacks = Class.forName("android.view.ScreenRecordingCallbacks")
        // getInstance is static, so it is invoked with a null receiver; the true passed below
        // reports that recording has started.
        val instance = callbacks.getDeclaredMethod("getInstance").apply { isAccessible = true }.invoke(null)
        val notifier = field(instance!!, callbacks, "mCallbackNotifier")
        notifier.javaClass.getMethod("onScreenRecordingStateChanged", Boolean::class.javaPrimitiveType).invoke(notifier, true)

        assertTrue(handlerLogged("Screen recording detected"))
    }
}
