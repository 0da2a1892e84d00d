/*
 * Creates an order for a plan and billing period, optionally with a coupon, and returns the trade
 * number the server puts in the response data.
 */
package com.telnelix.miao.vpn.repo

/**
 * 创建订单，返回订单号
 */
suspend fun AuthRepository.createOrder(planId: Int, period: String, couponCode: String?): Result<String> {
    return try {
        // All values go out as strings, so plan 3 is sent as "3".
        val params = mutableMapOf("plan_id" to planId.toString(), "period" to period)
        if (couponCode != null) {
            params["coupon_code"] = couponCode
        }

        val response = apiService.createOrder(params)
        // Both the HTTP status and the body's success flag must pass, and a missing data field
        // still ends in a failure.
        if (response.isSuccessful && response.body()?.isSuccess() == true) {
            val tradeNo = response.body()?.data
            if (tradeNo != null) {
                Result.success(tradeNo)
            } else {
                Result.failure(Exception("创建订单失败"))
            }
        } else {
            Result.failure(Exception(parseErrorBody(response.errorBody())))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
