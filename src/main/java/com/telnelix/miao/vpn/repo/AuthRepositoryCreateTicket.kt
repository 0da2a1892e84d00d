/*
 * Submits a support ticket built from subject, level and message, and reports plain true when the
 * server accepts it. Any rejection becomes a failure whose text is parsed from the error body.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.TicketSaveRequest

/**
 * 创建工单
 */
suspend fun AuthRepository.createTicket(subject: String, level: Int, message: String): Result<Boolean> {
    return try {
        val ticketRequest = TicketSaveRequest(subject, level, message)
        val response = apiService.createTicket(ticketRequest)
        if (response.isSuccessful && response.body()?.isSuccess() == true) {
            Result.success(true)
        } else {
            Result.failure(Exception(parseErrorBody(response.errorBody())))
        }
    } catch (e: Exception) {
        Result.failure(e)
    }
}
