/*
 * Wraps the panel's HTTP calls in suspend functions that return Result. Most calls go through
 * request, which unwraps an XboardResponse envelope and turns 401/403 into a failure whose message
 * is "2". A few calls use base, which keeps the whole BaseResponse, or read the Response directly.
 * Several methods reshape server data into other model types, such as VersionResponse,
 * NodeListApiResponse, inviteSumResponse and PromotionCoinResponse. Stored values are read through
 * MMKVManager (token, expiry) and one is written (website URL).
 */
package com.telnelix.miao.vpn.repo

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.repo.data.model.BaseResponse
import com.telnelix.miao.vpn.repo.data.model.BaseResponseData
import com.telnelix.miao.vpn.repo.data.model.ConfigData
import com.telnelix.miao.vpn.repo.data.model.FreeTimeSyncState
import com.telnelix.miao.vpn.repo.data.model.GiftCardCheckResult
import com.telnelix.miao.vpn.repo.data.model.GiftCardRedeemResult
import com.telnelix.miao.vpn.repo.data.model.InviteDetailData
import com.telnelix.miao.vpn.repo.data.model.KnowledgeArticle
import com.telnelix.miao.vpn.repo.data.model.NodeListApiResponse
import com.telnelix.miao.vpn.repo.data.model.NodeListResponse
import com.telnelix.miao.vpn.repo.data.model.PayMethod
import com.telnelix.miao.vpn.repo.data.model.PaymentData
import com.telnelix.miao.vpn.repo.data.model.Plan
import com.telnelix.miao.vpn.repo.data.model.PlanItem
import com.telnelix.miao.vpn.repo.data.model.PlayResponse
import com.telnelix.miao.vpn.repo.data.model.PromotionCoinResponse
import com.telnelix.miao.vpn.repo.data.model.TelegramBotInfo
import com.telnelix.miao.vpn.repo.data.model.UserInfoResponse
import com.telnelix.miao.vpn.repo.data.model.VersionResponse
import com.telnelix.miao.vpn.repo.data.model.WithdrawConfigResponse
import com.telnelix.miao.vpn.repo.data.model.XboardCommConfig
import com.telnelix.miao.vpn.repo.data.model.XboardCommissionListResponse
import com.telnelix.miao.vpn.repo.data.model.XboardInviteData
import com.telnelix.miao.vpn.repo.data.model.XboardNotice
import com.telnelix.miao.vpn.repo.data.model.XboardOrder
import com.telnelix.miao.vpn.repo.data.model.XboardResponse
import com.telnelix.miao.vpn.repo.data.model.XboardTicket
import com.telnelix.miao.vpn.repo.data.model.inviteSumResponse
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * 面板接口仓库：所有请求经 ApiService 发出，结果以 Result 返回
 */
class AuthRepository(private val context: Context) {

    /**
     * Built once for each repository instance from its context, so separate instances do not share
     * an ApiService.
     */
    val apiService: ApiService = RetrofitClient.createApiService(context)

    /** 读取错误响应里的 message，读不到时给出通用提示 */
    fun parseErrorBody(errorBody: ResponseBody?): String {
        // string() consumes the body, so it can be read only once. A null body or a read error
        // gives null, which leads to the generic text.
        val text = try { errorBody?.string() } catch (e: Exception) { null }
        if (text.isNullOrBlank()) return "请求失败"
        return try {
            // For example, {"message":"x"} gives "x". A JSON object without "message" gives the
            // generic text. Non-object JSON or invalid text throws inside the try and also gives
            // the generic text.
            JsonParser.parseString(text).asJsonObject.get("message")?.asString ?: "请求失败"
        } catch (e: Exception) {
            "请求失败"
        }
    }

