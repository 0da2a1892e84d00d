/*
 * Checks a coupon code with the server, optionally tied to a plan and billing period, and returns
 * the coupon data or a failure carrying the error text.
 */
package com.telnelix.miao.vpn.repo

/**
 * 验证优惠券
 */
suspend fun AuthRepository.checkCoupon(code: String, planId: Int?, period: String?): Result<com.telnelix.miao.vpn.repo.data.model.XboardCoupon> {
    return try {
        // Plan and period keys are added only when given, so a null leaves the key out of the
        // request instead of sending a value.
        val params = mutableMapOf("code" to code)
        if (planId != null) {
            params["plan_id"] = planId.toString()
        }
        if (period != null) {
            params["period"] = period
        }

        val response = apiService.checkCoupon(params)
        if (response.isSuccessful && response.body()?.isSuccess() == true) {
            // A successful reply with no data still counts as an invalid coupon.
            response.body()?.data?.let {
                Result.success(it)
            } ?: Result.failure(Exception("优惠券无效"))
        } else {
            Result.failure(Exception(parseErrorBody(response.errorBody())))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
