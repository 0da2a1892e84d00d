package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/** 免费时长同步状态 */
data class FreeTimeSyncState(
    @SerializedName("today_date") val todayDate: String? = null,
    @SerializedName("consumed_ms") val consumedMs: Long? = null,
    @SerializedName("ad_watch_count") val adWatchCount: Int? = null,
    @SerializedName("ldt_ad_watch_count") val ldtAdWatchCount: Int? = null,
)
