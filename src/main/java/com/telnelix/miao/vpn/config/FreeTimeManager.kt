/*
 * Tracks a daily free-time allowance in a multi-process MMKV store. The day's budget is a base
 * daily amount plus today's ad count times the per-ad reward, and remaining time is that budget
 * minus the stored consumed ms minus any elapsed time since the last tick that is not yet flushed.
 * Most public entry points first call checkAndResetDaily, which zeroes the counters and timing
 * state when the stored date differs from today. startConsuming and stopConsuming toggle a
 * consuming flag and tick timestamp, and flush moves elapsed time into consumed ms. Server config
 * and applyServerState only ever raise stored values.
 */
package com.telnelix.miao.vpn.config

import android.util.Log
import com.tencent.mmkv.MMKV
import com.telnelix.miao.vpn.repo.data.model.FreeTimeSyncState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 免费时长管理器
 *
 * ## 核心模型
 * ```
 * 初始总额度 = dailyFreeTime + adWatchCount × adRewardTime
 * realTimeRemainingMs = 初始总额度 - consumedMs - (consuming ? now - lastTickTs : 0)
 * ```
 *
 * ## 刷新保护
 * - 服务端返回 consumedMs → 本地继承（取 max）
 */
object FreeTimeManager {

    private const val TAG = "FreeTimeManager"

    /**
     * Opened in multi-process mode so the app's other processes read and write the same keys; the
     * `!!` throws if MMKV returns null.
     */
    private val mmkv: MMKV by lazy {
        MMKV.mmkvWithID("free_time_data", MMKV.MULTI_PROCESS_MODE)!!
    }

    // ==================== 服务端配置 ====================

    private const val KEY_SERVER_DAILY_FREE_MINUTES = "server_daily_free_minutes"
    private const val KEY_SERVER_AD_FREE_MINUTES = "server_ad_free_minutes"
    private const val KEY_SERVER_MAX_AD_WATCHES = "server_max_free_ad_watches"
    private const val KEY_SERVER_MAX_DP_AD_WATCHES = "server_max_dp_ad_watches"
    /**
     * Fallbacks used whenever no positive server value is stored: 60 min daily, 30 min per ad, 2
     * ad rewards and 1 DP watch per day.
     */
    private const val DEFAULT_DAILY_FREE_TIME_MS = 60 * 60 * 1000L
    private const val DEFAULT_AD_REWARD_TIME_MS = 30 * 60 * 1000L
    private const val DEFAULT_MAX_AD_WATCHES = 2
    private const val DEFAULT_MAX_DP_AD_WATCHES = 1

    /**
     * Re-read on every access, so a new server value changes today's budget immediately; a stored
     * 0 or negative means the default. Example: stored 90 gives 90 × 60 × 1000 = 5,400,000 ms,
     * computed as Long because of 60L.
     */
    val DAILY_FREE_TIME_MS: Long
        get() {
            val minutes = mmkv.decodeInt(KEY_SERVER_DAILY_FREE_MINUTES, 0)
            return if (minutes > 0) minutes * 60L * 1000L else DEFAULT_DAILY_FREE_TIME_MS
        }
    val AD_REWARD_TIME_MS: Long
        get() {
            val minutes = mmkv.decodeInt(KEY_SERVER_AD_FREE_MINUTES, 0)
            return if (minutes > 0) minutes * 60L * 1000L else DEFAULT_AD_REWARD_TIME_MS
        }
    /**
     * Same fallback rule as the time limits: a stored value of 0 or less means the default count.
     */
    val MAX_AD_WATCHES_PER_DAY: Int
        get() {
            val maxAdWatches = mmkv.decodeInt(KEY_SERVER_MAX_AD_WATCHES, 0)
            return if (maxAdWatches > 0) maxAdWatches else DEFAULT_MAX_AD_WATCHES
        }
    val MAX_LDT_AD_WATCHES_PER_DAY: Int
        get() {
            val maxLdtAdWatches = mmkv.decodeInt(KEY_SERVER_MAX_DP_AD_WATCHES, 0)
            return if (maxLdtAdWatches > 0) maxLdtAdWatches else DEFAULT_MAX_DP_AD_WATCHES
        }

