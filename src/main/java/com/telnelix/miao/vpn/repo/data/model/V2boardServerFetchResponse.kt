/*
 * Carries a list of V2boardStandardServer entries in one field named data.
 */
package com.telnelix.miao.vpn.repo.data.model

data class V2boardServerFetchResponse(
    val data: List<V2boardStandardServer>
)
