/*
 * Shows a page with a banner pager, a grid of hot apps and a grid of app categories. The lists are
 * first read from the MMKV cache and then replaced by lists the view model fetches. initData reads
 * the cache to set hasData, then starts fetchPlayData, showing a loading dialog only when nothing
 * was cached. Each observer writes its fetched list back to the cache and into the fragment's
 * fields. setupAdapter rebuilds all three views from those fields and keeps only apps that
 * isKnownSafeApp accepts. It needs initView to have run first because it uses the lateinit banner
 * fields.
 */
package com.telnelix.miao.vpn.ui.play

import android.content.Intent
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.reflect.TypeToken
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.config.MMKVNode
import com.telnelix.miao.vpn.databinding.FragmentPlayBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.data.model.PlayApp
import com.telnelix.miao.vpn.repo.data.model.PlayBanner
import com.telnelix.miao.vpn.repo.data.model.PlayCategory
import com.telnelix.miao.vpn.ui.app.AppCollectionActivity
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.dialog.suspendDismissLoading
import com.telnelix.miao.vpn.ui.dialog.suspendShowLoading
import com.telnelix.miao.vpn.ui.util.BannerHelper
import com.telnelix.miao.vpn.ui.util.DimensExt
import com.telnelix.miao.vpn.ui.util.UrlHandler
import com.telnelix.miao.vpn.ui.util.ViewPager2Helper
import com.telnelix.miao.vpn.ui.util.getDp
import java.net.URLEncoder
import kotlin.math.ceil

class PlayFragment : BaseFragment<FragmentPlayBinding>() {

    private lateinit var bannerAdapter: BannerPagerAdapter
    private lateinit var bannerIndicator: BannerIndicator
    private lateinit var bannerHelper: BannerHelper

