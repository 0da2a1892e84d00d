package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 佣金记录，金额单位为分
 */
data class XboardCommissionLog(
    @SerializedName("get_amount") val getAmount: Int? = null,
    @SerializedName("created_at") val createdAt: Long? = null
)
