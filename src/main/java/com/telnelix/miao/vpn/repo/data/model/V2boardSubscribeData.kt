package com.telnelix.miao.vpn.repo.data.model

// V2board 响应模型
data class V2boardSubscribeData(
    val servers: List<V2boardServer>
)
