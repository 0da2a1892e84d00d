/*
 * Wraps a list of Plan entries with a response code and message.
 */
package com.telnelix.miao.vpn.repo.data.model

data class PlanResponse(
    val data: List<Plan>,
    val code: Int,
    val message: String
)
