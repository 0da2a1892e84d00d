/*
 * Logs in as the free user, fills in the contact form and submits it. The test then checks that
 * the stub received a ticket holding that subject and message, and that the form was cleared.
 */
package com.telnelix.miao.vpn.me

import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivityContactUsBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.contact.ContactUsActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** ContactUsActivity: nothing in the app starts it yet; the test starts it as a host would. */
@RunWith(RobolectricTestRunner::class)
class ContactUsActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun feedbackIsSentAsATicket() {
        // In the stub this user has id 1, which is the userId the ticket must carry.
        logIn("free@example.com", "free123456")
        val contact = ActivityContactUsBinding.bind(Robolectric.buildActivity(ContactUsActivity::class.java).setup().get().layoutRoot())

        contact.inputTitle.setText("无法连接")
        contact.inputContent.setText("所有节点都超时")
        contact.btnSubmit.performClick()

        runUntilToast("提交成功，我们会尽快处理")
        val ticket = backend.stub.state().tickets.last()
        // The form's content becomes the ticket's only message, so single() fails if it was split
        // or sent twice.
        assertEquals(listOf(1, "无法连接", "所有节点都超时"), listOf(ticket.userId, ticket.subject, ticket.messages.single().message))
        assertEquals("", contact.inputTitle.text.toString())
    }
}
