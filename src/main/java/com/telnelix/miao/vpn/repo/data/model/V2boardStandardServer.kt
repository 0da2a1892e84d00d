package com.telnelix.miao.vpn.repo.data.model

/**
 * V2board标准服务器数据结构
 */
data class V2boardStandardServer(
    val id: Int,
    val name: String,
    val type: String,
    val host: String,
    val port: Any,
    val server_port: Int? = null,
    val cipher: String? = null,
    val password: String? = null,
    val uuid: String? = null,
    val alter_id: Int? = null,
    val network: String? = null,
    val network_settings: Map<String, Any>? = null,
    val tls: Int? = null,
    val tls_settings: Map<String, Any>? = null,
    val rule_settings: Map<String, Any>? = null,
    val dns_settings: Map<String, Any>? = null,
    val is_online: Int? = null,
    val cache_key: String? = null,
    val last_check_at: Long? = null,
    val created_at: Long? = null,
    val updated_at: Long? = null
)
