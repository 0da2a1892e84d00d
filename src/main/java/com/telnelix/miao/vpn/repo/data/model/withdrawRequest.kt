/*
 * Groups a withdrawal's amount, destination address and coin, all as strings.
 */
package com.telnelix.miao.vpn.repo.data.model

data class withdrawRequest(
    val amount: String,
    val address: String,
    val coin: String
)
