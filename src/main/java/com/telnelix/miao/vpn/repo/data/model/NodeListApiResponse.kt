package com.telnelix.miao.vpn.repo.data.model

/**
 * 节点列表API响应
 */
data class NodeListApiResponse(
    val data: List<NodeListResponse>,
    val code: Int,
    val message: String
)
