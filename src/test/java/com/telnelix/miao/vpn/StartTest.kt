/*
 * Checks where SplashActivity sends the user: to LoginRegisterActivity when no user is stored, and
 * to MainActivity when one is.
 */
package com.telnelix.miao.vpn

import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import com.telnelix.miao.vpn.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun splashLeadsToLoginWhenNoUserIsStored() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        // Moves the paused main looper two seconds ahead, so the splash's delayed navigation runs
        // without real waiting.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertEquals(LoginRegisterActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        // The splash must also finish itself, not only start the next screen.
        assertTrue(splash.isFinishing)
    }

    @Test
    fun splashLeadsToMainWhenAUserIsStored() {
        // Stored before the splash is built, so it is already there when the splash picks its next
        // screen.
        MMKVManager.saveUserData("token", "auth-data", "free@example.com")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
