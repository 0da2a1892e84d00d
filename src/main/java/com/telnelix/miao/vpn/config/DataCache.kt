/*
 * Keeps a process-wide in-memory cache keyed by string, storing each value with the time it was
 * put. Each read passes its own TTL, 60 seconds by default, to judge freshness. Expired entries
 * stay stored until removed, so getAny still returns them.
 */
package com.telnelix.miao.vpn.config

import java.util.concurrent.ConcurrentHashMap

/**
 * 通用内存缓存管理器
 */
object DataCache {

    private const val DEFAULT_TTL = 60_000L // 默认60秒过期
    private val cache = ConcurrentHashMap<String, CacheEntry<*>>()

    private data class CacheEntry<T>(
        val data: T,
        val timestamp: Long
    )

    /** 存入缓存 */
    fun <T> put(key: String, data: T) {
        cache[key] = CacheEntry(data, System.currentTimeMillis())
    }

    /** 获取缓存（可指定TTL），过期返回null */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, ttl: Long = DEFAULT_TTL): T? {
        // Generic types are erased at runtime, so a caller asking for the wrong T is not caught
        // here and fails later where the value is used.
        val entry = cache[key] as? CacheEntry<T> ?: return null
        // With the default TTL, a read 60001 ms after put returns null, while one at exactly 60000
        // ms still returns the data.
        if (System.currentTimeMillis() - entry.timestamp > ttl) return null
        return entry.data
    }

    /** 获取缓存（无论是否过期） */
    @Suppress("UNCHECKED_CAST")
    fun <T> getAny(key: String): T? {
        return cache[key]?.let { it as? CacheEntry<T> }?.data
    }

    /** 检查缓存是否不存在或已过期 */
    fun isStale(key: String, ttl: Long = DEFAULT_TTL): Boolean {
        val entry = cache[key] ?: return true
        return System.currentTimeMillis() - entry.timestamp > ttl
    }

    /** 移除指定缓存 */
    fun remove(key: String) {
        cache.remove(key)
    }

    /** 清空所有缓存 */
    fun clear() {
        cache.clear()
    }
}
