/*
 * Holds one hot-app entry; url is optional and defaults to null.
 */
package com.telnelix.miao.vpn.ui.app

data class HotApp(
    val sort: String,
    val icon: String,
    val appName: String,
    val appContent: String,
    val url: String? = null
)
