/*
 * Holds LDT log entries and total count, defaulting to empty and zero.
 */
package com.telnelix.miao.vpn.repo.data.model

data class LdtLogListResponse(
    val data: List<LdtLogItem> = emptyList(),
    val total: Int = 0
)
