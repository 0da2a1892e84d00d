package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/** 礼品码预检查（兑换前）结果，含奖励预览 */
data class GiftCardCheckResult(
    @SerializedName("code_info") val codeInfo: Map<String, Any>? = null,
    @SerializedName("reward_preview") val rewardPreview: Map<String, Any>? = null,
    @SerializedName("can_redeem") val canRedeem: Boolean? = null,
    val reason: String? = null,
)
