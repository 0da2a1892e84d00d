/*
 * Holds one settings row: icon, text, optional subtitle, badge flag and click action.
 */
package com.telnelix.miao.vpn.ui.set

data class Feature(
    val iconResId: Int,
    val title: String,
    val subtitle: String? = null,
    var showBadge: Boolean = false, // 是否显示小圆点
    val onClick: () -> Unit
)
