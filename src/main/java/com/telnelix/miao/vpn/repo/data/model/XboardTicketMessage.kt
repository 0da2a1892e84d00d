package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/** 工单消息 */
data class XboardTicketMessage(
    val id: Int? = null,
    @SerializedName("user_id") val userId: Int? = null,
    val message: String? = null,
    @SerializedName("created_at") val createdAt: Long? = null,
    @SerializedName("is_me") val isMe: Boolean? = null
)
