/*
 * Registration body with email and password; invite_code, email_code and device_id are optional
 * and default to null.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class  RegisterRequest(
    val email: String,
    val password: String,
    @SerializedName("invite_code")
    val inviteCode: String? = null,
    @SerializedName("email_code")
    val emailCode: String? = null,
    @SerializedName("device_id")
    val deviceId: String? = null
)
