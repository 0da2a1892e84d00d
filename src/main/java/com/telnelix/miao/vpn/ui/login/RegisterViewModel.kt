/*
 * Runs registration on viewModelScope and publishes its progress as RegisterResult values through
 * read-only LiveData that the fragment observes. Each call emits Loading first, then either
 * Success with the response or Error with a message.
 */
package com.telnelix.miao.vpn.ui.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telnelix.miao.vpn.repo.AuthRepository
import kotlinx.coroutines.launch
import com.telnelix.miao.vpn.repo.register

class RegisterViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = AuthRepository(application)
    /**
     * Only this class can set values; registerResult exposes the same object read-only.
     */
    private val _registerResult = MutableLiveData<RegisterResult>()
    val registerResult: LiveData<RegisterResult> = _registerResult

    fun register(
        email: String,
        password: String,
        passwordWord: String,
        inviteCode: String?,
        deviceId: String? = null
    ) {
        // Each call launches its own coroutine, so overlapping calls can interleave their updates.
        // The fragment's button stays disabled while Loading is shown.
        viewModelScope.launch {
            _registerResult.value = RegisterResult.Loading
            // An empty invite code or passwordWord becomes null before the call. The repository
            // receives inviteCode before passwordWord, the reverse of this method's parameter
            // order. viewModelScope runs on the main dispatcher, so setting value here is allowed.
            // A failure whose throwable has no message yields the fixed fallback text.
            repository.register(email, password, inviteCode?.takeIf { it.isNotEmpty() }, passwordWord.takeIf { it.isNotEmpty() }, deviceId)
                .onSuccess { data ->
                    _registerResult.value = RegisterResult.Success(data)
                }
                .onFailure { error ->
                    _registerResult.value = RegisterResult.Error(error.message ?: "注册失败")
                }
        }
    }
}
