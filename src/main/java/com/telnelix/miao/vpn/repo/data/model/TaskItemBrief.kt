/*
 * Holds a reduced view of a task: id, title, description, reward, status, deadline and auto-review
 * hours, with every field defaulted.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class TaskItemBrief(
    val id: Int = 0,
    val title: String? = null,
    val description: String? = null,
    @SerializedName("reward_ldt") val rewardLdt: Int = 0,
    val status: Int = 1,
    val deadline: Long? = null,
    @SerializedName("auto_review_hours") val autoReviewHours: Int? = null,
)
