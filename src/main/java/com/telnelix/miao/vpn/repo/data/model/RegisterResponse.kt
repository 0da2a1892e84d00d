/*
 * Holds the token and auth_data from registration; is_admin is nullable and defaults to false.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class RegisterResponse (
    val token:String,
    @SerializedName("auth_data")
    val authData:String,
    @SerializedName("is_admin")
    val isAdmin:Boolean? = false,
    )
