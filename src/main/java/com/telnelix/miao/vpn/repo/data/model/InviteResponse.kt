/*
 * Wraps a single non-null InviteData under the property name data.
 */
package com.telnelix.miao.vpn.repo.data.model

data class InviteResponse(
    val data: InviteData
)
