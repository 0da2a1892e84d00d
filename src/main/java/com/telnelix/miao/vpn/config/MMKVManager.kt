/*
 * Wraps two multi-process MMKV stores. user_data holds login, account, traffic and balance fields,
 * and app_settings holds the site URL and a pending invite code. Every getter reads straight from
 * MMKV and returns a fixed default when the key is absent. clearUserData wipes only user_data, so
 * app_settings values survive logout. Expiry is stored in seconds and exposed in milliseconds by
 * getExpiredAt, which isVipValid and getFormattedRemainingTime both build on.
 */
package com.telnelix.miao.vpn.config

import com.tencent.mmkv.MMKV

/**
 * 用户数据存储管理类
 */
object MMKVManager {
    private const val USER_DATA = "user_data"
    private const val APP_SETTINGS = "app_settings"

    /**
     * Opened lazily on first access, so MMKV must already be initialized by then; `!!` throws if
     * mmkvWithID returns null.
     */
    private val mmkv by lazy { MMKV.mmkvWithID(USER_DATA, MMKV.MULTI_PROCESS_MODE)!! }
    private val appMmkv by lazy { MMKV.mmkvWithID(APP_SETTINGS, MMKV.MULTI_PROCESS_MODE)!! }

    private const val KEY_WEBSITE_URL = "website_url"
    private const val KEY_PENDING_INVITE_CODE = "pending_invite_code"

    fun saveWebsiteUrl(url: String) {
        // Blank input is ignored, so the previously saved URL stays in place.
        if (url.isNotBlank()) {
            appMmkv.encode(KEY_WEBSITE_URL, url)
        }
    }

    fun getWebsiteUrl(): String {
        // The built-in default covers both an absent key and a null result from decodeString.
        return appMmkv.decodeString(KEY_WEBSITE_URL, "https://portal.example") ?: "https://portal.example"
    }

    fun savePendingInviteCode(code: String) {
        if (code.isNotBlank()) {
            appMmkv.encode(KEY_PENDING_INVITE_CODE, code)
        }
    }

    /**
     * Read-and-remove makes the code one-shot: a second call returns null until
     * savePendingInviteCode stores a new one.
     */
    fun consumePendingInviteCode(): String? {
        val code = appMmkv.decodeString(KEY_PENDING_INVITE_CODE, null)
        if (!code.isNullOrEmpty()) {
            appMmkv.removeValueForKey(KEY_PENDING_INVITE_CODE)
        }
        return code
    }

    private const val KEY_TOKEN = "token"
    private const val KEY_AUTH_DATA = "auth_data"
    private const val KEY_ACCOUNT = "account"
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_USER_EMAIL = "user_email"
    private const val KEY_USER_PHONE = "user_phone"
    private const val KEY_EXPIRED_AT = "expired_at"
    private const val KEY_INVITE_CODE = "invite_code"
    private const val KEY_PLAN_ID = "plan_id"
    private const val KEY_TRANSFER_ENABLE = "transfer_enable"
    private const val KEY_USED_UPLOAD = "used_upload"
    private const val KEY_USED_DOWNLOAD = "used_download"
    private const val KEY_BALANCE = "balance"
    private const val KEY_COMMISSION_BALANCE = "commission_balance"
    private const val KEY_SUBSCRIBE_URL = "subscribe_url"
    private const val KEY_UUID = "uuid"

    /**
     * account is written under the email key, so getUserEmail returns it until saveUserEmail
     * overwrites that key.
     */
    fun saveUserData(token: String, authData: String, account: String) {
        mmkv.encode(KEY_TOKEN, token)
        mmkv.encode(KEY_AUTH_DATA, authData)
        mmkv.encode(KEY_USER_EMAIL, account)
    }

    /**
     * The value is stored as given; getExpiredAt multiplies it by 1000, so callers must pass
     * seconds.
     */
    fun saveExpiredAt(expiredAt: Long) {
        mmkv.encode(KEY_EXPIRED_AT, expiredAt)
    }

    fun getExpiredAt(): Long {
        // Seconds are converted to milliseconds, for example a stored 90 becomes 90000; an unset
        // key stays 0.
        return mmkv.decodeLong(KEY_EXPIRED_AT, 0L) * 1000
    }

    fun isVipValid(): Boolean {
        val expiredAt = getExpiredAt()
        // 0 means no expiry has been saved, which is treated as not valid rather than as expired.
        return expiredAt > 0 && expiredAt > System.currentTimeMillis()
    }

    fun getFormattedRemainingTime(): String {
        // Dividing by 1000 goes back to seconds. Integer division floors, so for diff = 90000 s
        // the result is 1 day (86400 s) with 3600 s left over, which gives 1 hour and "剩余 1天1小时";
        // minutes are dropped.
        val expiredAt = getExpiredAt() / 1000
        if (expiredAt == 0L) return "未开通会员"
        val now = System.currentTimeMillis() / 1000
        if (expiredAt <= now) return "已过期"

        val diff = expiredAt - now
        val days = diff / (24 * 3600)
        val hours = (diff % (24 * 3600)) / 3600

        return "剩余 ${days}天${hours}小时"
    }

