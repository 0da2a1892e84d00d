/*
 * Tests the Me tab as the VIP user. openMeTab starts MainActivity, switches to the tab and binds
 * the SetFragment's view. The tests check profile and balance figures, the fallback to the login
 * email when the stub is stopped, and the screen that each row, the settings button and the DP
 * card start.
 */
package com.telnelix.miao.vpn.me

import android.view.View
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.FragmentSetBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.about.AboutActivity
import com.telnelix.miao.vpn.ui.knowledge.KnowledgeListActivity
import com.telnelix.miao.vpn.ui.ldt.LdtDetailActivity
import com.telnelix.miao.vpn.ui.notice.NoticeListActivity
import com.telnelix.miao.vpn.ui.session.SessionManageActivity
import com.telnelix.miao.vpn.ui.set.SetFragment
import com.telnelix.miao.vpn.ui.settings.SettingsActivity
import com.telnelix.miao.vpn.ui.ticket.TicketListActivity
import com.telnelix.miao.vpn.ui.traffic.TrafficStatsActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Me tab ("我的") of the main screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class SetFragmentTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun logInAsVip() = logIn()

    private fun openMeTab(): Pair<MainActivity, FragmentSetBinding> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (main.layoutRoot().withText("我的").parent as View).performClick()
        // requireView throws if the fragment has no view yet, so the tab switch must already have
        // happened.
        val me = main.supportFragmentManager.fragments.first { it is SetFragment }.requireView()
        return main to FragmentSetBinding.bind(me)
    }

    @Test
    fun showsProfileAndBalances() {
        val (_, me) = openMeTab()

        // The commission balance comes with the invite summary, which may follow the user's info.
        runUntil { me.statLdt.text == "100.0000" && me.memberBadge.text == "VIP 会员" && me.statWithdraw.text == "¥19.90" }
        assertEquals("vip@example.com", me.userName.text)
    }

    @Test
    fun showsTheLoginEmailWhenUserInfoCantBeFetched() {
        // With the stub stopped, the user-info fetch fails, and the name falls back to the email
        // used at login.
        backend.stub.stop()
        val (_, me) = openMeTab()
        runUntil { me.userName.text == "vip@example.com" }
    }

    @Test
    fun opensEachMeScreen() {
        val (main, me) = openMeTab()
        // Seven rows are shown; six are checked against screens.
        runUntil { me.recyclerView.childCount == 7 }
        val screens = mapOf(
            "联系客服" to TicketListActivity::class, "帮助中心" to KnowledgeListActivity::class,
            "公告通知" to NoticeListActivity::class, "测速" to TrafficStatsActivity::class,
            "白皮书" to SessionManageActivity::class, "关于雷盾" to AboutActivity::class
        )
        for ((title, screen) in screens) {
            me.recyclerView.rowWithText(title).performClick()
            // The title is the failure message, and each nextStartedActivity call takes its
            // intent, so every check sees only the start caused by its own tap.
            assertEquals(title, screen.java.name, shadowOf(main).nextStartedActivity.component?.className)
        }
        me.btnSettings.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        // The DP card opens LdtDetailActivity.
        me.ldtCard.performClick()
        assertEquals(LdtDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
