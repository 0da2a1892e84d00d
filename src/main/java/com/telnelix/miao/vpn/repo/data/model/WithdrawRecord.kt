package com.telnelix.miao.vpn.repo.data.model

/**
 * 提现记录
 */
data class WithdrawRecord(
    val id: Int,
    val amount: Int,        // 提现数量
    val address: String,
    val status: Int,
    val created_at: Long,
    val cny_amount: Int,    // 兑换人民币数量
    val coin: String,
    val price: Int,
    val fee: Int
)