    /**
     * A null or non-positive argument leaves that key untouched, so this method can raise or
     * replace a limit but cannot clear it back to the default.
     */
    fun setServerConfig(
        dailyFreeMinutes: Int?,
        adFreeMinutes: Int?,
        maxAdWatches: Int?,
        maxDpAdWatches: Int?
    ) {
        cleanupLegacyOnce()
        if (dailyFreeMinutes != null && dailyFreeMinutes > 0) {
            mmkv.encode(KEY_SERVER_DAILY_FREE_MINUTES, dailyFreeMinutes)
        }
        if (adFreeMinutes != null && adFreeMinutes > 0) {
            mmkv.encode(KEY_SERVER_AD_FREE_MINUTES, adFreeMinutes)
        }
        if (maxAdWatches != null && maxAdWatches > 0) {
            mmkv.encode(KEY_SERVER_MAX_AD_WATCHES, maxAdWatches)
        }
        if (maxDpAdWatches != null && maxDpAdWatches > 0) {
            mmkv.encode(KEY_SERVER_MAX_DP_AD_WATCHES, maxDpAdWatches)
        }
    }

    // ==================== MMKV Keys ====================

    private const val KEY_LAST_DATE = "last_reset_date"
    private const val KEY_AD_WATCH_COUNT = "ad_watch_count_today"       // 通用广告观看次数
    private const val KEY_LDT_AD_WATCH_COUNT = "ldt_ad_watch_count_today" // DP 广告观看次数
    private const val KEY_CONSUMED_MS = "consumed_ms"                    // 今日累计已消耗毫秒
    private const val KEY_CONSUMING = "consuming"                        // 是否正在计时
    private const val KEY_LAST_TICK_TS = "last_tick_ts"                  // 上次扣减时间戳

    // 旧版 key（待清理）
    private val LEGACY_KEYS = arrayOf(
        "session_start_ts",
        "today_budget_ms",
        "remaining_ms",
        "time_consuming",
        "last_consume_ts",
        "today_applied_daily_ms",
    )
    /**
     * Held only in memory, so each process removes the legacy keys once per launch.
     */
    private var legacyCleaned = false

    private fun cleanupLegacyOnce() {
        if (legacyCleaned) return
        legacyCleaned = true
        for (key in LEGACY_KEYS) {
            mmkv.removeValueForKey(key)
        }
    }

    /**
     * Local-time year-month-day string; the day boundary for resets follows the device's default
     * time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    private fun getTodayDateStr(): String = dateFormat.format(Date())

    // ==================== 每日重置 ====================

    /**
     * 检查是否需要跨天重置。重置时归零消耗计数和计时状态。
     */
    fun checkAndResetDaily() {
        cleanupLegacyOnce()
        // Empty on first run, so it never matches today and the first call initializes all
        // counters.
        val lastDate = mmkv.decodeString(KEY_LAST_DATE, "") ?: ""
        val today = getTodayDateStr()

        // Server config keys survive the reset; only usage and timing state is cleared.
        if (lastDate != today) {
            val dailyMs = DAILY_FREE_TIME_MS
            Log.d(TAG, "跨天重置: $lastDate -> $today, 每日额度: ${dailyMs / 60000} 分钟")
            mmkv.encode(KEY_CONSUMED_MS, 0L)
            // A timer running across midnight is stopped here, and its pending time from before
            // midnight is dropped; startConsuming must be called again.
            mmkv.encode(KEY_CONSUMING, false)
            mmkv.encode(KEY_LAST_TICK_TS, 0L)
            mmkv.encode(KEY_AD_WATCH_COUNT, 0)
            mmkv.encode(KEY_LDT_AD_WATCH_COUNT, 0)
            mmkv.encode(KEY_LAST_DATE, today)
        }
    }

