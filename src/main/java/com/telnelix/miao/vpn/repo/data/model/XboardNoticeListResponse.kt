package com.telnelix.miao.vpn.repo.data.model

/**
 * Xboard 公告列表响应
 */
data class XboardNoticeListResponse(
    val data: List<XboardNotice>?,
    val total: Int?
)
