package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 后端返回的评论项
 */
data class ForumCommentItem(
    val id: Int,
    val content: String,
    @SerializedName("parent_id") val parentId: Int? = null,
    @SerializedName("likes_count") val likesCount: Int = 0,
    @SerializedName("user_email") val userEmail: String? = null,
    @SerializedName("created_at") val createdAt: Long = 0L
)
