/*
 * A node's url and an optional speed, which defaults to null.
 */
package com.telnelix.miao.vpn.repo.data.model

data class NodeItem(
    val url: String,
    val speed: String? = null
)
