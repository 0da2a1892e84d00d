/*
 * Registers an account with an optional invite code, email code and device id, returning the
 * RegisterResponse data; error handling matches login, falling back to a default message when the
 * body has none.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.RegisterRequest
import com.telnelix.miao.vpn.repo.data.model.RegisterResponse

/**
 * 注册
 */
suspend fun AuthRepository.register(
    email: String,
    password: String,
    inviteCode: String?,
    emailCode: String? = null,
    deviceId: String? = null
): Result<RegisterResponse> {
    return try {
        val request = RegisterRequest(email, password, inviteCode, emailCode, deviceId)
        val response = apiService.register(request)
        if (response.isSuccessful) {
            val body = response.body()
            val data = body?.data
            // Both the body flag and non-null data are required, so a success body with null data
            // still fails.
            val ok = body?.isSuccess() == true && data != null
            if (ok && data != null) {
                Result.success(data)
            } else {
                Result.failure(Exception(body?.message ?: "注册失败"))
            }
        } else {
            val msg = parseErrorBody(response.errorBody())
            Result.failure(Exception(msg))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