    // ==================== 核心计算 ====================

    /**
     * 今日总额度 = dailyFreeTime + adWatchCount × adRewardTime
     */
    private fun getTotalBudgetMs(): Long {
        // Example: 60 min daily + 2 ads × 30 min = 120 min = 7,200,000 ms. The ad credit uses the
        // current reward value, so a config change reprices all of today's ads.
        val adCount = mmkv.decodeInt(KEY_AD_WATCH_COUNT, 0)
        return DAILY_FREE_TIME_MS + adCount.toLong() * AD_REWARD_TIME_MS
    }

    /**
     * 将计时中尚未扣减的时间写入 consumedMs。
     * 调用后 lastTickTs = now，保证 remaining 计算准确。
     */
    private fun flush() {
        // Does nothing unless consuming with a set tick; a clock moved backwards yields elapsed 0
        // instead of a negative deduction.
        if (!mmkv.decodeBool(KEY_CONSUMING, false)) return
        val lastTick = mmkv.decodeLong(KEY_LAST_TICK_TS, 0L)
        if (lastTick <= 0) return
        val now = System.currentTimeMillis()
        val elapsed = (now - lastTick).coerceAtLeast(0L)
        if (elapsed > 0) {
            val consumed = mmkv.decodeLong(KEY_CONSUMED_MS, 0L)
            mmkv.encode(KEY_CONSUMED_MS, consumed + elapsed)
        }
        // Advancing the tick even when elapsed is 0 keeps getRealTimeRemainingMs from counting the
        // same interval again as pending.
        mmkv.encode(KEY_LAST_TICK_TS, now)
    }

    /**
     * 实时剩余时间 = totalBudget - consumedMs - pending
     */
    fun getRealTimeRemainingMs(): Long {
        // Reads pending without persisting it. Example: budget 7,200,000, consumed 3,000,000, last
        // tick 200,000 ms ago gives 4,000,000 ms.
        checkAndResetDaily()
        val consumed = mmkv.decodeLong(KEY_CONSUMED_MS, 0L)
        val pending = if (mmkv.decodeBool(KEY_CONSUMING, false)) {
            val lastTick = mmkv.decodeLong(KEY_LAST_TICK_TS, 0L)
            if (lastTick > 0) (System.currentTimeMillis() - lastTick).coerceAtLeast(0L) else 0L
        } else 0L
        // Clamped at zero because consumed may exceed the budget; startConsuming does not check
        // the balance.
        return (getTotalBudgetMs() - consumed - pending).coerceAtLeast(0L)
    }

    /**
     * 剩余时间（含计时中的 pending）。
     */
    fun getRemainingTimeMs(): Long = getRealTimeRemainingMs()

    /**
     * 格式化的剩余时间
     */
    fun getRemainingTimeFormatted(): String = getRealTimeRemainingFormatted()

    /**
     * 时间是否用完
     */
    fun isTimeExpired(): Boolean = getRemainingTimeMs() <= 0

    // ==================== 时间消费 ====================

    /**
     * 将 pending 时间写入 consumedMs，不启动/停止计时器。
     */
    fun tickFlush() {
        // Persists pending into consumed ms while leaving the consuming flag and timer running.
        checkAndResetDaily()
        flush()
    }

    // ==================== 广告 ====================

    /**
     * 是否还可以观看免费时长广告
     */
    fun canWatchAd(): Boolean {
        checkAndResetDaily()
        return getAdWatchCountToday() < MAX_AD_WATCHES_PER_DAY
    }

    /**
     * 今日已观看免费时长广告次数
     */
    fun getAdWatchCountToday(): Int {
        checkAndResetDaily()
        return mmkv.decodeInt(KEY_AD_WATCH_COUNT, 0)
    }

    /**
     * 剩余广告观看次数
     */
    fun getRemainingAdWatches(): Int {
        // Can go negative when the server lowers the maximum or applyServerState raises the count
        // past it.
        return MAX_AD_WATCHES_PER_DAY - getAdWatchCountToday()
    }

