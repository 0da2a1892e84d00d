package com.telnelix.miao.vpn.repo.data.model

/**
 * Xboard Commission List Response
 */
data class XboardCommissionListResponse(
    val data: List<XboardCommissionLog>?,
    val total: Int?
)
