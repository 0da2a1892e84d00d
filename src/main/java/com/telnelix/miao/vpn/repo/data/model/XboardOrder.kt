/*
 * Holds one Xboard order parsed by Gson, with snake_case JSON keys mapped to camelCase fields;
 * only tradeNo is required, and getStatusText turns the numeric status into a display label.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 订单对象
 */
data class XboardOrder(
    @SerializedName("trade_no")
    val tradeNo: String,
    @SerializedName("plan_id")
    val planId: Int? = null,
    val period: String? = null,
    @SerializedName("total_amount")
    val totalAmount: Int? = null,
    /** 0=待支付 1=开通中 2=已取消 3=已完成 */
    val status: Int? = null,
    val type: Int? = null,
    @SerializedName("created_at")
    val createdAt: Long? = null,
    @SerializedName("updated_at")
    val updatedAt: Long? = null,
    val plan: XboardPlan? = null,
    @SerializedName("surplus_order_ids")
    val surplusOrderIds: List<Int>? = null
) {
    /**
     * A null status or an unlisted code such as 4 falls through to the else branch and returns 未知.
     */
    fun getStatusText(): String = when (status) {
        0 -> "待支付"
        1 -> "开通中"
        2 -> "已取消"
        3 -> "已完成"
        else -> "未知"
    }
}
