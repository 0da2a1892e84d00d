/*
 * Requires list items to define equality; contentEquals falls back to equals unless overridden.
 */
package com.telnelix.miao.vpn.ui.base

interface Item {
    fun contentEquals(other: Any?): Boolean = equals(other)

    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
