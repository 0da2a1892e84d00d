/*
 * Sends the old and new password to the server and folds the outcome into a BaseResponse wrapped
 * in a Result. Code 1 with a fixed message means both the HTTP status and the body's success flag
 * passed. Anything else gives code 0 with the server's explanation.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.BaseResponse
import com.telnelix.miao.vpn.repo.data.model.BaseResponseData
import com.telnelix.miao.vpn.repo.data.model.ChangePasswordRequest

/**
 * 修改密码
 */
suspend fun AuthRepository.changePassword(oldPassword: String, newPassword: String): Result<BaseResponse<BaseResponseData>> {
    return try {
        val request = ChangePasswordRequest(old_password = oldPassword, new_password = newPassword)
        val response = apiService.changePassword(request)
        if (response.isSuccessful && response.body()?.isSuccess() == true) {
            Result.success(BaseResponse(code = 1, message = "密码修改成功", data = BaseResponseData(data = true)))
        } else {
            // Server-side errors still return Result.success with code 0. Only exceptions become
            // failures.
            val errorMsg = response.body()?.message ?: parseErrorBody(response.errorBody())
            Result.success(BaseResponse(code = 0, message = errorMsg, data = null))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
