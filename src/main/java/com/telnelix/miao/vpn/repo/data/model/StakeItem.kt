/*
 * Holds one staking record read from JSON by Gson. SerializedName maps the snake_case keys to
 * these camelCase properties.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also builds a no-argument constructor. Gson can use it,
 * keeping these defaults for missing keys. withdrawnAt stays null unless the key is present.
 */
data class StakeItem(
    val id: Int = 0,
    val amount: Double = 0.0,
    @SerializedName("duration_months") val durationMonths: Int = 0,
    @SerializedName("interest_rate") val interestRate: Double = 0.0,
    @SerializedName("expected_interest") val expectedInterest: Double = 0.0,
    @SerializedName("interest_earned") val interestEarned: Double = 0.0,
    val status: String = "",
    @SerializedName("staked_at") val stakedAt: Long = 0L,
    @SerializedName("mature_at") val matureAt: Long = 0L,
    @SerializedName("withdrawn_at") val withdrawnAt: Long? = null,
    val progress: Int = 0,
    @SerializedName("is_mature") val isMature: Boolean = false,
)
