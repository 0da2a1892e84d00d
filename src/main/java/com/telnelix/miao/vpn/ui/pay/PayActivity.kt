/*
 * Runs a membership purchase screen with two horizontal lists of plan items, an optional coupon
 * check, a row of payment methods and a pay button. Plan groups come from DataCache when cached
 * and are refreshed in the background after two minutes; otherwise they are fetched with a loading
 * dialog. Tapping an item in one list clears the selection in the other, and the chosen item,
 * validated coupon code and method id are passed to createPayOrder. When the order returns a pay
 * URL, it opens in another app and the order id is kept. Each onResume then polls that order up to
 * five times, finishing the screen when the order is paid.
 */
package com.telnelix.miao.vpn.ui.pay

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mylhyl.circledialog.CircleDialog
import com.telnelix.miao.vpn.config.DataCache
import com.telnelix.miao.vpn.databinding.ActivityPayBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.PayMethod
import com.telnelix.miao.vpn.repo.data.model.Plan
import com.telnelix.miao.vpn.repo.data.model.PlanItem
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.dismissLoading
import com.telnelix.miao.vpn.ui.dialog.showLoading
import com.telnelix.miao.vpn.ui.order.OrderListActivity

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.telnelix.miao.vpn.repo.checkCoupon

class PayActivity : BaseActivity<ActivityPayBinding>() {
    private val payRepository: AuthRepository by lazy { AuthRepository(this) }
    /**
     * Assigned in initView. The click lambdas and applyPlanData use both adapters, so touching
     * them before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var superVipAdapter: VipPlanAdapter
    private lateinit var normalVipAdapter: VipPlanAdapter
    /**
     * Null until a list item is tapped. The coupon check and processPayment both stop with a toast
     * while it is null.
     */
    private var selectedPlanItem: PlanItem? = null
    private var selectedListType: Boolean = true  // true=超级VIP, false=普通
    /**
     * Non-null only while an order with a pay URL waits for confirmation. onResume polls it, and
     * it is cleared once the order is reported paid or cancelled.
     */
    private var pendingTradeNo: String? = null
    /**
     * Set only after a successful coupon check and cleared after a failed one. Whatever it holds
     * is sent with the next order.
     */
    private var couponCode: String? = null
    /**
     * Holds only groups with at least one item. Index 0 feeds the Pro list and index 1 feeds the
     * normal list.
     */
    private var plans: List<Plan> = emptyList()
    private var payMethods: List<PayMethod> = emptyList()
    private var selectedMethodId: Int? = null

    /**
     * Rebuilt alongside the payment-method row so every chip's background can be reset when one is
     * picked.
     */
    private val methodViews = mutableListOf<TextView>()

    override fun initView() {
        super.initView()
        binding.taoCanTv.visibility = View.VISIBLE
        binding.remarkText1.visibility = View.GONE
        binding.remarkText2.visibility = View.GONE
        // Each adapter's callback clears the other adapter before recording the choice, so only
        // one item is highlighted across both lists.
        superVipAdapter = VipPlanAdapter { planItem ->
            // 超级VIP选中时，普通VIP取消
            normalVipAdapter.clearSelection()
            onPlanSelected(planItem, true)
        }

        normalVipAdapter = VipPlanAdapter { planItem ->
            // 普通VIP选中时，超级VIP取消
            superVipAdapter.clearSelection()
            onPlanSelected(planItem, false)
        }
        binding.suprVipList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.suprVipList.adapter = superVipAdapter

        binding.normalVipList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.normalVipList.adapter = normalVipAdapter


        // Guarded because plans stays empty until cached or fetched data is applied.
        binding.svipBtn.setOnClickListener {
            if (plans.isNotEmpty()) {
                val planIndex = 0
                CircleDialog.Builder()
                    .setTitle("开通Pro")
                    .setText(plans[planIndex].remark)
                    .setWidth(0.8f)
                    .configText { params ->
                        params.textSize = 14
                    }
                    .setPositive("取消", null)
                    .show(supportFragmentManager)
            }
        }
        // Needs a second group, which applyPlanData may have dropped or never received.
        binding.vipTv.setOnClickListener {
            if (plans.size > 1) {
                val planIndex = 1
                CircleDialog.Builder()
                    .setTitle("普通用户")
                    .setText(plans[planIndex].remark)
                    .setWidth(0.8f)
                    .configText { params ->
                        params.textSize = 14
                    }
                    .setPositive("取消", null)
                    .show(supportFragmentManager)
            }
        }
    }