    /** 信封成功且带 data 才算成功，否则取服务端 message */
    private suspend fun <T> request(call: suspend () -> Response<XboardResponse<T>>): Result<T> {
        return try {
            val response = call()
            val body = response.body()
            val data = body?.data
            // Success needs all three: an HTTP 2xx status, an envelope that reports success, and
            // non-null data. A 200 whose data is null falls through to the message branch.
            if (response.isSuccessful && body?.isSuccess() == true && data != null) {
                Result.success(data)
            } else if (response.code() == 401 || response.code() == 403) {
                // 登录已失效
                Result.failure(Exception("2"))
            } else {
                // Retrofit gives a null body() for non-2xx responses, so in that case the message
                // comes from errorBody instead.
                Result.failure(Exception(body?.message ?: parseErrorBody(response.errorBody())))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // === 用户 ===

    suspend fun getUserInfo(): Result<UserInfoResponse> = request { apiService.getUserInfo() }

    suspend fun sendEmailVerify(email: String): Result<Boolean> =
        request { apiService.sendEmailVerify(mapOf("email" to email)) }

    suspend fun resetSecurity(): Result<String> = request { apiService.resetSecurity() }

    suspend fun getTelegramBotInfo(): Result<TelegramBotInfo> = request { apiService.getTelegramBotInfo() }

    // === 配置 ===

    suspend fun getCommConfig(): Result<XboardCommConfig> = request { apiService.getCommConfig() }

    suspend fun getAppConfig(): Result<Map<String, Any>> = request { apiService.getAppConfig() }

    /**
     * base accepts any 2xx response that has a body. mapCatching then turns a null data field into
     * a failed Result instead of an exception the caller would have to catch.
     */
    suspend fun getConfig(): Result<ConfigData> = base { apiService.getConfig() }.mapCatching { it.data!! }

    suspend fun getPlayData(): Result<BaseResponse<PlayResponse>> = base { apiService.getPlayData() }

    /**
     * Unlike request, this does not check the envelope's success flag and does not special-case
     * 401/403.
     */
    private suspend fun <T> base(call: suspend () -> Response<BaseResponse<T>>): Result<BaseResponse<T>> {
        return try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(Exception(parseErrorBody(response.errorBody())))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** 从面板配置刷新动态域名 */
    suspend fun refreshWebsiteUrl() {
        // A failed call is dropped by getOrNull, and a missing or blank URL leaves the stored URL
        // unchanged.
        val url = request { apiService.getGuestCommConfig() }.getOrNull()?.websiteUrl
        if (!url.isNullOrBlank()) MMKVManager.saveWebsiteUrl(url)
    }

    suspend fun checkVersion(): Result<VersionResponse> =
        request { apiService.getAppVersion(MMKVManager.getToken() ?: "") }.map {
            val version = it.version ?: ""
            // Only the version, download URL and force flag come from the server; every other
            // field gets a fixed value. renew is 1 only when forceUpdate is exactly true, and null
            // counts as 0.
            VersionResponse(
                id = 0, device = 1, version = version, describe = "", dow_address = it.downloadUrl ?: "",
                renew = if (it.forceUpdate == true) 1 else 0, update_desc = "", version_show = version,
                create_time = "", update_time = "", delete_time = null
            )
        }

    suspend fun pushFreeTimeState(payload: Map<String, Any>): Result<FreeTimeSyncState?> =
        request { apiService.pushFreeTimeState(payload) }

    // === 节点 ===

    suspend fun getNodeList(): Result<NodeListApiResponse> =
        request { apiService.getServerCategorized() }.map {
            // Always two groups, free first and then vip. A missing node list becomes empty. Only
            // the vip group carries a time: MMKVManager's expiry divided by 1000. The free group
            // carries 0.
            NodeListApiResponse(
                data = listOf(
                    NodeListResponse("free", 1, "免费节点", it.freeNodes.orEmpty(), 0L),
                    NodeListResponse("vip", 1, "VIP节点", it.paidNodes.orEmpty(), MMKVManager.getExpiredAt() / 1000)
                ),
                code = 1,
                message = ""
            )
        }

    // === 公告 / 工单 / 知识库 ===

    suspend fun getNoticeList(): Result<List<XboardNotice>> {
        return try {
            val response = apiService.getNoticeList()
            // Unlike request, this does not check the envelope. A 2xx response with no body or no
            // data gives an empty list, not a failure.
            if (response.isSuccessful) Result.success(response.body()?.data.orEmpty())
            else Result.failure(Exception(parseErrorBody(response.errorBody())))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getTicketList(): Result<List<XboardTicket>> = request { apiService.getTicketList() }

    suspend fun getTicketDetail(id: Int): Result<XboardTicket> = request { apiService.getTicketDetail(id) }

    suspend fun closeTicket(id: Int): Result<Boolean> = request { apiService.closeTicket(mapOf("id" to id)) }

    suspend fun getKnowledgeList(): Result<List<KnowledgeArticle>> =
        request { apiService.getKnowledgeList() }.map { byCategory ->
            val gson = Gson()
            // The response is a map of lists; its keys are ignored and the values are
            // concatenated. Each item is turned into a KnowledgeArticle by a JSON tree round trip.
            byCategory.values.flatten().map { gson.fromJson(gson.toJsonTree(it), KnowledgeArticle::class.java) }
        }

    // === 套餐 / 订单 / 礼品卡 ===

    suspend fun getPlan(): Result<List<Plan>> = request { apiService.getPlanList() }.map { plans ->
        plans.map { plan ->
            // 单价按天计（列表显示"元/天"）；一次性套餐单价为 0，列表显示"一次性"
            val periods = listOf(
                Triple("month_price", "月付", plan.monthPrice to 30),
                Triple("quarter_price", "季付", plan.quarterPrice to 90),
                Triple("half_year_price", "半年付", plan.halfYearPrice to 180),
                Triple("year_price", "年付", plan.yearPrice to 365),
                Triple("two_year_price", "两年付", plan.twoYearPrice to 730),
                Triple("three_year_price", "三年付", plan.threeYearPrice to 1095),
                Triple("onetime_price", "一次性", plan.onetimePrice to 0)
            )
            // Periods whose price is null are skipped, so a plan may have anywhere from zero to
            // seven items. A null content becomes "".
            Plan(plan.content ?: "", plan.name, periods.mapNotNull { (period, title, priceDays) ->
                val price = priceDays.first ?: return@mapNotNull null
                // For example, a month price of 3000 gives 3000 / 100.0 / 30 = 1.0 per day. The
                // one-time price has 0 days, so it takes the 0.0 branch and never divides by zero.
                val unitPrice = if (priceDays.second > 0) price / 100.0 / priceDays.second else 0.0
                PlanItem(title, price, period, plan.id, "", "", unitPrice, "")
            })
        }
    }

    /** 下单并按所选支付方式结算，返回支付地址与订单号 */
    suspend fun createPayOrder(period: String, planId: Int, coupon: String?, methodId: Int?): Result<PaymentData> {
        // If order creation fails, its failure is returned as is and checkout is not attempted.
        val tradeNo = createOrder(planId, period, coupon).getOrElse { return Result.failure(it) }
        // With no payment method, checkout is skipped and the result has an empty payment URL but
        // still carries the trade number.
        if (methodId == null) return Result.success(PaymentData("", tradeNo))
        // If checkout's data is not a String, the payment URL is "".
        return checkout(tradeNo, methodId).map { PaymentData(it.data as? String ?: "", tradeNo) }
    }

    suspend fun checkOrderStatus(tradeNo: String): Result<Int> = request { apiService.checkOrder(tradeNo) }

    suspend fun getPaymentMethod(): Result<List<PayMethod>> = request { apiService.getPaymentMethod() }

    suspend fun getOrderList(status: Int?): Result<List<XboardOrder>> = request { apiService.getOrderList(status) }

    suspend fun cancelOrder(tradeNo: String): Result<Boolean> =
        request { apiService.cancelOrder(mapOf("trade_no" to tradeNo)) }

    suspend fun checkGiftCard(code: String): Result<GiftCardCheckResult> =
        request { apiService.checkGiftCard(mapOf("code" to code)) }

    suspend fun redeemGiftCard(code: String): Result<GiftCardRedeemResult> =
        request { apiService.redeemGiftCard(mapOf("code" to code)) }

    // === 邀请 / 佣金 ===

    suspend fun getInviteData(): Result<XboardInviteData> = request { apiService.getInviteData() }

    suspend fun generateInviteCode(): Result<Boolean> = request { apiService.generateInviteCode() }

    /**
     * No separator is added, so the link is correct only when baseUrl ends with a slash.
     */
    fun buildInviteLink(code: String): String = "${RetrofitClient.baseUrl}register?code=$code"

    suspend fun getInviteDetails(page: Int): Result<XboardCommissionListResponse> {
        return try {
            val response = apiService.getInviteDetails(page)
            val body = response.body()
            if (response.isSuccessful && body != null) Result.success(body)
            else Result.failure(Exception(parseErrorBody(response.errorBody())))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * 推广汇总：stat = [已注册人数, 累计佣金, 待确认佣金, 佣金比例, 可用佣金]；
     * days 给出时只统计最近 days 天内的邀请与佣金明细
     */
    suspend fun getInviteSum(days: String? = null): Result<BaseResponse<inviteSumResponse>> {
        // A failure in any of the three fetches stops the method and returns that failure.
        val invite = getInviteData().getOrElse { return Result.failure(it) }
        val stat = invite.stat.orEmpty()
        // For days "7", since is the current time in seconds minus 604800. A null or non-numeric
        // days value gives 0, and records with a null createdAt are treated as 0, so they pass
        // only when there is no cutoff.
        val since = days?.toLongOrNull()?.let { System.currentTimeMillis() / 1000 - it * 86400 } ?: 0L
        val invited = request { apiService.getInvitedUsers() }.getOrElse { return Result.failure(it) }
            .filter { (it.createdAt ?: 0L) >= since }
        // Only page 1 of the commission details is read, so the filtered list and the sums cover
        // that page alone.
        val logs = getInviteDetails(1).getOrElse { return Result.failure(it) }.data.orEmpty()
            .filter { (it.createdAt ?: 0L) >= since }
        val list = logs.map {
            // List amounts are divided by 100. total_balance below, in contrast, adds up the raw
            // getAmount values.
            InviteDetailData("佣金收入", "订单佣金", it.createdAt ?: 0L, (it.getAmount ?: 0) / 100.0)
        }
        // When days is null, the totals come from stat[1] and stat[0]. When days is set, even if
        // it is not numeric, they come from the filtered logs and the invited users.
        // commission_rate defaults to 10 when stat has fewer than four entries; the other fields
        // default to 0.
        val sum = inviteSumResponse(
            current_balance = stat.getOrElse(4) { 0 },
            total_balance = if (days == null) stat.getOrElse(1) { 0 } else logs.sumOf { it.getAmount ?: 0 },
            total_count = if (days == null) stat.getOrElse(0) { 0 } else invited.size,
            commission_rate = stat.getOrElse(3) { 10 },
            pending_commission = stat.getOrElse(2) { 0 },
            totalDirect = invited.size,
            list = list
        )
        return Result.success(BaseResponse(1, "", sum))
    }

    suspend fun transferCommission(amount: Int): Result<Boolean> =
        request { apiService.transfer(mapOf("transfer_amount" to amount)) }

    /** 提现配置取自面板配置：最低提现额（元）换算为分 */
    suspend fun withdrawConfig(coin: String): Result<BaseResponse<WithdrawConfigResponse>> =
        getCommConfig().map { config ->
            val methods = config.withdrawMethods ?: config.commissionWithdrawMethod.orEmpty()
            // withdrawMethods is used whenever it is non-null, even if empty. An empty method list
            // allows any coin. A refusal happens when withdrawClose is 1 or when a non-empty list
            // does not contain the coin.
            if (config.withdrawClose == 1 || (methods.isNotEmpty() && coin !in methods)) {
                // A refusal is still a successful Result carrying code 0, so callers must check
                // the code as well as isSuccess.
                BaseResponse(0, "暂不支持${coin}提现", null)
            } else {
                // For example, a limit of 50 gives 5000, and a null limit gives 0. There is no
                // upper bound other than Int.MAX_VALUE.
                val min = (config.commissionWithdrawLimit ?: 0) * 100
                BaseResponse(1, "", WithdrawConfigResponse(min, Int.MAX_VALUE, 0, 1, 0))
            }
        }

    /** 提现申请经工单系统提交 */
    suspend fun withdrawCommission(address: String, amount: String, coin: String): Result<BaseResponse<BaseResponseData>> {
        return try {
            val body = mapOf("withdraw_method" to coin, "withdraw_account" to address, "withdraw_amount" to amount)
            val response = apiService.withdrawViaTicket(body)
            if (response.isSuccessful && response.body()?.isSuccess() == true) {
                Result.success(BaseResponse(1, "提现申请已提交", BaseResponseData(true)))
            } else {
                val msg = response.body()?.message ?: parseErrorBody(response.errorBody())
                // A refusal from the server is returned as a successful Result with code 0 and the
                // server's message. Only thrown exceptions become a failed Result.
                Result.success(BaseResponse(0, msg, BaseResponseData(false)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /** 推广币：可用佣金、累计佣金与邀请信息 */
    suspend fun getPromotionCoin(): Result<BaseResponse<PromotionCoinResponse>> =
        getInviteData().map { invite ->
            val stat = invite.stat.orEmpty()
            // A non-empty userUid is used first, then the first code. With neither, the code is ""
            // and invite_link stays empty.
            val code = invite.userUid.orEmpty().ifEmpty { invite.codes?.firstOrNull()?.code ?: "" }
            // Both total_coin and tmo read stat[4], tmocoin reads stat[1] and increase reads
            // stat[3]. current_price is always 1.0.
            BaseResponse(
                1, "", PromotionCoinResponse(
                    total_coin = stat.getOrElse(4) { 0 },
                    tmo = stat.getOrElse(4) { 0 }.toString(),
                    tmocoin = stat.getOrElse(1) { 0 }.toString(),
                    increase = stat.getOrElse(3) { 0 }.toString(),
                    current_price = 1.0,
                    bind_invite_code = "",
                    invite_code = code,
                    invite_link = if (code.isEmpty()) "" else buildInviteLink(code),
                    invite_rule = ""
                )
            )
        }
}
