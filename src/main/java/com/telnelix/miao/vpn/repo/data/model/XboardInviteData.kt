/*
 * Holds the user's invite codes and a stat list that callers must read by position, in the order
 * the comment gives.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 邀请信息。stat = [已注册人数, 累计佣金(分), 待确认佣金(分), 佣金比例, 可用佣金(分)]
 */
data class XboardInviteData(
    @SerializedName("user_uid") val userUid: String? = null,
    val codes: List<InviteCodeItem>? = null,
    val stat: List<Int>? = null
) {
    data class InviteCodeItem(val code: String)
}