    override fun initClick() {
        super.initClick()
        // 立即支付
        binding.payBtn.setOnClickListener {
            processPayment()
        }
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        // 我的订单
        binding.includeTitleBar.tvMenu.text = "我的订单"
        binding.includeTitleBar.tvMenu.setOnClickListener {
            startActivity(Intent(this, OrderListActivity::class.java))
        }
        // 优惠券验证
        binding.couponCheckBtn.setOnClickListener {
            // Trimming makes input that is only whitespace count as empty.
            val code = binding.couponInput.text.toString().trim()
            if (code.isEmpty()) {
                Toast.makeText(this, "请输入优惠券码", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val plan = selectedPlanItem
            if (plan == null) {
                Toast.makeText(this, "请先选择套餐", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // The coupon is validated against the currently selected item's plan id and period.
            verifyCoupon(code, plan.plan_id, plan.period)
        }
    }

    private fun verifyCoupon(code: String, planId: Int, period: String) {
        lifecycleScope.launch {
            showLoading(this@PayActivity)
            val result = payRepository.checkCoupon(code, planId, period)
            dismissLoading(this@PayActivity)
            result.onSuccess { coupon ->
                couponCode = code
                binding.couponResultTv.visibility = View.VISIBLE
                val msg = when (coupon.type) {
                    // Type 1 is an amount in cents, so a value of 1500 shows as "¥15.00", and a
                    // null value shows as 0.00. Type 2 shows the raw value as a percentage.
                    1 -> "优惠金额: ¥${"%.2f".format((coupon.value ?: 0) / 100.0)}"
                    2 -> "折扣: ${coupon.value}%"
                    else -> "优惠券有效"
                }
                binding.couponResultTv.setTextColor(Color.parseColor("#4CAF50"))
                binding.couponResultTv.text = "✓ $msg"
            }
            result.onFailure { e ->
                couponCode = null
                binding.couponResultTv.visibility = View.VISIBLE
                binding.couponResultTv.setTextColor(Color.parseColor("#FF5252"))
                binding.couponResultTv.text = "✗ ${e.message}"
            }
        }
    }

    override fun initData() {
        super.initData()
        // 优先使用缓存数据
        val cachedPlans = DataCache.getAny<List<Plan>>("plans")
        if (cachedPlans != null) {
            applyPlanData(cachedPlans)
            // 如果缓存不够新鲜（超过 2 分钟），静默刷新
            if (DataCache.isStale("plans", ttl = 120_000L)) {
                fetchPlanData(silent = true)
            }
        } else {
            // 无缓存，带 loading 请求
            fetchPlanData()
        }
        // Runs independently of the plan fetch. Only the plan path shows a loading dialog here.
        loadPaymentMethods()
    }

    /**
     * 将数据应用到 UI
     */
    private fun applyPlanData(fetchedPlans: List<Plan>) {
        // Dropping empty groups shifts the indices. For groups [A(empty), B, C], B fills the Pro
        // list and C fills the normal list.
        plans = fetchedPlans.filter { it.list.isNotEmpty() }

        if (plans.isNotEmpty()) {
            binding.menu1Name.text = plans[0].name
            binding.menu1Name.visibility = View.VISIBLE
            binding.svipBtn.visibility = View.VISIBLE
            binding.suprVipList.visibility = View.VISIBLE
            superVipAdapter.updateData(plans[0].list)
        } else {
            binding.menu1Name.visibility = View.GONE
            binding.svipBtn.visibility = View.GONE
            binding.suprVipList.visibility = View.GONE
            binding.remarkText1.visibility = View.GONE
        }
        // A third or later group is never displayed.
        if (plans.size >= 2) {
            binding.menu2Name.text = plans[1].name
            normalVipAdapter.updateData(plans[1].list)
            binding.menu2Name.visibility = View.VISIBLE
            binding.vipTv.visibility = View.VISIBLE
            binding.normalVipList.visibility = View.VISIBLE
        } else {
            binding.menu2Name.visibility = View.GONE
            binding.vipTv.visibility = View.GONE
            binding.normalVipList.visibility = View.GONE
            binding.remarkText2.visibility = View.GONE
        }
    }

    /**
     * @param silent true=静默刷新（不显示 loading、不 toast 错误）
     */
    private fun fetchPlanData(silent: Boolean = false) {
        lifecycleScope.launch {
            // In silent mode there is no loading dialog and no error toast. A success still
            // updates both the cache and the UI.
            if (!silent) showLoading(this@PayActivity)
            val result = payRepository.getPlan()
            if (!silent) dismissLoading(this@PayActivity)
            result.onSuccess { fetchedPlans ->
                // 写入缓存
                DataCache.put("plans", fetchedPlans)
                applyPlanData(fetchedPlans)
            }
            result.onFailure { e ->
                if (!silent) {
                    Toast.makeText(this@PayActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun onPlanSelected(planItem: PlanItem, isSuperVip: Boolean) {
        selectedPlanItem = planItem
        selectedListType = isSuperVip
        binding.taoCanTv.visibility = View.GONE
        binding.textView2.visibility = View.VISIBLE
        binding.selectedPrice.visibility = View.VISIBLE
        binding.selectedPeriod.visibility = View.VISIBLE
        binding.selectedTitle.visibility = View.VISIBLE
        binding.textView2.text = "￥"
        // The price is in cents. 1990 becomes 19.9 and shows as "19.90", while 2000 becomes 20.0,
        // equals its whole part and shows as "20".
        val priceValue = planItem.price.toDouble() / 100.0
        binding.selectedPrice.text = if (priceValue == priceValue.toLong().toDouble()) priceValue.toLong().toString() else "%.2f".format(priceValue)
        binding.selectedPeriod.text = "/" + planItem.title
        binding.selectedTitle.text = if (isSuperVip) "Pro" else "普通"
        binding.selectedGiveTime.text = planItem.give_time
    }

    private fun processPayment() {
        val planItem = selectedPlanItem
        if (planItem == null) {
            Toast.makeText(this, "请先选择会员方案", Toast.LENGTH_SHORT).show()
            // Showing the prompt view again points the user back to the plan lists.
            binding.taoCanTv.visibility = View.VISIBLE
            return
        }

        lifecycleScope.launch {
            try {
                showLoading(this@PayActivity)
                // couponCode and selectedMethodId may both be null, for example when no coupon was
                // checked or the methods failed to load.
                val result = payRepository.createPayOrder(
                    planItem.period,
                    planItem.plan_id,
                    couponCode,
                    selectedMethodId
                )
                dismissLoading(this@PayActivity)
                result.onSuccess { orderData ->
                    pendingTradeNo = orderData.order_id
                    // An empty pay_url means the order was already settled, so the screen closes
                    // with RESULT_OK without polling.
                    if (orderData.pay_url.isNotEmpty()) {
                        openPaymentUrl(orderData.pay_url)
                    } else {
                        // 无支付链接，订单已由余额支付
                        pendingTradeNo = null
                        Toast.makeText(this@PayActivity, "订单已创建，余额支付成功", Toast.LENGTH_SHORT).show()
                        setResult(RESULT_OK)
                        finish()
                    }

                }
                result.onFailure { e ->
                    Toast.makeText(this@PayActivity, "创建支付订单失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // This covers exceptions thrown outside the returned Result, so the loading dialog
                // still closes.
                dismissLoading(this@PayActivity)
                Toast.makeText(this@PayActivity, "支付处理异常: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun openPaymentUrl(payUrl: String) {
        // ACTION_VIEW hands the URL to whichever installed app handles it, which sends this
        // activity to the background until the user returns.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(payUrl))
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Also runs on first start, but pendingTradeNo is null then, so polling only follows a
        // launched payment URL.
        pendingTradeNo?.let { tradeNo ->
            pollOrderStatus(tradeNo)
        }
    }

    private fun pollOrderStatus(tradeNo: String) {
        lifecycleScope.launch {
            try {
                showLoading(this@PayActivity)
                // Checks up to five times, two seconds apart, which is roughly ten seconds in
                // total. Status 2 means cancelled and status 3 means paid. Any other status or a
                // failed call keeps looping. pendingTradeNo survives an unfinished loop, so the
                // next resume polls again.
                repeat(5) {
                    val result = payRepository.checkOrderStatus(tradeNo)
                    result.onSuccess { status ->
                        when (status) {
                            2 -> {
                                dismissLoading(this@PayActivity)
                                pendingTradeNo = null
                                Toast.makeText(this@PayActivity, "订单已取消", Toast.LENGTH_SHORT).show()
                                // onSuccess is inline, so this return leaves the whole coroutine
                                // and ends the repeat early.
                                return@launch
                            }
                            3 -> {
                                dismissLoading(this@PayActivity)
                                pendingTradeNo = null
                                Toast.makeText(this@PayActivity, "支付成功！", Toast.LENGTH_SHORT).show()
                                setResult(RESULT_OK)
                                finish()
                                return@launch
                            }
                        }
                    }
                    // The wait also runs after the fifth check, before the loading dialog closes.
                    delay(2000)
                }
                dismissLoading(this@PayActivity)
            } catch (e: Exception) {
                // Any exception ends polling after the loading dialog closes, with no message and
                // pendingTradeNo unchanged.
                dismissLoading(this@PayActivity)
            }
        }
    }

    // ==================== 支付方式 ====================

    private fun loadPaymentMethods() {
        lifecycleScope.launch {
            val result = payRepository.getPaymentMethod()
            result.onSuccess { methods ->
                payMethods = methods
                displayPaymentMethods(methods)
            }
            result.onFailure { e ->
                // 支付方式加载失败时仅记录日志，不阻塞 UI
                Log.w("PayActivity", "加载支付方式失败: ${e.message}")
            }
        }
    }

    private fun displayPaymentMethods(methods: List<PayMethod>) {
        // Both the container and methodViews are cleared so that chip positions match the order of
        // methods on every rebuild.
        binding.paymentMethodContainer.removeAllViews()
        methodViews.clear()

        // Converts dp to pixels. At a density of 2.0, 16 dp of padding becomes 32 px.
        val density = resources.displayMetrics.density
        methods.forEach { method ->
            val tv = TextView(this).apply {
                text = method.name
                textSize = 14f
                setTextColor(Color.WHITE)
                setPadding(
                    (16 * density).toInt(), (10 * density).toInt(),
                    (16 * density).toInt(), (10 * density).toInt()
                )
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = (8 * density).toInt() }
                layoutParams = lp
                background = createMethodBackground(false)
                // Inside apply, this is the new TextView, so the tapped chip is the one
                // highlighted.
                setOnClickListener { selectPaymentMethod(method, this) }
            }
            methodViews.add(tv)
            binding.paymentMethodContainer.addView(tv)
        }

        // Auto-selecting the first method makes selectedMethodId non-null whenever at least one
        // method loads.
        if (methods.isNotEmpty() && methodViews.isNotEmpty()) {
            selectPaymentMethod(methods[0], methodViews[0])
        }
    }

    private fun selectPaymentMethod(method: PayMethod, view: TextView) {
        selectedMethodId = method.id
        // Every chip is reset before the tapped one is highlighted, so exactly one chip looks
        // selected.
        methodViews.forEach { it.background = createMethodBackground(false) }
        view.background = createMethodBackground(true)
    }

    /**
     * Builds a new drawable per call because each chip needs its own background instance. Stroke
     * widths are truncated to whole pixels, so 1.5 × density 1.5 = 2.25 becomes 2 px.
     */
    private fun createMethodBackground(selected: Boolean): GradientDrawable {
        val density = resources.displayMetrics.density
        return GradientDrawable().apply {
            cornerRadius = 8 * density
            if (selected) {
                setColor(0xFF1565C0.toInt())
                setStroke((density * 1.5f).toInt(), 0xFF42A5F5.toInt())
            } else {
                // These unselected colours are white at partial alpha over whatever is behind the
                // chip.
                setColor(0x40FFFFFF)
                setStroke((1 * density).toInt(), 0x60FFFFFF)
            }
        }
    }
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Any finger release anywhere on screen hides both remark views before the event is
        // dispatched normally.
        if (ev?.action == MotionEvent.ACTION_UP) {
            binding.remarkText1.visibility = View.GONE
            binding.remarkText2.visibility = View.GONE
        }
        return super.dispatchTouchEvent(ev)
    }

}
