/*
 * Opens the ticket detail screen for ticket 1 of the stub's seeded data and checks that the
 * conversation renders, that a reply is sent and appended, and that closing the ticket hides the
 * input bar. The @Before builds the activity with a ticket_id extra and waits until both seeded
 * messages are laid out as RecyclerView children. Tests then read rows by child index through
 * message(), which needs every row attached; the tall screen qualifier keeps them all on screen.
 */
package com.telnelix.miao.vpn.me

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivityTicketDetailBinding
import com.telnelix.miao.vpn.databinding.ItemTicketMessageBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.ticket.TicketDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the list sits below the header
class TicketDetailActivityTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var detail: ActivityTicketDetailBinding
    /**
     * Re-reads ticket 1 from the stub on each access; single throws if that id is missing or
     * appears more than once.
     */
    private val ticket get() = backend.stub.state().tickets.single { it.id == 1 }

    @Before
    fun openTheVipsTicket() {
        logIn()
        val intent = Intent(RuntimeEnvironment.getApplication(), TicketDetailActivity::class.java).putExtra("ticket_id", 1)
        detail = ActivityTicketDetailBinding.bind(Robolectric.buildActivity(TicketDetailActivity::class.java, intent).setup().get().layoutRoot())
        runUntil { detail.rvMessages.childCount == 2 }
    }

    /**
     * Binds the i-th attached child view, not the i-th adapter item, so it is correct only while
     * every message is laid out.
     */
    private fun message(i: Int) = ItemTicketMessageBinding.bind(detail.rvMessages.getChildAt(i))

    @Test
    fun conversationIsShown() {
        assertEquals("节点速度慢", detail.tvSubject.text)
        assertEquals(listOf("我", "晚上新加坡节点很慢。"), listOf(message(0).tvSender.text, message(0).tvMessage.text))
        assertEquals(listOf("客服", "已为您调整线路，请再试一次。"), listOf(message(1).tvSender.text, message(1).tvMessage.text))
    }

    @Test
    fun replyIsSentAndShown() {
        detail.etMessage.setText("现在好多了")
        detail.btnSend.performClick()

        runUntil { detail.rvMessages.childCount == 3 }
        assertEquals("现在好多了", message(2).tvMessage.text)
        assertEquals("现在好多了", ticket.messages.last().message)
        // The input field must be empty again after the reply is sent.
        assertEquals("", detail.etMessage.text.toString())
    }

    @Test
    fun closingEndsTheConversation() {
        detail.includeTitleBar.tvMenu.performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        runUntilToast("工单已关闭")
        // The stub's stored status must be 1 after the close. The input bar is awaited rather than
        // asserted at once, because it may change after the toast.
        assertEquals(1, ticket.status)
        runUntil { detail.llInputBar.visibility == View.GONE }
    }
}
