/*
 * Generic envelope pairing a status code and message with a payload that may be null.
 */
package com.telnelix.miao.vpn.repo.data.model

data class BaseResponse<T>(
    val code: Int,
    val message: String,
    val data: T?
)
