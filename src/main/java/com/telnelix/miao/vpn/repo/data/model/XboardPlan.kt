package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 套餐；各周期价格单位为分，null 表示不售卖该周期
 */
data class XboardPlan(
    val id: Int,
    val name: String,
    val content: String? = null,
    @SerializedName("month_price") val monthPrice: Int? = null,
    @SerializedName("quarter_price") val quarterPrice: Int? = null,
    @SerializedName("half_year_price") val halfYearPrice: Int? = null,
    @SerializedName("year_price") val yearPrice: Int? = null,
    @SerializedName("two_year_price") val twoYearPrice: Int? = null,
    @SerializedName("three_year_price") val threeYearPrice: Int? = null,
    @SerializedName("onetime_price") val onetimePrice: Int? = null
)
