package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Gson builds this class without calling its constructor, so a missing is_admin arrives as null.
 */
data class LoginResponse(
    val token: String,
    // 关键点：后端返回的是下划线命名 (auth_data)，这里必须用 @SerializedName 适配
    @SerializedName("auth_data")
    val authData: String,
    // 对应 json 中的 "is_admin"
    @SerializedName("is_admin")
    val isAdmin: Boolean? = false
)
