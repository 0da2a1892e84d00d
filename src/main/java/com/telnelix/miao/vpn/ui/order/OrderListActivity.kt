/*
 * Shows the user's orders from AuthRepository, with an optional status filter, and lets the user
 * cancel orders whose status is 0. initView gives the adapter the same `orders` list that
 * loadOrders later clears and refills in place. initClick wires the filter tabs, which set
 * currentFilter and reload. initData starts the first load. A cancel goes through confirmCancel,
 * then cancelOrder, then a fresh loadOrders on success, and loadSeq lets only the newest load's
 * result replace the list.
 */
package com.telnelix.miao.vpn.ui.order

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityOrderListBinding
import com.telnelix.miao.vpn.databinding.ItemOrderBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.XboardOrder
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

class OrderListActivity : BaseActivity<ActivityOrderListBinding>() {

    private lateinit var authRepository: AuthRepository
    private val orders = mutableListOf<XboardOrder>()
    private var currentFilter: Int? = null

    private lateinit var adapter: OrderAdapter

    override fun initView() {
        authRepository = AuthRepository(this)
        binding.includeTitleBar.tvTitle.text = "我的订单"

        // The adapter keeps a reference to `orders`, so loadOrders must mutate this list rather
        // than assign a new one, or the adapter would keep showing the old rows.
        adapter = OrderAdapter(orders) { order -> confirmCancel(order) }
        binding.rvOrderList.layoutManager = LinearLayoutManager(this)
        binding.rvOrderList.adapter = adapter
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }

        // Each tab pairs with the status passed to getOrderList, where null means no filter; 0, 3
        // and 2 are the same codes the adapter colours.
        val filters = listOf(
            binding.filterAll to null,
            binding.filterPending to 0,
            binding.filterCompleted to 3,
            binding.filterCancelled to 2,
        )
        filters.forEach { (tv, status) ->
            tv.setOnClickListener {
                currentFilter = status
                // Recolours every tab so only the tapped one is highlighted and the rest are
                // dimmed.
                filters.forEach { (t, _) ->
                    t.setTextColor(if (t == tv) 0xFF29B6F6.toInt() else 0xAAFFFFFF.toInt())
                }
                loadOrders()
            }
        }
    }

    override fun initData() {
        loadOrders()
    }

    /**
     * Becomes true after the first successful load, after which reloads skip showing the loading
     * dialog; a failed first load leaves it false, so the next attempt shows the dialog again.
     */
    private var initialLoaded = false

    // Incremented per load so a response from an older request cannot replace a newer one.
    private var loadSeq = 0

    private fun loadOrders() {
        val seq = ++loadSeq
        lifecycleScope.launch {
            try {
                if (!initialLoaded) suspendShowLoading(this@OrderListActivity)
                authRepository.getOrderList(currentFilter)
                    .onSuccess { list ->
                        if (seq != loadSeq) return@onSuccess
                        orders.clear()
                        orders.addAll(list)
                        adapter.notifyDataSetChanged()
                        binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                        initialLoaded = true
                    }
                    .onFailure { e ->
                        Toast.makeText(this@OrderListActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
            } finally {
                // Runs on success, failure or coroutine cancellation, so the dialog shown above is
                // not left open.
                suspendDismissLoading(this@OrderListActivity)
            }
        }
    }

    /**
     * The negative button has no listener and only closes the dialog; cancelOrder runs only on the
     * positive button.
     */
    private fun confirmCancel(order: XboardOrder) {
        AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("取消订单")
            .setMessage("确定要取消订单 ${order.tradeNo} 吗？")
            .setPositiveButton("确定") { _, _ -> cancelOrder(order) }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun cancelOrder(order: XboardOrder) {
        lifecycleScope.launch {
            try {
                suspendShowLoading(this@OrderListActivity)
                authRepository.cancelOrder(order.tradeNo)
                    .onSuccess {
                        Toast.makeText(this@OrderListActivity, "订单已取消", Toast.LENGTH_SHORT).show()
                        // Reloads under the current filter so the cancelled order's new status or
                        // absence shows; the reload runs in its own coroutine, and this block's
                        // finally dismisses the dialog independently.
                        loadOrders()
                    }
                    .onFailure { e ->
                        Toast.makeText(this@OrderListActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
            } finally {
                suspendDismissLoading(this@OrderListActivity)
            }
        }
    }

    private class OrderAdapter(
        private val items: List<XboardOrder>,
        private val onCancel: (XboardOrder) -> Unit,
    ) : RecyclerView.Adapter<OrderAdapter.VH>() {

        /**
         * Uses the device's default locale and time zone.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

        /**
         * Unknown period keys are absent here and fall back to the raw value when bound.
         */
        private val periodMap = mapOf(
            "month_price" to "月付",
            "quarter_price" to "季付",
            "half_year_price" to "半年付",
            "year_price" to "年付",
            "two_year_price" to "两年付",
            "three_year_price" to "三年付",
            "onetime_price" to "一次性",
            "reset_price" to "流量重置",
        )

        class VH(val binding: ItemOrderBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(ItemOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val order = items[position]
            val planName = order.plan?.name ?: "套餐"
            // Example: "year_price" gives its label, "custom" stays "custom", and a null period
            // gives an empty string.
            val period = periodMap[order.period] ?: order.period ?: ""

            holder.binding.tvPlanName.text = "$planName - $period"
            holder.binding.tvStatus.text = order.getStatusText()

            val statusColor = when (order.status) {
                0 -> 0xFFFF9800.toInt() // 待支付 - 橙色
                3 -> 0xFF4CAF50.toInt() // 已完成 - 绿色
                2 -> 0xFF9E9E9E.toInt() // 已取消 - 灰色
                else -> Color.WHITE
            }
            // Set on every bind because recycled holders would otherwise keep the previous row's
            // colour.
            holder.binding.tvStatus.setTextColor(statusColor)

            // Divides by 100 and keeps two decimals: 1999 shows as 19.99, and a null amount shows
            // as 0.00.
            holder.binding.tvAmount.text = "¥${String.format("%.2f", (order.totalAmount ?: 0) / 100.0)}"
            holder.binding.tvPeriod.text = period
            // createdAt is multiplied by 1000 because Date takes milliseconds; a null value leaves
            // the field empty.
            holder.binding.tvTime.text = order.createdAt?.let { dateFormat.format(Date(it * 1000)) } ?: ""
            holder.binding.tvTradeNo.text = "订单号: ${order.tradeNo}"

            // 待支付订单显示取消按钮
            if (order.status == 0) {
                holder.binding.btnAction.visibility = View.VISIBLE
                holder.binding.btnAction.text = "取消订单"
                holder.binding.btnAction.setOnClickListener { onCancel(order) }
            } else {
                // Views are recycled, so the button must be hidden here, or a row reused from a
                // status-0 order would still show it.
                holder.binding.btnAction.visibility = View.GONE
            }
        }

        /**
         * Reads the shared list's current size, so the count tracks loadOrders' in-place changes.
         */
        override fun getItemCount(): Int = items.size
    }
}
