/*
 * Wraps a whole list of PlayBanner so it counts as a single MultiItem.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.telnelix.miao.vpn.ui.base.MultiItem

data class BannerInfo(val data: List<PlayBanner>):MultiItem{}
