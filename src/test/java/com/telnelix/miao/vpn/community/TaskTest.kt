/*
 * Tests of the task bounty screen, run as the free user. They cover listing the seed task,
 * creating a task and its total cost, submitting proof with an image, and refusing empty proof.
 * openProofDialog follows the order the screen needs: open the task's detail, accept, and wait for
 * the list to reload. It then opens the detail again and taps the same button, which now leads to
 * the proof dialog.
 */
package com.telnelix.miao.vpn.community

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.task.TaskBountyActivity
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
class TaskTest {
    @get:Rule val backend = BackendRule()

    @Before
    fun logInAsFreeUser() = logIn("free@example.com", "free123456")

    private fun openTasks(): Pair<TaskBountyActivity, RecyclerView> {
        val screen = Robolectric.buildActivity(TaskBountyActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.task_recycler)
        waitUntil { list.childCount > 0 }
        return screen to list
    }

    /** Opens the seed task's detail, accepts it, and opens the proof dialog from the detail again. */
    private fun openProofDialog(screen: TaskBountyActivity, list: RecyclerView) {
        list.clickRow(0)
        latestDialog().view<View>(R.id.btn_accept).performClick()
        // Both the toast and a reloaded row are awaited, so the second tap hits the refreshed
        // list.
        waitUntil { ShadowToast.getTextOfLatestToast() == "接取成功" && list.childCount > 0 }
        list.clickRow(0)
        val detail = latestDialog()
        // After accepting, the detail's accept button is relabelled 提交证明 and opens the proof
        // dialog instead.
        assertEquals("提交证明", detail.view<TextView>(R.id.btn_accept).text.toString())
        detail.view<View>(R.id.btn_accept).performClick()
    }

    @Test
    fun listsOpenTasks() {
        val (_, list) = openTasks()
        assertEquals(listOf("关注频道并截图"), list.rowTexts(R.id.task_title))
        // The reward is shown with a plus sign and the DP unit.
        assertEquals(listOf("+2 DP"), list.rowTexts(R.id.task_reward))
    }

    @Test
    fun createsTask() {
        val (screen, list) = openTasks()
        screen.findViewById<View>(R.id.fab_create_task).performClick()
        val dialog = latestDialog()
        dialog.view<EditText>(R.id.et_title).setText("转发帖子")
        dialog.view<EditText>(R.id.et_description).setText("转发并截图")
        dialog.view<EditText>(R.id.et_reward).setText("2")
        dialog.view<EditText>(R.id.et_max_participants).setText("3")
        // The total is reward times participants, so 2 DP × 3 gives 6 DP, shown before anything is
        // sent.
        assertEquals("总计消耗 6 DP", dialog.view<TextView>(R.id.tv_total_cost).text.toString())
        dialog.view<View>(R.id.btn_submit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "发布成功" && list.childCount == 2 }

        // The new task is listed above the seed task.
        assertEquals("转发帖子", list.rowTexts(R.id.task_title).first())
        val task = backend.stub.state().tasks.single { it.title == "转发帖子" }
        assertEquals(3, task.maxParticipants)
        // User 1's ldt in the stub is expected to be exactly 14.0 after publishing.
        assertEquals(14.0, backend.stub.state().users.single { it.id == 1 }.ldt, 0.0)
    }

    @Test
    fun submitsProofWithImage() {
        val (screen, list) = openTasks()
        openProofDialog(screen, list)
        val dialog = latestDialog()
        val images = dialog.view<RecyclerView>(R.id.rv_proof_images)
        // The proof image list starts with a single tile that opens the picker.
        waitUntil { images.childCount == 1 }
        images.clickRow(0)
        // 128 bytes, each i × 3 cut down to a byte.
        val picked = ByteArray(128) { (it * 3).toByte() }
        answerImagePicker(screen, picked)
        waitUntil { images.childCount == 2 }
        dialog.view<EditText>(R.id.et_proof).setText("已关注")
        dialog.view<View>(R.id.btn_submit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "提交成功，等待审核" }

        val entry = backend.stub.state().participants.single { it.userId == 1 }
        // Submitting proof moves this user's entry to status 1.
        assertEquals(1, entry.status)
        assertEquals("已关注", entry.proof)
        assertArrayEquals(picked, URL(entry.proofImages.single()).readBytes())
    }

    @Test
    fun emptyProofIsRefusedAndCanBeRetried() {
        val (screen, list) = openTasks()
        openProofDialog(screen, list)
        val dialog = latestDialog()
        val submit = dialog.view<TextView>(R.id.btn_submit)
        submit.performClick()
        // The button is disabled while the request runs; the test waits for it to be enabled
        // again.
        waitUntil { submit.isEnabled }

        assertEquals("提交失败", ShadowToast.getTextOfLatestToast())
        // The label returns to 提交证明, so the same dialog can submit again.
        assertEquals("提交证明", submit.text.toString())
        assertTrue(dialog.isShowing)
        // The entry keeps status 0, the accepted state from openProofDialog.
        assertEquals(0, backend.stub.state().participants.single { it.userId == 1 }.status)
    }
}
