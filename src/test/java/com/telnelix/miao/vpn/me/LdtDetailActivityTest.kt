/*
 * Tests the VIP user's DP screen. The @Before waits for the balance and both log rows. The tests
 * then drive the transfer dialog and the stake dialogs and check the screen, the toasts and the
 * stub's records. openMyStakes goes from the stake form to the "我的质押" dialog and returns its root,
 * so rows can be found by text.
 */
package com.telnelix.miao.vpn.me

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivityLdtDetailBinding
import com.telnelix.miao.vpn.databinding.DialogLdtTransferBinding
import com.telnelix.miao.vpn.databinding.ItemLdtLogBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.ui.ldt.LdtDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The DP (LDT) screen of the VIP user, who holds 100 DP and trade password 123456. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp") // a phone's height: the list sits below the header
class LdtDetailActivityTest {

    @get:Rule
    val backend = BackendRule()

    private lateinit var ldt: ActivityLdtDetailBinding
    /**
     * A getter, so every read reflects the stub's current state.
     */
    private val state get() = backend.stub.state()

    @Before
    fun openAsVip() {
        logIn()
        ldt = ActivityLdtDetailBinding.bind(Robolectric.buildActivity(LdtDetailActivity::class.java).setup().get().layoutRoot())
        // Both conditions are needed, because the balance and the log can load at different times.
        runUntil { ldt.ldtBalance.text == "100.0000" && ldt.ldtLogRecycler.childCount == 2 }
    }

    @Test
    fun balanceAndLogAreShown() {
        // The totals agree with the balance: +120 − 20 = 100.
        assertEquals("+120.0000", ldt.totalIncome.text)
        assertEquals("-20.0000", ldt.totalExpense.text)
        // Child 1 is the +120 系统调整 entry.
        val first = ItemLdtLogBinding.bind(ldt.ldtLogRecycler.getChildAt(1))
        assertEquals("系统调整", first.logType.text)
        assertEquals("+120.0000", first.logAmount.text)
    }

    @Test
    fun dpIsTransferredToAUidWithTheTradePassword() {
        ldt.btnTransfer.performClick()
        // The dialog's content child 0 is the form inflated from the transfer layout, so its
        // binding can be made from it.
        val form = DialogLdtTransferBinding.bind(latestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        form.inputEmail.setText("ld000001")
        form.inputAmount.setText("10")
        form.inputTradePassword.setText("123456")
        form.btnConfirm.performClick()

        // The sender pays the amount plus the fee: 100 − 10 − 0.05 = 89.95.
        runUntil { ldt.ldtBalance.text == "89.9500" }
        assertEquals("转账成功！已转给 免费用户，手续费: 0.0500 DP", toast())
        // Checks the recipient, user 1, in the stub, with zero tolerance.
        assertEquals(30.0, state.user(1).ldt, 0.0)
    }

    @Test
    fun dpIsStakedAndWithdrawnEarly() {
        ldt.btnStake.performClick()
        runUntil { ShadowDialog.getLatestDialog() != null }
        // The stake form has no binding here, so its field is found by hint and its button by
        // text.
        latestDialog().root().withHint("质押数量（最少100 DP）").setText("100")
        latestDialog().root().withText("确认质押").performClick()

        runUntilToast("质押成功！")
        val stake = state.stakes.single()
        // Staked by user 2 (the VIP) for 3 months, 100 DP.
        assertEquals(listOf(2, 3, 100.0), listOf(stake.userId, stake.durationMonths, stake.amount))
        // Staking the whole 100 DP leaves 0.
        runUntil { ldt.ldtBalance.text == "0.0000" }

        // The expected interest is 100 × 5% × 3/12 = 1.25 DP. The withdraw button is searched from
        // the row's rootView.
        openMyStakes().withText("3个月 · 年化5% · 预计利息: 1.25 DP").rootView.withText("提前提取（扣50%利息）").performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntil { toast()?.startsWith("提取成功！") == true }
        // withText throws if no view shows "提前提取", so this line asserts that the stake now reads
        // as withdrawn early.
        openMyStakes().withText("提前提取")
    }

    /** Opens the stake form, then its "我的质押" list; returns the list's root view. */
    private fun openMyStakes(): View {
        ldt.btnStake.performClick()
        // withText throws when nothing matches, so runCatching turns "form not built yet" into
        // another wait.
        runUntil { latestDialog().isShowing && runCatching { latestDialog().root().withText("创建质押") }.isSuccess }
        val form = latestDialog()
        form.root().withText("我的质押").performClick()
        // Compared by identity, so it waits until a new dialog has replaced the form.
        runUntil { latestDialog() !== form }
        return latestDialog().root()
    }
}
