package com.telnelix.miao.vpn.config

import android.content.Context
import android.content.SharedPreferences

/**
 * VPN 连接状态 SharedPreferences 管理工具
 * 统一管理连接开始时间等状态信息
 */
object VpnPrefsHelper {
    
    /**
     * Every key here, including the node type, lives in this one private file.
     */
    private const val PREFS_NAME = "vpn_prefs"
    private const val KEY_CONNECTION_START_TIME = "connection_start_time"
    private const val KEY_SELECTED_NODE_URL = "selected_node_url"
    private const val KEY_SELECTED_NODE_NAME = "selected_node_name"
    
    /**
     * 获取 SharedPreferences 实例
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
    
    // ========== 连接时间管理 ==========
    
    /**
     * 保存连接开始时间
     * @param context Context
     * @param startTime 连接开始时间戳
     */
    fun saveConnectionTime(context: Context, startTime: Long) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        getPrefs(context).edit()
            .putLong(KEY_CONNECTION_START_TIME, startTime)
            .apply()
    }
    
    /**
     * 获取连接开始时间
     * @param context Context
     * @return 连接开始时间戳，0表示未连接
     */
    fun getConnectionStartTime(context: Context): Long {
        // 0 is the only "not connected" marker, so a real start time must never be 0.
        return getPrefs(context).getLong(KEY_CONNECTION_START_TIME, 0L)
    }
    
    /**
     * 清除连接时间记录
     * @param context Context
     */
    fun clearConnectionTime(context: Context) {
        getPrefs(context).edit()
            .remove(KEY_CONNECTION_START_TIME)
            .apply()
    }
    
    // ========== 节点选择管理 ==========
    
    /**
     * 保存选中的节点信息
     * @param context Context
     * @param url 节点 URL
     * @param name 节点名称
     */
    fun saveSelectedNode(context: Context, url: String, name: String) {
        // URL and name go in one edit, so both are committed together.
        getPrefs(context).edit()
            .putString(KEY_SELECTED_NODE_URL, url)
            .putString(KEY_SELECTED_NODE_NAME, name)
            .apply()
    }
    
    /**
     * 获取选中的节点 URL
     * @param context Context
     * @return 节点 URL，null表示未选择
     */
    fun getSelectedNodeUrl(context: Context): String? {
        return getPrefs(context).getString(KEY_SELECTED_NODE_URL, null)
    }
    
    /**
     * 获取选中的节点名称
     * @param context Context
     * @return 节点名称，未选择时返回"请选择节点"
     */
    fun getSelectedNodeName(context: Context): String {
        // The Elvis fallback keeps the return non-null and gives the same placeholder as the
        // default.
        return getPrefs(context).getString(KEY_SELECTED_NODE_NAME, "请选择节点") ?: "请选择节点"
    }
    
    /**
     * 清除选中的节点信息
     * @param context Context
     */
    fun clearSelectedNode(context: Context) {
        // Node type is not removed here and survives a cleared selection.
        getPrefs(context).edit()
            .remove(KEY_SELECTED_NODE_URL)
            .remove(KEY_SELECTED_NODE_NAME)
            .apply()
    }
    
    /**
     * 保存节点类型
     * @param context Context
     * @param type 节点类型
     */
    fun saveNodeType(context: Context, type: String) {
        // This literal key must match the one read in getNodeType.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString("selected_node_type", type)
            .apply()
    }
    
    /**
     * 获取节点类型
     * @param context Context
     * @return 节点类型
     */
    fun getNodeType(context: Context): String {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // An empty string means no type has been saved.
        return prefs.getString("selected_node_type", "") ?: ""
    }
}
