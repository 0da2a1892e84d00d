/*
 * Shows the user's DP balance and recent ledger, and lets them transfer DP or manage stakes
 * through dialogs. initView wires the RecyclerView to an inner adapter that reads the shared
 * `logs` list. initData then starts loadLdtBalance and loadLdtLog, each a lifecycleScope coroutine
 * calling the API built by RetrofitClient. Transfer, stake creation and withdrawal each run dialog
 * input, local checks, a network call and a toast, and on success re-run both loaders so the
 * balance and ledger refresh. The stake dialogs are built in code; showStakeDialog fetches
 * StakeInfoResponse first and picks a read-only or create dialog from its enabled flag.
 */
package com.telnelix.miao.vpn.ui.ldt

import android.annotation.SuppressLint
import android.text.Editable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.databinding.ActivityLdtDetailBinding
import com.telnelix.miao.vpn.databinding.ItemLdtLogBinding
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.LdtLogItem
import com.telnelix.miao.vpn.repo.data.model.StakeInfoResponse
import com.telnelix.miao.vpn.repo.data.model.StakeItem
import com.telnelix.miao.vpn.ui.base.BaseActivity

import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.launch

/**
 * The three init hooks override BaseActivity. logAdapter is created in initView, so any path that
 * reaches notifyDataSetChanged needs initView to have run first, or the lateinit access throws.
 */
class LdtDetailActivity : BaseActivity<ActivityLdtDetailBinding>() {

    /**
     * Created once in initView and never replaced; it reads rows straight from `logs` rather than
     * holding its own copy.
     */
    private lateinit var logAdapter: LdtLogAdapter
    /**
     * Backing list for logAdapter. Only loadLdtLog changes it, clearing and refilling it inside a
     * lifecycleScope coroutine, so reads and writes stay on the main thread.
     */
    private val logs = mutableListOf<LdtLogItem>()
    /**
     * Holds the last StakeInfoResponse that showStakeDialog fetched successfully; null until the
     * stake button has been pressed once and the fetch returned data.
     */
    private var stakeInfo: StakeInfoResponse? = null

    override fun initView() {
        super.initView()
        binding.includeTitleBar.tvTitle.text = "DP"

        logAdapter = LdtLogAdapter()
        binding.ldtLogRecycler.layoutManager = LinearLayoutManager(this)
        binding.ldtLogRecycler.adapter = logAdapter
    }

    override fun initData() {
        super.initData()
        // The two loaders launch independent coroutines with no ordering between them, so the
        // balance and the ledger each appear whenever their own request finishes.
        loadLdtBalance()
        loadLdtLog()
    }

    override fun initClick() {
        super.initClick()
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }

