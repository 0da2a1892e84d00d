package com.telnelix.miao.vpn.repo.data.model

/**
 * 套餐item
 */
data class PlanItem(
    val title: String,
    val price: Int,
    val period: String,
    val plan_id: Int,
    val give_time: String,
    val `break`: String,
    val unit_price: Double,
    val ios_price: String,
    var isSelected: Boolean = false
)
