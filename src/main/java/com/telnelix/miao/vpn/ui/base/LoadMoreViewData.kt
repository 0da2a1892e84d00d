package com.telnelix.miao.vpn.ui.base

/**
 * Description: 加载更多视图数据
 */
data class LoadMoreViewData(
    val message: String = "",
) : LoadMoreItem
