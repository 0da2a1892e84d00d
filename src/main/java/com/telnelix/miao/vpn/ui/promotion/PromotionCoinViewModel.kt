/*
 * Fetches promotion coin data through its own AuthRepository built from the application. It
 * publishes the data, an error message and a loading flag as LiveData. Each loadPromotionCoin call
 * starts a new coroutine in viewModelScope, and nothing stops overlapping calls.
 */
package com.telnelix.miao.vpn.ui.promotion

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.PromotionCoinResponse
import kotlinx.coroutines.launch

/**
 * 免费滞留金ViewModel
 */
class PromotionCoinViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AuthRepository(application)

    private val _promotionData = MutableLiveData<PromotionCoinResponse?>()
    val promotionData: LiveData<PromotionCoinResponse?> = _promotionData

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?> = _error

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * 加载数据
     */
    fun loadPromotionCoin() {
        viewModelScope.launch {
            // Direct value assignment works because viewModelScope dispatches on the main thread.
            _isLoading.value = true
            try {
                val result = repository.getPromotionCoin()
                // A success with null data changes neither promotionData nor error. A failure
                // whose exception has no message stores a fixed fallback text.
                result.fold(
                    onSuccess = { response ->
                        response.data?.let { data ->
                            _promotionData.value = data
                        }
                    },
                    onFailure = { e ->
                        _error.value = e.message ?: "未知错误"
                    }
                )
            } catch (e: Exception) {
                _error.value = e.message ?: "未知错误"
            } finally {
                // Clears the loading flag on success, failure and exception alike.
                _isLoading.value = false
            }
        }
    }
}
