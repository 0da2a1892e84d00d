/*
 * Groups a list of play banners under a mutable title as one MultiItem entry.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.telnelix.miao.vpn.ui.base.MultiItem

data class PlayBannerData(
    var title: String,
    val groups: List<PlayBanner>
) : MultiItem
