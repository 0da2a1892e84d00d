/*
 * Runs the change-password request in viewModelScope and exposes the loading state, the raw Result
 * and a user-facing message as LiveData. submitRequest repeats the blank and six-character checks,
 * then calls the repository's changePassword extension and publishes its Result unchanged. Thrown
 * exceptions become a failed Result plus a message chosen by the exception type.
 */
package com.telnelix.miao.vpn.ui.change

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
import com.telnelix.miao.vpn.repo.changePassword

/** 修改密码 ViewModel */
class ChangePasswordViewModel(
    private val repository: AuthRepository
) : ViewModel() {
    // 加载状态
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    // 请求结果
    private val _result = MutableLiveData<Result<BaseResponse<BaseResponseData>>>()
    val result: LiveData<Result<BaseResponse<BaseResponseData>>> = _result

    // 错误信息
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    /** 提交修改密码请求 */
    fun submitRequest(oldPassword: String, newPassword: String) {
        // 参数校验
        if (oldPassword.isBlank() || newPassword.isBlank()) {
            _errorMessage.value = "所有字段必须填写"
            return
        }

        if (newPassword.length<6) {
            _errorMessage.value = "密码至少6位"
            return
        }

        // 开始请求
        viewModelScope.launch {
            try {
                // Set inside the coroutine and cleared in finally, so loading ends even when the
                // call throws.
                _isLoading.value = true
                val response = repository.changePassword(
                    oldPassword = oldPassword,
                    newPassword = newPassword
                )
                _result.value = response

                // 请求成功时提示
                if (response.isSuccess) {
                    // The success text goes into errorMessage, the same field that carries failure
                    // messages.
                    _errorMessage.value = "密码修改成功"
                }
            } catch (e: Exception) {
                _result.value = Result.failure(e)
                // ConnectException and SocketTimeoutException get fixed texts; any other error
                // falls back to its own message.
                _errorMessage.value = when (e) {
                    is ConnectException -> "网络连接失败"
                    is SocketTimeoutException -> "请求超时"
                    else -> e.message ?: "未知错误"
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /** 清除错误信息 */
    fun clearErrorMessage() {
        _errorMessage.value = null
    }
}
