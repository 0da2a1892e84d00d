/*
 * Draws one dot per banner next to a ViewPager2 and keeps the highlighted dot in step with the
 * current page. Page numbers follow the looping layout that BannerPagerAdapter uses, where page 0
 * repeats the last banner and page count+1 repeats the first. getRealPosition maps a page back to
 * a banner index before the dots are redrawn. setupIndicators can be called again; it rebuilds the
 * dots and swaps the old page callback for a new one.
 */
package com.telnelix.miao.vpn.ui.play

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.telnelix.miao.vpn.R

class BannerIndicator(
    private val context: Context,
    private val indicatorContainer: LinearLayout,
    private val viewPager: ViewPager2
) {
    private var indicators = ArrayList<ImageView>()
    /**
     * Number of real banners, read by getRealPosition to tell the two padding pages from the real
     * ones.
     */
    private var realCount = 0
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    fun setupIndicators(count: Int) {
        realCount = count
        indicators.clear()
        indicatorContainer.removeAllViews()

        for (i in 0 until count) {
            val imageView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(8, 0, 8, 0)
                }
                setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        if (i == 0) R.drawable.dot_selected else R.drawable.dot_unselected
                    )
                )
            }
            indicators.add(imageView)
            indicatorContainer.addView(imageView)
        }

        // 设置页面变化监听器
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        // Any earlier callback is unregistered first, so repeated setup does not leave several
        // callbacks redrawing the dots.
        val callback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val realPosition = getRealPosition(position)
                updateIndicators(realPosition)
            }
        }
        pageChangeCallback = callback
        viewPager.registerOnPageChangeCallback(callback)

        // 设置指示器点击事件
        indicators.forEachIndexed { index, imageView ->
            imageView.setOnClickListener {
                // The dot index is shifted by one because page 0 holds the copy of the last
                // banner.
                viewPager.setCurrentItem(index + 1, true)
            }
        }
    }

    private fun getRealPosition(position: Int): Int {
        return when {
            // Example with realCount 3: pages 0 to 4 map to 2, 0, 1, 2, 0.
            position == 0 -> realCount - 1
            position == realCount + 1 -> 0
            else -> position - 1
        }
    }

    /**
     * Every dot gets a drawable, so only the dot at position shows as selected.
     */
    private fun updateIndicators(position: Int) {
        for (i in indicators.indices) {
            indicators[i].setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    if (i == position) R.drawable.dot_selected else R.drawable.dot_unselected
                )
            )
        }
    }
}
