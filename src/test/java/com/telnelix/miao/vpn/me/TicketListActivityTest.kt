/*
 * Tests the ticket list screen against the stub: the seeded ticket is listed and opens its detail,
 * a new ticket with one attached image is submitted, and a failed submit leaves the dialog usable.
 * The @Before waits for exactly one list row, the stub's seeded ticket, so each test starts from
 * the same loaded list. fillNewTicket() is shared by the two create tests and returns the dialog
 * still open, so each test decides how the submit goes.
 */
package com.telnelix.miao.vpn.me

import android.app.Dialog
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivityTicketListBinding
import com.telnelix.miao.vpn.databinding.ItemTicketBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.ticket.TicketDetailActivity
import com.telnelix.miao.vpn.ui.ticket.TicketListActivity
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

@RunWith(RobolectricTestRunner::class)
class TicketListActivityTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var activity: TicketListActivity
    private lateinit var list: ActivityTicketListBinding

    @Before
    fun openAsVip() {
        logIn()
        activity = Robolectric.buildActivity(TicketListActivity::class.java).setup().get()
        list = ActivityTicketListBinding.bind(activity.layoutRoot())
        runUntil { list.rvTicketList.childCount == 1 }
    }

    /** Opens the create dialog and fills in subject and message. */
    private fun fillNewTicket(): Dialog {
        list.fabCreate.performClick()
        val dialog = latestDialog()
        dialog.root().withHint("主题").setText("无法连接")
        dialog.root().withHint("描述问题（越详细越好）").setText("所有节点都超时")
        return dialog
    }

    @Test
    fun ticketsAreListedAndOneOpens() {
        val row = list.rvTicketList.getChildAt(0)
        assertEquals("节点速度慢", ItemTicketBinding.bind(row).tvSubject.text)

        // Clicking the only row must start the detail screen with that ticket's id, 1, as the
        // ticket_id extra.
        row.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(TicketDetailActivity::class.java.name, detail.component?.className)
        assertEquals(1, detail.getIntExtra("ticket_id", 0))
    }

    @Test
    fun ticketIsCreatedWithAnImage() {
        val dialog = fillNewTicket()
        // The image strip is the dialog's first RecyclerView. It starts with one child, which is
        // clicked to pick an image, and it has two children once the pick is answered.
        val images = dialog.root().first<RecyclerView>()
        runUntil { images.childCount == 1 }
        images.getChildAt(0).performClick()
        answerImagePick(activity)
        runUntil { images.childCount == 2 }

        dialog.root().withText("提交").performClick()

        runUntilToast("工单创建成功")
        val ticket = backend.stub.state().tickets.last()
        assertEquals("无法连接", ticket.subject)
        // The body must be the typed text, then an attachment section with a markdown image link
        // to a .jpg under the stub's uploads path. baseUrl is escaped so its dots and slashes
        // match literally, and the body is also passed as the failure message so a mismatch shows
        // the actual text.
        assertTrue(ticket.messages.single().message, ticket.messages.single().message
            .matches(Regex("所有节点都超时\n\n--- 附件 ---\n!\\[]\\(" + Regex.escape(backend.stub.baseUrl()) + "uploads/\\w+\\.jpg\\)")))
        assertFalse(dialog.isShowing)
        // A successful submit dismisses the dialog, and the list grows from one row to two.
        runUntil { list.rvTicketList.childCount == 2 }
    }

    @Test
    fun aFailedSubmitCanBeRetriedOrClosed() {
        val dialog = fillNewTicket()
        // The stub is stopped only after the dialog is filled, so opening and filling still work
        // but the submit request fails.
        backend.stub.stop()

        val submit: TextView = dialog.root().withText("提交")
        submit.performClick()

        // The wait needs both the error toast and the button enabled again. Then the label must be
        // back to 提交 and the dialog still cancelable and showing, so the user can retry or dismiss
        // it.
        runUntil { toast() != null && submit.isEnabled }
        assertEquals("提交", submit.text)
        assertTrue(shadowOf(dialog).isCancelable)
        assertTrue(dialog.isShowing)
    }
}
