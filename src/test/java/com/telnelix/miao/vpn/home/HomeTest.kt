/*
 * Tests of the home screen's VPN flow, with the tunnel builder shadowed. They cover connecting and
 * disconnecting, retrying a tunnel that never comes up, and saving the auto-picked node. They also
 * cover the free user's daily time: it runs down while connected, resets on a new day and grows
 * after a full reward ad. Each test first resets Tunnel and logs in. Helpers start the app,
 * connect and move real time forward. watchAd plays the ad activity and hands its result back to
 * MainActivity.
 */
package com.telnelix.miao.vpn.home

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telnelix.miao.vpn.logIn
import com.tencent.mmkv.MMKV
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.FreeTimeManager
import com.telnelix.miao.vpn.config.VpnPrefsHelper
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.ad.CustomAdActivity
import com.telnelix.miao.vpn.ui.base.VPNProxy
import com.telnelix.miao.vpn.vpn.Callback
import com.telnelix.miao.vpn.vpn.FREE_EMAIL
import com.telnelix.miao.vpn.vpn.FREE_PASSWORD
import com.telnelix.miao.vpn.vpn.ShadowTunBuilder
import com.telnelix.miao.vpn.vpn.Tunnel
import com.telnelix.miao.vpn.vpn.connect
import com.telnelix.miao.vpn.vpn.passRealTime
import com.telnelix.miao.vpn.vpn.startApp
import com.telnelix.miao.vpn.vpn.tapConnect
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTunBuilder::class])
class HomeTest {

