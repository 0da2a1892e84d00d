package com.telnelix.miao.vpn.repo.data.model

/**
 * Xboard 优惠券：type 1 = 金额（分），type 2 = 百分比
 */
data class XboardCoupon(
    val type: Int? = null,
    val value: Int? = null
)
