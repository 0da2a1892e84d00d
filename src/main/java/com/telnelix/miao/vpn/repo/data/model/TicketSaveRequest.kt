/*
 * Holds a ticket's subject, integer level and message text; none has a default.
 */
package com.telnelix.miao.vpn.repo.data.model

data class TicketSaveRequest(
    val subject: String,
    val level: Int,
    val message: String
)
