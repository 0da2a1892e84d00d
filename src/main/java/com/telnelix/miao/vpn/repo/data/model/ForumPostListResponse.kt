package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 论坛帖子列表响应(带分页信息)
 *
 * @property data 帖子列表
 * @property total 总帖子数
 * @property currentPage 当前页码
 * @property totalPages 总页数
 * @property pageSize 每页大小
 */
data class ForumPostListResponse(
    val data: List<ForumPostItem> = emptyList(),
    val total: Int = 0,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("total_pages") val totalPages: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 25
)
