package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

// 被邀请用户
data class InvitedUser(
    val email: String = "",
    val nickname: String? = null,
    @SerializedName("created_at") val createdAt: Long? = null,
)
