/*
 * Maps a numeric VPN status to status text and colour, keeps the connection timer in step with
 * that status and the saved start time, then passes the status on to onStatusChanged. Status 1 is
 * shown as connecting, 2 as connected, and any other value as disconnected. Null TextViews are
 * skipped, but the timer and saved-time changes still happen.
 */
package com.telnelix.miao.vpn.ui.node.util

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import com.telnelix.miao.vpn.config.VpnPrefsHelper
import com.telnelix.miao.vpn.ui.util.ConnectionTimer

/**
 * VPN状态管理器
 * 集中管理VPN状态更新、UI更新和计时器管理
 */
class VPNStatusManager(
    private val context: Context,
    private val connectionTimer: ConnectionTimer,
    private val onStatusChanged: (Int) -> Unit
) {
    // 状态颜色
    val colorConnected = Color.parseColor("#000000")
    val colorDisconnected = Color.parseColor("#000000")
    val colorConnecting = Color.parseColor("#000000")
    
    /**
     * 更新VPN状态UI
     * @param status 状态码
     * @param linkTv 主状态TextView
     * @param linkState 状态TextView
     * @param linkTime 计时TextView
     */
    fun updateUI(status: Int, linkTv: TextView?, linkState: TextView?, linkTime: TextView?) {
        // onStatusChanged is called after the UI update for every status, including unknown ones.
        when (status) {
            1 -> { // 正在连接
                linkState?.text = "连接中..."
                linkState?.setTextColor(colorConnecting)
            }
            2 -> { // 已连接
                linkState?.text = "已连接"
                linkState?.setTextColor(colorConnected)
                
                // 如果计时器未运行，尝试启动计时器
                if (!connectionTimer.isRunning) {
                    // Starting from the saved start time makes the timer count from that moment
                    // rather than from this call; repeated calls with status 2 leave a running
                    // timer alone.
                    val startTime = VpnPrefsHelper.getConnectionStartTime(context)
                    // A saved value of 0 or less counts as missing, so the current time is saved
                    // and used instead.
                    if (startTime > 0) {
                        connectionTimer.start(startTime)
                    } else {
                        // 如果没有保存的连接时间，使用当前时间
                        val newStartTime = System.currentTimeMillis()
                        VpnPrefsHelper.saveConnectionTime(context, newStartTime)
                        connectionTimer.start(newStartTime)
                    }
                }
            }
            else -> { // 未连接
                linkState?.text = "未连接"
                linkState?.setTextColor(colorDisconnected)
                // Any status other than 1 or 2, including unknown codes, stops the timer, resets
                // the display and clears the saved start time, so the next connection counts from
                // zero.
                connectionTimer.stop()
                linkTime?.text = "00:00:00"
                
                // 清除保存的连接时间
                VpnPrefsHelper.clearConnectionTime(context)
            }
        }
        
        // 通知状态变化
        onStatusChanged(status)
    }
}
