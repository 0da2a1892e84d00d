/*
 * Wraps the shared VPNManager singleton in one app-wide object that forwards tunnel start, stop
 * and node changes, and relays status callbacks. init must run first, because it registers this
 * object as the manager's callback; later status changes arrive through connectionStatusDidChange
 * and go to the single listener set by gConnectionStatus. Every call catches and logs exceptions,
 * so callers never see a thrown failure; startTunnel and getCurrentStatus instead report status 3.
 * The listener is held in one field, so setting a new listener replaces the old one.
 */
package com.telnelix.miao.vpn.ui.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.telnelix.miao.vpn.vpn.Callback
import com.telnelix.miao.vpn.vpn.VPNManager

/**
 * VPN代理类 - 简化版本，用于控制VPN状态
 */
@SuppressLint("StaticFieldLeak")
object VPNProxy : Callback {
    
    private const val TAG = "VPNProxy"
    private var connectionStatusListener: ((Int) -> Unit)? = null
    /**
     * Guards init so the manager is configured only once; it stays false if setup throws, so a
     * later init call tries again.
     */
    private var hasInitialized = false
    
    /**
     * 初始化VPN管理器
     */
    fun init(context: Context,isGlobal:Boolean) {
       if(!hasInitialized){
            try {
                val manager = VPNManager.sharedManager()
                manager.setVPNConectionStatusCallback( this)
                manager.setApplicationContext( context.applicationContext)
                manager.setLogDir(context.externalCacheDirs[0].path)
                manager.setGlobalMode(isGlobal)
                // 设置超时时间（1小时）
                manager.setTimeout((System.currentTimeMillis() + 60 * 60 * 1000))
                hasInitialized = true
            } catch (e: Exception) {
                Log.e(TAG, "VPN初始化失败", e)
            }
        }
    }
    
    fun gConnectionStatus(listener: (Int) -> Unit){
        this.connectionStatusListener = listener
        try {
            // Pushes the current status immediately, so a new listener does not wait for the next
            // change.
            val currentStatus = VPNManager.sharedManager().getCurrentStatus()
            listener.invoke(currentStatus)
        } catch (e: Exception) { }
    }

    /**
     * 启动VPN隧道
     */
    fun startTunnel(url: String) {
        try {
            Log.d(TAG, "正在启动VPN隧道: $url")
            VPNManager.sharedManager().startTunnel(url)
        } catch (e: Exception) {
            Log.e(TAG, "启动VPN隧道失败", e)
            // Only a listener already set through gConnectionStatus receives this value.
            connectionStatusListener?.invoke(3)
        }
    }
    
    /**
     * 停止VPN隧道
     */
    fun stopTunnel() {
        try {
            Log.d(TAG, "正在停止VPN隧道")
            VPNManager.sharedManager().stopTunnel()
        } catch (e: Exception) {
            Log.e(TAG, "停止VPN隧道失败", e)
        }
    }
    
    /**
     * 切换URL（更换VPN节点）
     */
    fun changeUrl(newUrl: String) {
        try {
            Log.d(TAG, "正在切换VPN节点: $newUrl")
            VPNManager.sharedManager().changeURL(newUrl)
        } catch (e: Exception) {
            Log.e(TAG, "切换VPN节点失败", e)
        }
    }
    
    /**
     * 获取当前VPN状态
     */
    fun getCurrentStatus(): Int {
        return try {
            VPNManager.sharedManager().getCurrentStatus()
        } catch (e: Exception) {
            Log.e(TAG, "获取VPN状态失败", e)
            3
        }
    }

    override fun connectionStatusDidChange(status: Int) {
        Log.d(TAG, "VPN状态变化: $status")
        // 转发状态给监听器
        connectionStatusListener?.invoke(status)
    }


    override fun onPingResponse(rtt: Int, uri: String?) {

    }
}
