/*
 * Resizes the activity's content frame when the on-screen keyboard takes up much of the window. A
 * global layout listener compares the visible display height with the last value seen. On a
 * change, it sets the content height to the visible height plus getDp(75) while the keyboard
 * counts as open, or back to MATCH_PARENT otherwise.
 */
package com.telnelix.miao.vpn.ui.web

import android.app.Activity
import android.graphics.Rect
import android.widget.FrameLayout

import com.telnelix.miao.vpn.ui.util.getDp

class AndroidBug5497Workaround(private val activity: Activity) {
    companion object {
        fun assistActivity(activity: Activity) {
            AndroidBug5497Workaround(activity)
        }
    }

    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private var usableHeightPrevious = 0
    private val content = activity.findViewById<FrameLayout>(android.R.id.content)

    init {
        content.viewTreeObserver.addOnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = content.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            // Keyboard counts as open when it hides more than a quarter of the root: a root 2000
            // px tall with 1200 px visible gives 800 > 500.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘展示时内容区域高度设为可见高度+额外高度
                content.layoutParams.height = getDp(75) + usableHeightNow
            } else {
                // 键盘隐藏时恢复内容区域高度
                content.layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
            }
            content.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        content.getWindowVisibleDisplayFrame(r)
        // Height of the part of the window not covered by system bars or the keyboard.
        return r.bottom - r.top
    }
}
