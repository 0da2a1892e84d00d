/*
 * Holds a single non-null Boolean under the property name data.
 */
package com.telnelix.miao.vpn.repo.data.model

data class BaseResponseData(
    val data: Boolean,
)
