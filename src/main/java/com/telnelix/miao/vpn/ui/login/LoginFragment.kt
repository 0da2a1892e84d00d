/*
 * Login form that checks the email format and a non-blank password locally. It then calls the
 * repository login with this device's id. On success it saves the returned token, the auth data
 * and the email through MMKVManager, and opens MainActivity in a fresh task. The show and hide
 * icons swap the password field's transformation, and exactly one of the two icons is visible at
 * any time.
 */
package com.telnelix.miao.vpn.ui.login

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.databinding.FragmentLoginBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.login
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.forgot.ForgotActivity
import com.telnelix.miao.vpn.ui.util.DeviceUtils
import kotlinx.coroutines.launch

/**
 * 登录页：邮箱 + 密码登录，成功后保存会话并进入主页
 */
class LoginFragment : BaseFragment<FragmentLoginBinding>() {

    /**
     * Starts with both tips hidden and the password masked, which matches chaKanPsw visible and
     * yinCangPsw hidden.
     */
    override fun initView() {
        binding.accountTip.visibility = View.GONE
        binding.passwordTip.visibility = View.GONE
        binding.chaKanPsw.visibility = View.VISIBLE
        binding.yinCangPsw.visibility = View.GONE
    }

    override fun initClick() {
        binding.loginBtn.setOnClickListener {
            val email = binding.accountInput.text.toString().trim()
            // The password is not trimmed, so spaces are sent as typed; only an all-blank value is
            // rejected.
            val password = binding.passwordInput.text.toString()
            val emailOk = Patterns.EMAIL_ADDRESS.matcher(email).matches()
            // Each tip reflects its own check. A bad email with an empty password shows both tips,
            // but only the email toast.
            binding.accountTip.visibility = if (emailOk) View.GONE else View.VISIBLE
            binding.passwordTip.visibility = if (password.isBlank()) View.VISIBLE else View.GONE
            if (!emailOk) {
                Toast.makeText(context, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show()
            } else if (password.isBlank()) {
                Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show()
            } else {
                login(email, password)
            }
        }
        binding.forgotPwdBtn.setOnClickListener {
            startActivity(Intent(requireContext(), ForgotActivity::class.java))
        }
        binding.chaKanPsw.setOnClickListener {
            // 显示密码
            binding.passwordInput.transformationMethod = null
            binding.chaKanPsw.visibility = View.GONE
            binding.yinCangPsw.visibility = View.VISIBLE
        }
        binding.yinCangPsw.setOnClickListener {
            // 隐藏密码
            binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.chaKanPsw.visibility = View.VISIBLE
            binding.yinCangPsw.visibility = View.GONE
        }
    }

    private fun login(email: String, password: String) {
        // The spinner is on and the button disabled until the request returns, so repeated taps
        // cannot start a second login.
        binding.progressBar.visibility = View.VISIBLE
        binding.loginBtn.isEnabled = false
        // Scoped to the view lifecycle, so the coroutine is cancelled if the view is destroyed
        // before the reply arrives, and binding is never touched after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            val result = AuthRepository(requireContext()).login(email, password, DeviceUtils.getDeviceId(requireContext()))
            binding.progressBar.visibility = View.GONE
            binding.loginBtn.isEnabled = true
            // The session is saved before MainActivity is started.
            result.onSuccess { data ->
                MMKVManager.saveUserData(data.token, data.authData, email)
                Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show()
                startActivity(Intent(requireContext(), MainActivity::class.java).apply {
                    // Clears the back stack so Back cannot return to the login screen.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                })
            }.onFailure {
                // Shows the failure's message when it has one, otherwise a generic failure text.
                Toast.makeText(context, it.message ?: "登录失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
