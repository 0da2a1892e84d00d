/*
 * Tests of the post detail screen, run as the VIP user. They cover opening a post from the forum
 * list, commenting, deleting and pinning one's own post, and hiding those actions on another
 * user's post. openPost starts the screen with a "post_id" extra and waits until the title has
 * loaded. Each test then checks the screen, the latest toast and the stub's record of the post.
 */
package com.telnelix.miao.vpn.community

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.forum.ForumActivity
import com.telnelix.miao.vpn.ui.forum.PostDetailActivity
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PostDetailTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logInAsVip() = logIn("vip@example.com", "vip123456")

    /**
     * Returns null once the post is gone from the stub, which is how deletion is checked.
     */
    private fun post(id: Int) = backend.stub.state().posts.singleOrNull { it.id == id }

    private fun openPost(id: Int): PostDetailActivity {
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), PostDetailActivity::class.java).putExtra("post_id", id)
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        // A non-empty title shows that the detail request has finished.
        waitUntil { detail.findViewById<TextView>(R.id.post_title).text.isNotEmpty() }
        return detail
    }

    @Test
    fun opensPostFromTheList() {
        val forum = Robolectric.buildActivity(ForumActivity::class.java).setup().get()
        val list = forum.findViewById<RecyclerView>(R.id.forum_recycler)
        waitUntil { list.childCount > 0 }
        // The first row is the seed post 大家好, which has id 1.
        list.clickRow(0)
        val intent = shadowOf(forum).nextStartedActivity
        assertEquals(PostDetailActivity::class.java.name, intent.component?.className)

        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        waitUntil { detail.findViewById<TextView>(R.id.post_title).text.toString() == "大家好" }
        assertEquals("新人报到，多多关照。", detail.findViewById<TextView>(R.id.post_content).text.toString())
        val comments = detail.findViewById<RecyclerView>(R.id.comments_recycler)
        waitUntil { comments.childCount == 1 }
        assertEquals(listOf("欢迎！"), comments.rowTexts(R.id.comment_content))
        // Opening the detail is expected to count a view, bringing post 1 to 13 in the stub.
        assertEquals(13, post(1)!!.views)
    }

    @Test
    fun commentsOnPost() {
        // Post 2 has no comments yet, so the header only reads 评论 (1) after this comment.
        val detail = openPost(2)
        detail.findViewById<EditText>(R.id.comment_input).setText("写得好")
        detail.findViewById<View>(R.id.btn_send).performClick()
        waitUntil { detail.findViewById<TextView>(R.id.comments_header).text.toString() == "评论 (1)" }

        assertEquals("评论成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("写得好"), post(2)!!.comments.map { it.content })
        // A successful send clears the input.
        assertEquals("", detail.findViewById<EditText>(R.id.comment_input).text.toString())
    }

    @Test
    fun deletesOwnPost() {
        val detail = openPost(1)
        detail.findViewById<View>(R.id.btn_delete).performClick()
        // Delete asks for confirmation first; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The screen closes itself after a successful delete.
        waitUntil { detail.isFinishing }

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(null, post(1))
    }

    @Test
    fun othersPostOffersNoDeleteOrPin() {
        val detail = openPost(2)
        // Post 2 belongs to another user, so the whole action bar is hidden, not just its buttons.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.action_bar).visibility)
    }

    @Test
    fun pinsOwnPostForDp() {
        val detail = openPost(1)
        assertEquals(View.VISIBLE, detail.findViewById<View>(R.id.action_bar).visibility)
        // The pin prices come in their own request; until then the button only toasts.
        waitUntil {
            detail.findViewById<View>(R.id.btn_pin).performClick()
            ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true
        }
        // Picks the first price offered in the list dialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        waitUntil { detail.findViewById<TextView>(R.id.btn_pin).text.toString() == "已置顶" }

        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast())
        // pinnedUntil is in seconds, so the clock is divided by 1000 before comparing.
        assertTrue(post(1)!!.pinnedUntil > System.currentTimeMillis() / 1000)
        // After the pin, user 2's ldt in the stub is expected to be exactly 80.0.
        assertEquals(80.0, backend.stub.state().users.single { it.id == 2 }.ldt, 0.0)
        // Unlike deleting, pinning leaves the screen open.
        assertFalse(detail.isFinishing)
    }
}
