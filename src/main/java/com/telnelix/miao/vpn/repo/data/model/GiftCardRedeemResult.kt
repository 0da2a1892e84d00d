package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/** 礼品码兑换结果 */
data class GiftCardRedeemResult(
    val message: String? = null,
    val rewards: Map<String, Any>? = null,
    @SerializedName("invite_rewards") val inviteRewards: Map<String, Any>? = null,
    @SerializedName("template_name") val templateName: String? = null,
)
