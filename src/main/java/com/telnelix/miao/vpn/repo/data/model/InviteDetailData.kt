package com.telnelix.miao.vpn.repo.data.model

// 佣金明细列表数据
data class InviteDetailData(
    val title: String,
    val content: String,
    val created_time: Long,
    val commissionYuan: Double
)
