/*
 * Holds one support ticket as Gson maps it from snake_case JSON, along with its messages, and
 * turns the numeric status and level codes into Chinese labels each time they are read.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 工单
 */
data class XboardTicket(
    val id: Int,
    @SerializedName("user_id") val userId: Int? = null,
    val subject: String? = null,
    val level: Int? = null,           // 0=低, 1=中, 2=高
    val status: Int? = null,          // 0=待回复, 1=已关闭
    @SerializedName("created_at") val createdAt: Long? = null,
    @SerializedName("updated_at") val updatedAt: Long? = null,
    val message: List<XboardTicketMessage>? = null
) {
    /**
     * A null status, or any code other than 0 and 1 (such as 2), falls through to the unknown
     * label.
     */
    val statusText: String
        get() = when (status) {
            0 -> "待回复"
            1 -> "已关闭"
            else -> "未知"
        }
    
    val levelText: String
        get() = when (level) {
            0 -> "低"
            1 -> "中"
            2 -> "高"
            else -> "未知"
        }
}