    /**
     * 增加一次广告观看次数并获得奖励时间
     */
    fun rewardAdWatch(): Boolean {
        // Only the count is stored; the reward reaches the budget through getTotalBudgetMs
        // multiplying the count by AD_REWARD_TIME_MS.
        checkAndResetDaily()
        val currentCount = getAdWatchCountToday()
        if (currentCount >= MAX_AD_WATCHES_PER_DAY) {
            Log.w(TAG, "今日广告观看次数已达上限")
            return false
        }
        val newCount = currentCount + 1
        mmkv.encode(KEY_AD_WATCH_COUNT, newCount)
        Log.d(
            TAG,
            "广告奖励: +${AD_REWARD_TIME_MS / 60000}分钟, 剩余: ${getRemainingTimeFormatted()}, 已看: ${newCount}次"
        )
        return true
    }

    // ==================== 计时控制 ====================

    /**
     * 开始计时消耗。
     * 不管 remainingTimeMs，允许无余额时记录 pending。
     */
    fun startConsuming() {
        checkAndResetDaily()
        // A repeated start returns early without moving the tick, so time already pending is not
        // lost.
        if (mmkv.decodeBool(KEY_CONSUMING, false)) return
        mmkv.encode(KEY_CONSUMING, true)
        mmkv.encode(KEY_LAST_TICK_TS, System.currentTimeMillis())
        Log.d(TAG, "开始计时消耗，总额度 ${getTotalBudgetMs() / 60000} 分钟，已消耗 ${mmkv.decodeLong(KEY_CONSUMED_MS, 0L) / 60000} 分钟")
    }

    /**
     * 停止计时消耗。
     * flush pending 到 consumedMs。
     */
    fun stopConsuming() {
        // Runs without a daily check first; after a date change, the flush adds to the old day's
        // total, which the reset inside the trailing log call then zeroes.
        flush()
        mmkv.encode(KEY_CONSUMING, false)
        mmkv.encode(KEY_LAST_TICK_TS, 0L)
        Log.d(TAG, "停止计时消耗，累计已消耗 ${mmkv.decodeLong(KEY_CONSUMED_MS, 0L) / 60000} 分钟，剩余 ${getRealTimeRemainingFormatted()}")
    }

    /**
     * 手动消费时间
     */
    fun consumeTime(elapsedMs: Long) {
        // Non-positive amounts are ignored; the tick is not moved, so time from a running timer is
        // still counted on top.
        if (elapsedMs <= 0) return
        checkAndResetDaily()
        val consumed = mmkv.decodeLong(KEY_CONSUMED_MS, 0L)
        mmkv.encode(KEY_CONSUMED_MS, consumed + elapsedMs)
    }

    // ==================== 辅助 ====================

