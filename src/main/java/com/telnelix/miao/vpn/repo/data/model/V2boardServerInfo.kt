package com.telnelix.miao.vpn.repo.data.model

/**
 * V2board 服务器信息
 */
data class V2boardServerInfo(
    val id: Int,
    val name: String,
    val type: String,
    val rate: Double,
    val host: String,
    val port: Int,
    val server_port: Int,
    val cipher: String?,
    val obfs: String?,
    val obfs_settings: Map<String, Any>?,
    val uuid: String?,
    val alter_id: Int?,
    val network: String?,
    val settings: Map<String, Any>?
)
