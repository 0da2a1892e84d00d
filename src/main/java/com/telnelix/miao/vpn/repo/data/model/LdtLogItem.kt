package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * LDT 流水记录
 */
data class LdtLogItem(
    val id: Int,
    val amount: Double = 0.0,
    @SerializedName("balance_after")
    val balanceAfter: Double = 0.0,
    val type: String,
    val remark: String? = null,
    @SerializedName("created_at")
    val createdAt: Long = 0L
)
