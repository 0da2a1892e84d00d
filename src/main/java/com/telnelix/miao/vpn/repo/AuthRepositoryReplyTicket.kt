/*
 * Posts a reply to a ticket, returning success(true) when HTTP and the body both succeed.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.TicketReplyRequest

suspend fun AuthRepository.replyTicket(ticketId: Int, message: String): Result<Boolean> {
    return try {
        val req = TicketReplyRequest(ticketId, message)
        val resp = apiService.replyTicket(req)
        // Failures always take their message from errorBody, even for a 2xx reply whose body
        // reports failure.
        if (resp.isSuccessful && resp.body()?.isSuccess() == true) Result.success(true) else Result.failure(Exception(parseErrorBody(resp.errorBody())))
    } catch (e: Exception) { Result.failure(e) }
}
