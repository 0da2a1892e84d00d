/*
 * Wraps one page of TaskItem results with a total count and paging metadata; the defaults describe
 * an empty single page of size 25.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class TaskListResponse(
    val data: List<TaskItem> = emptyList(),
    val total: Int = 0,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("total_pages") val totalPages: Int = 1,
    @SerializedName("page_size") val pageSize: Int = 25,
)
