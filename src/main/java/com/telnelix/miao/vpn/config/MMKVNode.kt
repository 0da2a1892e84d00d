/*
 * Offers generic key-value helpers over MMKV's default instance, separate from the named stores
 * used elsewhere. Objects are saved as Gson JSON strings and parsed back with a caller-supplied
 * Type, so objects and plain strings share one key space.
 */
package com.telnelix.miao.vpn.config

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.lang.reflect.Type

object MMKVNode {
    private val mmkv by lazy {
        MMKV.defaultMMKV()
    }
    private val gson = Gson()

    //======================== String操作 ========================
    fun putString(key: String, value: String) {
        mmkv.encode(key, value)
    }

    fun getString(
        key: String,
        defaultValue: String? = null
    ): String? = mmkv.decodeString(key, defaultValue)

    //======================== Long操作 ========================
    fun putLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getLong(
        key: String,
        defaultValue: Long = 0L
    ): Long = mmkv.decodeLong(key, defaultValue)

    //======================== 对象序列化 ========================
    fun <T> putObject(
        key: String,
        obj: T
    ) {
        // The object is saved as a JSON string, so getObject on the same key must be given a
        // matching Type.
        mmkv.encode(key, gson.toJson(obj))
    }

    fun <T> getObject(
        key: String,
        type: Type
    ): T? {
        // An absent key, malformed JSON and a type mismatch all return null, so callers cannot
        // tell missing data from corrupt data.
        return mmkv.decodeString(key)?.let {
            try {
                gson.fromJson(it, type)
            } catch (e: Exception) {
                null
            }
        }
    }

    //======================== 工具方法 ========================
    fun remove(key: String) = mmkv.removeValueForKey(key)

    /**
     * Wipes every key in the default MMKV instance, including keys written by any other code that
     * uses defaultMMKV.
     */
    fun clear() = mmkv.clearAll()
}
