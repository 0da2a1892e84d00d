/*
 * Collects a withdrawal amount and address, sends them through a view model, and reacts to the
 * outcome. initClick reads the coin extra and wires the back and submit buttons. Submitting
 * launches a coroutine that shows a loading dialog around viewModel.submitRequest. initData shows
 * the available balance and observes viewModel.result: code 1 shows a toast and opens
 * RecordActivity, while other codes or failures only show a toast.
 */
package com.telnelix.miao.vpn.ui.promotion.tmo

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.databinding.ActivityWithdRawBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import com.telnelix.miao.vpn.ui.record.RecordActivity
import kotlinx.coroutines.launch

class WithdRawActivity : BaseActivity<ActivityWithdRawBinding>() {
    /**
     * Built on first access. The factory ignores modelClass and always returns a WithdViewModel
     * backed by an AuthRepository on the application context.
     */
    private val viewModel: WithdViewModel by lazy {
        ViewModelProvider(
            this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return WithdViewModel(AuthRepository(applicationContext)) as T
                }
            }).get(WithdViewModel::class.java)
    }

    override fun initClick() {
        super.initClick()

        // When the "coin" extra is absent, requests are sent with USDT.
        val coin = intent.getStringExtra("coin") ?: "USDT"
        val totalCoin = intent.getStringExtra("total_coin")
        binding.includeTitleBar.tvTitle.setText("申请提现")
        // 顶部栏返回按钮点击事件
        binding.includeTitleBar.tvBack.setOnClickListener {
            // 处理返回事件
            finish()  // 关闭当前页面
        }

        binding.tiXianChange.visibility = View.GONE

        binding.tiXianSureBtn.setOnClickListener {
            val tixianAmout = binding.tiXianInput.text.toString().trim()
            val tixianAddress = binding.tiXianDiZhiInput.text.toString().trim()
            // Both fields must be non-blank after trimming. The amount is passed on as text with
            // no numeric check here.
            if (tixianAddress.isNotBlank() && tixianAmout.isNotBlank()) {
                lifecycleScope.launch {
                    suspendShowLoading()
                    try {
                        viewModel.submitRequest(tixianAddress, tixianAmout, coin)
                    } finally {
                        suspendDismissLoading()
                    }
                }
            } else {
                showToast("请填写提现金额和地址")
            }
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    override fun initData() {
        super.initData()

        // Without the extra, the balance shows "0.00".
        val totalCoin = intent.getStringExtra("total_coin") ?: "0.00"
        binding.rmbKeYong.setText(totalCoin)

        // Bound to this activity's lifecycle, so results are delivered only while it is active.
        viewModel.result.observe(this) { res ->
            res.onSuccess {
                if (it.code == 1) {
                    showToast(it.message)
                    // Opens the record screen on top and leaves this activity open.
                    startActivity(Intent(this, RecordActivity::class.java))
                } else
                    showToast(it.message)
            }
            res.onFailure {
                showToast(it.message ?: "未知错误")
            }
        }

        binding.tipOneTv.setText("1.提现申请将通过工单系统处理，请耐心等待。")
        binding.tipSeconTv.setText("2.请确保提现地址正确无误。")
        binding.tipThirdTv.setText("3.提现到账时间视审核情况而定。")
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