    /**
     * Created on first access through a factory that builds an AuthRepository from
     * requireContext(), so that first access must happen while the fragment is attached.
     */
    private val viewModel: PlayViewModel by lazy {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val authRepository = AuthRepository(requireContext())
                @Suppress("UNCHECKED_CAST")
                return PlayViewModel(authRepository) as T
            }
        }
        ViewModelProvider(this, factory)[PlayViewModel::class.java]
    }

    // 是否有数据
    private var hasData = false

    // 存储当前的数据
    private var bannersData: List<PlayBanner> = emptyList()
    private var categoriesData: List<PlayCategory> = emptyList()
    private var hotsData: List<PlayApp> = emptyList()

    /**
     * MMKV keys under which the last fetched banner, category and hot-app lists are stored, so a
     * later launch can render before the network call returns.
     */
    private val KEY_BANNER_LIST = "play_banners"
    private val KEY_CTS_LIST = "play_categories"
    private val KEY_HOT_LIST = "play_hots"

    override fun initView() {
        super.initView()
        // 初始化 Banner ViewPager2
        bannerAdapter = BannerPagerAdapter()
        binding.bannerIv.apply {
            adapter = bannerAdapter
            isUserInputEnabled = true

            // 添加页面转换动画
            val offsetPx = resources.getDimensionPixelOffset(R.dimen.dp_10)
            // Shifts each page by -offsetPx × position, so the page one step to the right
            // (position 1) is drawn one dp_10 offset further left, which pulls neighbouring pages
            // closer.
            setPageTransformer { page, position ->
                page.translationX = -offsetPx * position
            }

            // 设置方向为水平
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            
            // 解决ViewPager2滑动冲突
            ViewPager2Helper.solveViewPager2Conflict(this)
        }

        // 使用Helper初始化Banner自动滚动
        bannerHelper = BannerHelper(binding.bannerIv, bannerAdapter)

        // 初始化指示器
        bannerIndicator =
            BannerIndicator(requireContext(), binding.indicatorContainer, binding.bannerIv)


        // 每行5列
        binding.hotAppList.apply {
            // Five columns, which matches the divide-by-5.0 row count that setupAdapter uses to
            // size this list.
            layoutManager = GridLayoutManager(requireContext(), 5)
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(requireContext(), 5)
        }
    }

    override fun initClick() {
        super.initClick()
        binding.hotAppBtn.setOnClickListener {
            startActivity(Intent(requireContext(), AppCollectionActivity::class.java))
        }
        binding.appCategoryBtn.setOnClickListener {
            startActivity(Intent(requireContext(), AppCollectionActivity::class.java))
        }
        binding.searchBtn.setOnClickListener {
            val query = binding.searchEditText.text.toString().trim()
            // A blank query opens the search home page. Otherwise the query is URL-encoded as
            // UTF-8, so "a b" is sent as q=a+b.
            val searchUrl = if (query.isEmpty()) {
                "https://www.google.com"
            } else {
                "https://www.google.com/search?q=${URLEncoder.encode(query, "UTF-8")}"
            }

            // 使用UrlHandler统一处理URL
            UrlHandler.openUrl(requireContext(), searchUrl)
        }
    }

    override fun initData() {
        super.initData()

        initLocalData()
        // The block runs only while the view lifecycle is at least STARTED. The finally clause
        // dismisses the dialog even when the fetch throws or is cancelled. The observers never
        // change hasData, so the dismiss check always matches the show check.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            try {
                if (!hasData) {
                    suspendShowLoading()
                }
                viewModel.fetchPlayData()
            } finally {
                if (!hasData) {
                    suspendDismissLoading()
                }
            }
        }
    }

    private fun initLocalData() {
        val bannerListType = object : TypeToken<List<PlayBanner>>() {}.type
        val ctsListType = object : TypeToken<List<PlayCategory>>() {}.type
        val hotListType = object : TypeToken<List<PlayApp>>() {}.type

        val banners =
            MMKVNode.getObject<List<PlayBanner>>(KEY_BANNER_LIST, bannerListType)
        val cts =
            MMKVNode.getObject<List<PlayCategory>>(KEY_CTS_LIST, ctsListType)
        val hots =
            MMKVNode.getObject<List<PlayApp>>(KEY_HOT_LIST, hotListType)

        // Cached banners alone do not count as data: hasData becomes true only when the cached
        // categories or hot apps are non-empty. Any missing list is replaced by an empty one.
        if (cts.isNullOrEmpty() && hots.isNullOrEmpty()) {
            hasData = false
        } else {
            categoriesData = cts ?: emptyList()
            hotsData = hots ?: emptyList()
            bannersData = banners ?: emptyList()
            hasData = true
        }
    }


    override fun initObservers() {
        super.initObservers()
        // Banners are cached only when the list is non-empty, so an empty response keeps the
        // previously stored banners. Hot apps and categories are stored whatever they contain.
        viewModel.banners.observe(viewLifecycleOwner) { banners ->
            if (banners.isNotEmpty()) {
                MMKVNode.putObject(KEY_BANNER_LIST, banners)
                bannersData = banners
            }
        }
        viewModel.hots.observe(viewLifecycleOwner) { hots ->
            MMKVNode.putObject(KEY_HOT_LIST, hots)
            hotsData = hots
        }
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            MMKVNode.putObject(KEY_CTS_LIST, categories)
            categoriesData = categories
            // With cached data on screen, fresh lists only update the fields and the cache, and
            // they appear the next time setupAdapter runs. Without a cache, the categories
            // observer renders immediately.
            if (!hasData) {
                setupAdapter()
            }
        }
        // Renders whatever the fields hold right now: the cached lists, or empty lists when
        // nothing was cached.
        setupAdapter()
    }

    private fun setupAdapter() {
        // 更新 Banner 数据
        bannerAdapter.setData(bannersData)
        // One indicator is created per banner, so an empty banner list gives zero indicators.
        bannerIndicator.setupIndicators(bannersData.size)

        // 使用Helper设置初始位置和自动滚动
        bannerHelper.setInitialPosition()
        // Auto-scroll is tied to the view lifecycle owner; onPause and onDestroyView stop it and
        // onResume restarts it.
        bannerHelper.startAutoScroll(viewLifecycleOwner)

        // 更新热点应用列表
        val hotApps = hotsData.filter { isKnownSafeApp(it.name) }
        // Each hot app is mapped to a PlayHotApp with a fixed placeholder drawable plus its remote
        // icon. The click action opens the app's url and does nothing when the url is null.
        binding.hotAppList.adapter = PlayHotAppAdapter(
            (hotApps.map {
                PlayHotApp(
                    R.drawable.app_icon,
                    it.name,
                    it.icon,
                    it.url,
                    it.description
                ) {
                    it.url?.let { url ->
                        // 使用UrlHandler统一处理URL
                        UrlHandler.openUrl(requireContext(), url, it.name)
                    }
                }
            })
        )

        // 调整RecyclerView高度
        val rows = ceil(hotApps.size / 5.0).toInt()
        // The height is the number of five-column rows times a per-row height, plus a fixed extra.
        // For example, 7 apps give ceil(1.4) = 2 rows: 30 + 100 × 2 = 230dp on screens taller than
        // 2200, otherwise 40 + 80 × 2 = 200dp. With zero apps only the fixed extra remains.
        if (DimensExt.screenHeight > 2200) {
            binding.hotAppList.updateLayoutParams {
                this.height = 30.getDp() + 100.getDp() * rows
            }
        } else {
            binding.hotAppList.updateLayoutParams {
                this.height = 40.getDp() + 80.getDp() * rows
            }
        }

        // 更新应用分类列表，只保留列表中的已知应用
        binding.recyclerView.adapter = AppCategoryAdapter(categoriesData.map { category ->
            category.copy(applications = category.applications.filter { isKnownSafeApp(it.name) })
        }.filter { it.applications.isNotEmpty() }) { category ->
            // 处理应用分类点击事件 - 打开AppCollectionActivity
            val intent = Intent(requireContext(), AppCollectionActivity::class.java)
            // AppCollectionActivity reads this flag and CATEGORY_INDEX to decide which tab and
            // category to show.
            intent.putExtra("SHOW_CATEGORY_FRAGMENT", true)
            // 找到该分类在分类页列表（有应用的分类）中的索引
            val categoryIndex = categoriesData.filter { it.applications.isNotEmpty() }.indexOfFirst { it.name == category.name }
            intent.putExtra("CATEGORY_INDEX", categoryIndex)
            startActivity(intent)
        }
    }

    /**
     * Returns true when the lowercased name contains any listed entry as a substring. For example,
     * "YouTube Music" matches "youtube". The Chinese entries are unaffected by lowercasing. The
     * list is rebuilt on every call.
     */
    private fun isKnownSafeApp(name: String): Boolean {
        val blacklist = listOf(
            // 国际主流+常用
            "telegram", "twitter", "youtube", "instagram", "tiktok", 
            "whatsapp", "facebook", "chrome", "google", "line", 
            "wechat", "微信", "discord", "reddit", "snapchat",
            "spotify", "netflix", "amazon", "pinterest", "linkedin",
            "skype", "zoom", "signal", "viber", "kakao",
            "gmail", "outlook", "firefox", "opera", "safari",
            "twitch", "steam", "github", "chatgpt", "openai",
            
            // 支付
            "paypal",
            
            // 交通打车
            "uber", "grab", 
            
            // 购物
            "shopee", "lazada", "temu", "shein", "aliexpress", "ebay",
            
            // 黄色
            "pornhub", "xvideos", "onlyfans",
            "xnxx", "pixiv", "niconico",
            
            // 中文常用
            "bilibili", "哔哩哔哩", "抖音", "快手", "小红书", "百度", "淘宝", "京东",
            "支付宝", "美团", "饿了么", "高德", "滴滴"
        )

        val lowerName = name.lowercase()
        return blacklist.any { lowerName.contains(it) }
    }

    override fun onPause() {
        super.onPause()
        bannerHelper.stopAutoScroll()
    }

    override fun onResume() {
        super.onResume()
        // 只有当helper已初始化时才重启
        if (::bannerHelper.isInitialized && ::bannerAdapter.isInitialized) {
            bannerHelper.startAutoScroll(viewLifecycleOwner)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理资源
        if (::bannerHelper.isInitialized) {
            // Guarded in the same way, so destroying a view that never finished initView does not
            // throw.
            bannerHelper.stopAutoScroll()
        }
    }
}
