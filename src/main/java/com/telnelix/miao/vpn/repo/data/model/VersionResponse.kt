package com.telnelix.miao.vpn.repo.data.model

/**
 * 版本更新模型
 */
data class VersionResponse(
    val id: Int,
    val device: Int,
    val version: String,
    val describe: String,
    val dow_address: String,
    val renew: Int,
    val update_desc: String,
    val version_show: String,
    val create_time: String,
    val update_time: String,
    val delete_time: String?
)
