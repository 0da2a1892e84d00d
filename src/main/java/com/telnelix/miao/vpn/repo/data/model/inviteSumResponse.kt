/*
 * Holds invite balances, counts, commission figures and per-invite details for one summary.
 */
package com.telnelix.miao.vpn.repo.data.model

/**
 * Only the first three fields are required; the rest default to zero, ten or an empty list.
 */
data class inviteSumResponse(
    val current_balance: Int,
    val total_balance: Int,
    val total_count: Int,
    /** 返佣比例，默认 10 */
    val commission_rate: Int = 10,
    /** 待返佣总额 */
    val pending_commission: Int = 0,
    val secondLevelTotal: Int = 0,
    val totalDirect: Int = 0,     // 直推总人数
    val totalSecond: Int = 0,     // 间推总人数
    val list: List<InviteDetailData> = emptyList()
)
