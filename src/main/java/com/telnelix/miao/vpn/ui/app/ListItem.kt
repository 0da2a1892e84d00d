/*
 * Row models for a list: an app entry whose url may be null, or a text title.
 */
package com.telnelix.miao.vpn.ui.app

sealed class ListItem {
    data class App(
        val name: String,
        val desc: String,
        val icon: String,
        val url: String? = null
    ) : ListItem()

    data class Title(
        val text: String
    ) : ListItem()
}