    fun getInviteCode(): String? {
        return mmkv.decodeString(KEY_INVITE_CODE, null)
    }

    fun saveInviteCode(inviteCode: String) {
        mmkv.encode(KEY_INVITE_CODE, inviteCode)
    }

    fun getToken(): String? {
        return mmkv.decodeString(KEY_TOKEN, null)
    }

    fun getAuthData(): String? {
        return mmkv.decodeString(KEY_AUTH_DATA, null)
    }

    fun saveDeviceId(deviceId: String) {
        mmkv.encode(KEY_DEVICE_ID, deviceId)
    }

    fun getDeviceId(): String? {
        return mmkv.decodeString(KEY_DEVICE_ID, null)
    }

    fun saveUserEmail(email: String) {
        mmkv.encode(KEY_USER_EMAIL, email)
    }

    fun getUserEmail(): String? {
        return mmkv.decodeString(KEY_USER_EMAIL, null)
    }

    fun saveUserPhone(phone: String) {
        mmkv.encode(KEY_USER_PHONE, phone)
    }

    fun getUserPhone(): String? {
        return mmkv.decodeString(KEY_USER_PHONE, null)
    }

    /**
     * 以 token 非空作为资料完整的判断
     */
    fun isProfileComplete(): Boolean {
        // Unlike isLoggedIn, this checks only the token, and a whitespace-only token counts as
        // missing here.
        return !getToken().isNullOrBlank()
    }


    fun clearUserData() {
        // Clears every key in user_data, including the device ID and UUID; app_settings is
        // untouched.
        mmkv.clearAll()
    }

    fun isLoggedIn(): Boolean {
        // Both the token and the auth data must be non-empty; a whitespace-only token passes here
        // but fails isProfileComplete.
        return !getToken().isNullOrEmpty() && !getAuthData().isNullOrEmpty()
    }

    fun savePlanId(planId: Int) {
        mmkv.encode(KEY_PLAN_ID, planId)
    }

    fun getPlanId(): Int {
        return mmkv.decodeInt(KEY_PLAN_ID, 0)
    }

    fun saveTransferEnable(bytes: Long) {
        mmkv.encode(KEY_TRANSFER_ENABLE, bytes)
    }

    fun getTransferEnable(): Long {
        return mmkv.decodeLong(KEY_TRANSFER_ENABLE, 0L)
    }

    fun saveUsedTraffic(upload: Long, download: Long) {
        mmkv.encode(KEY_USED_UPLOAD, upload)
        mmkv.encode(KEY_USED_DOWNLOAD, download)
    }

    fun getUsedUpload(): Long {
        return mmkv.decodeLong(KEY_USED_UPLOAD, 0L)
    }

    fun getUsedDownload(): Long {
        return mmkv.decodeLong(KEY_USED_DOWNLOAD, 0L)
    }

    /**
     * The sum of the two stored counters, each defaulting to 0 when unset.
     */
    fun getUsedTotal(): Long {
        return getUsedUpload() + getUsedDownload()
    }

    // balance 余额
    fun saveBalance(balance: Int) {
        mmkv.encode(KEY_BALANCE, balance)
    }

    fun getBalance(): Int {
        return mmkv.decodeInt(KEY_BALANCE, 0)
    }

    // commission_balance 佣金余额
    fun saveCommissionBalance(balance: Int) {
        mmkv.encode(KEY_COMMISSION_BALANCE, balance)
    }

    fun getCommissionBalance(): Int {
        return mmkv.decodeInt(KEY_COMMISSION_BALANCE, 0)
    }

    fun saveSubscribeUrl(url: String) {
        mmkv.encode(KEY_SUBSCRIBE_URL, url)
    }

    fun getSubscribeUrl(): String? {
        return mmkv.decodeString(KEY_SUBSCRIBE_URL, null)
    }

    fun saveUUID(uuid: String) {
        mmkv.encode(KEY_UUID, uuid)
    }

    fun getUUID(): String? {
        return mmkv.decodeString(KEY_UUID, null)
    }

    /**
     * Uses 1024-based units and checks the largest threshold first; for example 1536 gives "1.50
     * KB" and 1023 gives "1023 B". String.format uses the default locale, so the decimal separator
     * can differ.
     */
    fun formatBytes(bytes: Long): String {
        return when {
            bytes >= 1024 * 1024 * 1024 -> String.format("%.2f GB", bytes / (1024.0 * 1024.0 * 1024.0))
            bytes >= 1024 * 1024 -> String.format("%.2f MB", bytes / (1024.0 * 1024.0))
            bytes >= 1024 -> String.format("%.2f KB", bytes / 1024.0)
            else -> "$bytes B"
        }
    }
}
