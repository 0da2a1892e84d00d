package com.telnelix.miao.vpn.ui.base

/**
 * Description: 布局 item 标识接口
 */
interface MultiItem {
    //DIFF使用，检查内容是否相同
    fun contentEquals(other: Any?): Boolean = equals(other)

    /**
     * Abstract here so every item must define real equality for diffing.
     */
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
