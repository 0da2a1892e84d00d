package com.telnelix.miao.vpn.repo.data.model

/**
 * Xboard 通用响应：{"status":"success","message":"...","data":...}
 * A failed call carries status "fail" and its reason in message; data is then null.
 */
data class XboardResponse<T>(
    val status: String? = null,
    val message: String? = null,
    val data: T? = null
) {
    fun isSuccess(): Boolean = status == "success"
}
