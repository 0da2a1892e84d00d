/*
 * Loads the Play screen's banners, hot apps and categories from the repository and exposes each as
 * read-only LiveData. Callers run fetchPlayData from their own coroutine. Two atomic flags guard
 * it, so overlapping calls collapse into one request and a successful load stops all later ones.
 * Failures are only logged and leave the flags clear, so the next call tries again.
 */
package com.telnelix.miao.vpn.ui.play

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.PlayApp
import com.telnelix.miao.vpn.repo.data.model.PlayBanner
import com.telnelix.miao.vpn.repo.data.model.PlayCategory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Play页面ViewModel
 */
class PlayViewModel(
    private val repository: AuthRepository
) : ViewModel() {
    
    private val _banners = MutableLiveData<List<PlayBanner>>()
    val banners: LiveData<List<PlayBanner>> = _banners
    
    private val _hots = MutableLiveData<List<PlayApp>>()
    val hots: LiveData<List<PlayApp>> = _hots
    
    private val _categories = MutableLiveData<List<PlayCategory>>()
    val categories: LiveData<List<PlayCategory>> = _categories
    
    private val isLoading = AtomicBoolean(false)
    private val isDataLoaded = AtomicBoolean(false)
    
    /**
     * 获取Play页面数据
     * 只在数据首次加载时调用
     */
    suspend fun fetchPlayData() {
        // Once a load has succeeded, isDataLoaded ends every call here. Otherwise compareAndSet
        // lets exactly one caller switch isLoading from false to true, and any concurrent caller
        // returns at once.
        if (isDataLoaded.get() || !isLoading.compareAndSet(false, true)) {
            return
        }
        
        try {
            val result = repository.getPlayData()
            result.onSuccess { response ->
                if (response.code == 1) {
                    response.data?.let { playData ->
                        _banners.postValue(playData.banners)
                        _hots.postValue(playData.hots)
                        _categories.postValue(playData.categories)
                        // The flag is set only after all three lists are posted and data is
                        // non-null. A null payload or an error code leaves it false so a retry is
                        // possible.
                        isDataLoaded.set(true)
                    } ?: run {
                        Log.e("PlayViewModel", "Play data is null")
                    }
                } else {
                    Log.e("PlayViewModel", "API error: ${response.message}")
                }
            }.onFailure { error ->
                Log.e("PlayViewModel", "fetchPlayData failure", error)
            }
        } catch (e: Exception) {
            Log.e("PlayViewModel", "fetchPlayData exception", e)
        } finally {
            // Runs on every path, exceptions included; without it, compareAndSet would reject
            // every later call.
            isLoading.set(false)
        }
    }
}
