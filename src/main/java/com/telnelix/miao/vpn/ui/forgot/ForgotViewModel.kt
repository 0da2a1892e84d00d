/*
 * Performs the password reset through the repository's `forget` call inside `viewModelScope` and
 * reports the outcome on three LiveData streams: `isLoading`, `result` and `errorMessage`. A
 * failure returned by the repository is wrapped as a successful `Result` carrying code 0 and the
 * error message, so `result` only holds a failure when an exception was thrown. `errorMessage`
 * repeats the same text so that it can be cleared separately through `clearErrorMessage`.
 */
package com.telnelix.miao.vpn.ui.forgot

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.BaseResponse
import com.telnelix.miao.vpn.repo.data.model.BaseResponseData
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.launch
import com.telnelix.miao.vpn.repo.forget

class ForgotViewModel(private val repository: AuthRepository) : ViewModel() {

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _result = MutableLiveData<Result<BaseResponse<BaseResponseData>>>()
    val result: LiveData<Result<BaseResponse<BaseResponseData>>> = _result

    private val _errorMessage = MutableLiveData<String?>()
    val errorMessage: LiveData<String?> = _errorMessage

    /**
     * 邮箱重置密码请求
     */
    fun submitRequest(email: String, newPassword: String, emailCode: String) {
        // The email code is not checked here, so a blank code still reaches the repository.
        if (email.isBlank() || newPassword.isBlank()) {
            _errorMessage.value = "邮箱和新密码必须填写"
            return
        }

        viewModelScope.launch {
            try {
                _isLoading.value = true
                // The email and code are trimmed but the password is not. An empty code is sent as
                // null.
                val result = repository.forget(
                    email.trim(),
                    newPassword,
                    emailCode.trim().ifEmpty { null }
                )

                if (result.isSuccess) {
                    // On success the response is built here with code 1, and the repository's
                    // success value is not passed on.
                    _result.value = Result.success(
                        BaseResponse(1, "密码重置成功，请重新登录", BaseResponseData(true))
                    )

                    _errorMessage.value = "密码重置成功，请重新登录"
                } else {
                    val message = result.exceptionOrNull()?.message ?: "重置失败"
                    _result.value = Result.success(
                        BaseResponse(0, message, null)
                    )

                    _errorMessage.value = message
                }
            } catch (e: Exception) {
                // Connection and timeout exceptions map to fixed messages, while any other
                // exception uses its own message, or a default when that is null.
                _result.value = Result.failure(e)
                val userMsg = when (e) {
                    is ConnectException -> "网络连接失败"
                    is SocketTimeoutException -> "请求超时"
                    else -> e.message ?: "未知错误"
                }
                _errorMessage.value = userMsg
            } finally {
                // Resetting in `finally` clears the loading flag on both the normal path and the
                // exception path.
                _isLoading.value = false
            }
        }
    }

    fun clearErrorMessage() {
        _errorMessage.value = null
    }
}
