/*
 * Caches the screen height in pixels, which reads zero until init runs, and converts dp to pixels.
 */
package com.telnelix.miao.vpn.ui.util

import android.content.Context
import android.content.res.Resources

/** 屏幕尺寸，MainActivity 启动时初始化 */
object DimensExt {
    var screenHeight: Int = 0
        private set

    fun init(context: Context) {
        screenHeight = context.resources.displayMetrics.heightPixels
    }
}

/** dp 转 px */
fun getDp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/**
 * With density 2.75, 10.getDp() gives (27.5 + 0.5) → 28 px.
 */
@JvmName("getDpOf")
fun Int.getDp(): Int = getDp(this)
