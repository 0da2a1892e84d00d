package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 论坛分类
 */
data class ForumCategory(
    val id: Int,
    val name: String,
    val icon: String? = null,
    val description: String? = null,
    @SerializedName("post_count")
    val postCount: Int = 0,
    @SerializedName("comment_cost_ldt")
    val commentCostLdt: Int = 0
)
