/*
 * Formats numbers as strings: two-decimal display values, four-decimal values in US locale, and
 * cent amounts converted to yuan with BigDecimal half-up rounding.
 */
package com.telnelix.miao.vpn.ui.util

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale

object NumberFormatUtils {

    /**
     * 格式化数字为两位小数
     */
    fun formatToTwoDecimals(number: Number): String {
        return when (number) {
            is BigDecimal -> number.setScale(2, RoundingMode.HALF_UP).toPlainString()
            is Double, is Float -> String.format("%.2f", number.toDouble())
            else -> String.format("%.2f", number.toDouble())
        }
    }

    /**
     * 格式化 DP 数字为四位小数
     */
    fun formatDp(value: Number): String {
        return String.format(Locale.US, "%.4f", value.toDouble())
    }

    /**
     * 格式化金额（精确版）
     * 输入：分（Int/Long/BigDecimal）
     * 输出：四舍五入到两位小数的元（String）
     */
    fun formatCentsToYuan(cents: Number): String {
        // Dividing by 100 always terminates, so divide needs no MathContext; for example, 199
        // gives 1.99 and the Double 0.5 gives 0.005, which rounds to "0.01".
        return when (cents) {
            is BigDecimal -> cents.divide(BigDecimal(100))
            is Double -> BigDecimal(cents).divide(BigDecimal(100))
            is Float -> BigDecimal(cents.toDouble()).divide(BigDecimal(100))
            else -> BigDecimal(cents.toLong()).divide(BigDecimal(100))
        }.setScale(2, RoundingMode.HALF_UP).toPlainString()
    }
}
