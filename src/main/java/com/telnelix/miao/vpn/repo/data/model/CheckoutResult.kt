/*
 * Pairs a nullable integer type with an untyped payload, which callers must cast themselves.
 */
package com.telnelix.miao.vpn.repo.data.model

data class CheckoutResult(
    val type: Int?,
    val data: Any?
)
