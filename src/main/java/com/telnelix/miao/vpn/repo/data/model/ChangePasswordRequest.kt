/*
 * Holds the old and new password as two required, non-null strings.
 */
package com.telnelix.miao.vpn.repo.data.model

data class ChangePasswordRequest(
    val old_password: String,
    val new_password: String
)
