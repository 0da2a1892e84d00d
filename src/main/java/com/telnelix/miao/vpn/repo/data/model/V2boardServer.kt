package com.telnelix.miao.vpn.repo.data.model

/**
 * V2board 服务器信息
 */
data class V2boardServer(
    val id: Int,
    val name: String,
    /**
     * 协议类型
     */
    val type: String,
    val host: String,
    val port: Int,
    val cipher: String?,
    val password: String?,
    val uuid: String?,
    val network: String?,
    val security: String?,
    val settings: Map<String, Any>?,
    val tags: List<String>? = null,
    val rate: Double? = null
)
