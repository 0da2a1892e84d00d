/*
 * Resets a password through apiService and wraps the outcome in a Result: success(true) only when
 * the HTTP call and the body's success flag both pass, otherwise a failure carrying an error
 * message.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.ForgetRequest

/**
 * 忘记密码（重置密码）
 */
suspend fun AuthRepository.forget(
    email: String,
    password: String,
    emailCode: String?
): Result<Boolean> {
    return try {
        val request = ForgetRequest(email, password, emailCode)
        val response = apiService.forget(request)
        if (response.isSuccessful && response.body()?.isSuccess() == true) {
            Result.success(true)
        } else {
            // A 2xx reply can still carry a failing body, so its message comes first and the error
            // body is the fallback.
            val msg = response.body()?.message ?: parseErrorBody(response.errorBody())
            Result.failure(Exception(msg))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
