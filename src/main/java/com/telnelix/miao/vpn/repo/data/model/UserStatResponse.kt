package com.telnelix.miao.vpn.repo.data.model

/**
 * 用户统计数据响应模型
 */
data class UserStatResponse(
    val pendingOrders: Int = 0,
    val openTickets: Int = 0,
    val inviteCount: Int = 0
)
