/*
 * Applies a node choice. It saves the node URL, name and type. If the VPN status reads 1 or 2, it
 * stops the tunnel and restarts it on the new URL after a delay; for any other status it only
 * confirms the choice with a toast.
 */
package com.telnelix.miao.vpn.ui.node.util

import android.content.Context
import android.util.Log
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.telnelix.miao.vpn.config.VpnPrefsHelper
import com.telnelix.miao.vpn.repo.data.model.NodeItem
import com.telnelix.miao.vpn.ui.base.VPNProxy

/**
 * 节点选择管理器
 * 集中管理节点选择逻辑
 */
class NodeSelectionManager(private val context: Context) {

    private val TAG = "NodeSelectionManager"

    /**
     * 处理节点选择
     * @param nodeItem 选择的节点
     * @param nodeName 节点名称
     * @param type 节点类型
     * @param onFinish 完成回调
     */
    fun handleNodeSelection(
        nodeItem: NodeItem,
        nodeName: String,
        type: String,
        onFinish: () -> Unit
    ) {
        Log.d(TAG, "选择节点: $nodeName (类型: $type), URL: ${nodeItem.url}")
        
        // 保存选择的节点（直接使用URL）
        VpnPrefsHelper.saveSelectedNode(context, nodeItem.url, nodeName)
        // Saving happens before the status check, so the choice is kept even when no tunnel is
        // running.
        VpnPrefsHelper.saveNodeType(context, type)
        
        // 检查当前VPN状态并执行相应操作
        val currentStatus = VPNProxy.getCurrentStatus()
        Log.d(TAG, "当前VPN状态: $currentStatus")
        
        // onFinish runs right after this block, before the delayed startTunnel has run.
        when (currentStatus) {
            1, 2 -> {
                // VPN已连接或正在连接，先断开再连接新节点
                Toast.makeText(context, "正在切换到节点: $nodeName", Toast.LENGTH_SHORT).show()
                
                // 断开当前连接
                VPNProxy.stopTunnel()
                
                // 延迟连接新节点
                val delay = 1500L
                // Posting through a Handler on the main looper runs startTunnel on the main thread
                // 1.5 s after stopTunnel, whichever thread called this method.
                Handler(Looper.getMainLooper()).postDelayed({
                    VPNProxy.startTunnel(nodeItem.url)
                }, delay)
            }
            
            else -> {
                // VPN未连接，只保存选择
                Toast.makeText(context, "已选择节点: $nodeName", Toast.LENGTH_SHORT).show()
            }
        }
        
        // 执行完成回调
        onFinish()
    }
}
