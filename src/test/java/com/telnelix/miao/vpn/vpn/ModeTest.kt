/*
 * Runs the app under Robolectric with the tun shadow and checks one path: connected on Home, the
 * user opens the mode screen and picks global mode. It then checks that the running tunnel gets
 * exactly one stop command and that a new start carries the global flag. It also checks that the
 * status ends Connected and that the choice is stored in the mode preferences.
 */
package com.telnelix.miao.vpn.vpn

import android.content.Context
import android.view.View
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.base.VPNProxy
import com.telnelix.miao.vpn.ui.node.ModeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class])
class ModeTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun setUp() {
        // Rebinds the VPN singletons to this test's application and clears any refusal left by an
        // earlier test, before logIn creates the session.
        Tunnel.reset()
        logIn(FREE_EMAIL, FREE_PASSWORD)
    }

    @Test
    fun switchingToGlobalModeRestartsTheTunnelOnceInThatMode() {
        val main = startApp()
        connect(main)
        main.findViewById<View>(R.id.select_tv).performClick()
        val mode = Robolectric.buildActivity(ModeActivity::class.java, main.nextStarted(ModeActivity::class.java)).setup().get()
        // Counted before the tap, so the difference below holds only the stops that the mode
        // change causes.
        val stops = Tunnel.stopCommands()

        mode.findViewById<View>(R.id.global_btn).performClick()
        assertEquals("已切换到全局模式", ShadowToast.getTextOfLatestToast())
        // The toast is read first because it appears on the tap itself. Idling then runs whatever
        // the switch posted to the main looper before the stop count is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        assertEquals(1, Tunnel.stopCommands() - stops)
        // Brings the service up from the start the app requested last and checks that the intent
        // for that start asked for global mode.
        assertTrue(Tunnel.runRequestedStart().getBooleanExtra("isGlobalMode", false))
        assertEquals(Callback.K_Connected, VPNProxy.getCurrentStatus())
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("VpnModePrefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean("isGlobalMode", false))
    }
}
