/*
 * Models one user's part in a task, read by Gson with snake_case JSON keys mapped to properties,
 * plus optional nested user and task summaries.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class TaskParticipantItem(
    val id: Int,
    @SerializedName("task_id") val taskId: Int = 0,
    @SerializedName("user_id") val userId: Int = 0,
    val status: Int = 0,
    val proof: String? = null,
    @SerializedName("proof_images") val proofImages: List<String>? = null,
    @SerializedName(value = "reject_reason", alternate = ["rejectReason"]) val rejectReason: String? = null,
    val user: TaskParticipantUser? = null,
    val task: TaskItemBrief? = null,
    @SerializedName("created_at") val createdAt: Long = 0L
)
