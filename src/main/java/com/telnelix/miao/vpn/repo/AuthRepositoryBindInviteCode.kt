package com.telnelix.miao.vpn.repo

import com.telnelix.miao.vpn.repo.data.model.BaseResponse
import com.telnelix.miao.vpn.repo.data.model.BaseResponseData

/**
 * 绑定邀请码（Xboard暂不支持）
 */
suspend fun AuthRepository.bindInviteCode(inviteCode: String): Result<BaseResponse<BaseResponseData>> {
    // A refusal comes back as a success with code 0, so callers read it from the message.
    return Result.success(
        BaseResponse(
            code = 0,
            message = "Xboard暂不支持绑定邀请码",
            data = null
        )
    )
}
