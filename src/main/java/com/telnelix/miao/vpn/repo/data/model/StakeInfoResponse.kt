package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 质押信息响应
 */
data class StakeInfoResponse(
    val enabled: Boolean = false,
    val plans: List<StakePlan> = emptyList(),
    @SerializedName("early_withdraw_penalty")
    val earlyWithdrawPenalty: Int = 50
)
