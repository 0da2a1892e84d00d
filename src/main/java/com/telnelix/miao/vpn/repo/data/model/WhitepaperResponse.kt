/*
 * Carries a titled text with its update time; Gson fills updatedAt from JSON key updated_at.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so missing keys stay null.
 */
data class WhitepaperResponse(
    val title: String? = null,
    val content: String? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null
)
