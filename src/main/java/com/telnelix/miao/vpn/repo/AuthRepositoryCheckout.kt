/*
 * Submits an existing trade number with a payment method id for checkout and hands back the
 * server's CheckoutResult unchanged.
 */
package com.telnelix.miao.vpn.repo

suspend fun AuthRepository.checkout(tradeNo: String, paymentMethodId: Int): Result<com.telnelix.miao.vpn.repo.data.model.CheckoutResult> {
    return try {
        val params = mapOf("trade_no" to tradeNo, "method" to paymentMethodId.toString())
        val response = apiService.checkout(params)
        // Only the HTTP status is checked here, not the body's success flag, so any non-null body
        // counts as a result.
        if (response.isSuccessful) {
            val result = response.body()
            if (result != null) {
                Result.success(result)
            } else {
                Result.failure(Exception("结算失败"))
            }
        } else {
            Result.failure(Exception(parseErrorBody(response.errorBody())))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
