/*
 * Holds one payment option; the two fee fields are optional and read from their snake_case JSON
 * keys.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class PayMethod(
    val id: Int,
    val name: String,
    val payment: String? = null,
    val icon: String? = null,
    @SerializedName("handling_fee_fixed")
    val handlingFeeFixed: Int? = null,
    @SerializedName("handling_fee_percent")
    val handlingFeePercent: Int? = null
)
