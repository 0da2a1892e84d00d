/*
 * Pairs a ticket id with the text of a reply; both are required.
 */
package com.telnelix.miao.vpn.repo.data.model

data class TicketReplyRequest(val id: Int, val message: String)
