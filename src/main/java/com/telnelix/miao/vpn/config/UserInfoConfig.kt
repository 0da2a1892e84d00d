/*
 * Persists login state and the user profile through kvDelegate properties in the MMKV instance
 * named by mmkvName(). The profile is saved as a single JSON string: saveUserInfo serializes it,
 * getUserInfo parses it, and updateAvatar runs a read-copy-write cycle through both.
 * formatRemainingTime is a pure helper that turns an expiry given in seconds into display text.
 */
package com.telnelix.miao.vpn.config

import com.google.gson.Gson
import com.telnelix.miao.vpn.repo.data.model.UserInfoResponse

object UserInfoConfig : IMMKVDelegate() {

    /**
     * Names the MMKV instance behind every delegate here; changing it points at a different store,
     * and previously saved values can no longer be read.
     */
    override fun mmkvName(): String = "d1r1u3c5"

    private val gson by lazy { Gson() }

    /**
     * Each delegate uses the property name as its key, so renaming a property orphans its stored
     * value.
     */
    private var token: String by kvDelegate("")
    private var auth_data: String by kvDelegate("")

    private var userLogin: Boolean by kvDelegate(false)
    private var userInfo: String by kvDelegate("")


    fun saveUserInfo(info: UserInfoResponse) {
        userInfo = gson.toJson(info)
    }

    // getter
    fun getUserInfo(): UserInfoResponse? {
        // The empty default makes Gson return null, and malformed JSON is caught as null as well.
        return runCatching {
            gson.fromJson(userInfo, UserInfoResponse::class.java)
        }.getOrNull()
    }

    fun updateAvatar(avatarUrl: String) {
        // Does nothing when no profile is saved; otherwise every other field is kept and the whole
        // JSON is rewritten.
        val oldInfo = getUserInfo() ?: return
        val newInfo = oldInfo.copy(avatarUrl = avatarUrl)
        saveUserInfo(newInfo)
    }

    /**
     * Expects seconds, unlike MMKVManager.getExpiredAt, which returns milliseconds.
     */
    fun formatRemainingTime(expiredAtSeconds: Long): String {
        if (expiredAtSeconds == 0L) {
            return "未开通会员"
        }

        val currentTimeSeconds = System.currentTimeMillis() / 1000

        if (expiredAtSeconds <= currentTimeSeconds) {
            return "已过期"
        }
        val remainingDiff = expiredAtSeconds - currentTimeSeconds

        // 计算常用的时间单位（以秒为基准进行换算）
        val secondsInMinute = 60
        val secondsInHour = 60 * secondsInMinute
        val secondsInDay = 24 * secondsInHour

        // 按照时间单位进行计算
        val remainingDays = remainingDiff / secondsInDay
        val remainingHours = (remainingDiff % secondsInDay) / secondsInHour
        // For example, 3700 s gives 0 days, 1 hour and 1 minute, so the text is "剩余时长: 1小时1分钟";
        // anything under 60 s leaves only the prefix.
        val remainingMinutes = remainingDiff % secondsInHour / secondsInMinute

        // 动态构建格式化后的时长字符串
        val builder = StringBuilder("剩余时长: ")

        // 只添加“天”单位，如果天数大于 0
        if (remainingDays > 0) builder.append("${remainingDays}天")

        // 只添加“小时”单位，如果小时数大于 0
        if (remainingHours > 0) builder.append("${remainingHours}小时")

        // 只添加“分钟”单位，如果分钟数大于 0
        if (remainingMinutes > 0) builder.append("${remainingMinutes}分钟")

        return builder.toString()
    }
}
