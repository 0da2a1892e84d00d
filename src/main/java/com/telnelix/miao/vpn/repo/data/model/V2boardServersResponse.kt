package com.telnelix.miao.vpn.repo.data.model

/**
 * V2board 服务器列表响应
 */
data class V2boardServersResponse(
    val data: List<V2boardServerInfo>
)
