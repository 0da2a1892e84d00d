/*
 * Declares the app's HTTP contract as a Retrofit interface: each suspend function becomes one
 * request whose annotation fixes the method and path, and whose parameters fill the query string,
 * request body, path segment or multipart parts. Every call returns a Retrofit Response, so HTTP
 * error codes arrive as values the caller must check with isSuccessful and body, while network
 * failures still throw out of the suspend call. Most payloads are wrapped in XboardResponse, but
 * some come back as BaseResponse, a raw String, a bare map or their own list type, so each caller
 * unwraps according to the method it used. Paths have no leading slash, so Retrofit appends them
 * to the base URL's own path, which must end with a slash.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.ActiveSession
import com.telnelix.miao.vpn.repo.data.model.AdItem
import com.telnelix.miao.vpn.repo.data.model.BaseResponse
import com.telnelix.miao.vpn.repo.data.model.CategorizedNodesResponse
import com.telnelix.miao.vpn.repo.data.model.ChangePasswordRequest
import com.telnelix.miao.vpn.repo.data.model.CheckoutResult
import com.telnelix.miao.vpn.repo.data.model.ConfigData
import com.telnelix.miao.vpn.repo.data.model.ForgetRequest
import com.telnelix.miao.vpn.repo.data.model.ForumCategory
import com.telnelix.miao.vpn.repo.data.model.ForumPostDetail
import com.telnelix.miao.vpn.repo.data.model.ForumPostListResponse
import com.telnelix.miao.vpn.repo.data.model.FreeTimeSyncState
import com.telnelix.miao.vpn.repo.data.model.GiftCardCheckResult
import com.telnelix.miao.vpn.repo.data.model.GiftCardRedeemResult
import com.telnelix.miao.vpn.repo.data.model.InvitedUser
import com.telnelix.miao.vpn.repo.data.model.LdtBalanceResponse
import com.telnelix.miao.vpn.repo.data.model.LdtLogListResponse
import com.telnelix.miao.vpn.repo.data.model.LoginRequest
import com.telnelix.miao.vpn.repo.data.model.LoginResponse
import com.telnelix.miao.vpn.repo.data.model.PayMethod
import com.telnelix.miao.vpn.repo.data.model.PlayResponse
import com.telnelix.miao.vpn.repo.data.model.RegisterRequest
import com.telnelix.miao.vpn.repo.data.model.RegisterResponse
import com.telnelix.miao.vpn.repo.data.model.StakeInfoResponse
import com.telnelix.miao.vpn.repo.data.model.StakeItem
import com.telnelix.miao.vpn.repo.data.model.SubscribeInfo
import com.telnelix.miao.vpn.repo.data.model.TaskItem
import com.telnelix.miao.vpn.repo.data.model.TaskListResponse
import com.telnelix.miao.vpn.repo.data.model.TaskParticipantItem
import com.telnelix.miao.vpn.repo.data.model.TelegramBotInfo
import com.telnelix.miao.vpn.repo.data.model.TicketReplyRequest
import com.telnelix.miao.vpn.repo.data.model.TicketSaveRequest
import com.telnelix.miao.vpn.repo.data.model.UserInfoResponse
import com.telnelix.miao.vpn.repo.data.model.WhitepaperResponse
import com.telnelix.miao.vpn.repo.data.model.XboardCommConfig
import com.telnelix.miao.vpn.repo.data.model.XboardCommissionListResponse
import com.telnelix.miao.vpn.repo.data.model.XboardCoupon
import com.telnelix.miao.vpn.repo.data.model.XboardInviteData
import com.telnelix.miao.vpn.repo.data.model.XboardNoticeListResponse
import com.telnelix.miao.vpn.repo.data.model.XboardOrder
import com.telnelix.miao.vpn.repo.data.model.XboardPlan
import com.telnelix.miao.vpn.repo.data.model.XboardResponse
import com.telnelix.miao.vpn.repo.data.model.XboardServer
import com.telnelix.miao.vpn.repo.data.model.XboardTicket
import com.telnelix.miao.vpn.repo.data.model.XboardTrafficLog
import com.telnelix.miao.vpn.repo.data.model.XboardVersionResponse
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds no state: Retrofit generates the implementation at runtime, and every declared body and
 * response type must be one the configured converter can read and write. Default argument values
 * are filled in by Kotlin at the call site, so Retrofit always sees a concrete value.
 */
