package com.telnelix.miao.vpn.repo.data.model

/**
 * 提现配置请求
 */
data class WithdrawConfigRequest(val coin: String)
