/*
 * Carries an LDT balance with income and expense totals, mapped from snake_case JSON keys.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

data class LdtBalanceResponse(
    val balance: Double = 0.0,
    @SerializedName("total_income")
    val totalIncome: Double = 0.0,
    @SerializedName("total_expense")
    val totalExpense: Double = 0.0
)
