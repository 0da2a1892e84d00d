/*
 * Configures a ViewPager2's inner RecyclerView so horizontal swipes stay inside the pager while
 * vertical drags and swipes past the first or last page are released to ancestors. It takes the
 * pager's first child as the RecyclerView, turns off overscroll, and installs a touch listener
 * that sets the parent's disallow-intercept flag from gesture to gesture. Because ViewGroup
 * forwards that request up the parent chain, it affects every ancestor. The listener never
 * consumes events, so the RecyclerView still scrolls normally. Calling this replaces any touch
 * listener already set on that RecyclerView, and if the first child is not a RecyclerView, only
 * isUserInputEnabled changes.
 */
package com.telnelix.miao.vpn.ui.util

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * ViewPager2手势冲突处理工具类
 */
object ViewPager2Helper {
    
    /**
     * 解决ViewPager2与RecyclerView的手势冲突
     * 优化ViewPager2和RecyclerView的滚动体验
     */
    fun solveViewPager2Conflict(viewPager2: ViewPager2) {
        viewPager2.apply {
            isUserInputEnabled = true

            // 获取ViewPager2内部的RecyclerView
            val recyclerView = getChildAt(0)
            if (recyclerView is RecyclerView) {
                recyclerView.apply {
                    // 设置过度滚动模式为不过度滚动
                    overScrollMode = RecyclerView.OVER_SCROLL_NEVER
                    
                    // 自定义触摸事件处理
                    setOnTouchListener(object : View.OnTouchListener {
                        // initialX and initialY hold the gesture start point recorded on
                        // ACTION_DOWN, and each move is measured from it. touchSlop is a fixed 8
                        // pixels, not the system's scaled slop.
                        private var initialX = 0f
                        private var initialY = 0f
                        private val touchSlop = 8f

                        override fun onTouch(v: View, event: MotionEvent): Boolean {
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    initialX = event.x
                                    initialY = event.y
                                    // Claims the gesture up front, so no ancestor can intercept
                                    // before the direction is known.
                                    v.parent.requestDisallowInterceptTouchEvent(true)
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    // A negative dx means the finger moved left. On the last page
                                    // (currentItem >= itemCount - 1, or >= 0 with no adapter) a
                                    // leftward swipe is released: with 3 pages on index 2, dx =
                                    // -20 and dy = 5, the ancestors may intercept.
                                    val dx = event.x - initialX
                                    val dy = event.y - initialY
                                    
                                    // 判断滑动方向
                                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                                        // 水平滑动，让ViewPager2处理
                                        if (dx < 0 && viewPager2.currentItem >= (viewPager2.adapter?.let { it.itemCount - 1 } ?: 0)) {
                                            // 最后一页继续向后翻，交由父布局拦截
                                            v.parent.requestDisallowInterceptTouchEvent(false)
                                            return false
                                        }
                                        // Mirror case: a rightward swipe on the first page is
                                        // released to the ancestors.
                                        if (dx > 0 && viewPager2.currentItem <= 0) {
                                            // 第一页继续向前翻，交由父布局拦截
                                            v.parent.requestDisallowInterceptTouchEvent(false)
                                            return false
                                        }
                                        // 其余水平滑动，禁止父布局拦截
                                        v.parent.requestDisallowInterceptTouchEvent(true)
                                    } else if (Math.abs(dy) > touchSlop) {
                                        // 垂直滑动，交由父布局处理
                                        v.parent.requestDisallowInterceptTouchEvent(false)
                                    }
                                }
                                // Clears the flag when the gesture ends, so a claim never carries
                                // into the next gesture.
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                                    v.parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                            // Returning false never consumes the event; only the intercept flag
                            // changes.
                            return false
                        }
                    })
                }
            }
        }
    }
}
