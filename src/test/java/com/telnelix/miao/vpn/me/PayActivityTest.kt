/*
 * Tests the purchase screen for the free user. The @Before clears the cache, logs in, builds the
 * activity and waits until plan periods and payment methods are drawn. Tests pick the first period
 * of the first plan and then check prices, coupon replies, the created order and its payment page.
 * The last test drives pause and resume through the controller to show that returning to the
 * screen polls the order until it is paid.
 */
package com.telnelix.miao.vpn.me

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.config.DataCache
import com.telnelix.miao.vpn.databinding.ActivityPayBinding
import com.telnelix.miao.vpn.databinding.ItemSurpVipBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.dialog.Loading
import com.telnelix.miao.vpn.ui.pay.PayActivity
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
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class PayActivityTest {

    @get:Rule
    val backend = BackendRule()

    /**
     * Kept to drive pause and resume later, as a return from the payment page would.
     */
    private lateinit var controller: ActivityController<PayActivity>
    private lateinit var pay: ActivityPayBinding

    @Before
    fun openAsFreeUser() {
        DataCache.clear()
        logIn("free@example.com", "free123456")
        controller = Robolectric.buildActivity(PayActivity::class.java).setup()
        pay = ActivityPayBinding.bind(controller.get().layoutRoot())
        // Plans and payment methods load separately, so both must be present before any test taps.
        runUntil { pay.suprVipList.childCount > 0 && pay.paymentMethodContainer.childCount > 0 }
    }

    /** Picks the first period (月付) of the first plan (VIP 会员, id 1). */
    private fun pickMonthOfFirstPlan() = pay.suprVipList.getChildAt(0).performClick()

    /** Pays for the picked plan; returns the order's payment page the screen opened. */
    private fun payAndFollowToThePaymentPage(): Intent {
        pay.payBtn.performClick()
        runUntil { shadowOf(controller.get()).peekNextStartedActivity() != null }
        return shadowOf(controller.get()).nextStartedActivity
    }

    @Test
    fun plansAreShownWithPriceAndDailyPrice() {
        assertEquals("VIP 会员", pay.menu1Name.text)
        assertEquals("Pro 会员", pay.menu2Name.text)
        val month = ItemSurpVipBinding.bind(pay.suprVipList.getChildAt(0))
        assertEquals("月付", month.title.text)
        assertEquals("19.90", month.price.text)
        // 19.90 over 30 days.
        assertEquals("0.66元/天", month.unitPrice.text)
    }

    @Test
    fun couponIsCheckedForThePickedPlan() {
        pickMonthOfFirstPlan()

        // MINUS5 takes ¥5.00 off the picked plan's price.
        pay.couponInput.setText("MINUS5")
        pay.couponCheckBtn.performClick()
        runUntil { pay.couponResultTv.text.startsWith("✓") }
        assertEquals("✓ 优惠金额: ¥5.00", pay.couponResultTv.text)

        // An expired code shows its reason after "✗".
        pay.couponInput.setText("OLD2024")
        pay.couponCheckBtn.performClick()
        runUntil { pay.couponResultTv.text.startsWith("✗") }
        assertEquals("✗ 优惠券已过期", pay.couponResultTv.text)
    }

    @Test
    fun orderIsCreatedWithTheChosenMethodAndItsPaymentPageOpens() {
        // Each payment method is a TextView child, in server order.
        val methods = (0 until pay.paymentMethodContainer.childCount).map { (pay.paymentMethodContainer.getChildAt(it) as TextView).text }
        assertEquals(listOf("支付宝", "USDT"), methods)
        // Child 1 is USDT, and the order must record its id, 2.
        pay.paymentMethodContainer.getChildAt(1).performClick()
        pickMonthOfFirstPlan()

        val page = payAndFollowToThePaymentPage()

        val order = backend.stub.state().orders.single()
        assertEquals(Intent.ACTION_VIEW, page.action)
        // The page is opened for viewing at the stub's pay/ path plus the trade number.
        assertEquals(backend.stub.baseUrl() + "pay/" + order.tradeNo, page.dataString)
        // Plan 1, 19.90 stored as 1990 hundredths, payment id 2, status 0 (not yet paid).
        assertEquals(listOf(1, 1990, 2, 0), listOf(order.planId, order.totalAmount, order.paymentId, order.status))
    }

    @Test
    fun returningFromThePaymentPagePollsTheOrderUntilItIsPaid() {
        pickMonthOfFirstPlan()
        payAndFollowToThePaymentPage()
        val activity = controller.get()

        // Resuming starts a poll; the order is still unpaid here.
        controller.pause().resume()
        // Waits for the poll's loading dialog to go away, whether it was never shown or has been
        // dismissed.
        runUntil { Loading(activity)?.isShowing != true }
        assertFalse(activity.isFinishing)

        // Marks the order paid in the stub, so the next poll finds it paid.
        backend.stub.state().markPaid(backend.stub.state().orders.single().tradeNo)
        controller.pause().resume()
        runUntil { activity.isFinishing }
        assertEquals("支付成功！", toast())
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The stub user now counts as VIP.
        assertTrue(backend.stub.state().user(1).vip())
    }
}
