package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * 知识库文章
 */
data class KnowledgeArticle(
    val id: Int,
    val category: String? = null,
    val title: String? = null,
    val body: String? = null,
    val language: String? = null,
    val sort: Int? = null,
    val show: Boolean? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null,
    @SerializedName("updated_at")
    val updatedAt: Long? = null
)
