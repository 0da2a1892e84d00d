/*
 * Gson maps banners, hots and categories; each defaults to an empty list when constructed without
 * that argument.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class PlayResponse(
    @SerializedName("banners") val banners: List<PlayBanner> = emptyList(),
    @SerializedName("hots") val hots: List<PlayApp> = emptyList(),
    @SerializedName("categories") val categories: List<PlayCategory> = emptyList()
)
