/*
 * Wraps subscription data, whose server list sits under a data field.
 */
package com.telnelix.miao.vpn.repo.data.model

data class V2boardSubscribeResponse(
    val data: V2boardSubscribeData
)
