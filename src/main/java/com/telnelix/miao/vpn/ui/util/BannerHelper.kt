/*
 * Runs a ViewPager2 carousel whose adapter holds one extra copy at each end of the real items. A
 * page-change callback registered in init waits for the pager to settle on the first or last
 * position, then jumps without animation to the matching real page, so the carousel loops
 * endlessly. startAutoScroll starts a lifecycle-scoped loop that moves forward one page after each
 * delay. setInitialPosition starts the pager on position 1, the first real item.
 */
package com.telnelix.miao.vpn.ui.util

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 轮播图帮助类
 * 
 * 提供自动轮播、无限循环、生命周期感知等功能
 */
class BannerHelper(
    private val viewPager: ViewPager2,
    private val adapter: RecyclerView.Adapter<*>,
    private val autoScrollDelay: Long = 5000L
) {
    private var autoScrollJob: Job? = null
    // 是否启用无限滚动
    private val enableInfiniteScroll = true
    // 实际数据项数量（不包括前后复制的项）
    private var realItemCount = 0

    init {
        setupViewPager()
    }

    /**
     * 设置ViewPager2属性
     */
    private fun setupViewPager() {
        viewPager.isUserInputEnabled = true
        val child = viewPager.getChildAt(0)
        if (child is RecyclerView) {
            child.overScrollMode = View.OVER_SCROLL_NEVER
        }

        // 监听页面滚动
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                if (state == ViewPager2.SCROLL_STATE_IDLE && enableInfiniteScroll) {
                    val currentItem = viewPager.currentItem
                    val itemCount = viewPager.adapter?.itemCount ?: 0

                    // With 3 real items the adapter holds 5; settling on 0 jumps to 3 and settling
                    // on 4 jumps to 1.
                    if (currentItem == 0) {
                        // 滑动到第一项的复制项，跳到真实的最后一项
                        viewPager.setCurrentItem(itemCount - 2, false)
                    } else if (currentItem == itemCount - 1) {
                        // 滑动到最后一项的复制项，跳到真实的第一项
                        viewPager.setCurrentItem(1, false)
                    }
                }
            }
        })
    }

    /**
     * 启动自动滚动
     */
    fun startAutoScroll(lifecycleOwner: LifecycleOwner) {
        stopAutoScroll()
        realItemCount = adapter.itemCount - 2  // 减去前后复制的两项
        // With zero or one real item there is nothing to rotate, so no job starts; the
        // stopAutoScroll call above has already cleared any earlier job.
        if (realItemCount <= 1) return

        autoScrollJob = lifecycleOwner.lifecycleScope.launch {
            while (isActive) {
                delay(autoScrollDelay)
                // While the owner is paused, ticks are skipped rather than queued; the loop ends
                // when lifecycleScope is cancelled.
                if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    val nextPosition = viewPager.currentItem + 1
                    viewPager.setCurrentItem(nextPosition, true)
                }
            }
        }
    }

    /**
     * 停止自动滚动
     */
    fun stopAutoScroll() {
        autoScrollJob?.cancel()
        autoScrollJob = null
    }

    /**
     * 设置初始位置（从第一项开始）
     */
    fun setInitialPosition() {
        if (adapter.itemCount > 1) {
            viewPager.setCurrentItem(1, false)  // 跳过前面的复制项
        }
    }
}
