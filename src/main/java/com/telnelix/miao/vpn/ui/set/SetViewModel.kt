/*
 * Loads settings-screen data from AuthRepository and exposes each result through its own read-only
 * LiveData of Result. Each fetch method launches a coroutine in viewModelScope, so the work is
 * cancelled when the ViewModel is cleared, and assigns either the repository's Result or a failure
 * built from a thrown exception. The calls are independent and may run in any order; observers see
 * only the latest value of each stream. fetchInviteSum also unwraps a response wrapper, so its
 * stream carries only the inner data. isNewVersionAvailable is a pure comparison of dotted version
 * strings.
 */
package com.telnelix.miao.vpn.ui.set

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.ConfigData
import com.telnelix.miao.vpn.repo.data.model.UserInfoResponse
import com.telnelix.miao.vpn.repo.data.model.VersionResponse
import com.telnelix.miao.vpn.repo.data.model.inviteSumResponse

import kotlinx.coroutines.launch

class SetViewModel(private val repository: AuthRepository) : ViewModel() {
    /**
     * Each private mutable holder is paired with a public LiveData view, so only this class writes
     * results.
     */
    private val _userInfo = MutableLiveData<Result<UserInfoResponse>>()
    val userInfo: LiveData<Result<UserInfoResponse>> = _userInfo
    private val _config = MutableLiveData<Result<ConfigData>>()
    val config: LiveData<Result<ConfigData>> = _config
    private val _versionInfo = MutableLiveData<Result<VersionResponse>>()
    val versionInfo: LiveData<Result<VersionResponse>> = _versionInfo
    private val _inviteSum = MutableLiveData<Result<inviteSumResponse>>()
    val inviteSum: LiveData<Result<inviteSumResponse>> = _inviteSum

    fun fetchUserInfo() {
        viewModelScope.launch {
            try {
                val result = repository.getUserInfo()
                _userInfo.value = result
            } catch (e: Exception) {
                // A thrown exception becomes a failure value, so observers still get a result
                // instead of the coroutine ending silently.
                _userInfo.value = Result.failure(e)
                Log.e("SetViewModel", "获取用户信息异常: ${e.message}")
            }
        }
    }

    fun fetchConfig() {
        viewModelScope.launch {
            try {
                val result = repository.getConfig()
                _config.value = result
            } catch (e: Exception) {
                _config.value = Result.failure(e)
                Log.e("SetViewModel", "获取配置信息异常: ${e.message}")
            }
        }
    }

    fun checkVersion() {
        viewModelScope.launch {
            try {
                val result = repository.checkVersion()
                _versionInfo.value = result
            } catch (e: Exception) {
                _versionInfo.value = Result.failure(e)
                Log.e("SetViewModel", "检查更新异常: ${e.message}")
            }
        }
    }

    fun fetchInviteSum() {
        viewModelScope.launch {
            try {
                val result = repository.getInviteSum()
                if (result.isSuccess) {
                    val baseResponse = result.getOrNull()
                    val data = baseResponse?.data
                    // A successful call counts as success only when both the wrapper and its data
                    // are non-null.
                    if (baseResponse != null && data != null) {
                        _inviteSum.value = Result.success(data)
                    } else {
                        // When data is missing, the server's message is used, or a fixed text if
                        // there is none.
                        val msg = baseResponse?.message ?: "获取推广数据失败"
                        _inviteSum.value = Result.failure(Exception(msg))
                    }
                } else {
                    // A failed Result with no exception still yields a failure with the default
                    // message.
                    _inviteSum.value = Result.failure(result.exceptionOrNull() ?: Exception("获取推广数据失败"))
                }
            } catch (e: Exception) {
                _inviteSum.value = Result.failure(e)
                Log.e("SetViewModel", "获取推广数据异常: ${e.message}")
            }
        }
    }

    /**
     * 判断是否有新版本
     * @param currentVersion 当前版本号
     * @param newVersion 最新版本号
     * @return true=有新版本，false=无
     */
    fun isNewVersionAvailable(currentVersion: String, newVersion: String): Boolean {
        // Non-numeric segments become 0, so "1.2a" is read as [1, 0].
        val currentParts = currentVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val latestParts = newVersion.split(".").map { it.toIntOrNull() ?: 0 }
        // The first differing segment decides: current 1.9 against new 1.10 returns true, since 10
        // > 9.
        for (i in 0 until minOf(currentParts.size, latestParts.size)) {
            if (latestParts[i] > currentParts[i]) return true
            if (latestParts[i] < currentParts[i]) return false
        }
        // When the shared prefix is equal, a longer newVersion counts as newer: current 1.2
        // against new 1.2.0 returns true, while equal strings return false.
        return latestParts.size > currentParts.size
    }
}
