/*
 * Starts the app process by reading the saved VPN mode and passing it to VPNProxy before MMKV, the
 * security handler and the daily free-time reset are set up. It then refreshes the website URL on
 * a background coroutine so startup does not wait for it.
 */
package com.telnelix.miao.vpn

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV
import com.telnelix.miao.vpn.config.FreeTimeManager
import com.telnelix.miao.vpn.security.SecurityThreatHandler
import com.telnelix.miao.vpn.ui.base.VPNProxy
import kotlinx.coroutines.launch

/***
 * Application入口
 */
class App : Application() {
    override fun onCreate() {
        super.onCreate()
        // 优先初始化VPN代理模式
        val prefs = getSharedPreferences("VpnModePrefs", Context.MODE_PRIVATE)
        // Falls back to non-global mode when the preference has never been written.
        val isGlobal = prefs.getBoolean("isGlobalMode", false)
        VPNProxy.init(this, isGlobal)
        MMKV.initialize(this)
        SecurityThreatHandler.init(this)
        FreeTimeManager.checkAndResetDaily()

        // 异步刷新动态域名（不阻塞启动）
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.SupervisorJob() + kotlinx.coroutines.Dispatchers.IO).launch {
            // Any exception is dropped, so a failed refresh leaves startup unaffected; the scope
            // is not tied to any lifecycle.
            try {
                com.telnelix.miao.vpn.repo.AuthRepository(this@App).refreshWebsiteUrl()
            } catch (_: Exception) { /* 刷新失败不影响启动 */ }
        }
    }
}