interface ApiService {

    // === 用户认证 ===

    @POST("api/v1/passport/auth/login")
    suspend fun login(@Body request: LoginRequest): Response<XboardResponse<LoginResponse>>

    /**
     * Like the other auth calls, the typed request object is handed to the converter as the whole
     * request body.
     */
    @POST("api/v1/passport/auth/register")
    suspend fun register(@Body request: RegisterRequest): Response<XboardResponse<RegisterResponse>>

    @POST("api/v1/passport/auth/forget")
    suspend fun forget(@Body request: ForgetRequest): Response<XboardResponse<Boolean>>

    /**
     * The map is sent as the body exactly as given, so the key names are chosen by the caller and
     * nothing here checks them.
     */
    @POST("api/v1/passport/comm/sendEmailVerify")
    suspend fun sendEmailVerify(@Body params: Map<String, String>): Response<XboardResponse<Boolean>>

    // === 用户信息 ===

    @GET("api/v1/user/info")
    suspend fun getUserInfo(): Response<XboardResponse<UserInfoResponse>>

    /**
     * The payload is a map of string keys to flags rather than a typed model, so callers read the
     * flag by key and must cope with the key being absent.
     */
    @GET("api/v1/user/checkLogin")
    suspend fun checkLogin(): Response<XboardResponse<Map<String, Boolean>>>

    @GET("api/v1/user/getSubscribe")
    suspend fun getSubscribe(): Response<XboardResponse<SubscribeInfo>>

    @GET("api/v1/user/resetSecurity")
    suspend fun resetSecurity(): Response<XboardResponse<String>>

