package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 论坛帖子详情(单个帖子完整信息,含评论列表)
 */
data class ForumPostDetail(
    val id: Int,
    val title: String,
    val content: String? = null,
    val images: List<String>? = null,
    val link: String? = null,
    @SerializedName("is_pinned") val isPinned: Boolean = false,
    @SerializedName("is_mine") val isMine: Boolean = false,
    val views: Int = 0,
    @SerializedName("comments_count") val commentsCount: Int = 0,
    @SerializedName("likes_count") val likesCount: Int = 0,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("user_email") val userEmail: String? = null,
    @SerializedName("created_at") val createdAt: Long = 0,
    val comments: List<ForumCommentItem> = emptyList()
)