    /**
     * 格式化的剩余时间字符串
     */
    fun getRealTimeRemainingFormatted(): String {
        val ms = getRealTimeRemainingMs()
        // Example: 3,725,000 ms gives 3725 s, which formats as 01:02:05.
        if (ms <= 0) return "00:00:00"
        val totalSeconds = ms / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * 是否正在计时
     */
    fun isCurrentlyConsuming(): Boolean {
        checkAndResetDaily()
        // False when the flag is set but the budget is exhausted; the stored flag itself stays
        // true until stopConsuming.
        return mmkv.decodeBool(KEY_CONSUMING, false) && getRealTimeRemainingMs() > 0
    }

    // ==================== LDT 广告 ====================

    fun canWatchLdtAd(): Boolean {
        checkAndResetDaily()
        return getLdtAdWatchCountToday() < MAX_LDT_AD_WATCHES_PER_DAY
    }

    /**
     * DP watches count only against their own daily limit and add nothing to the time budget.
     */
    fun getLdtAdWatchCountToday(): Int {
        checkAndResetDaily()
        return mmkv.decodeInt(KEY_LDT_AD_WATCH_COUNT, 0)
    }

    fun getRemainingLdtAdWatches(): Int {
        return MAX_LDT_AD_WATCHES_PER_DAY - getLdtAdWatchCountToday()
    }

    /**
     * Mirrors rewardAdWatch but grants no time; returns false once today's DP limit is reached.
     */
    fun recordLdtAdWatch(): Boolean {
        checkAndResetDaily()
        val currentCount = getLdtAdWatchCountToday()
        if (currentCount >= MAX_LDT_AD_WATCHES_PER_DAY) {
            Log.w(TAG, "今日DP广告观看次数已达上限")
            return false
        }
        val newCount = currentCount + 1
        mmkv.encode(KEY_LDT_AD_WATCH_COUNT, newCount)
        Log.d(TAG, "DP广告观看: 已看${newCount}次")
        return true
    }

    // ==================== 服务端同步 ====================

    /**
     * 构建本地数据上报 payload（先 flush 计时中的 pending）。
     */
    fun buildLocalPayload(): Map<String, Any> {
        checkAndResetDaily()
        // Flushing first makes consumed_ms include time up to this moment, so the reported value
        // matches what remaining time was based on.
        flush()
        return mapOf(
            "ft_sync" to true,
            "today_date" to getTodayDateStr(),
            "consumed_ms" to mmkv.decodeLong(KEY_CONSUMED_MS, 0L),
            "ad_watch_count" to getAdWatchCountToday(),
            "ldt_ad_watch_count" to getLdtAdWatchCountToday()
        )
    }

    /**
     * 应用服务端返回的 freeTimeSync 状态。
     *
     * - consumedMs：取 max(本地, 服务端)。
     * - adWatchCount / ldtAdWatchCount：取 max(本地, 服务端)。
     * - 服务端 today_date 与本地不一致时忽略（跨天由本地每日重置处理）。
     *
     * @return true 表示状态有变化。
     */
    fun applyServerState(state: FreeTimeSyncState?): Boolean {
        if (state == null) return false
        checkAndResetDaily()
        val today = getTodayDateStr()
        // A missing server date is treated as today; a mismatched date rejects the whole state,
        // including the ad counts.
        if (state.todayDate != null && state.todayDate != today) return false
        var changed = false

        val localConsumed = mmkv.decodeLong(KEY_CONSUMED_MS, 0L)
        val serverConsumed = state.consumedMs ?: 0L
        // Only an increase is applied, so local consumption never moves backwards. Example: local
        // 1,000,000, server 1,500,000, timer ticked 60,000 ms ago gives consumed 1,500,000, and
        // pending restarts from 0 instead of adding the 60,000.
        if (serverConsumed > localConsumed) {
            mmkv.encode(KEY_CONSUMED_MS, serverConsumed)
            // 重置 tick 基准，避免已计入的 pending 被重复扣减
            if (mmkv.decodeBool(KEY_CONSUMING, false)) {
                mmkv.encode(KEY_LAST_TICK_TS, System.currentTimeMillis())
            }
            Log.d(TAG, "同步 consumed_ms: $localConsumed -> $serverConsumed")
            changed = true
        }

        val localAdWatch = mmkv.decodeInt(KEY_AD_WATCH_COUNT, 0)
        val serverAdWatch = state.adWatchCount ?: 0
        // The count is raised to the server's value even above MAX_AD_WATCHES_PER_DAY, which also
        // raises the budget by that many rewards.
        if (serverAdWatch > localAdWatch) {
            mmkv.encode(KEY_AD_WATCH_COUNT, serverAdWatch)
            changed = true
        }

        val localLdtWatch = mmkv.decodeInt(KEY_LDT_AD_WATCH_COUNT, 0)
        val serverLdtWatch = state.ldtAdWatchCount ?: 0
        if (serverLdtWatch > localLdtWatch) {
            mmkv.encode(KEY_LDT_AD_WATCH_COUNT, serverLdtWatch)
            changed = true
        }

        // True if any of the three values was raised; lower or equal server values never count as
        // a change.
        return changed
    }
}
