/*
 * Checks the notice list: two notices load with the newest first, and tapping it opens a dialog
 * showing its title and content.
 */
package com.telnelix.miao.vpn.me

import android.widget.TextView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.DataCache
import com.telnelix.miao.vpn.databinding.ActivityNoticeListBinding
import com.telnelix.miao.vpn.databinding.ItemNoticeBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.notice.NoticeListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoticeListActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun noticesAreListedNewestFirstAndOneOpens() {
        // Cleared so the notices come from the stub, not from data cached by an earlier test.
        DataCache.clear()
        logIn()
        val list = ActivityNoticeListBinding.bind(Robolectric.buildActivity(NoticeListActivity::class.java).setup().get().layoutRoot())

        // The two notices the stub serves; child 0 must be the newest.
        runUntil { list.noticeList.childCount == 2 }
        val newest = ItemNoticeBinding.bind(list.noticeList.getChildAt(0))
        assertEquals("节点维护通知", newest.noticeTitle.text)
        assertEquals("维护", newest.noticeTags.text)

        // The detail dialog is found through latestDialog, so no other dialog may open in between.
        newest.root.performClick()
        val dialog = latestDialog()
        assertEquals("节点维护通知", dialog.findViewById<TextView>(R.id.notice_detail_title).text)
        // Trimmed, since the rendered content may carry surrounding whitespace.
        assertEquals("VIP 新加坡 01 将于本周维护。", dialog.findViewById<TextView>(R.id.notice_detail_content).text.toString().trim())
    }
}
