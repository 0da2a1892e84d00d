package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 公告对象
 */
data class XboardNotice(
    val id: Int,
    val title: String? = null,
    val content: String? = null,
    val show: Boolean? = null,
    @SerializedName("img_url")
    val imgUrl: String? = null,
    val tags: List<String>? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null,
    @SerializedName("updated_at")
    val updatedAt: Long? = null
)
