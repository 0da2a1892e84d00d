/*
 * Requests a withdrawal, sending the method and account as a map body, and returns success(true)
 * only when HTTP and the body both succeed.
 */
package com.telnelix.miao.vpn.repo

suspend fun AuthRepository.withdrawViaTicket(method: String, account: String): Result<Boolean> {
    return try {
        val body = mapOf(
            "withdraw_method" to method,
            "withdraw_account" to account
        )
        val resp = apiService.withdrawViaTicket(body)
        if (resp.isSuccessful && resp.body()?.isSuccess() == true) Result.success(true) else Result.failure(Exception(parseErrorBody(resp.errorBody())))
    } catch (e: Exception) { Result.failure(e) }
}
