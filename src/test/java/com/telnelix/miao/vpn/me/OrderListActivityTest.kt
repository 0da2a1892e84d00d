/*
 * Creates a pending order through the repository, then opens the order list. The test checks the
 * row, cancels the order through the confirm dialog, and checks both the stub and the row. Finally
 * it filters to pending orders, which leaves the list empty.
 */
package com.telnelix.miao.vpn.me

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.telnelix.miao.vpn.BackendRule
import com.telnelix.miao.vpn.databinding.ActivityOrderListBinding
import com.telnelix.miao.vpn.databinding.ItemOrderBinding
import com.telnelix.miao.vpn.logIn
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.createOrder
import com.telnelix.miao.vpn.ui.order.OrderListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrderListActivityTest {

    @get:Rule
    val backend = BackendRule()

    @Test
    fun ordersAreListedAndAPendingOneIsCancelled() {
        logIn("free@example.com", "free123456")
        // Made before the activity is built, so the list's first fetch includes it; getOrThrow
        // fails the test if creation failed.
        runBlocking { AuthRepository(RuntimeEnvironment.getApplication()).createOrder(1, "month_price", null) }.getOrThrow()
        val orders = ActivityOrderListBinding.bind(Robolectric.buildActivity(OrderListActivity::class.java).setup().get().layoutRoot())
        fun firstRow() = ItemOrderBinding.bind(orders.rvOrderList.getChildAt(0))

        runUntil { orders.rvOrderList.childCount == 1 }
        assertEquals("VIP 会员 - 月付", firstRow().tvPlanName.text)
        assertEquals("待支付", firstRow().tvStatus.text)
        // The month price of plan 1, shown from the stub's amount of 1990 hundredths.
        assertEquals("¥19.90", firstRow().tvAmount.text)

        // On a pending row the action button cancels, after the AlertDialog's positive button is
        // pressed.
        firstRow().btnAction.performClick()
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runUntilToast("订单已取消")
        // The stub marks the cancelled order with status 2.
        assertEquals(2, backend.stub.state().orders.single().status)
        runUntil { firstRow().tvStatus.text == "已取消" }
        // A cancelled row offers no action.
        assertEquals(View.GONE, firstRow().btnAction.visibility)

        // The only order is cancelled, so the pending filter shows the empty text and no rows.
        orders.filterPending.performClick()
        runUntil { orders.tvEmpty.visibility == View.VISIBLE }
        assertEquals(0, orders.rvOrderList.childCount)
    }
}
