package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 论坛帖子列表项
 */
data class ForumPostItem(
    val id: Int,
    val title: String,
    val content: String? = null,
    /** 图片 URL 列表,无图片时为 null 或空 */
    val images: List<String>? = null,
    /** 相关链接,无则为 null */
    val link: String? = null,
    @SerializedName("is_pinned") val isPinned: Boolean = false,
    val views: Int = 0,
    @SerializedName("comments_count") val commentsCount: Int = 0,
    /** 新增评论数 */
    @SerializedName("new_comments_count") val newCommentsCount: Int = 0,
    @SerializedName("likes_count") val likesCount: Int = 0,
    @SerializedName("category_name") val categoryName: String? = null,
    @SerializedName("user_email") val userEmail: String? = null,
    @SerializedName("created_at") val createdAt: Long = 0
)
