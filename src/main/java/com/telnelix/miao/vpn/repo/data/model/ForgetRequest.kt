package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 忘记密码请求
 */
data class ForgetRequest(
    val email: String,
    val password: String,
    @SerializedName("email_code")
    val emailCode: String? = null
)
