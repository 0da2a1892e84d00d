/*
 * Holds one hot-app tile: fallback drawable, title, optional icon URL and tap action.
 */
package com.telnelix.miao.vpn.ui.play

data class PlayHotApp(
    val iconResId: Int,
    val title: String,
    val icon: String? = null,
    val url: String? = null,
    val description: String? = null,
    val onClick: () -> Unit = {}
)
