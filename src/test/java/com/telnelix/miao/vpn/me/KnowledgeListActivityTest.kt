/*
 * Checks the help-centre list: the Chinese articles of both categories appear in order with their
 * category labels. Tapping the first row shows its body.
 */
package com.telnelix.miao.vpn.me

import android.view.View
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.config.DataCache
import com.telnelix.miao.vpn.databinding.ActivityKnowledgeListBinding
import com.telnelix.miao.vpn.databinding.ItemKnowledgeBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.knowledge.KnowledgeListActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KnowledgeListActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun articlesOfAllCategoriesAreListedAndOneOpens() {
        // Cleared so the list is fetched from the stub rather than taken from data an earlier test
        // cached.
        DataCache.clear()
        logIn()
        val list = ActivityKnowledgeListBinding.bind(Robolectric.buildActivity(KnowledgeListActivity::class.java).setup().get().layoutRoot())
        // getChildAt indexes only laid-out rows; the tall-enough list holds all three.
        fun row(i: Int) = ItemKnowledgeBinding.bind(list.rvKnowledge.getChildAt(i))

        // The Chinese articles of both categories; the English one is another language.
        runUntil { list.rvKnowledge.childCount == 3 }
        assertEquals(listOf("如何连接", "免费时长说明", "无法连接怎么办"), (0..2).map { row(it).tvTitle.text.toString() })
        assertEquals("常见问题", row(2).tvCategory.text)

        // The body is hidden until the row is tapped, so the wait below checks that the tap
        // expanded it.
        list.rvKnowledge.getChildAt(0).performClick()
        runUntil { row(0).tvBody.visibility == View.VISIBLE }
        assertEquals("选择节点后点击连接按钮。", row(0).tvBody.text.toString().trim())
    }
}
