package com.telnelix.miao.vpn.ui.util

/**
 * 统一的节点数据类
 */
data class ParsedNode(
    val protocol: String,
    val remark: String,
    val address: String,
    val port: Int,
    val params: Map<String, String> = emptyMap()
)
