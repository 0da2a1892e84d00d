/*
 * Gson model of one session record: every field is nullable, and the snake_case JSON keys map onto
 * the two timestamp fields.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class ActiveSession(
    val id: Int? = null,
    val ip: String? = null,
    val ua: String? = null,
    val name: String? = null,
    @SerializedName("last_used_at") val lastUsedAt: String? = null,
    @SerializedName("created_at") val createdAt: String? = null
)
