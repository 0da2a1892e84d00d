/*
 * Pairs a payment URL with its order id, keeping the snake_case JSON names.
 */
package com.telnelix.miao.vpn.repo.data.model

data class PaymentData(
    val pay_url: String,
    val order_id: String,
)
