/*
 * Exposes invite summary, commission history, invite-code binding and withdraw configuration from
 * AuthRepository as LiveData. Each suspend function switches to Dispatchers.IO, awaits one
 * repository call that returns a Result, and posts either the payload to its own LiveData or a
 * message to the shared error stream. Callers must invoke these from a coroutine, and postValue
 * delivers results to observers on the main thread.
 */
package com.telnelix.miao.vpn.ui.inviter

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.BaseResponse
import com.telnelix.miao.vpn.repo.data.model.BaseResponseData
import com.telnelix.miao.vpn.repo.data.model.InviteDetailData
import com.telnelix.miao.vpn.repo.data.model.WithdrawConfigResponse
import com.telnelix.miao.vpn.repo.data.model.XboardCommissionListResponse
import com.telnelix.miao.vpn.repo.data.model.XboardCommissionLog
import com.telnelix.miao.vpn.repo.data.model.inviteSumResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.telnelix.miao.vpn.repo.bindInviteCode

class InviterViewModel(application: Application) : AndroidViewModel(application) {
    private val repository = AuthRepository(application)

    private val _inviteData = MutableLiveData<inviteSumResponse>()
    val inviteData: LiveData<inviteSumResponse> = _inviteData

    private val _commissionList = MutableLiveData<List<InviteDetailData>>()
    val commissionList: LiveData<List<InviteDetailData>> = _commissionList

    /**
     * Shared by all four loaders, so an observer cannot tell which call failed, and a burst of
     * posts may reach it only as the latest message.
     */
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    // 绑定邀请码结果
    private val _bindResult = MutableLiveData<BaseResponse<BaseResponseData>?>()
    /**
     * Nullable so that a failed bind can post null, letting observers end their waiting state even
     * without a response.
     */
    val bindResult: LiveData<BaseResponse<BaseResponseData>?> = _bindResult

    private val _withdrawConfigData = MutableLiveData<WithdrawConfigResponse>()
    val withdrawConfigData: LiveData<WithdrawConfigResponse> = _withdrawConfigData
    /**
     * 加载邀请总汇总数据
     */
    suspend fun loadInviteSum(days: String? = null) {
        // Work runs off the main thread, which is why every update below uses postValue instead of
        // setValue.
        withContext(Dispatchers.IO) {
            try {
                val result = repository.getInviteSum(days)
                result.fold(
                    onSuccess = { response ->
                        val data = response.data
                        data?.let {
                            // A successful response with null data posts nothing and raises no
                            // error, so observers keep the previous summary.
                            _inviteData.postValue(it)
                        }
                    },
                    onFailure = { exception ->
                        _error.postValue(exception.message ?: "未知错误")
                    }
                )
            } catch (e: Exception) {
                // Catches exceptions thrown by the repository call itself, outside the Result;
                // these share the failure fallback text.
                _error.postValue(e.message ?: "未知错误")
            }
        }
    }

    /**
     * 加载佣金明细
     */
    suspend fun loadCommissionDetails(page: Int = 1) {
        withContext(Dispatchers.IO) {
            try {
                val result = repository.getInviteDetails(page)
                // Amounts are divided by 100 into yuan, e.g. getAmount 1234 gives content "订单佣金
                // ¥12.34" and commissionYuan 12.34. A null amount becomes 0.0 and a null createdAt
                // becomes 0. Unlike the summary loader, null data posts an empty list, replacing
                // any earlier page.
                result.fold(
                    onSuccess = { response: XboardCommissionListResponse ->
                        val list = response.data?.map { log: XboardCommissionLog ->
                            InviteDetailData(
                                title = "佣金收入",
                                content = "订单佣金 ¥" + String.format(
                                    "%.2f",
                                    (log.getAmount ?: 0) / 100.0
                                ),
                                created_time = log.createdAt ?: 0L,
                                commissionYuan = (log.getAmount ?: 0) / 100.0
                            )
                        } ?: emptyList()
                        _commissionList.postValue(list)
                    },
                    onFailure = { ex ->
                        _error.postValue(ex.message ?: "获取佣金明细失败")
                    }
                )
            } catch (e: Exception) {
                _error.postValue(e.message ?: "获取佣金明细失败")
            }
        }
    }

    /**
     * 绑定邀请码
     */
    suspend fun bindInviteCode(inviteCode: String) {
        withContext(Dispatchers.IO) {
            try {
                val result = repository.bindInviteCode(inviteCode)
                // Unlike the other loaders, the whole response is posted, not just its data, so
                // observers see the server's own status fields.
                result.fold(
                    onSuccess = { response ->
                        _bindResult.postValue(response)
                    },
                    onFailure = { exception ->
                        _error.postValue(exception.message ?: "绑定失败")
                        _bindResult.postValue(null)
                    }
                )
            } catch (e: Exception) {
                _error.postValue(e.message ?: "绑定失败")
                // Posts null after the error so a bind result from an earlier call is not mistaken
                // for this one.
                _bindResult.postValue(null)
            }
        }
    }

    /**
     * 加载提现配置
     */
    suspend fun withdrawConfig(coin: String) {
        withContext(Dispatchers.IO) {
            try {
                val result = repository.withdrawConfig(coin)
                result.fold(
                    onSuccess = { response ->
                        val data = response.data
                        data?.let {
                            // As with the summary, null config data leaves the previous value in
                            // place without posting an error.
                            _withdrawConfigData.postValue(it)
                        }
                    },
                    onFailure = { exception ->
                        _error.postValue(exception.message ?: "未知错误")
                    }
                )
            } catch (e: Exception) {
                _error.postValue(e.message ?: "未知错误")
            }
        }
    }
}
