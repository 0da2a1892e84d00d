/*
 * Drives the sign-up screen. initView creates a RegisterViewModel, sets the starting visibility of
 * the tips and the password toggle icons, and may prefill the invite code. Text watchers then keep
 * the tips and toggles in step with typing. The button click validates email and password,
 * remembers the submitted account, and passes every field to the view model. initObservers renders
 * the Loading, Error and Success states. On Success it stores the token and account through
 * MMKVManager, then opens MainActivity in a fresh task.
 */
package com.telnelix.miao.vpn.ui.login

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.databinding.FragmentRegisterBinding
import com.telnelix.miao.vpn.repo.data.model.RegisterResponse
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.util.DeviceUtils

class RegisterFragment : BaseFragment<FragmentRegisterBinding>() {

    /**
     * This is lateinit and is only assigned in initView, so any read before initView runs throws.
     */
    private lateinit var viewModel: RegisterViewModel

    /**
     * Captured at the moment register is called, so the saved account matches what was sent even
     * if the field is edited while the request runs. It lives only in this fragment instance.
     */
    private var submittedAccount: String? = null

    override fun initView() {
        viewModel = ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().application)
        )[RegisterViewModel::class.java]

        // Both tips start shown because the fields start empty, and an empty value passes neither
        // isValidAccount nor isValidPassword. The watchers hide them once input becomes valid.
        binding.accountTip.visibility = View.VISIBLE
        binding.passwordTip.visibility = View.VISIBLE
        // The toggle icons stay hidden until the password watcher sees at least one character.
        binding.chaKanPsw.visibility = View.GONE
        binding.yinCangPsw.visibility = View.GONE
        // Assigning filters replaces any filters already on the view. The 20-character password
        // cap equals the top of the 8..20 range in isValidPassword, so typing can never exceed
        // that upper bound.
        binding.accountInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(30))
        binding.passwordInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))

        // 读取 MMKV 暂存的邀请码
        val codeFromMmkv = MMKVManager.consumePendingInviteCode()
        // A stored invite code only fills an empty field, so text already in the field is kept.
        if (codeFromMmkv != null && binding.inviteCodeInput.text.isNullOrBlank()) {
            binding.inviteCodeInput.setText(codeFromMmkv)
        }

        setupTextWatchers()
    }

    private fun setupTextWatchers() {
        // 账号输入框监听
        binding.accountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val account = s.toString()
                if (isValidAccount(account)) {
                    binding.accountTip.visibility = View.GONE
                } else {
                    binding.accountTip.visibility = View.VISIBLE
                }
            }
        })

        // 密码输入框监听
        binding.passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val password = s.toString()
                // 控制密码显示/隐藏按钮的显示
                if (password.isNotEmpty()) {
                    // A null transformation method means the password is shown as plain text. The
                    // icon chosen here follows the same pairing as the click handlers: yinCangPsw
                    // while masked and chaKanPsw while plain.
                    val masked = binding.passwordInput.transformationMethod != null
                    binding.chaKanPsw.visibility = if (masked) View.GONE else View.VISIBLE
                    binding.yinCangPsw.visibility = if (masked) View.VISIBLE else View.GONE
                } else {
                    binding.chaKanPsw.visibility = View.GONE
                    binding.yinCangPsw.visibility = View.GONE
                }

                // 密码验证
                if (isValidPassword(password)) {
                    binding.passwordTip.visibility = View.GONE
                } else {
                    binding.passwordTip.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun initClick() {
        binding.loginBtn.setOnClickListener {
            val account = binding.accountInput.text.toString()
            val password = binding.passwordInput.text.toString()
            val passwordWord = binding.passwordWord.text.toString()
            // passwordWord is passed on without any check. Only account and password decide
            // whether the request is sent.
            if (validateInput(account, password)) {
                // Trimmed here; an empty result is turned into null by the view model.
                val inviteCode = binding.inviteCodeInput.text.toString().trim()
                val deviceId = DeviceUtils.getDeviceId(requireContext())
                // Set before the request starts so that saveUserData can read it when Success
                // arrives.
                submittedAccount = account
                viewModel.register(account, password, passwordWord, inviteCode, deviceId)
            } else {
                // The account is checked first, so with both fields wrong only the email message
                // appears.
                if (!isValidAccount(account)) {
                    Toast.makeText(context, "请输入正确的邮箱格式", Toast.LENGTH_SHORT).show()
                } else if (!isValidPassword(password)) {
                    Toast.makeText(context, "密码格式不正确", Toast.LENGTH_SHORT).show()
                }
            }
        }

        binding.chaKanPsw.setOnClickListener {
            // 隐藏密码
            binding.passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
            binding.chaKanPsw.visibility = View.GONE
            binding.yinCangPsw.visibility = View.VISIBLE
        }

        binding.yinCangPsw.setOnClickListener {
            // 显示密码
            binding.passwordInput.transformationMethod = null
            binding.chaKanPsw.visibility = View.VISIBLE
            binding.yinCangPsw.visibility = View.GONE
        }
    }

    override fun initObservers() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed. LiveData hands
        // its latest value to a new observer, so a recreated view can receive a Success or Error
        // that was already delivered.
        viewModel.registerResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RegisterResult.Success -> {
                    // 保存用户数据
                    saveUserData(result.data)
                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show()

                    val intent = Intent(requireContext(), MainActivity::class.java).apply {
                        // CLEAR_TASK with NEW_TASK removes the task's existing activities, so Back
                        // does not return to this screen.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                }
                is RegisterResult.Error -> {
                    binding.progressBar.visibility = View.GONE
                    binding.loginBtn.isEnabled = true
                    // 显示错误提示
                    Toast.makeText(context, result.message, Toast.LENGTH_SHORT).show()
                }
                is RegisterResult.Loading -> {
                    // 显示进度条，禁用登录按钮
                    binding.progressBar.visibility = View.VISIBLE
                    // Keeps the button disabled while a request is in flight; only the Error
                    // branch turns it back on.
                    binding.loginBtn.isEnabled = false
                }
            }
        }
    }

    private fun isValidAccount(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * Checks length only, counted in UTF-16 chars: "abcdefg" (7) fails, "abcdefgh" (8) passes.
     */
    private fun isValidPassword(password: String): Boolean {
        // 密码长度在8到20个字符之间
        return password.length in 8..20
    }

    /**
     * Sets both tips as well as returning the result, so the password is still checked when the
     * email has already failed. Blank and malformed input take separate branches with the same
     * outcome; for example, a 5-character password makes isValid false and shows passwordTip.
     */
    private fun validateInput(email: String, password: String): Boolean {
        var isValid = true

        // 验证邮箱
        if (email.isBlank()) {
            binding.accountTip.visibility = View.VISIBLE
            isValid = false
        } else if (!isValidAccount(email)) {
            binding.accountTip.visibility = View.VISIBLE
            isValid = false
        } else {
            binding.accountTip.visibility = View.GONE
        }

        // 验证密码
        if (password.isBlank()) {
            binding.passwordTip.visibility = View.VISIBLE
            isValid = false
        } else if (!isValidPassword(password)) {
            binding.passwordTip.visibility = View.VISIBLE
            isValid = false
        } else {
            binding.passwordTip.visibility = View.GONE
        }

        return isValid
    }

    /**
     * submittedAccount is null in a fragment instance that never sent a request itself, such as
     * one recreated while the view model still holds a Success.
     */
    private fun saveUserData(data: RegisterResponse) {
        // Stores the account that was submitted, falling back to the input text if none is kept.
        MMKVManager.saveUserData(data.token, data.authData, submittedAccount ?: binding.accountInput.text.toString())
    }
}
