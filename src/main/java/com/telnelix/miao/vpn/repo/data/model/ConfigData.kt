package com.telnelix.miao.vpn.repo.data.model

/**
 * 配置实体
 */
data class ConfigData(
    val livechat: String,                // 在线客服链接
    val faq: String,                     // 常见问题地址
    val ipquery: String,                 // 在线IP查询地址
    val about: String,                   // 关于我们地址
    val tggroup: String,                 // 电报群链接
    val internet_speed_test: String,     // 测速地址
    val yinsi: String,                   // 隐私协议地址
    val fuwu: String                     // 服务条款地址
)
