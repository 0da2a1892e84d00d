/*
 * Lets a user check a gift card code and then redeem it, with AuthRepository making both requests.
 * The check step stores the trimmed code in currentCode and the server's verdict in canRedeem. The
 * redeem step reads both fields, so redeeming works only after a check has succeeded. Each request
 * runs in lifecycleScope behind a loading dialog, and results are shown as "key: value" lines
 * built from the maps that come back.
 */
package com.telnelix.miao.vpn.ui.giftcard

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.databinding.ActivityGiftCardBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.GiftCardCheckResult
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import kotlinx.coroutines.launch

class GiftCardActivity : BaseActivity<ActivityGiftCardBinding>() {

    private lateinit var authRepository: AuthRepository
    private var currentCode = ""
    private var canRedeem = false

    override fun initView() {
        // The repository is built from this activity, so the other methods must run only after
        // initView has run.
        authRepository = AuthRepository(this)
        binding.includeTitleBar.tvTitle.text = "礼品卡"
    }

    override fun initClick() {
        super.initClick()
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }

        binding.checkBtn.setOnClickListener { checkGiftCard() }
        binding.redeemBtn.setOnClickListener { redeemGiftCard() }
    }

    private fun checkGiftCard() {
        // A null field becomes an empty string, so the one isEmpty test rejects both null and
        // whitespace-only input.
        val code = binding.giftCodeInput.text?.toString()?.trim() ?: ""
        if (code.isEmpty()) {
            Toast.makeText(this, "请输入礼品卡兑换码", Toast.LENGTH_SHORT).show()
            return
        }
        currentCode = code

        // The dialog is dismissed in finally, so it closes even when the repository call throws.
        lifecycleScope.launch {
            try {
                this@GiftCardActivity.suspendShowLoading()
                val result = authRepository.checkGiftCard(code)
                result.fold(
                    onSuccess = { data ->
                        showCheckResult(data)
                    },
                    onFailure = { e ->
                        binding.resultCard.visibility = View.GONE
                        binding.redeemBtn.visibility = View.GONE
                        Toast.makeText(this@GiftCardActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                this@GiftCardActivity.suspendDismissLoading()
            }
        }
    }

    private fun showCheckResult(data: GiftCardCheckResult) {
        binding.resultCard.visibility = View.VISIBLE

        val sb = StringBuilder()
        // Entries with null values are skipped, and a null map adds nothing; for example
        // {type=vip, note=null} yields the single line "type: vip".
        data.codeInfo?.forEach { (k, v) ->
            if (v != null) sb.appendLine("$k: $v")
        }
        // Preview entries follow a blank line and a heading, and each is indented by two spaces.
        data.rewardPreview?.let { preview ->
            sb.appendLine()
            sb.appendLine("奖励预览:")
            preview.forEach { (k, v) ->
                if (v != null) sb.appendLine("  $k: $v")
            }
        }
        // trimEnd removes the newline that appendLine leaves after the last entry.
        binding.resultInfo.text = sb.toString().trimEnd()

        // The field is compared with true, so a null verdict counts as not redeemable.
        canRedeem = data.canRedeem == true
        if (canRedeem) {
            binding.resultStatus.text = "可以兑换"
            binding.resultStatus.setTextColor(0xFF4CAF50.toInt())
            binding.redeemBtn.visibility = View.VISIBLE
        } else {
            val reason = data.reason ?: "无法兑换"
            binding.resultStatus.text = reason
            binding.resultStatus.setTextColor(0xFFF44336.toInt())
            binding.redeemBtn.visibility = View.GONE
        }
    }

    private fun redeemGiftCard() {
        // Returns silently unless a code has been checked and the server allowed it.
        if (currentCode.isEmpty() || !canRedeem) return
        lifecycleScope.launch {
            try {
                this@GiftCardActivity.suspendShowLoading()
                val result = authRepository.redeemGiftCard(currentCode)
                // On success the button is hidden and canRedeem is cleared, so the same code
                // cannot be redeemed again without a new check. The reward lines replace the check
                // details only when rewards is non-null.
                result.fold(
                    onSuccess = { data ->
                        Toast.makeText(this@GiftCardActivity, data.message ?: "兑换成功", Toast.LENGTH_LONG).show()
                        binding.redeemBtn.visibility = View.GONE
                        binding.resultStatus.text = "已兑换"
                        binding.resultStatus.setTextColor(0xFF4CAF50.toInt())
                        canRedeem = false
                        data.rewards?.let { rewards ->
                            val sb = StringBuilder("兑换奖励:\n")
                            rewards.forEach { (k, v) ->
                                if (v != null) sb.appendLine("  $k: $v")
                            }
                            binding.resultInfo.text = sb.toString().trimEnd()
                        }
                    },
                    onFailure = { e ->
                        Toast.makeText(this@GiftCardActivity, e.message.toString(), Toast.LENGTH_SHORT).show()
                    }
                )
            } finally {
                // This runs on both the success and failure paths.
                this@GiftCardActivity.suspendDismissLoading()
            }
        }
    }

    override fun initData() {
    }
}
