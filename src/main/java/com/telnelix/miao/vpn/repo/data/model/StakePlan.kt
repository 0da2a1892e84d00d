/*
 * Describes one staking option: a month count, a whole-number rate and a display label.
 */
package com.telnelix.miao.vpn.repo.data.model

data class StakePlan(
    val months: Int = 0,
    val rate: Int = 0,
    val label: String = ""
)
