package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 服务器节点
 */
data class XboardServer(
    val id: Int,
    val type: String,
    val version: Int? = null,
    val name: String,
    val rate: Double? = null,
    val tags: List<String>? = null,
    @SerializedName("is_online") val isOnline: Int? = null,
    @SerializedName("cache_key") val cacheKey: String? = null,
    @SerializedName("last_check_at") val lastCheckAt: Long? = null
)
