/*
 * Exposes withdrawal submission and withdrawal-config lookup to the UI through LiveData.
 * submitRequest launches on viewModelScope, sets isLoading to true, then publishes the repository
 * Result and sets isLoading back to false. withdrawConfig is a suspend function that the caller
 * must run in its own coroutine; it switches to the IO dispatcher and posts its data. Both paths
 * write to the shared errorMessage, which also carries the success notice, and clearErrorMessage
 * resets it to null once it has been shown.
 */
package com.telnelix.miao.vpn.ui.promotion.tmo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.BaseResponse
import com.telnelix.miao.vpn.repo.data.model.BaseResponseData
import com.telnelix.miao.vpn.repo.data.model.WithdrawConfigResponse

import java.net.ConnectException
import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WithdViewModel(
    private val repository: AuthRepository
) : ViewModel() {
    // 加载状态和结果
    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _result = MutableLiveData<Result<BaseResponse<BaseResponseData>>>()
    val result: LiveData<Result<BaseResponse<BaseResponseData>>> = _result

    // 错误信息（可选）
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = _errorMessage

    // 提现配置数据
    private val _withdrawConfigData = MutableLiveData<WithdrawConfigResponse>()
    val withdrawConfigData: LiveData<WithdrawConfigResponse> = _withdrawConfigData

    // 提交提现申请
    fun submitRequest(address: String, amount: String, coin: String) {
        viewModelScope.launch {
            try {
                _isLoading.value = true
                // Inputs are trimmed here, so leading or trailing spaces typed into the form never
                // reach the repository.
                val result = repository.withdrawCommission(address.trim(), amount.trim(), coin.trim())
                _result.value = result

                if (result.isSuccess) {
                    // The success notice goes out on the error channel, so observers display
                    // whatever text arrives there, whether good or bad.
                    _errorMessage.value = "提现申请已提交"
                }
            } catch (e: Exception) {
                // A thrown exception is folded into a failed Result, so observers of result see
                // both returned and thrown failures.
                _result.value = Result.failure(e)
                _errorMessage.value = when (e) {
                    is ConnectException -> "网络连接失败"
                    is SocketTimeoutException -> "请求超时"
                    else -> e.message ?: "未知错误"
                }
            } finally {
                // Runs on every path, so the loading indicator is cleared even after an exception.
                _isLoading.value = false
            }
        }
    }

    // 获取提现配置
   suspend fun withdrawConfig(coin: String) {
        // This block runs off the main thread, so the LiveData updates below use postValue rather
        // than assigning value.
        withContext(Dispatchers.IO) {
            try {
                repository.withdrawConfig(coin)
                    .onSuccess {
                        // A successful response with null data leaves the previously posted config
                        // untouched.
                        it.data?.let {
                            _withdrawConfigData.postValue(it)
                        }
                    }
                    .onFailure {
                        _errorMessage.postValue(it.message ?: "未知错误")
                    }
            } catch (e: Exception) {
                _errorMessage.postValue(e.message ?: "未知错误")
            }
        }
    }

    // 清除错误信息
    fun clearErrorMessage() {
        // Observers receive null here despite the String type and need to treat it as no message.
        _errorMessage.value = null
    }
}
