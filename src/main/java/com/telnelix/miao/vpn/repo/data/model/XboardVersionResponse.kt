package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 版本检查 API 响应模型
 */
data class XboardVersionResponse(
    val version: String? = null,     // 最新可用版本号
    @SerializedName("download_url")
    val downloadUrl: String? = null, // 下载地址
    @SerializedName("force_update")
    val forceUpdate: Boolean? = false // 是否强制更新
)
