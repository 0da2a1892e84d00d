/*
 * Tests of the forum screen, run as the VIP user. They cover switching category tabs, keyword
 * search, paging, creating a post with an image and a link, and refusing an empty title. Posts are
 * added to the stub's state before openForum, which waits for the first rows. Each result is then
 * checked both on screen and in the stub's records.
 */
package com.telnelix.miao.vpn.community

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.stub.BackendStub
import com.telnelix.miao.vpn.ui.forum.ForumActivity
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ForumTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logInAsVip() = logIn("vip@example.com", "vip123456")

    /**
     * addPosts gives post i the id 5000 + i and a createdAt one second later than post i − 1, so
     * later posts are newer. All of them go into category 1 under user 1, and title(i) supplies
     * each title.
     */
    private fun addPosts(count: Int, title: (Int) -> String) {
        repeat(count) { i ->
            backend.stub.state().posts.add(BackendStub.State.Post().apply {
                id = 5000 + i; userId = 1; categoryId = 1; this.title = title(i); content = "正文"; createdAt = 1739000000L + i
            })
        }
    }

    private fun openForum(): Pair<ForumActivity, RecyclerView> {
        val forum = Robolectric.buildActivity(ForumActivity::class.java).setup().get()
        val list = forum.findViewById<RecyclerView>(R.id.forum_recycler)
        waitUntil { list.childCount > 0 }
        return forum to list
    }

    @Test
    fun browsesCategoriesAndTheirPosts() {
        val (forum, list) = openForum()
        val grid = forum.findViewById<RecyclerView>(R.id.forum_category_grid)
        // The grid holds four tabs; the last is the user's own posts.
        assertEquals(listOf("综合讨论", "使用教程", "悬赏问答", "我的帖子"), grid.rowTexts(R.id.grid_title))
        // Only one seed post appears in the first category before anything is added.
        assertEquals(listOf("大家好"), list.rowTexts(R.id.post_title))

        grid.clickRow(1)
        waitUntil { list.childCount > 0 }
        assertEquals(listOf("智能模式和全局模式的区别"), list.rowTexts(R.id.post_title))
    }

    @Test
    fun searchesPostsByKeyword() {
        addPosts(2) { listOf("苹果手机怎么连", "香蕉的吃法")[it] }
        val (forum, list) = openForum()
        val search = forum.findViewById<EditText>(R.id.search_edit)

        search.setText("香蕉")
        // The search runs on the keyboard's search action, not on each change to the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Exactly one of the two added titles contains 香蕉.
        waitUntil { list.childCount == 1 }
        assertEquals(listOf("香蕉的吃法"), list.rowTexts(R.id.post_title))
    }

    @Test
    fun pagesThroughPosts() {
        // Thirty added posts plus the seed post shown in this category make 31 posts.
        addPosts(30) { "帖子 $it" }
        val (forum, list) = openForum()
        val pageInfo = forum.findViewById<TextView>(R.id.page_info)
        // 31 posts at 25 a page need two pages.
        assertEquals("1 / 2", pageInfo.text.toString())

        forum.findViewById<View>(R.id.btn_next_page).performClick()
        waitUntil { pageInfo.text.toString() == "2 / 2" && list.childCount > 0 }
        // 31 posts at 25 a page leave 6 for page 2.
        assertEquals(6, list.adapter!!.itemCount)
        // Posts are newest first. Page 1 holds 帖子 29 down to 帖子 5, 25 posts, so page 2 opens with
        // 帖子 4.
        assertEquals("帖子 4", list.rowTexts(R.id.post_title).first())

        forum.findViewById<View>(R.id.btn_prev_page).performClick()
        waitUntil { pageInfo.text.toString() == "1 / 2" && list.childCount > 0 }
        assertEquals(25, list.adapter!!.itemCount)
    }

    @Test
    fun createsPostWithImageAndLink() {
        val (forum, _) = openForum()
        forum.findViewById<View>(R.id.fab_create_post).performClick()
        val dialog = latestDialog()
        dialog.view<EditText>(R.id.et_title).setText("新帖")
        dialog.view<EditText>(R.id.et_content).setText("带图的帖子")
        dialog.view<EditText>(R.id.et_link).setText("https://example.com/a")
        val images = dialog.view<RecyclerView>(R.id.rv_images)
        // The image list starts with a single tile; tapping it asks for a picture.
        waitUntil { images.childCount == 1 }
        images.clickRow(0)
        // 256 bytes with values 0 to 255, so the upload can be compared byte for byte.
        val picked = ByteArray(256) { it.toByte() }
        answerImagePicker(forum, picked)
        // A second tile appears once the picked image is added.
        waitUntil { images.childCount == 2 }

        dialog.view<View>(R.id.btn_submit).performClick()
        // The test waits for the success toast, since the post is sent in the background.
        waitUntil { ShadowToast.getTextOfLatestToast() == "发布成功" }

        val post = backend.stub.state().posts.single { it.title == "新帖" }
        assertEquals("https://example.com/a", post.link)
        // User 2's ldt in the stub is expected to be exactly 95.0 after publishing.
        assertEquals(95.0, backend.stub.state().users.single { it.id == 2 }.ldt, 0.0)
        // The stored image URL is one an image loader can fetch as it is.
        assertTrue(post.images.single(), post.images.single().startsWith(backend.stub.baseUrl()))
        // Fetching the stored URL returns the picked bytes unchanged, so the upload kept the file
        // intact.
        assertArrayEquals(picked, URL(post.images.single()).readBytes())
    }

    @Test
    fun emptyTitleIsRefused() {
        val (forum, _) = openForum()
        forum.findViewById<View>(R.id.fab_create_post).performClick()
        val dialog = latestDialog()
        dialog.view<EditText>(R.id.et_content).setText("只有内容")
        dialog.view<View>(R.id.btn_submit).performClick()

        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        // The check happens before any request: the dialog stays open and the stub still holds
        // only its two seed posts.
        assertTrue(dialog.isShowing)
        assertEquals(2, backend.stub.state().posts.size)
    }
}
