/*
 * Models a server settings object that Gson builds from JSON, grouping Telegram, payment,
 * commission, forum, ad-reward, free-time and URL values plus a nested FreeTimeSyncState. Each
 * snake_case key is bound to a camelCase property through SerializedName. The class has no logic,
 * so callers read fields directly and must handle nulls themselves.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use;
 * keys missing from the JSON leave their fields null rather than failing. Flag-like values such as
 * isTelegram are Int, not Boolean, so readers compare numbers. currency has no annotation and
 * matches the key "currency" under Gson's default naming.
 */
data class XboardCommConfig(
    // Telegram
    @SerializedName("is_telegram") val isTelegram: Int? = null,
    @SerializedName("telegram_discuss_link") val telegramDiscussLink: String? = null,

    // Payment
    @SerializedName("stripe_pk") val stripePk: String? = null,
    @SerializedName("withdraw_methods") val withdrawMethods: List<String>? = null,
    @SerializedName("withdraw_close") val withdrawClose: Int? = null,
    val currency: String? = null,
    @SerializedName("currency_symbol") val currencySymbol: String? = null,

    // Commission
    @SerializedName("commission_distribution_enable") val commissionDistributionEnable: Int? = null,
    @SerializedName("commission_distribution_l1") val commissionDistributionL1: Int? = null,
    @SerializedName("commission_distribution_l2") val commissionDistributionL2: Int? = null,
    @SerializedName("commission_distribution_l3") val commissionDistributionL3: Int? = null,
    @SerializedName("commission_withdraw_limit") val commissionWithdrawLimit: Int? = null,
    @SerializedName("commission_withdraw_method") val commissionWithdrawMethod: List<String>? = null,

    // Forum
    @SerializedName("forum_post_cost") val forumPostCost: Int? = null,
    @SerializedName("forum_pin_cost") val forumPinCost: Int? = null,
    @SerializedName("forum_pin_cost_3m") val forumPinCost3m: Int? = null,

    // Ad Rewards
    @SerializedName("ad_reward_amount") val adRewardAmount: Int? = null,
    @SerializedName("ad_reward_daily_limit") val adRewardDailyLimit: Int? = null,
    @SerializedName("ad_reward_vip_days") val adRewardVipDays: Int? = null,

    // Free Time & Ad Watches
    @SerializedName("daily_free_minutes") val dailyFreeMinutes: Int? = null,
    @SerializedName("ad_free_minutes") val adFreeMinutes: Int? = null,
    @SerializedName("max_free_ad_watches") val maxFreeAdWatches: Int? = null,
    @SerializedName("max_dp_ad_watches") val maxDpAdWatches: Int? = null,
    @SerializedName("ad_min_duration") val adMinDuration: Int? = null,

    // URLs
    @SerializedName("website_url") val websiteUrl: String? = null,
    @SerializedName("app_url") val appUrl: String? = null,

    // Free Time Sync State
    @SerializedName("freetime_state") val freetimeState: FreeTimeSyncState? = null,
)
