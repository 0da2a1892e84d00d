/*
 * Describes one task for Gson, mapping snake_case JSON keys to Kotlin properties through
 * @SerializedName. It carries the task's definition (reward, participant limits, deadline, time
 * limit, images, link) and the viewing user's relation to it (myStatus, reject reason, isMine). It
 * also holds creator-side counters for pending, new accepted and new submitted entries.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only id, title and description lack defaults, so Kotlin callers must always supply them; the
 * nullable fields such as deadline, myStatus and images default to null, not to a placeholder
 * value.
 */
data class TaskItem(
    val id: Int,
    val title: String,
    val description: String,
    @SerializedName("reward_ldt") val rewardLdt: Int = 0,
    @SerializedName("max_participants") val maxParticipants: Int = 0,
    @SerializedName("current_participants") val currentParticipants: Int = 0,
    val status: Int = 1,
    val deadline: Long? = null,
    @SerializedName("time_limit") val timeLimit: Int? = null,
    @SerializedName("auto_review_hours") val autoReviewHours: Int? = null,
    @SerializedName("my_status") val myStatus: Int? = null,
    @SerializedName("my_reject_reason") val myRejectReason: String? = null,
    @SerializedName("is_mine") val isMine: Boolean = false,
    @SerializedName("is_pinned") val isPinned: Boolean = false,
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("creator_name") val creatorName: String? = null,
    @SerializedName("pending_count") val pendingCount: Int = 0,
    @SerializedName("new_accepted") val newAccepted: Int = 0,
    @SerializedName("new_submitted") val newSubmitted: Int = 0,
    @SerializedName("created_at") val createdAt: Long = 0,
    val images: List<String>? = null,
    val link: String? = null,
)
