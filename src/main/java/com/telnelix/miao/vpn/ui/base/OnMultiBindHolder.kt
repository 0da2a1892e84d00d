/*
 * Contract for creating a view binding for one MultiItem type and filling it with data, either
 * fully or partially.
 */
package com.telnelix.miao.vpn.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

interface OnMultiBindHolder<T : MultiItem,VB:ViewBinding> {

    fun onCreateViewBinding(inflater: LayoutInflater, parent: ViewGroup): VB

    fun onBind(binding: VB, data: T,position:Int)
    /**
     * 局部更新，用于rv刷新时候减少闪烁刷新
     */
    fun onBindPayload(binding: VB, data: T, position:  Int, payloads: List<Any>): Boolean {
        // Returning false means the payloads were not handled.
        return false
    }
}
