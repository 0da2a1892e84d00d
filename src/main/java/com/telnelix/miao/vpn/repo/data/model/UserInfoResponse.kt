/*
 * Carries a user's account, subscription and traffic data, with Gson mapping the snake_case JSON
 * keys onto the Kotlin fields through SerializedName. Most fields are nullable or defaulted, so a
 * key that is absent from the JSON leaves its default. The getUserType method reads planId and
 * expiredAt from this model to classify the user.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 用户信息响应数据模型
 */
data class UserInfoResponse(
    // 基本信息
    val email: String = "",
    val nickname: String? = null,
    val phone: String? = null,
    val avatar: String? = null,
    
    // 账户状态
    @SerializedName("transfer_enable") val transferEnable: Long = 0,
    @SerializedName("last_login_at") val lastLoginAt: Long? = null,
    @SerializedName("created_at") val createdAt: Long? = null,
    val banned: Boolean? = false,
    
    // 提醒设置
    @SerializedName("remind_expire") val remindExpire: Boolean? = null,
    @SerializedName("remind_traffic") val remindTraffic: Boolean? = null,
    
    // 订阅信息
    @SerializedName("expired_at") val expiredAt: Long? = null,
    val balance: Int? = 0,
    @SerializedName("commission_balance") val commissionBalance: Int? = 0,
    @SerializedName("plan_id") val planId: Int? = null,
    val discount: Int? = null,
    @SerializedName("commission_rate") val commissionRate: Int? = null,
    
    // 其他信息
    @SerializedName("telegram_id") val telegramId: Long? = null,
    val uuid: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String? = null,
    
    // 套餐信息
    @SerializedName("plan_name") val planName: String? = null,
    
    // 其他
    @SerializedName("has_trade_password") val hasTradePassword: Boolean? = false,
    @SerializedName("user_uid") val userUid: String? = null,
    
    // 流量统计
    val u: Long = 0,
    val d: Long = 0
) {
    // userId 固定为 0
    val userId: Int get() = 0
    
    /**
     * Returns "vip" only when planId is set and expiredAt is either null or still in the future.
     * Every other case returns "free".
     */
    fun getUserType(): String {
        // expiredAt is compared in seconds, so the current time in milliseconds is divided by 1000
        // first. For example, with expiredAt = 1000 and a current time of 999_000 ms, now is 999
        // s, 1000 > 999, and the result is "vip".
        return if (planId != null && (expiredAt == null || expiredAt > System.currentTimeMillis() / 1000)) {
            "vip"
        } else {
            "free"
        }
    }
}
