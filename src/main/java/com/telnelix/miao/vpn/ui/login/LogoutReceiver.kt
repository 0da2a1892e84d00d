/*
 * Restarts at LoginRegisterActivity in a new, cleared task with FROM_LOGOUT set. NEW_TASK is
 * required because a receiver's context is not an activity.
 */
package com.telnelix.miao.vpn.ui.login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 接收 AuthInterceptor 在 401/403 时发出的登出广播，回到登录页
 */
class LogoutReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.startActivity(Intent(context, LoginRegisterActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("FROM_LOGOUT", true)
        })
    }
}
