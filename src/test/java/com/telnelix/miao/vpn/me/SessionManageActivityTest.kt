/*
 * Checks that the whitepaper screen shows the panel's text under a "DP 白皮书" heading.
 */
package com.telnelix.miao.vpn.me

import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivitySessionManageBinding
import com.telnelix.miao.vpn.ui.session.SessionManageActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** SessionManageActivity is the whitepaper (白皮书) screen. */
@RunWith(RobolectricTestRunner::class)
class SessionManageActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun whitepaperFromThePanelIsShown() {
        val page = ActivitySessionManageBinding.bind(Robolectric.buildActivity(SessionManageActivity::class.java).setup().get().layoutRoot())
        // Waits for a phrase from the body; the heading is checked separately below.
        runUntil { page.tvContent.text.contains("DP 是社区积分") }
        assertTrue(page.tvContent.text.startsWith("DP 白皮书\n\n"))
    }
}
