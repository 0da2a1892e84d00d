package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 节点列表返回值（按免费/付费分类）：
 * {
 *   "free_nodes": [...],
 *   "paid_nodes": [...]
 * }
 */
data class CategorizedNodesResponse(
    @SerializedName("free_nodes") val freeNodes: List<CategorizedNode>? = null,
    @SerializedName("paid_nodes") val paidNodes: List<CategorizedNode>? = null
)

/** 分类节点与节点列表的节点项同形：url 与可选的 speed */
typealias CategorizedNode = NodeItem
