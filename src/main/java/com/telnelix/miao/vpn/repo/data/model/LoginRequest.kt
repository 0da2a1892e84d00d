/*
 * Login payload of email and password, plus an optional device_id defaulting to null.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    val email: String,
    val password: String,
    @SerializedName("device_id")
    val deviceId: String? = null
)
