/*
 * Hosts two swipeable pages of app listings: hot apps at index 0 and categories at index 1. Two
 * tab buttons, a title bar and a search box sit around the pager. initView clears any leftover
 * loading dialogs, styles the status bar, attaches the pager adapter and page callback, then wires
 * the tab buttons. Tab styling follows the current page through updateButtonStyles, which runs on
 * every page change and once directly at start. Intent extras can open the category page at once
 * and pass a category index into that page's fragment.
 */
package com.telnelix.miao.vpn.ui.app

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.telnelix.miao.vpn.databinding.ActivityAppCollectionBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.dialog.Loading
import com.telnelix.miao.vpn.ui.dialog.dismissLoading
import com.telnelix.miao.vpn.ui.util.UrlHandler

class AppCollectionActivity : BaseActivity<ActivityAppCollectionBinding>() {

    private lateinit var viewPager: ViewPager2
    private val fragments = mutableMapOf<Int, Fragment>()

    override fun initView() {
        // 确保页面初始化时所有loading都被关闭
        dismissAllLoadings()
        
        setupStatusBar()
        setupViewPager()
        setupButtons()

        // 检查是否需要直接显示分类
        val showCategoryFragment = intent.getBooleanExtra("SHOW_CATEGORY_FRAGMENT", false)
        if (showCategoryFragment) {
            // 使用post确保ViewPager2完全初始化后再切换
            binding.root.post {
                viewPager.currentItem = 1
                updateButtonStyles(1)
            }
        } else {
            // 初始状态：显示热门应用页面并应用选中样式
            updateButtonStyles(0)
        }
    }
    
    /**
     * 关闭所有可能的loading弹窗
     */
    private fun dismissAllLoadings() {
        // Any exception is swallowed so that dialog cleanup cannot stop the page setup that
        // follows.
        try {
            // 关闭当前Activity绑定的loading
            dismissLoading(this)
            // 关闭所有loading
            Loading.dismissAll()
        } catch (e: Exception) {
            // 忽略异常，确保不影响正常流程
        }
    }

    override fun initClick() {
        super.initClick()
        // 返回按钮点击事件
        binding.includeTitleBar.tvBack.setOnClickListener {
            finish()
        }
        // 设置标题
        binding.includeTitleBar.tvTitle.text = "网址大全"
        
        // 搜索框和搜索按钮点击事件
        binding.searchBtn.setOnClickListener {
            val input = binding.searchEditText.text.toString().trim()
            // Empty or whitespace-only input opens the search home page. Otherwise the trimmed
            // text is URL-encoded as UTF-8 into the q parameter, so "vpn app" becomes q=vpn+app.
            val url = if (input.isEmpty()) "https://www.google.com" else "https://www.google.com/search?q=${java.net.URLEncoder.encode(input, "UTF-8")}"
            UrlHandler.openUrl(this, url)
        }
    }

    private fun setupStatusBar() {
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
    }

    private fun setupViewPager() {
        viewPager = binding.appCollectionViewpager

        // 设置适配器
        viewPager.adapter = AppCollectionPagerAdapter(this)

        // 设置页面切换监听
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateButtonStyles(position)
            }
        })
    }

    private fun setupButtons() {
        // 热门应用按钮点击事件
        binding.hotAppBtn.setOnClickListener {
            viewPager.currentItem = 0
        }
        // 应用分类按钮点击事件
        binding.appCategoryBtn.setOnClickListener {
            viewPager.currentItem = 1
        }
    }

    /**
     * Only positions 0 and 1 are known. The tab matching the position gets selected state, bold
     * type and full opacity, and the other tab gets normal type at 0.7 alpha.
     */
    private fun updateButtonStyles(selectedPosition: Int) {
        // 更新热门应用按钮样式
        binding.hotAppBtn.apply {
            isSelected = (selectedPosition == 0)
            typeface = if (selectedPosition == 0) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
            alpha = if (selectedPosition == 0) 1.0f else 0.7f
        }

        // 更新应用分类按钮样式
        binding.appCategoryBtn.apply {
            isSelected = (selectedPosition == 1)
            typeface = if (selectedPosition == 1) android.graphics.Typeface.DEFAULT_BOLD else android.graphics.Typeface.DEFAULT
            alpha = if (selectedPosition == 1) 1.0f else 0.7f
        }
    }

    /**
     * Declared inner so that createFragment can read the activity's intent.
     */
    private inner class AppCollectionPagerAdapter(fa: FragmentActivity) :
        FragmentStateAdapter(fa) {

        override fun getItemCount(): Int = 2

        override fun createFragment(position: Int): Fragment {
            val fragment = when (position) {
                0 -> HotAppFragment()
                1 -> {
                    // 检查是否有特定的分类索引需要显示
                    val categoryIndex = intent.getIntExtra("CATEGORY_INDEX", -1)
                    AppCategoryFragment.newInstance(categoryIndex)
                }
                else -> HotAppFragment()
            }
            fragments[position] = fragment
            return fragment
        }


    }
}
