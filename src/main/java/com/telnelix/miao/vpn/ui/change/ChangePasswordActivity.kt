/*
 * Screen that collects the old password and the new password typed twice, checks them locally and
 * hands the pair to ChangePasswordViewModel, whose result LiveData drives the outcome. The view
 * model is built lazily through a custom factory that gives it an AuthRepository on the
 * application context. A response code of 1 clears stored user data and restarts at the login
 * screen in a fresh task; any other code, or a failure, only shows a toast.
 */
package com.telnelix.miao.vpn.ui.change

import android.content.Intent
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.databinding.ActivityChangePwdBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity

class ChangePasswordActivity : BaseActivity<ActivityChangePwdBinding>() {
    private val viewModel: ChangePasswordViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ChangePasswordViewModel(
                    AuthRepository(applicationContext)
                ) as T
            }
        })[ChangePasswordViewModel::class.java]
    }
    override fun initView() {

    }

    override fun initClick() {
        binding.apply{
            changeBtn.setOnClickListener {
               val oldPasword = oldPasswordInput.text.toString()
               val newPasword = newPasswordInput.text.toString()
                val twoNewPasword = twoNewPasswordInput.text.toString()
                // Fields are validated before the match test, so blank or short input is reported
                // first; for example "abc" typed twice fails the length check, not the match
                // check.
                if (validateInput(oldPasword, newPasword, twoNewPasword)){
                    if (newPasword == twoNewPasword){
                        viewModel.submitRequest(oldPasword,newPasword)
                    }else{
                        showToast("两次输入的新密码不一致")
                    }
                }
            }
            includeTitleBar.tvBack.setOnClickListener {
                finish()
            }
        }

    }
    private fun validateInput(oldPassword: String, newPassword: String, confirmPassword: String): Boolean {
        // isBlank treats whitespace-only input as empty; only the new password's length is
        // checked, and the confirmation needs no separate length test because it must equal the
        // new password.
        return if (oldPassword.isBlank() || newPassword.isBlank() || confirmPassword.isBlank()){
            showToast("请填写完整信息")
            false
        }else if (newPassword.length < 6){
            showToast("密码至少6位")
            false
        }else{
            true
        }
    }

    override fun initData() {
        viewModel.result.observe(this) { result ->
            result.onSuccess{ response ->
                if (response.code == 1) {
                    MMKVManager.clearUserData()
                    showToast(response.message)
                    startActivity(Intent(this, LoginRegisterActivity::class.java).apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    })
                }else{
                    showToast(response.message)
                }
            }
            result.onFailure { error ->
                showToast(error.message ?: "未知错误")
            }
        }
    }
    private fun showToast(msg:String?){
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
