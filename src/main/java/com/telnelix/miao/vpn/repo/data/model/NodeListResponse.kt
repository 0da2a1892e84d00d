package com.telnelix.miao.vpn.repo.data.model

// 节点列表
data class NodeListResponse(
    val type: String,
    val use_status: Int,
    val name: String,
    val node: List<NodeItem>,
    val expired_time: Long,
)
