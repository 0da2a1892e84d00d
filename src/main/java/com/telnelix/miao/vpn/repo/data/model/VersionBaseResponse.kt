/*
 * Pairs version details with a numeric code and a message string.
 */
package com.telnelix.miao.vpn.repo.data.model

data class VersionBaseResponse(
    val data: VersionResponse,
    val code: Int,
    val message: String
)