        binding.btnTransfer.setOnClickListener { showTransferDialog() }
        binding.btnStake.setOnClickListener { showStakeDialog() }
    }

    // ==================== 转赠 ====================

    @SuppressLint("SetTextI18n")
    private fun showTransferDialog() {
        // Inflated without a parent view; the dialog becomes the owner of the root through
        // setContentView below.
        val dialogBinding = com.telnelix.miao.vpn.databinding.DialogLdtTransferBinding.inflate(
            android.view.LayoutInflater.from(this)
        )
        val dialog = android.app.Dialog(this)
        // Android requires requestWindowFeature before setContentView; calling it afterwards
        // throws, so this order must stay.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.setContentView(dialogBinding.root)

        dialog.window?.apply {
            // A transparent window background lets the layout's own background drawable give the
            // dialog its shape. setDimAmount(0.6f) darkens the activity behind it.
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0.6f)
        }
        dialog.setCancelable(true)

        val userInfo = com.telnelix.miao.vpn.config.UserInfoConfig.getUserInfo()
        // Without stored user info the hint shows "--" instead of an ID.
        val myId = userInfo?.userUid ?: "--"
        dialogBinding.myUidHint.text = "我的ID: $myId"

        // 数量输入实时计算手续费
        dialogBinding.inputAmount.addTextChangedListener(object : android.text.TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric text parses to 0.0, so the hint then shows zero values.
                // Example: "200" gives fee 200 × 0.005 = 1.0, shown as "1.0000", and the arrival
                // figure is the amount itself, "200.0000".
                val amount = s.toString().toDoubleOrNull() ?: 0.0
                val fee = amount * 0.005
                val net = amount
                // Locale.US keeps "." as the decimal separator whatever the device locale is.
                dialogBinding.feeHint.text = "预计手续费: ${String.format(Locale.US, "%.4f", fee)} DP · 实际到账: ${String.format(Locale.US, "%.4f", net)} DP"
            }
        })

        dialogBinding.btnCancel.setOnClickListener { dialog.dismiss() }
        dialogBinding.btnConfirm.setOnClickListener {
            // The ID is trimmed and uppercased before the prefix check, so "ld000001" is sent as
            // "LD000001".
            val toUid = dialogBinding.inputEmail.text.toString().trim().uppercase()
            val amount = dialogBinding.inputAmount.text.toString().toDoubleOrNull() ?: 0.0
            val tradePassword = dialogBinding.inputTradePassword.text.toString().trim()

            // Checks run in order and the first failure shows a toast while the dialog stays open.
            // The dialog is dismissed and the transfer starts only after every check passes.
            when {
                toUid.isEmpty() -> Toast.makeText(this, "请输入对方ID", Toast.LENGTH_SHORT).show()
                !toUid.startsWith("LD") -> Toast.makeText(this, "ID格式不正确，应为LD开头，如LD000001", Toast.LENGTH_SHORT).show()
                // Covers both unparsable input, which became 0.0 above, and negative numbers.
                amount <= 0 -> Toast.makeText(this, "请输入有效数量", Toast.LENGTH_SHORT).show()
                tradePassword.isEmpty() -> Toast.makeText(this, "请输入交易密码", Toast.LENGTH_SHORT).show()
                else -> {
                    dialog.dismiss()
                    executeLdtTransfer(toUid, amount, tradePassword)
                }
            }
        }

        // Width is set after show() so it applies to the window that now exists: 88% of the screen
        // width, e.g. 1080 px × 0.88 = 950.4, truncated to 950 px.
        dialog.show()
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.88).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * tradePassword defaults to an empty string, but the one caller always passes the value typed
     * in the dialog.
     */
    private fun executeLdtTransfer(toUid: String, amount: Double, tradePassword: String = "") {
        // lifecycleScope cancels this coroutine when the activity is destroyed, so no toast or
        // reload runs after that.
        lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(this@LdtDetailActivity)
                // The request body is a map; amount goes in as a Double, so fractional amounts are
                // sent unchanged.
                val response = apiService.ldtTransfer(mapOf(
                    "to_uid" to toUid,
                    "amount" to amount,
                    "trade_password" to tradePassword
                ))
                if (response.isSuccessful) {
                    // Success needs both an HTTP success code and a body `data` that is a Map.
                    // Anything else falls through to the failure toast below.
                    val data = response.body()?.data as? Map<*, *>
                    if (data != null) {
                        val fee = (data["fee"] as? Number)?.toDouble() ?: 0.0
                        // If the response has no string to_nickname, the toast names the ID that
                        // was typed.
                        val toNickname = data["to_nickname"] as? String ?: toUid
                        Toast.makeText(this@LdtDetailActivity, "转账成功！已转给 $toNickname，手续费: ${String.format(Locale.US, "%.4f", fee)} DP", Toast.LENGTH_SHORT).show()
                        loadLdtBalance()
                        loadLdtLog()
                        // Returning here skips the failure toast that follows.
                        return@launch
                    }
                }
                // Reached on a non-2xx status or when data is not a map. Retrofit's body() is null
                // for non-2xx responses, so those show the generic "转账失败" text.
                val msg = response.body()?.message ?: "转账失败"
                Toast.makeText(this@LdtDetailActivity, msg, Toast.LENGTH_SHORT).show()
            } catch (e: Exception) {
                // Exceptions raised by the request or by parsing end here, and their message is
                // shown in the toast.
                Toast.makeText(this@LdtDetailActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==================== 质押（代码构建UI） ====================

    private fun showStakeDialog() {
        // Plan info is fetched again on every press, and the dialog opens only after the request
        // returns.
        lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(this@LdtDetailActivity)
                val resp = apiService.getStakeInfo()
                val data = resp.body()?.data
                // A null data covers both a non-2xx response, where body() is null, and a body
                // without data.
                if (data == null) {
                    Toast.makeText(this@LdtDetailActivity, "获取质押信息失败", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                stakeInfo = data
                // When enabled is false the user sees a read-only list of plans; when it is true
                // the user gets the create-stake form.
                if (!data.enabled) {
                    showStakeListDialog(data)
                } else {
                    showCreateStakeDialog(data)
                }
            } catch (e: Exception) {
                Toast.makeText(this@LdtDetailActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showStakeListDialog(info: StakeInfoResponse) {
        // density converts dp values to pixels. Example: at density 3.0, 25 dp of padding becomes
        // 75 px.
        val dp = resources.displayMetrics.density
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0.6f)
        }
        dialog.setCancelable(true)

        val layout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_dialog_glass)
            setPadding((25*dp).toInt(), (28*dp).toInt(), (25*dp).toInt(), (22*dp).toInt())
        }
        layout.addView(android.widget.TextView(this).apply {
            text = "DP 质押"
            setTextColor(0xFFFFFFFF.toInt()); textSize = 20f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER_HORIZONTAL
        })
        layout.addView(android.widget.TextView(this).apply {
            text = "质押功能暂未开放，敬请期待"
            setTextColor(0xFF90CAF9.toInt()); textSize = 14f
            gravity = android.view.Gravity.CENTER_HORIZONTAL
        }, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = (12*dp).toInt() })

        // One bullet line per plan label. An empty plans list adds no lines, and the dialog still
        // shows its title, notice and penalty text.
        for (plan in info.plans) {
            layout.addView(android.widget.TextView(this).apply {
                text = "• ${plan.label}"
                setTextColor(0xFFFFFFFF.toInt()); textSize = 14f
            }, android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (8*dp).toInt() })
        }
        layout.addView(android.widget.TextView(this).apply {
            // earlyWithdrawPenalty is inserted as given, followed by "%". The leading newline adds
            // a blank line above it.
            text = "\n提前提取将扣除已获利息的${info.earlyWithdrawPenalty}%"
            setTextColor(0xFFEF9A9A.toInt()); textSize = 12f
        })

        // 查看我的质押按钮
        layout.addView(android.widget.TextView(this).apply {
            text = "查看我的质押"
            setTextColor(0xFF2196F3.toInt()); textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER
            setPadding(0, (16*dp).toInt(), 0, (8*dp).toInt())
            // This dialog closes first, then showMyStakes opens the stakes dialog once its request
            // returns.
            setOnClickListener { dialog.dismiss(); showMyStakes() }
        })

        layout.addView(android.widget.TextView(this).apply {
            text = "关闭"
            setTextColor(0xFFFFFFFF.toInt()); textSize = 15f
            gravity = android.view.Gravity.CENTER
            setPadding(0, (8*dp).toInt(), 0, 0)
            setOnClickListener { dialog.dismiss() }
        })

        // The dialog is built in code, so the container goes straight to setContentView.
        // requestWindowFeature was already called above, which keeps the required order.
        dialog.setContentView(layout)
        dialog.show()
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.88).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showCreateStakeDialog(info: StakeInfoResponse) {
        val dp = resources.displayMetrics.density
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0.6f)
        }
        dialog.setCancelable(true)

        val layout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_dialog_glass)
            setPadding((25*dp).toInt(), (28*dp).toInt(), (25*dp).toInt(), (22*dp).toInt())
        }

        layout.addView(android.widget.TextView(this).apply {
            text = "创建质押"
            setTextColor(0xFFFFFFFF.toInt()); textSize = 20f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            gravity = android.view.Gravity.CENTER_HORIZONTAL
        })

        // 方案选择
        val planLabels = info.plans.map { it.label }.toTypedArray()
        val spinner = android.widget.Spinner(this).apply {
            adapter = android.widget.ArrayAdapter(this@LdtDetailActivity, android.R.layout.simple_spinner_dropdown_item, planLabels)
        }
        layout.addView(spinner, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = (16*dp).toInt() })

        // 质押数量
        val inputAmount = android.widget.EditText(this).apply {
            hint = "质押数量（最少100 DP）"
            // TYPE_CLASS_NUMBER brings up a digits-only keyboard, which matches the toIntOrNull
            // parse used at confirm.
            inputType = android.text.InputType.TYPE_CLASS_NUMBER
            setTextColor(0xFFFFFFFF.toInt()); setHintTextColor(0x80FFFFFF.toInt())
            setBackgroundResource(R.drawable.bg_search_forum)
            val p = (12*dp).toInt(); setPadding(p, (10*dp).toInt(), p, (10*dp).toInt())
        }
        layout.addView(inputAmount, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = (12*dp).toInt() })

        layout.addView(android.widget.TextView(this).apply {
            text = "提前提取将扣除已获利息的${info.earlyWithdrawPenalty}%"
            setTextColor(0xFFEF9A9A.toInt()); textSize = 12f
        }, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = (8*dp).toInt() })

        // 底部按钮栏：取消 + 查看我的质押 + 确认质押
        val btnRow = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.HORIZONTAL
            // Gravity.END pushes the three text buttons to the right edge of the full-width row.
            gravity = android.view.Gravity.END
        }
        btnRow.addView(android.widget.TextView(this).apply {
            text = "取消"
            setTextColor(0xFFFFFFFF.toInt()); textSize = 15f
            setPadding((20*dp).toInt(), (10*dp).toInt(), (20*dp).toInt(), (10*dp).toInt())
            setOnClickListener { dialog.dismiss() }
        })
        btnRow.addView(android.widget.TextView(this).apply {
            text = "我的质押"
            setTextColor(0xFF90CAF9.toInt()); textSize = 15f
            setPadding((20*dp).toInt(), (10*dp).toInt(), (20*dp).toInt(), (10*dp).toInt())
            setOnClickListener { dialog.dismiss(); showMyStakes() }
        })
        btnRow.addView(android.widget.TextView(this).apply {
            text = "确认质押"
            setTextColor(0xFF2196F3.toInt()); textSize = 15f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
            setPadding((20*dp).toInt(), (10*dp).toInt(), (20*dp).toInt(), (10*dp).toInt())
            setOnClickListener {
                // Empty or non-integer text gives 0. Example: "99" fails with the minimum toast;
                // "150" passes.
                val amount = inputAmount.text.toString().toIntOrNull() ?: 0
                if (amount < 100) {
                    Toast.makeText(this@LdtDetailActivity, "最少质押100 DP", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // With an empty plans list the spinner reports INVALID_POSITION (-1), getOrNull
                // returns null, and months falls back to 3.
                val plan = info.plans.getOrNull(spinner.selectedItemPosition)
                val months = plan?.months ?: 3
                // The dialog is dismissed only after validation passes, so invalid input leaves
                // the form open for correction.
                dialog.dismiss()
                executeCreateStake(amount, months)
            }
        })
        layout.addView(btnRow, android.widget.LinearLayout.LayoutParams(
            android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
            android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = (16*dp).toInt() })

        dialog.setContentView(layout)
        dialog.show()
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.88).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    private fun executeCreateStake(amount: Int, months: Int) {
        lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(this@LdtDetailActivity)
                // Sends the integer amount and the plan's month count as duration_months.
                val resp = apiService.createStake(mapOf("amount" to amount, "duration_months" to months))
                // Same success rule as the transfer: an HTTP success code plus a Map in data.
                // Otherwise the body message or "质押失败" is shown.
                if (resp.isSuccessful && resp.body()?.data as? Map<*, *> != null) {
                    Toast.makeText(this@LdtDetailActivity, "质押成功！", Toast.LENGTH_SHORT).show()
                    loadLdtBalance(); loadLdtLog()
                } else {
                    Toast.makeText(this@LdtDetailActivity, resp.body()?.message ?: "质押失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@LdtDetailActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun showMyStakes() {
        lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(this@LdtDetailActivity)
                val resp = apiService.getMyStakes()
                // A null body, such as a non-2xx response, becomes an empty list, so a failed
                // fetch shows the "no records" dialog rather than an error.
                val stakes = resp.body()?.data ?: emptyList()
                showStakeListUI(stakes)
            } catch (e: Exception) {
                Toast.makeText(this@LdtDetailActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showStakeListUI(stakes: List<StakeItem>) {
        val dp = resources.displayMetrics.density
        val dialog = android.app.Dialog(this)
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
        dialog.window?.apply {
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
            setDimAmount(0.6f)
        }
        dialog.setCancelable(true)

        // The card column sits inside a ScrollView so a long stake list scrolls within the dialog.
        val scroll = android.widget.ScrollView(this)
        val layout = android.widget.LinearLayout(this).apply {
            orientation = android.widget.LinearLayout.VERTICAL
            setBackgroundResource(R.drawable.bg_dialog_glass)
            val p = (20*dp).toInt(); setPadding(p, (24*dp).toInt(), p, p)
        }

        layout.addView(android.widget.TextView(this).apply {
            text = "我的质押"
            setTextColor(0xFFFFFFFF.toInt()); textSize = 18f
            typeface = android.graphics.Typeface.DEFAULT_BOLD
        })

        if (stakes.isEmpty()) {
            layout.addView(android.widget.TextView(this).apply {
                text = "暂无质押记录"
                setTextColor(0x99FFFFFF.toInt()); textSize = 14f
                gravity = android.view.Gravity.CENTER
            }, android.widget.LinearLayout.LayoutParams(
                android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = (20*dp).toInt() })
        } else {
            // One formatter is built per dialog and reused for both dates on every card.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            for (stake in stakes) {
                val card = android.widget.LinearLayout(this).apply {
                    orientation = android.widget.LinearLayout.VERTICAL
                    setBackgroundResource(R.drawable.bg_mode_card)
                    val pp = (14*dp).toInt(); setPadding(pp, pp, pp, pp)
                }

                // 状态标签
                val statusText = when (stake.status) {
                    "active" -> if (stake.isMature) "已到期" else "质押中"
                    "completed" -> "已完成"
                    "early_withdrawn" -> "提前提取"
                    else -> stake.status
                }
                // statusText and statusColor follow the same cases. "active" splits on isMature,
                // and "completed" is fixed. "early_withdrawn" and any unknown status share one
                // color, while an unknown status shows its raw string as the label.
                val statusColor = when (stake.status) {
                    "active" -> if (stake.isMature) 0xFF4CAF50.toInt() else 0xFF2196F3.toInt()
                    "completed" -> 0xFF4CAF50.toInt()
                    else -> 0xFFEF9A9A.toInt()
                }

                // 顶部：金额 + 状态
                val titleRow = android.widget.LinearLayout(this).apply {
                    orientation = android.widget.LinearLayout.HORIZONTAL
                    gravity = android.view.Gravity.CENTER_VERTICAL
                }
                titleRow.addView(android.widget.TextView(this).apply {
                    text = "${String.format(Locale.US, "%.4f", stake.amount)} DP"
                    setTextColor(0xFFFFFFFF.toInt()); textSize = 16f
                    typeface = android.graphics.Typeface.DEFAULT_BOLD
                }, android.widget.LinearLayout.LayoutParams(0, android.widget.LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
                titleRow.addView(android.widget.TextView(this).apply {
                    text = statusText; setTextColor(statusColor); textSize = 13f
                    typeface = android.graphics.Typeface.DEFAULT_BOLD
                })
                card.addView(titleRow)

                // 中间：方案 + 利息
                val rateText = if (stake.interestRate > 0) "年化${(stake.interestRate * 100).toInt()}%" else "无损质押"
                // interestRate is read as a fraction, and toInt truncates: 0.12 shows "年化12%",
                // 0.125 also shows 12%. Zero or negative rates show "无损质押" instead.
                card.addView(android.widget.TextView(this).apply {
                    text = "${stake.durationMonths}个月 · $rateText · 预计利息: ${stake.expectedInterest} DP"
                    setTextColor(0xFFB3E5FC.toInt()); textSize = 12f
                }, android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = (6*dp).toInt() })

                // 底部：日期
                card.addView(android.widget.TextView(this).apply {
                    // stakedAt and matureAt are multiplied by 1000L, converting seconds to
                    // milliseconds for Date in Long arithmetic.
                    text = "质押: ${sdf.format(java.util.Date(stake.stakedAt * 1000L))} → 到期: ${sdf.format(java.util.Date(stake.matureAt * 1000L))}"
                    setTextColor(0x99FFFFFF.toInt()); textSize = 11f
                }, android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = (4*dp).toInt() })

                // 进度条（仅 active）
                if (stake.status == "active") {
                    // The bar's max is 100, so stake.progress is shown as a percentage; values
                    // outside 0..100 are not clamped here.
                    val pb = android.widget.ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply {
                        max = 100; progress = stake.progress
                    }
                    card.addView(pb, android.widget.LinearLayout.LayoutParams(
                        android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                        (6*dp).toInt()
                    ).apply { topMargin = (8*dp).toInt() })

                    // 操作按钮
                    val btnLabel = if (stake.isMature) "提取本金+利息" else "提前提取（扣50%利息）"
                    // Mature stakes get the full-withdraw label and one color; immature ones get
                    // the early-withdraw label and the color used for non-active statuses.
                    val btnColor = if (stake.isMature) 0xFF4CAF50.toInt() else 0xFFEF9A9A.toInt()
                    card.addView(android.widget.TextView(this).apply {
                        text = btnLabel
                        setTextColor(btnColor); textSize = 13f
                        typeface = android.graphics.Typeface.DEFAULT_BOLD
                        gravity = android.view.Gravity.END
                        val pp = (8*dp).toInt()
                        setPadding(0, pp, 0, 0)
                        setOnClickListener {
                            // The list dialog closes before the confirmation dialog opens, and
                            // executeWithdraw refreshes the balance and ledger, not this list.
                            dialog.dismiss()
                            confirmWithdraw(stake)
                        }
                    })
                }

                // Each card goes into the scrolling column with 10 dp spacing above it.
                layout.addView(card, android.widget.LinearLayout.LayoutParams(
                    android.widget.LinearLayout.LayoutParams.MATCH_PARENT,
                    android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply { topMargin = (10*dp).toInt() })
            }
        }

        layout.addView(android.widget.TextView(this).apply {
            text = "关闭"
            setTextColor(0xFFFFFFFF.toInt()); textSize = 15f
            gravity = android.view.Gravity.CENTER
            setPadding(0, (16*dp).toInt(), 0, 0)
            setOnClickListener { dialog.dismiss() }
        })

        scroll.addView(layout)
        dialog.setContentView(scroll)
        dialog.show()
        // This dialog is 90% of the screen width, while the other dialogs use 88%.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.9).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Builds the confirmation text from local fields only; the amount actually paid comes from the
     * withdraw response.
     */
    private fun confirmWithdraw(stake: StakeItem) {
        // A mature stake shows the full expectedInterest; otherwise half of it is shown. Example:
        // amount 1000 and expectedInterest 30 early show "本金 1000.0000 + 利息 15.0000 DP".
        val msg = if (stake.isMature) {
            "质押已到期，将获得本金 ${String.format(Locale.US, "%.4f", stake.amount)} + 利息 ${String.format(Locale.US, "%.4f", stake.expectedInterest)} DP"
        } else {
            "提前提取将扣除50%利息\n本金 ${String.format(Locale.US, "%.4f", stake.amount)} + 利息 ${String.format(Locale.US, "%.4f", stake.expectedInterest / 2)} DP"
        }
        // Passing null for the negative button just dismisses the dialog; only the positive button
        // starts executeWithdraw with the stake's id.
        androidx.appcompat.app.AlertDialog.Builder(this, R.style.BlueAlertDialog)
            .setTitle("确认提取")
            .setMessage(msg)
            .setPositiveButton("确认") { _, _ -> executeWithdraw(stake.id) }
            .setNegativeButton("取消", null)
            .show()
    }

    private fun executeWithdraw(stakeId: Int) {
        lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(this@LdtDetailActivity)
                // Only the stake id is sent; the amount and interest are not part of the request.
                val resp = apiService.withdrawStake(mapOf("stake_id" to stakeId))
                if (resp.isSuccessful && resp.body()?.data as? Map<*, *> != null) {
                    // total is read as any Number and truncated to Int, so 1015.7 shows as 1015. A
                    // missing or non-numeric total shows 0.
                    val total = ((resp.body()?.data as? Map<*, *>)?.get("total") as? Number)?.toInt() ?: 0
                    Toast.makeText(this@LdtDetailActivity, "提取成功！共获得 $total DP", Toast.LENGTH_SHORT).show()
                    loadLdtBalance(); loadLdtLog()
                } else {
                    Toast.makeText(this@LdtDetailActivity, resp.body()?.message ?: "提取失败", Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@LdtDetailActivity, "网络错误: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }

    // ==================== 余额/流水 ====================

    private fun loadLdtBalance() {
        lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(this@LdtDetailActivity)
                val resp = apiService.getLdtBalance()
                // Views change only when data is present. On a failed request, or an exception
                // swallowed below, the previous values stay on screen.
                resp.body()?.data?.let { data ->
                    binding.ldtBalance.text = String.format(Locale.US, "%.4f", data.balance)
                    // Income and expense get fixed "+" and "-" prefixes, so both are formatted as
                    // positive totals.
                    binding.totalIncome.text = "+${String.format(Locale.US, "%.4f", data.totalIncome)}"
                    binding.totalExpense.text = "-${String.format(Locale.US, "%.4f", data.totalExpense)}"
                }
            } catch (_: Exception) { }
        }
    }

    private fun loadLdtLog() {
        lifecycleScope.launch {
            try {
                val apiService = RetrofitClient.createApiService(this@LdtDetailActivity)
                // Requests page 1 with 30 rows. There is no paging, so older entries are not
                // shown.
                val resp = apiService.getLdtLog(1, 30)
                val items = resp.body()?.data?.data ?: emptyList()
                // The list is replaced wholesale, so notifyDataSetChanged redraws every row
                // instead of using finer-grained notifications.
                logs.clear()
                logs.addAll(items)
                logAdapter.notifyDataSetChanged()
            } catch (_: Exception) { }
        }
    }

    /**
     * Maps ledger type codes to display labels; unknown codes are shown as the raw string.
     */
    private fun getTypeLabel(type: String): String = when (type) {
        "transfer_in" -> "转入"
        "transfer_out" -> "转出"
        "transfer_fee" -> "手续费"
        "invite_commission" -> "推广提成"
        "publish_post" -> "发布帖子"
        "task_reward" -> "任务奖励"
        "ad_reward" -> "广告奖励"
        "comment_cost" -> "评论扣费"
        "stake_lock" -> "质押锁仓"
        "stake_withdraw" -> "质押提取"
        "admin_adjust" -> "系统调整"
        "pin_post" -> "置顶帖子"
        else -> type
    }

    private fun formatTime(ts: Long): String {
        // A zero timestamp gives an empty string, so that row's remark line ends with " · " and
        // nothing after it.
        if (ts == 0L) return ""
        // ts is in seconds. ts * 1000 is Long arithmetic, and a new formatter is built on each
        // call.
        return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(java.util.Date(ts * 1000))
    }

    /**
     * Declared inner so it can read the activity's `logs` and call getTypeLabel and formatTime.
     */
    private inner class LdtLogAdapter : RecyclerView.Adapter<LdtLogAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val binding = ItemLdtLogBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(binding)
        }
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = logs[position]
            holder.binding.logType.text = getTypeLabel(item.type)
            // A null remark becomes "", so the line then starts with " · " followed by the time.
            holder.binding.logRemark.text = "${item.remark ?: ""} · ${formatTime(item.createdAt)}"
            // Only positive amounts get a "+" prefix; negative ones already carry "-" from the
            // format. Example: -5.0 shows "-5.0000". Zero shows "0.0000" in the same color as
            // negatives.
            val prefix = if (item.amount > 0) "+" else ""
            holder.binding.logAmount.text = "$prefix${String.format(Locale.US, "%.4f", item.amount)}"
            holder.binding.logAmount.setTextColor(if (item.amount > 0) 0xFF4CAF50.toInt() else 0xFFEF4444.toInt())
        }
        /**
         * The count always matches the live `logs` list, which loadLdtLog swaps before notifying.
         */
        override fun getItemCount() = logs.size
        inner class VH(val binding: ItemLdtLogBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
