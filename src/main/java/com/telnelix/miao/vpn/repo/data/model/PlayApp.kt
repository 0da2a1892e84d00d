/*
 * Describes one listed app by name, description, icon and link URL.
 */
package com.telnelix.miao.vpn.repo.data.model

data class PlayApp(
    val name: String,
    val description: String,
    val icon: String,
    val url: String,
)
