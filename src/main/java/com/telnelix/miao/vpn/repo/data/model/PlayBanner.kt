/*
 * Holds a banner's icon and target URL, and can be used wherever a MultiItem is expected.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.telnelix.miao.vpn.ui.base.MultiItem

data class PlayBanner(
    val icon: String,
    val url: String,
) : MultiItem
