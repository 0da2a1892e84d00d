/*
 * Exposes three LiveData values for the home screen, each filled by a method that launches a
 * coroutine in viewModelScope and calls AuthRepository. Results are posted as Result values, and a
 * thrown exception becomes a failure (or false for the ticket flag), so observers receive an
 * outcome instead of a crash. Each call can be repeated and overwrites the previous value when it
 * finishes.
 */
package com.telnelix.miao.vpn.ui.home

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.UserInfoResponse
import com.telnelix.miao.vpn.repo.data.model.XboardNotice
import kotlinx.coroutines.launch

class HomeViewModel(private val repository: AuthRepository) : ViewModel() {
    private val _userInfo = MutableLiveData<Result<UserInfoResponse>>()
    val userInfo: LiveData<Result<UserInfoResponse>> = _userInfo

    private val _notices = MutableLiveData<Result<List<XboardNotice>>>()
    val notices: LiveData<Result<List<XboardNotice>>> = _notices

    private val _hasTicketReply = MutableLiveData<Boolean>()
    val hasTicketReply: LiveData<Boolean> = _hasTicketReply

    fun userInfo() {
        viewModelScope.launch {
            try {
                val result = repository.getUserInfo()
                _userInfo.value = result
            } catch (e: Exception) {
                _userInfo.value = Result.failure(e)
                Log.e("HomeViewModel", "获取用户信息异常: ${e.message}")
            }
        }
    }

    fun fetchNotices() {
        viewModelScope.launch {
            try {
                val result = repository.getNoticeList()
                _notices.value = result
            } catch (e: Exception) {
                _notices.value = Result.failure(e)
            }
        }
    }

    /**
     * The flag is true when any ticket with status 0 ends with a message whose isMe is false. A
     * ticket with null or empty messages counts as having no reply.
     */
    fun checkTicketReplies() {
        viewModelScope.launch {
            try {
                val result = repository.getTicketList()
                // A failed Result posts nothing here, so observers keep the previous value; only a
                // thrown exception resets the flag to false.
                if (result.isSuccess) {
                    val opened = result.getOrThrow().filter { it.status == 0 }
                    val hasReply = opened.any { ticket ->
                        val msgs = ticket.message ?: emptyList()
                        msgs.isNotEmpty() && msgs.last().isMe == false
                    }
                    _hasTicketReply.value = hasReply
                }
            } catch (e: Exception) {
                _hasTicketReply.value = false
            }
        }
    }
}