    @POST("api/v1/user/changePassword")
    suspend fun changePassword(@Body request: ChangePasswordRequest): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/changeEmail")
    suspend fun changeEmail(@Body params: Map<String, String>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/updateProfile")
    suspend fun updateProfile(@Body params: Map<String, String>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/update")
    suspend fun updateUser(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Boolean>>

    @GET("api/v1/user/getInvitedUsers")
    suspend fun getInvitedUsers(): Response<XboardResponse<List<InvitedUser>>>

    // === 服务器 ===

    @GET("api/v1/user/server/fetch")
    suspend fun getServerList(): Response<XboardResponse<List<XboardServer>>>

    /**
     * Same server list source as getServerList but grouped into a single response object instead
     * of a flat list.
     */
    @GET("api/v1/user/server/fetchCategorized")
    suspend fun getServerCategorized(): Response<XboardResponse<CategorizedNodesResponse>>

    // === 订阅 ===

    @GET("api/v1/client/subscribe")
    suspend fun getSubscribeNodes(@Query("token") token: String): Response<String>

    // === 订单 ===

    @GET("api/v1/user/order/fetch")
    suspend fun getOrderList(@Query("status") status: Int? = null): Response<XboardResponse<List<XboardOrder>>>

    /**
     * trade_no goes in the query string; the payload is a bare Int status code that the caller
     * interprets.
     */
    @GET("api/v1/user/order/check")
    suspend fun checkOrder(@Query("trade_no") tradeNo: String): Response<XboardResponse<Int>>

    @GET("api/v1/user/order/detail")
    suspend fun getOrderDetail(@Query("trade_no") tradeNo: String): Response<XboardResponse<XboardOrder>>

    @POST("api/v1/user/order/save")
    suspend fun createOrder(@Body params: Map<String, String>): Response<XboardResponse<String>>

    /**
     * Unlike its neighbours, checkout is not wrapped in XboardResponse, so the whole JSON body
     * must match CheckoutResult.
     */
    @POST("api/v1/user/order/checkout")
    suspend fun checkout(@Body params: Map<String, String>): Response<CheckoutResult>

    @POST("api/v1/user/order/cancel")
    suspend fun cancelOrder(@Body params: Map<String, String>): Response<XboardResponse<Boolean>>

    // === 优惠券 ===

    @POST("api/v1/user/coupon/check")
    suspend fun checkCoupon(@Body params: Map<String, String>): Response<XboardResponse<XboardCoupon>>

    // === 套餐 ===

    @GET("api/v1/user/plan/fetch")
    suspend fun getPlanList(): Response<XboardResponse<List<XboardPlan>>>

    /**
     * Shares its path with getPlanList; only the id query and the single-object response type tell
     * them apart, so the server must return one object when id is present.
     */
    @GET("api/v1/user/plan/fetch")
    suspend fun getPlanDetail(@Query("id") id: Int): Response<XboardResponse<XboardPlan>>

    /**
     * Guest-path variant of getPlanList with the same element type.
     */
    @GET("api/v1/guest/plan/fetch")
    suspend fun getGuestPlanList(): Response<XboardResponse<List<XboardPlan>>>

    // === 支付 ===

    @GET("api/v1/user/order/getPaymentMethod")
    suspend fun getPaymentMethod(): Response<XboardResponse<List<PayMethod>>>

    /**
     * The body map is passed through unchanged, and the URL arrives as the String payload.
     */
    @POST("api/v1/user/getQuickLoginUrl")
    suspend fun getQuickLoginUrl(@Body params: Map<String, String>): Response<XboardResponse<String>>

    @POST("api/v1/user/comm/getStripePublicKey")
    suspend fun getStripePublicKey(): Response<XboardResponse<String>>

    // === 工单 ===

    @GET("api/v1/user/ticket/fetch")
    suspend fun getTicketList(): Response<XboardResponse<List<XboardTicket>>>

    /**
     * Same path as getTicketList; adding id switches the expected payload from a list to one
     * ticket.
     */
    @GET("api/v1/user/ticket/fetch")
    suspend fun getTicketDetail(@Query("id") id: Int): Response<XboardResponse<XboardTicket>>

    @POST("api/v1/user/ticket/save")
    suspend fun createTicket(@Body request: TicketSaveRequest): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/ticket/reply")
    suspend fun replyTicket(@Body request: TicketReplyRequest): Response<XboardResponse<Boolean>>

    /**
     * Takes an Int-valued map, so the ticket id is serialized as a number rather than a string.
     */
    @POST("api/v1/user/ticket/close")
    suspend fun closeTicket(@Body params: Map<String, Int>): Response<XboardResponse<Boolean>>

    /**
     * Uses a string map, so any numeric amounts have to be turned into text by the caller.
     */
    @POST("api/v1/user/ticket/withdraw")
    suspend fun withdrawViaTicket(@Body params: Map<String, String>): Response<XboardResponse<Boolean>>

    // === 公告 ===

    @GET("api/v1/user/notice/fetch")
    suspend fun getNoticeList(@Query("current") current: Int = 1): Response<XboardNoticeListResponse>

    // === 佣金 ===

    @GET("api/v1/user/invite/details")
    suspend fun getInviteDetails(@Query("current") current: Int = 1, @Query("page_size") pageSize: Int = 20): Response<XboardCommissionListResponse>

    /**
     * Returns the typed invite summary, while generateInviteCode only reports success as a
     * Boolean.
     */
    @GET("api/v1/user/invite/fetch")
    suspend fun getInviteData(): Response<XboardResponse<XboardInviteData>>

    /**
     * Issued as a GET with no parameters; the Boolean payload is the only result.
     */
    @GET("api/v1/user/invite/save")
    suspend fun generateInviteCode(): Response<XboardResponse<Boolean>>

    /**
     * Int-valued body, so the amount has to be a whole number in whatever unit the server expects.
     */
    @POST("api/v1/user/transfer")
    suspend fun transfer(@Body params: Map<String, Int>): Response<XboardResponse<Boolean>>

    // === 优惠码 ===
    // (checkCoupon 已定义于上方)

    // === 礼品卡 ===

    @GET("api/v1/user/gift-card/types")
    suspend fun getGiftCardTypes(): Response<XboardResponse<Map<String, Any>>>

    /**
     * Gift card detail is left untyped as Map<String, Any>, so callers cast each field themselves.
     */
    @GET("api/v1/user/gift-card/detail")
    suspend fun getGiftCardDetail(@Query("id") id: Int): Response<XboardResponse<Map<String, Any>>>

    /**
     * Paging here uses page and per_page, defaulting to 1 and 15, instead of the current and
     * page_size names used elsewhere, and the whole body is read as an untyped map with no
     * XboardResponse wrapper.
     */
    @GET("api/v1/user/gift-card/history")
    suspend fun getGiftCardHistory(@Query("page") page: Int = 1, @Query("per_page") perPage: Int = 15): Response<Map<String, Any>>

    /**
     * Check and redeem send the same kind of string map; check returns a typed preview and redeem
     * a typed result.
     */
    @POST("api/v1/user/gift-card/check")
    suspend fun checkGiftCard(@Body params: Map<String, String>): Response<XboardResponse<GiftCardCheckResult>>

    @POST("api/v1/user/gift-card/redeem")
    suspend fun redeemGiftCard(@Body params: Map<String, String>): Response<XboardResponse<GiftCardRedeemResult>>

    // === 通用 ===

    @GET("api/v1/user/comm/config")
    suspend fun getCommConfig(): Response<XboardResponse<XboardCommConfig>>

    /**
     * The token travels as a query parameter, so it is set explicitly on each call and may show up
     * in request URLs and logs.
     */
    @GET("api/v1/client/app/getVersion")
    suspend fun getAppVersion(@Query("token") token: String): Response<XboardResponse<XboardVersionResponse>>

    @GET("api/v1/user/telegram/getBotInfo")
    suspend fun getTelegramBotInfo(): Response<XboardResponse<TelegramBotInfo>>

    @GET("api/v1/user/stat/getTrafficLog")
    suspend fun getTrafficLog(): Response<XboardResponse<List<XboardTrafficLog>>>

    /**
     * The stat payload is a positional List<Int>; callers pick values by index, so a shorter list
     * from the server fails on lookup.
     */
    @GET("api/v1/user/getStat")
    suspend fun getUserStat(): Response<XboardResponse<List<Int>>>

    @GET("api/v1/user/getActiveSession")
    suspend fun getActiveSession(): Response<XboardResponse<List<ActiveSession>>>

    /**
     * Int-valued body naming the session to remove, with a Boolean acknowledgement.
     */
    @POST("api/v1/user/removeActiveSession")
    suspend fun removeActiveSession(@Body params: Map<String, Int>): Response<XboardResponse<Boolean>>

    /**
     * Language defaults to "zh-CN" when the caller omits it; the payload maps each group key to a
     * list of untyped item maps.
     */
    @GET("api/v1/user/knowledge/fetch")
    suspend fun getKnowledgeList(
        @Query("language") language: String = "zh-CN"
    ): Response<XboardResponse<Map<String, List<Map<String, Any>>>>>

    /**
     * Categories come back as a list of untyped maps with no model class.
     */
    @GET("api/v1/user/knowledge/getCategory")
    suspend fun getKnowledgeCategory(): Response<XboardResponse<List<Map<String, Any>>>>

    // === 通用配置 ===

    @GET("api/v1/user/comm/config")
    suspend fun getAppConfig(): Response<XboardResponse<Map<String, Any>>>

    /**
     * Guest counterpart of getCommConfig with the same typed model; getAppConfig hits the user
     * path and keeps the fields as a raw map.
     */
    @GET("api/v1/guest/comm/config")
    suspend fun getGuestCommConfig(): Response<XboardResponse<XboardCommConfig>>

    // === LDT ===

    @GET("api/v1/user/ldt/balance")
    suspend fun getLdtBalance(): Response<XboardResponse<LdtBalanceResponse>>

    /**
     * Paged with current and page_size, defaulting to page 1 of 15 rows.
     */
    @GET("api/v1/user/ldt/log")
    suspend fun getLdtLog(
        @Query("current") current: Int = 1,
        @Query("page_size") pageSize: Int = 15,
    ): Response<XboardResponse<LdtLogListResponse>>

    /**
     * A POST with no parameters, so the server alone decides the reward; the result is an untyped
     * map.
     */
    @POST("api/v1/user/ldt/ad-reward")
    suspend fun claimAdLdtReward(): Response<XboardResponse<Map<String, Any>>>

    /**
     * Any-valued body kept free of wildcards for the reason given on updateUser.
     */
    @POST("api/v1/user/ldt/transfer")
    suspend fun ldtTransfer(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Map<String, Any>>>

    // === 免费时长同步 ===

    @POST("api/v1/user/comm/freeTimeSync")
    suspend fun pushFreeTimeState(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<FreeTimeSyncState>>

    // === 任务中心 ===

    @GET("api/v1/user/task/fetch")
    suspend fun getTaskList(
        @Query("current") current: Int = 1,
        @Query("page_size") pageSize: Int = 25,
    ): Response<XboardResponse<TaskListResponse>>

    /**
     * The created-tasks list is typed as TaskItem, while participation lists use
     * TaskParticipantItem.
     */
    @GET("api/v1/user/task/myCreated")
    suspend fun getMyCreatedTasks(): Response<XboardResponse<List<TaskItem>>>

    @GET("api/v1/user/task/myTasks")
    suspend fun getMyParticipatedTasks(): Response<XboardResponse<List<TaskParticipantItem>>>

    /**
     * task_id is a required query value with no default.
     */
    @GET("api/v1/user/task/participants")
    suspend fun getTaskParticipants(
        @Query("task_id") taskId: Int,
    ): Response<XboardResponse<List<TaskParticipantItem>>>

    /**
     * create, update, submit and review all take Any-valued bodies, so the fields and their types
     * are fixed only by the caller.
     */
    @POST("api/v1/user/task/create")
    suspend fun createTask(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/task/update")
    suspend fun updateTask(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Boolean>>

    /**
     * The accept, cancel, delete and markSeen calls each take an Int-valued map that carries the
     * task id.
     */
    @POST("api/v1/user/task/accept")
    suspend fun acceptTask(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/task/submit")
    suspend fun submitTask(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/task/review")
    suspend fun reviewTask(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/task/cancel")
    suspend fun cancelTask(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/task/delete")
    suspend fun deleteTask(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/task/markSeen")
    suspend fun markTaskSeen(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Boolean>>

    /**
     * The payload type is Any, so callers should only test for success and not read its shape.
     */
    @POST("api/v1/user/task/pin")
    suspend fun pinTask(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Any>>

    // === 交易密码 ===

    @POST("api/v1/user/setTradePassword")
    suspend fun setTradePassword(@Body params: Map<String, String>): Response<XboardResponse<Boolean>>

    /**
     * Verifies the trade password sent in a string map; the Boolean payload reports the outcome.
     */
    @POST("api/v1/user/verifyTradePassword")
    suspend fun verifyTradePassword(@Body params: Map<String, String>): Response<XboardResponse<Boolean>>

    // === 质押系统 ===

    @GET("api/v1/user/ldt/stake/info")
    suspend fun getStakeInfo(): Response<XboardResponse<StakeInfoResponse>>

    @GET("api/v1/user/ldt/stake/my")
    suspend fun getMyStakes(): Response<XboardResponse<List<StakeItem>>>

    /**
     * Create and withdraw both take Any-valued bodies and answer with untyped maps.
     */
    @POST("api/v1/user/ldt/stake/create")
    suspend fun createStake(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Map<String, Any>>>

    @POST("api/v1/user/ldt/stake/withdraw")
    suspend fun withdrawStake(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Map<String, Any>>>

    // === 论坛 ===

    @GET("api/v1/guest/forum/categories")
    suspend fun getForumCategories(): Response<XboardResponse<List<ForumCategory>>>

    @GET("api/v1/guest/forum/posts")
    suspend fun getForumPosts(
        @Query("category_id") categoryId: Int? = null,
        @Query("keyword") keyword: String? = null,
        @Query("current") current: Int = 1,
        @Query("page_size") pageSize: Int = 15,
    ): Response<XboardResponse<ForumPostListResponse>>

    /**
     * The id fills the {id} segment of the path instead of going into the query string.
     */
    @GET("api/v1/user/forum/post/{id}")
    suspend fun getForumPostDetail(
        @Path("id") id: Int,
    ): Response<XboardResponse<ForumPostDetail>>

    @GET("api/v1/user/forum/myPosts")
    suspend fun getMyForumPosts(
        @Query("current") current: Int = 1,
        @Query("page_size") pageSize: Int = 15,
    ): Response<XboardResponse<ForumPostListResponse>>

    /**
     * The Int payload is read as the new post's id.
     */
    @POST("api/v1/user/forum/post")
    suspend fun createForumPost(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Int>>

    @POST("api/v1/user/forum/comment")
    suspend fun createForumComment(@Body params: Map<String, @JvmSuppressWildcards Any>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/forum/post/delete")
    suspend fun deleteForumPost(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/forum/post/pin")
    suspend fun pinForumPost(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Boolean>>

    @POST("api/v1/user/forum/markRead")
    suspend fun markForumPostRead(@Body params: Map<String, @JvmSuppressWildcards Int>): Response<XboardResponse<Boolean>>

    @Multipart
    @POST("api/v1/user/forum/uploadImage")
    suspend fun uploadForumImage(@Part image: MultipartBody.Part): Response<XboardResponse<Map<String, String>>>

    // === 广告系统 ===

    @GET("api/v1/guest/ad/fetch")
    suspend fun getAdList(): Response<XboardResponse<List<AdItem>>>

    /**
     * Same path as getAdList; the position query narrows the list while the element type stays the
     * same.
     */
    @GET("api/v1/guest/ad/fetch")
    suspend fun getAdListByPosition(
        @Query("position") position: String
    ): Response<XboardResponse<List<AdItem>>>

    /**
     * Impression and click reports both send an Int-valued map, on the guest path, and answer with
     * a Boolean.
     */
    @POST("api/v1/guest/ad/impression")
    suspend fun reportAdImpression(
        @Body params: Map<String, @JvmSuppressWildcards Int>
    ): Response<XboardResponse<Boolean>>

    @POST("api/v1/guest/ad/click")
    suspend fun reportAdClick(
        @Body params: Map<String, @JvmSuppressWildcards Int>
    ): Response<XboardResponse<Boolean>>

    // === 平台 ===

    /** 获取平台配置 */
    @GET("api/config")
    suspend fun getConfig(): Response<BaseResponse<ConfigData>>

    /** 可玩应用列表 */
    @GET("api/v1/guest/play/applications")
    suspend fun getPlayData(): Response<BaseResponse<PlayResponse>>

    /** 白皮书 */
    @Headers("Cache-Control: no-cache, no-store")
    @GET("api/v1/guest/whitepaper")
    suspend fun getWhitepaper(): Response<XboardResponse<WhitepaperResponse>>

}
