/*
 * Carries a user's subscription details read from JSON by Gson. It includes traffic totals, device
 * and speed limits, reset timing and a nested XboardPlan. SerializedName maps the snake_case keys.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * planId, token and expiredAt have no defaults, so Kotlin builds no no-argument constructor for
 * this class. The other defaults apply only to direct constructor calls.
 */
data class SubscribeInfo(
    @SerializedName("plan_id") val planId: Int?, val token: String?,
    @SerializedName("expired_at") val expiredAt: Long?,
    val u: Long = 0L,
    val d: Long = 0L,
    @SerializedName("transfer_enable") val transferEnable: Long = 0L,
    val email: String? = null,
    val uuid: String? = null,
    @SerializedName("device_limit") val deviceLimit: Int? = null,
    @SerializedName("speed_limit") val speedLimit: Int? = null,
    @SerializedName("next_reset_at") val nextResetAt: Long? = null,
    val plan: XboardPlan? = null,
    @SerializedName("subscribe_url") val subscribeUrl: String? = null,
    @SerializedName("reset_day") val resetDay: Int? = null
)
