package com.telnelix.miao.vpn.config

import com.tencent.mmkv.MMKV

/**
 * 以 MMKV 为存储的配置对象基类：子类给出存储名，属性用 kvDelegate 委托读写
 */
abstract class IMMKVDelegate {

    abstract fun mmkvName(): String

    fun mmkv(): MMKV = MMKV.mmkvWithID(mmkvName(), MMKV.MULTI_PROCESS_MODE)

    /** 清空该存储 */
    fun clearAll() = mmkv().clearAll()
}
