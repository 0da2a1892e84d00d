/*
 * Wraps a single invite code string in one data class.
 */
package com.telnelix.miao.vpn.repo.data.model

data class bandInviteCode(
    val invite_code: String
)
