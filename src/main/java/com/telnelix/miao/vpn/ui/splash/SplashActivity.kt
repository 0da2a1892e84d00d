/*
 * Splash screen that first stores any invite code from the launching deep link. After a two-second
 * delay it opens MainActivity if MMKVManager reports a login, or LoginRegisterActivity otherwise,
 * and then finishes itself. The delayed switch runs in lifecycleScope, so it is cancelled if the
 * activity is destroyed before it fires.
 */
package com.telnelix.miao.vpn.ui.splash

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.databinding.ActivitySplashBinding
import com.telnelix.miao.vpn.ui.MainActivity
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.login.LoginRegisterActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    override fun initView() {
        super.initView()
        // 解析并保存邀请码（从深链）
        captureInviteCodeFromIntent()
        lifecycleScope.launch {
            delay(2000)
            val target = if (MMKVManager.isLoggedIn()) MainActivity::class.java else com.telnelix.miao.vpn.ui.login.LoginRegisterActivity::class.java
            startActivity(Intent(this@SplashActivity, target))
            // Finishing removes the splash from the back stack, so pressing back from the next
            // screen does not return here.
            finish()
        }
    }

    private fun captureInviteCodeFromIntent() {
        try {
            val data: Uri? = intent?.data
            if (data != null) {
                // "invite_code" wins, and "code" is read only when it is absent. A null or blank
                // result is not saved.
                val code = data.getQueryParameter("invite_code") ?: data.getQueryParameter("code")
                if (!code.isNullOrBlank()) {
                    MMKVManager.savePendingInviteCode(code)
                    Log.d("SplashActivity", "从深链捕获到邀请码: $code")
                }
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed, so a bad link never stops the delayed navigation
            // from running.
            Log.e("SplashActivity", "解析邀请码失败", e)
        }
    }
}
