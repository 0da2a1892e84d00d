/*
 * Returns an empty withdrawal list without calling the server.
 */
package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.WithdrawRecord

suspend fun AuthRepository.getWithdrawList(): Result<List<WithdrawRecord>> {
    return Result.success(emptyList())
}
