/*
 * Holds an invite code, invite link and invite rule text, all non-null strings.
 */
package com.telnelix.miao.vpn.repo.data.model

data class InviteData(
    val invite_code: String,
    val invite_link: String,
    val invite_rule: String
)
