/*
 * Starts the coin promotion screen and the top-up screen directly. The first test logs in as the
 * VIP and waits for the invite ID. It then checks the balance and rate texts, copying the register
 * link, opening it with ACTION_VIEW, and sharing the QR code as a PNG. The second test needs no
 * login or backend data and only checks that the back icon finishes the screen.
 */
package com.telnelix.miao.vpn.promotion

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.promotion.PromotionBActivity
import com.telnelix.miao.vpn.ui.promotion.tmo.TopUpActivity
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** PromotionBActivity and TopUpActivity have no caller in the app: the tests start them as a host would. */
@RunWith(RobolectricTestRunner::class)
class PromotionCoinTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun coinScreenShowsTheBalanceAndHandsOnTheInviteLinkAndQrCode() {
        logIn("vip@example.com", "vip123456")
        val screen = Robolectric.buildActivity(PromotionBActivity::class.java).setup().get()
        // The expected link is the stub's base URL without a trailing slash, followed by the
        // register path carrying the invite code. The copy, open and QR steps all compare against
        // this one string.
        val link = backend.stub.baseUrl().trimEnd('/') + "/register?code=LD000002"

        waitUntil { screen.findViewById<TextView>(R.id.my_id).text.toString() == "LD000002" }
        assertEquals("19.90", screen.findViewById<TextView>(R.id.tmo_much).text.toString())
        assertEquals("10%", screen.findViewById<TextView>(R.id.increase).text.toString())

        screen.findViewById<View>(R.id.copy_btn).performClick()
        val clipboard = screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The copy button must put the exact link in the clipboard's first item.
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)

        screen.findViewById<View>(R.id.link_btn).performClick()
        val open = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals(link, open.dataString)

        screen.findViewById<View>(R.id.qr_btn).performClick()
        // The QR dialog shows only after a wait; its positive button then starts the share.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }
        // The started intent carries the actual share as EXTRA_INTENT, as a chooser does. The
        // inner intent must be typed image/png and carry a stream Uri.
        val share = shadowOf(screen).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/png", share.type)
        assertNotNull(share.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))
    }

    @Test
    fun topUpScreenClosesFromItsBackIcon() {
        // No login here, so the test relies on nothing loaded from the backend.
        val screen = Robolectric.buildActivity(TopUpActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.back_icon).performClick()
        assertTrue(screen.isFinishing)
    }
}
