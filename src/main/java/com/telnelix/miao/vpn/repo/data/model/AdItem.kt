/*
 * Gson model of one ad, marked Serializable for Java serialization; the duration default of 15
 * applies to Kotlin constructor calls.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AdItem(
    val id: Int,
    val title: String,
    val type: String,
    val position: String? = null,
    @SerializedName("media_url") val mediaUrl: String,
    @SerializedName("click_url") val clickUrl: String? = null,
    val duration: Int = 15
) : Serializable
