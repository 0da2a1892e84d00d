package com.telnelix.miao.vpn.repo.data.model

/**
 * 套餐
 */
data class Plan(
    val remark: String,
    val name: String,
    val list: List<PlanItem>
)
