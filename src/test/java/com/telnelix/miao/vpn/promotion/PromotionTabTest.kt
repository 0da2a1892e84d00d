/*
 * Tests the promotion and settings tabs of the main screen against the stub. openTab() builds
 * MainActivity, taps a bottom-bar item by position and waits until a resumed fragment of the
 * requested type exists, then returns that fragment's view so widgets are found inside the tab.
 * The tests cover three cases: invite code, link, QR image, copy, share and detail navigation
 * while online; what the promotion tab still shows offline with a cached code; and the wallet
 * card's withdraw and transfer actions, which must use the current commission balance.
 */
package com.telnelix.miao.vpn.promotion

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.community.PromotionFragment
import com.telnelix.miao.vpn.ui.inviter.InviterManagementActivity
import com.telnelix.miao.vpn.ui.promotion.tmo.WithdRawActivity
import com.telnelix.miao.vpn.ui.set.SetFragment
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast


@RunWith(RobolectricTestRunner::class)
class PromotionTabTest {

    @get:Rule
    val backend = BackendRule()

    private val vipCode = "LD000002"

    /** Starts the main screen and taps the bottom bar item at [index]; returns that tab's view. */
    private inline fun <reified F : Fragment> openTab(index: Int): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<ViewGroup>(R.id.bottom_navigation).getChildAt(index).performClick()
        waitUntil { main.supportFragmentManager.fragments.any { it is F && it.isResumed } }
        // first throws if no fragment of the type is attached; the wait above has already ensured
        // one is.
        return main to main.supportFragmentManager.fragments.first { it is F }.requireView()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun inviteCodeAndLinkAreShownCopiedSharedAndDrawnAsQrCode() {
        logIn("vip@example.com", "vip123456")
        val (main, tab) = openTab<PromotionFragment>(2)
        val link = backend.stub.baseUrl().trimEnd('/') + "/register?code=$vipCode"

        waitUntil { tab.text(R.id.qr_hint_tv) == "扫一扫上方二维码，立即注册" && tab.text(R.id.total_invite_tv) == "1" }
        assertEquals(vipCode, tab.text(R.id.invite_code_tv))
        assertEquals(link, tab.text(R.id.invite_link_tv))
        // The QR image is decoded with ZXing: the bitmap's ARGB pixels feed an RGBLuminanceSource,
        // HybridBinarizer turns them into a binary image, and QRCodeReader must read back exactly
        // the invite link.
        val qr = (tab.findViewById<ImageView>(R.id.qr_code_image).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        val scanned = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        assertEquals(link, scanned.text)

        tab.findViewById<View>(R.id.copy_link_btn).performClick()
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)

        tab.findViewById<View>(R.id.share_btn).performClick()
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent, whose text must contain both the code and the
        // link.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains(vipCode) && text.contains(link))

        tab.findViewById<View>(R.id.view_detail_btn).performClick()
        assertEquals(InviterManagementActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun offlineWithACachedCodeStillShowsTheRules() {
        logIn("vip@example.com", "vip123456")
        // The code is cached locally before the stub stops, so the tab can only fall back on the
        // cache. It must show the code, dashes for the link, a login hint in place of the QR and
        // the static rules text.
        MMKVManager.saveInviteCode(vipCode)
        backend.stub.stop()

        val (_, tab) = openTab<PromotionFragment>(2)

        waitUntil { tab.text(R.id.qr_hint_tv) == "请先登录以生成二维码" }
        assertEquals(vipCode, tab.text(R.id.invite_code_tv))
        assertEquals("------", tab.text(R.id.invite_link_tv))
        assertTrue(tab.text(R.id.invite_rule_tv).startsWith("1. 邀请新人"))
    }

    @Test
    fun walletWithdrawsAndTransfersTheCurrentBalanceNotTheLifetimeCommission() {
        logIn("vip@example.com", "vip123456")
        val vip = backend.stub.state().userByEmail("vip@example.com")
        vip.commissionBalance = 1200 // 19.90 earned in all, 7.90 of it already withdrawn
        // Amounts are in cents, so 1200 shows as ¥12.00. This differs from the lifetime 19.90,
        // which lets the test tell which value the wallet uses.
        val (main, tab) = openTab<SetFragment>(3)
        waitUntil { tab.text(R.id.stat_withdraw) == "¥12.00" }

        // The wallet card raises a choice dialog. Its positive button leads to withdrawal here,
        // and its neutral button leads to transfer further down.
        tab.findViewById<View>(R.id.wallet_card).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { shadowOf(main).peekNextStartedActivity() != null }
        val withdraw = shadowOf(main).nextStartedActivity
        assertEquals(WithdRawActivity::class.java.name, withdraw.component?.className)
        // The withdraw screen receives the current balance as the total_coin string extra: 12.00,
        // not 19.90.
        assertEquals("12.00", withdraw.getStringExtra("total_coin"))

        tab.findViewById<View>(R.id.wallet_card).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        // The transfer confirmation must show ¥12.00 in its message before its positive button is
        // pressed; by then the latest dialog is that confirmation.
        waitUntil { ShadowDialog.getLatestDialog().let { it.isShowing && it.window!!.decorView.findViewById<TextView>(android.R.id.message)?.text?.contains("¥12.00") == true } }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { ShadowToast.getTextOfLatestToast() == "转入成功！佣金已转为余额" }
        // The transfer empties the commission and adds its 1200 cents to the balance, so 6200
        // means the seeded balance was 5000.
        assertEquals(0, vip.commissionBalance)
        assertEquals(6200, vip.balance)
    }
}
