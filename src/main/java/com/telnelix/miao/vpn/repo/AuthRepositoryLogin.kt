/*
 * Logs in through apiService and yields the LoginResponse data, turning an HTTP error, a failed
 * body flag or missing data into a failed Result.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.LoginRequest
import com.telnelix.miao.vpn.repo.data.model.LoginResponse

/**
 * 登录
 */
suspend fun AuthRepository.login(email: String, password: String, deviceId: String): Result<LoginResponse> {
    return try {
        val request = LoginRequest(email, password, deviceId)
        val response = apiService.login(request)
        if (response.isSuccessful) {
            val body = response.body()
            val data = body?.data
            val ok = body?.isSuccess() == true && data != null
            // The repeated null check lets the compiler smart-cast data to non-null for
            // Result.success.
            if (ok && data != null) {
                Result.success(data)
            } else {
                Result.failure(Exception(body?.message ?: "登录失败"))
            }
        } else {
            val msg = parseErrorBody(response.errorBody())
            Result.failure(Exception(msg))
        }
    } catch (e: Exception) {
        // Exceptions thrown by the call are returned as failures rather than rethrown.
        Result.failure(e)
    }
}
