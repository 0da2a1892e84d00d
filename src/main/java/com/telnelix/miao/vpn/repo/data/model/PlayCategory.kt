/*
 * A named category with an icon string and its PlayApp entries.
 */
package com.telnelix.miao.vpn.repo.data.model

data class PlayCategory(
        val name: String,
        val icon: String,
        val applications: List<PlayApp>
    )
