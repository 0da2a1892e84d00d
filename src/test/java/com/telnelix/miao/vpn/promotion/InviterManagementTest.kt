package com.telnelix.miao.vpn.promotion

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.inviter.InviterManagementActivity
import com.telnelix.miao.vpn.ui.promotion.tmo.WithdRawActivity
import com.telnelix.miao.vpn.ui.record.RecordActivity
import com.telnelix.miao.vpn.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class InviterManagementTest {

    @get:Rule
    val backend = BackendRule()

    @Before
    fun logInAsVip() = logIn("vip@example.com", "vip123456")

    /**
     * Looked up by email on every access, so assertions read the stub's current balances.
     */
    private val vip get() = backend.stub.state().userByEmail("vip@example.com")

    /**
     * Returns a TextView's text as a String, so it compares directly with string literals.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The enabled state of the withdraw button depends on the balance and the configured minimum,
     * so the helper waits for it as well as for the count; a screen whose button stays off would
     * never satisfy it.
     */
    private fun openManagement(): InviterManagementActivity =
        Robolectric.buildActivity(InviterManagementActivity::class.java).setup().get().also { screen ->
            waitUntil { screen.text(R.id.total_count) == "1" && screen.findViewById<View>(R.id.ti_xian_btn).isEnabled }
        }

    /** Follows the management screen's 提现 button into the withdraw screen. */
    private fun openWithdraw(management: InviterManagementActivity): WithdRawActivity {
        management.findViewById<View>(R.id.ti_xian_btn).performClick()
        // nextStartedActivity removes the recorded intent. The same intent, with its extras, then
        // builds the withdraw screen as the system would.
        val intent = shadowOf(management).nextStartedActivity
        assertEquals(WithdRawActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WithdRawActivity::class.java, intent).setup().get()
    }

    private fun WithdRawActivity.submit(amount: String, address: String) {
        findViewById<EditText>(R.id.ti_xian_input).setText(amount)
        findViewById<EditText>(R.id.ti_xian_di_zhi_input).setText(address)
        findViewById<View>(R.id.ti_xian_sure_btn).performClick()
    }

    @Test
    fun statsFollowTheChosenDaysAndTheCommissionIsListed() {
        val screen = openManagement()
        assertEquals("19.90", screen.text(R.id.total_balance))
        assertEquals("19.90", screen.text(R.id.current_balance))
        waitUntil { screen.findViewById<RecyclerView>(R.id.revenue_list).adapter!!.itemCount == 1 }
        assertEquals(1, screen.findViewById<RecyclerView>(R.id.rv_invited_users).adapter!!.itemCount)
        assertEquals("1", screen.text(R.id.totalDirect))

        // The seed's only invitee and commission are older than 30 days.
        screen.findViewById<View>(R.id.day_30_btn).performClick()
        // After switching to 30 days, the period figures drop to zero while current_balance stays
        // 19.90, because the available balance does not follow the chosen period.
        waitUntil { screen.text(R.id.total_count) == "0" }
        assertEquals("0.00", screen.text(R.id.total_balance))
        assertEquals("0", screen.text(R.id.totalDirect))
        assertEquals("19.90", screen.text(R.id.current_balance))
    }

    @Test
    fun withdrawalIsFiledAsATicketAndOpensTheRecords() {
        val withdraw = openWithdraw(openManagement())
        assertEquals("19.90", withdraw.text(R.id.rmb_ke_yong))

        withdraw.submit("15", "TQ8x1111222233334444")

        waitUntil { ShadowToast.getTextOfLatestToast() == "提现申请已提交" }
        assertEquals(RecordActivity::class.java.name, shadowOf(withdraw).nextStartedActivity.component?.className)
        // Withdrawing 15 of 19.90 leaves 1990 − 1500 = 490 cents, and the stub holds exactly one
        // withdrawal of 1500 cents for this user.
        assertEquals(490, vip.commissionBalance)
        assertEquals(1, backend.stub.state().withdrawals.count { it.userId == vip.id && it.amount == 1500 })
    }

    @Test
    fun withdrawalRefusesAnEmptyAddressAndMoreThanTheBalance() {
        val withdraw = openWithdraw(openManagement())

        // An empty address is refused locally: the toast is read at once, without waiting.
        withdraw.submit("15", "")
        assertEquals("请填写提现金额和地址", ShadowToast.getTextOfLatestToast())

        // 50 is more than the 19.90 balance, so the refusal arrives only after a wait. No record
        // screen starts, and the stored 1990 cents stay untouched.
        withdraw.submit("50", "TQ8x1111222233334444")
        waitUntil { ShadowToast.getTextOfLatestToast() == "推广佣金余额不足" }
        assertNull(shadowOf(withdraw).nextStartedActivity)
        assertEquals(1990, vip.commissionBalance)
    }

    @Test
    fun withdrawStaysOffBelowTheConfiguredMinimum() {
        backend.stub.state().config.addProperty("commission_withdraw_limit", 20) // ¥20, above the ¥19.90 balance
        // Built directly rather than through openManagement(), whose wait needs an enabled button
        // and would never finish here.
        val screen = Robolectric.buildActivity(InviterManagementActivity::class.java).setup().get()
        waitUntil { screen.text(R.id.current_balance) == "19.90" }
        assertFalse(screen.findViewById<View>(R.id.ti_xian_btn).isEnabled)
    }

    @Test
    fun recordsOpenFromTheManagementScreen() {
        val management = openManagement()
        management.findViewById<View>(R.id.ti_xian_ji_lu).performClick()
        val intent: Intent = shadowOf(management).nextStartedActivity
        val records = Robolectric.buildActivity(RecordActivity::class.java, intent).setup().get()

        // Waiting for a non-null adapter keeps the !! below from failing before the list is set
        // up. This test files no withdrawal, so the list is empty and the empty view shows.
        waitUntil { records.findViewById<RecyclerView>(R.id.record_list).adapter != null }
        assertEquals(0, records.findViewById<RecyclerView>(R.id.record_list).adapter!!.itemCount)
        assertEquals(View.VISIBLE, records.findViewById<View>(R.id.empty_view).visibility)
    }
}