    @get:Rule
    val backend = BackendRule()

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The tunnel is reset before login, so nothing left by an earlier test affects this one.
        Tunnel.reset()
        logIn(FREE_EMAIL, FREE_PASSWORD)
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id)

    @Test
    fun connectsAndDisconnectsWithStatusAndTimer() {
        val main = startApp()
        val button = main.text(R.id.connect_btn)

        connect(main)
        assertEquals("断开连接", button.text)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.electric_v_view).visibility)
        passRealTime(3)
        // The status text's tag holds the elapsed time as HH:MM:SS. Zero-padded strings compare in
        // time order, so this means at least three seconds have passed.
        assertTrue(main.text(R.id.status_text).tag as String >= "00:00:03")

        button.performClick()
        // Runs the queued main-thread work so the disconnect is fully handled before the checks.
        ShadowLooper.idleMainLooper()
        assertEquals(Callback.K_Disconnected, VPNProxy.getCurrentStatus())
        assertEquals("开始加速", button.text)
        assertEquals(View.GONE, main.findViewById<View>(R.id.electric_v_view).visibility)
        // Disconnecting clears the saved connection start time to 0.
        assertEquals(0L, VpnPrefsHelper.getConnectionStartTime(app))
    }

    @Test
    fun aTunnelThatNeverComesUpIsRetriedThreeTimesThenLeftDown() {
        // Makes the shadowed builder refuse, so the tunnel never comes up.
        ShadowTunBuilder.refused = true
        val main = startApp()
        tapConnect(main)

        var starts = 0
        // Each pass runs one requested start and then moves time on 10 seconds, which lets the
        // next retry be requested. The cap of 10 ends the loop if retries never stop.
        while (starts < 10 && shadowOf(app).peekNextStartedService() != null) {
            Tunnel.runRequestedStart()
            starts++
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS)
        }
        // One first start plus three retries makes four.
        assertEquals(4, starts)
        assertEquals(Callback.K_Disconnected, VPNProxy.getCurrentStatus())
    }

    @Test
    fun autoSelectedNodeIsSavedUnderItsOwnType() {
        val main = startApp()
        // The node is picked in the background, so the test waits until its URL is saved.
        waitUntil { VpnPrefsHelper.getSelectedNodeUrl(app) != null }

        // The server lists free nodes first; a free user keeps the node it picked.
        assertEquals("免费 香港 01", main.text(R.id.node_name_tv).text)
        assertEquals("free", VpnPrefsHelper.getNodeType(app))
    }

    @Test
    fun freeTimeRunsDownWhileConnectedAndStopsTheTunnelAtZero() {
        // Leaves three seconds of the day's free time.
        FreeTimeManager.consumeTime(FreeTimeManager.DAILY_FREE_TIME_MS - 3_000)
        val main = startApp()
        connect(main)

        passRealTime(1)
        // The last eight characters are the remaining HH:MM:SS. After one second this must be
        // below 00:00:03.
        assertTrue(main.text(R.id.status_text).text.takeLast(8).toString() < "00:00:03")
        passRealTime(3)
        // Three more seconds run past zero, which stops the tunnel and shows this toast.
        assertEquals("免费时长已用完，VPN已自动断开", ShadowToast.getTextOfLatestToast())
        assertEquals(Callback.K_Disconnected, VPNProxy.getCurrentStatus())
        // With no time left, the connect button offers to get more free time.
        assertEquals("获取免费时长", main.text(R.id.connect_btn).text)
        // The used-up day reaches the server.
        waitUntil { backend.stub.state().freeTime.values.any { it.consumedMs >= FreeTimeManager.DAILY_FREE_TIME_MS } }
    }

    @Test
    fun freeTimeAndAdWatchesResetOnANewDay() {
        FreeTimeManager.rewardAdWatch()
        FreeTimeManager.rewardAdWatch()
        // Uses up all remaining time, including what the two ad watches added.
        FreeTimeManager.consumeTime(FreeTimeManager.getRealTimeRemainingMs())
        // The day moves on: the store was last reset on an earlier date.
        MMKV.mmkvWithID("free_time_data", MMKV.MULTI_PROCESS_MODE)!!.encode("last_reset_date", "20000101")

        val main = startApp()

        // The new day restores a full 01:00:00 and allows ads again.
        assertTrue(main.text(R.id.status_text).text.endsWith("01:00:00"))
        assertEquals("开始加速", main.text(R.id.connect_btn).text)
        assertTrue(FreeTimeManager.canWatchAd())
    }

    @Test
    fun aRewardAdWatchedInFullAddsFreeTimeAndOneClosedEarlyDoesNot() {
        FreeTimeManager.consumeTime(FreeTimeManager.DAILY_FREE_TIME_MS)
        val main = startApp()
        val button = main.text(R.id.connect_btn)
        assertEquals("获取免费时长", button.text)

        // Until the ads have loaded a tap only says so; then it offers one.
        waitUntil { button.performClick(); ShadowDialog.getLatestDialog()?.isShowing == true }
        // Closing after two seconds earns nothing, so the button is unchanged.
        watchAd(main, seconds = 2)
        assertEquals("获取免费时长", button.text)

        button.performClick()
        // Six seconds counts as watching in full.
        watchAd(main, seconds = 6)
        assertEquals("恭喜获得 30 分钟免费加速时长！", ShadowToast.getTextOfLatestToast())
        // All earlier time was used up, so exactly the 30 earned minutes remain.
        assertTrue(main.text(R.id.status_text).text.endsWith("00:30:00"))
        assertEquals("开始加速", button.text)
        // The stub's free-time record gets one ad watch.
        waitUntil { backend.stub.state().freeTime.values.any { it.adWatchCount == 1 } }
    }

    /** Accepts the offered ad, keeps it open for [seconds], closes it and hands its result back to Home. */
    private fun watchAd(main: MainActivity, seconds: Long) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the accepted dialog start the ad activity.
        ShadowLooper.idleMainLooper()
        val request = shadowOf(main).nextStartedActivityForResult
        val ad = Robolectric.buildActivity(CustomAdActivity::class.java, request.intent).setup().get()
        // Keeps the ad open for the given seconds of looper time.
        ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
        ad.findViewById<View>(R.id.ad_close_btn).performClick()
        // Delivers the ad's own result code and intent to MainActivity, as the system would after
        // the ad finishes.
        shadowOf(main).receiveResult(request.intent, shadowOf(ad).resultCode, shadowOf(ad).resultIntent)
    }
}
