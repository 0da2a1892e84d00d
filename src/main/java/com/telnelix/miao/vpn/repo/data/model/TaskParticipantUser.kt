/*
 * Holds a participant's id, with email and nickname that may be null.
 */
package com.telnelix.miao.vpn.repo.data.model

data class TaskParticipantUser(
    val id: Int,
    val email: String? = null,
    val nickname: String? = null
)
