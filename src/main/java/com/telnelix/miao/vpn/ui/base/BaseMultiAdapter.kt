/*
 * Shared DiffUtil callback for MultiItem lists: two items count as the same when equals holds, and
 * as unchanged when contentEquals holds.
 */
package com.telnelix.miao.vpn.ui.base

import androidx.recyclerview.widget.DiffUtil

val diffMultiItem = object : DiffUtil.ItemCallback<MultiItem>() {

    override fun areItemsTheSame(oldItem: MultiItem, newItem: MultiItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: MultiItem, newItem: MultiItem): Boolean {
        return oldItem.contentEquals(newItem)
    }
}
