package com.telnelix.miao.vpn.repo.data.model

/**
 * 提现配置响应
 */
data class WithdrawConfigResponse(
    val min: Int,           // 最小提现金额
    val max: Int,           // 最大提现金额
    val feeRate: Int,       // 手续费率
    val price: Int,
    val dayLimit: Int       // 日提现限制
)
