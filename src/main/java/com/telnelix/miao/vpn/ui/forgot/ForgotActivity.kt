/*
 * Runs the email-based password reset screen. The send-code button checks the address, calls
 * `AuthRepository.sendEmailVerify` in `lifecycleScope`, and on success starts a 60-second
 * countdown on the button. The confirm button validates all three fields and passes them to
 * `ForgotViewModel.submitRequest`. `initData` observes the view model's `result`: code 1 shows the
 * message and closes the screen, any other code shows the message only, and a failed `Result`
 * shows the throwable's message.
 */
package com.telnelix.miao.vpn.ui.forgot

import android.os.CountDownTimer
import android.util.Log
import android.util.Patterns
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.databinding.ActivityForgotPwdBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseActivity
import kotlinx.coroutines.launch

class ForgotActivity : BaseActivity<ActivityForgotPwdBinding>() {
    private var countDownTimer: CountDownTimer? = null


    // ViewModel 初始化
    private val viewModel: ForgotViewModel by lazy {
        // The factory builds `ForgotViewModel` with an `AuthRepository` on the application
        // context, and `ViewModelProvider` keeps that instance across configuration changes.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return ForgotViewModel(AuthRepository(applicationContext)) as T
            }
        })[ForgotViewModel::class.java]
    }

    override fun initView() {
    }

    override fun initClick() {
        binding.sendCodeBtn.setOnClickListener {
            val account = binding.account.text.toString().trim()

            // 校验邮箱
            if (account.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
                showToast("请输入正确的邮箱地址")
                return@setOnClickListener
            }

            sendEmailCode(account)
        }

        binding.sureBtn.setOnClickListener {
            val account = binding.account.text.toString().trim()
            val emailCode = binding.pswW.text.toString().trim()
            val newPwd = binding.newPwd.text.toString().trim()

            if (validateInput(account, emailCode, newPwd)) {
                viewModel.submitRequest(account, newPwd, emailCode)
            }
        }

        // 返回按钮
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
    }

    private fun sendEmailCode(email: String) {
        // 禁用按钮
        binding.sendCodeBtn.isEnabled = false

        lifecycleScope.launch {
            try {
                val repository = AuthRepository(this@ForgotActivity)
                val result = repository.sendEmailVerify(email)

                if (result.isSuccess) {
                    showToast("验证码已发送到您的邮箱")
                    startCountDown()
                } else {
                    result.exceptionOrNull()?.let {
                        showToast(it.message ?: "发送失败")
                        binding.sendCodeBtn.isEnabled = true
                    }
                }
            } catch (e: Exception) {
                // This catches exceptions thrown by the call itself, as opposed to failures
                // returned inside the `Result`.
                showToast(e.message ?: "网络错误")
                binding.sendCodeBtn.isEnabled = true
            }
        }
    }

    private fun startCountDown() {
        // Any running timer is cancelled first so two timers never write to the button text at
        // once.
        countDownTimer?.cancel()
        // The timer runs 60000 ms in total with 1000 ms ticks. For example, a tick at 59999 ms
        // gives 59999 / 1000 = 59, so the label reads "59s".
        countDownTimer = object : CountDownTimer(60000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                binding.sendCodeBtn.text = "${seconds}s"
                // Disabling on every tick keeps the button locked for the whole countdown,
                // whatever state it was in before.
                binding.sendCodeBtn.isEnabled = false
            }

            override fun onFinish() {
                binding.sendCodeBtn.text = "发送验证码"
                binding.sendCodeBtn.isEnabled = true
            }
        }.start()
    }

    private fun validateInput(account: String, emailCode: String, newPwd: String): Boolean {
        if (account.isBlank()) {
            showToast("请输入邮箱地址")
            return false
        }
        if (!Patterns.EMAIL_ADDRESS.matcher(account).matches()) {
            showToast("请输入正确的邮箱格式")
            return false
        }

        if (emailCode.isBlank()) {
            showToast("请输入邮箱验证码")
            return false
        }

        // The length is measured after trimming, so "abc1234" (7 characters) is rejected and
        // "abcd1234" is accepted. The length check alone would already catch a blank value.
        if (newPwd.isBlank() || newPwd.length < 8) {
            showToast("密码至少8位")
            return false
        }
        return true
    }

    override fun initData() {
        // 观察重置结果
        viewModel.result.observe(this) { result ->
            result.onSuccess { baseResponse ->
                Log.d("Response", "baseResponse: $baseResponse" )
                // The view model sets code 1 for a successful reset and 0 for a failure returned
                // by the repository.
                when (baseResponse.code) {
                    1 -> { // 业务成功标志
                        showToast(baseResponse.message)
                        finish()
                    }
                    else -> {
                        showToast(baseResponse.message)
                    }
                }
            }
            // This branch only runs when the view model caught an exception and published
            // `Result.failure`.
            result.exceptionOrNull()?.let { throwable ->
                val msg = throwable.message ?: "未知错误"
                showToast(msg)
            }
        }

    }



    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops later ticks from touching `binding` after the activity is
        // destroyed.
        countDownTimer?.cancel()
    }

    private fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
