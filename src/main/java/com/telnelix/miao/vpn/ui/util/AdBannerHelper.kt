/*
 * Shows remote banner ads in a looping ViewPager2 with a row of dot indicators, and hides the
 * banner area when the server returns nothing or the request fails. setup() either reuses a list
 * cached for five minutes across all instances or fetches the "banner" position on an IO
 * coroutine. It then switches to the main thread to bind the adapter, build the dots and start
 * timed scrolling. Page changes map the large virtual position back to an ad index to recolor the
 * dots, and clicks open the ad's URL and report the click. startAutoScroll ties pausing, resuming
 * and scope cancellation to a lifecycle owner.
 */
package com.telnelix.miao.vpn.ui.util

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.AdItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 广告轮播 - 使用远程广告（Xboard Ad Banner），
 * 远程为空时隐藏广告区域，不显示本地备用广告
 */
class AdBannerHelper(
    private val activity: Activity,
    private val pager: ViewPager2,
    private val indicatorContainer: LinearLayout
) {

    companion object {
        private const val TAG = "AdBannerHelper"
        /**
         * 5 * 60 * 1000 = 300000 ms, which is five minutes.
         */
        private const val CACHE_DURATION = 5 * 60 * 1000L
        /**
         * Companion fields are shared by every helper in the process. cachedAds is only ever
         * assigned a non-empty list, so setupWithRemote never gets an empty list and position %
         * ads.size never divides by zero.
         */
        private var cachedAds: List<AdItem>? = null
        private var cacheTimestamp = 0L
    }

    private val handler = Handler(Looper.getMainLooper())
    private val autoScrollDelay = 4000L
    /**
     * A new scope is created on each setup path. The fetch, impression and click reports all run
     * in it, and it is cancelled only by the onDestroy observer that startAutoScroll registers.
     */
    private var scope: CoroutineScope? = null
    private var hasSetup = false

    /** 由外部调用，初始化广告 */
    fun setup() {
        val cached = cachedAds
        // For example, a list cached at t=0 is reused by setup at t=299999 ms, and refetched from
        // t=300000 ms on.
        if (cached != null && System.currentTimeMillis() - cacheTimestamp < CACHE_DURATION) {
            // Click reports run in this scope, so cached banners need one too.
            scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            // A cache hit binds on the caller's thread and sends no impressions; impressions are
            // reported only after a fresh fetch.
            setupWithRemote(cached)
            return
        }
        // 加载中先隐藏
        pager.visibility = View.INVISIBLE
        // INVISIBLE keeps the banner's layout space while loading, whereas hideBanner uses GONE.
        indicatorContainer.visibility = View.INVISIBLE
        fetchRemoteBanners()
    }

    private fun fetchRemoteBanners() {
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope?.launch {
            try {
                val apiService = RetrofitClient.createApiService(activity)
                val response = apiService.getAdListByPosition("banner").body()
                // A null body, null data or an empty list all lead to hideBanner.
                if (response?.data != null && response.data.isNotEmpty()) {
                    Log.d(TAG, "远程横幅广告加载成功: ${response.data.size}条")
                    cachedAds = response.data
                    cacheTimestamp = System.currentTimeMillis()
                    // View changes must run on the main thread, so the coroutine switches from IO
                    // to Main here.
                    withContext(Dispatchers.Main) {
                        setupWithRemote(response.data)
                        reportImpressions(response.data)
                    }
                } else {
                    // 远程没有广告，隐藏广告区域（不显示本地广告）
                    Log.d(TAG, "没有远程横幅广告，隐藏横幅区域")
                    withContext(Dispatchers.Main) { hideBanner() }
                }
            } catch (e: Exception) {
                // Any exception, from creating the service or from the request, hides the banner
                // without retrying.
                Log.e(TAG, "加载远程横幅广告失败: ${e.message}")
                withContext(Dispatchers.Main) { hideBanner() }
            }
        }
    }

    /**
     * GONE removes the pager, the dots and the pager's direct parent from layout, so the area
     * takes no space.
     */
    private fun hideBanner() {
        pager.visibility = View.GONE
        indicatorContainer.visibility = View.GONE
        // 同时隐藏外层容器
        (pager.parent as? View)?.visibility = View.GONE
    }

    /**
     * Sends one request per ad, each inside its own try, so one failed report does not stop the
     * rest. The launched coroutine runs on the scope's IO dispatcher even though it is called from
     * Main.
     */
    private fun reportImpressions(ads: List<AdItem>) {
        scope?.launch {
            try {
                val apiService = RetrofitClient.createApiService(activity)
                ads.forEach { ad ->
                    try {
                        apiService.reportAdImpression(mapOf("id" to ad.id))
                    } catch (_: Exception) {}
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * Stops any running scroll before swapping the adapter, then rebuilds the dots before jumping
     * to the start page.
     */
    private fun setupWithRemote(ads: List<AdItem>) {
        stopAutoScroll()
        hasSetup = true
        pager.adapter = RemoteAdPagerAdapter(ads)
        setupIndicators(ads.size)
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Maps the virtual page back to an ad index. For example, with 3 ads, page 301
                // lights dot 1.
                updateIndicators(position % ads.size)
            }
        })
        if (ads.size > 1) {
            // Starts far from zero so the user can also swipe backward. With 3 ads the start page
            // is 300, and 300 % 3 = 0, which matches the white first dot.
            pager.setCurrentItem(ads.size * 100, false)
            restartAutoScroll()
        }
        // 显示广告区域
        pager.visibility = View.VISIBLE
        indicatorContainer.visibility = View.VISIBLE
    }

    /**
     * A runnable moves forward one page every 4 seconds and reposts itself. The flag prevents
     * double posting, onResume reposts the same runnable, and onDestroy stops scrolling and
     * cancels the scope.
     */
    fun startAutoScroll(owner: androidx.lifecycle.LifecycleOwner) {
        if (isAutoScrolling) return
        isAutoScrolling = true
        val runnable = object : Runnable {
            override fun run() {
                if (!isAutoScrolling) return
                pager.currentItem = pager.currentItem + 1
                handler.postDelayed(this, autoScrollDelay)
            }
        }
        handler.postDelayed(runnable, autoScrollDelay)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: androidx.lifecycle.LifecycleOwner) { stopAutoScroll() }
            override fun onResume(owner: androidx.lifecycle.LifecycleOwner) {
                if (!isAutoScrolling) { isAutoScrolling = true; handler.postDelayed(runnable, autoScrollDelay) }
            }
            override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
                stopAutoScroll()
                scope?.cancel()
            }
        })
    }

    /**
     * Each tick checks this flag, so clearing it stops scrolling even if a post is already queued.
     * Both scroll starters share it.
     */
    private var isAutoScrolling = false

    /**
     * Uses the same ticking as startAutoScroll but registers no lifecycle observer. It returns
     * early if scrolling is already running.
     */
    private fun restartAutoScroll() {
        if (isAutoScrolling) return
        isAutoScrolling = true
        val runnable = object : Runnable {
            override fun run() {
                if (!isAutoScrolling) return
                pager.currentItem = pager.currentItem + 1
                handler.postDelayed(this, autoScrollDelay)
            }
        }
        handler.postDelayed(runnable, autoScrollDelay)
    }

    /**
     * Passing null to removeCallbacksAndMessages removes every pending post on this helper's
     * handler.
     */
    fun stopAutoScroll() { isAutoScrolling = false; handler.removeCallbacksAndMessages(null) }

    private fun setupIndicators(count: Int) {
        indicatorContainer.removeAllViews()
        for (i in 0 until count) {
            val dot = View(indicatorContainer.context)
            // Converts 6 dp to pixels. For example, at density 3.0 a dot is 18 px and the gap is
            // 12 px.
            val size = (6 * dot.resources.displayMetrics.density).toInt()
            val params = LinearLayout.LayoutParams(size, size).apply {
                marginStart = if (i == 0) 0 else (4 * dot.resources.displayMetrics.density).toInt()
            }
            dot.layoutParams = params
            dot.background = android.graphics.drawable.GradientDrawable().apply {
                shape = android.graphics.drawable.GradientDrawable.OVAL
                // The first dot is white to match the first ad at the start page; the others are
                // half-transparent white.
                setColor(if (i == 0) Color.WHITE else Color.parseColor("#80FFFFFF"))
            }
            indicatorContainer.addView(dot)
        }
    }

    private fun updateIndicators(selected: Int) {
        for (i in 0 until indicatorContainer.childCount) {
            val dot = indicatorContainer.getChildAt(i)
            // The as? cast skips any child whose background is not a GradientDrawable.
            val bg = dot.background as? android.graphics.drawable.GradientDrawable
            bg?.setColor(if (i == selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
        }
    }

    // ───── Adapter ─────

    private inner class RemoteAdPagerAdapter(private val ads: List<AdItem>) :
        RecyclerView.Adapter<RemoteAdPagerAdapter.VH>() {

        /**
         * With 0 or 1 ad the real count is returned and nothing loops. With more ads,
         * Int.MAX_VALUE makes the pages effectively endless.
         */
        override fun getItemCount(): Int = if (ads.size <= 1) ads.size else Int.MAX_VALUE

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val bg: ImageView = itemView.findViewById(R.id.ad_bg)
            val title: TextView = itemView.findViewById(R.id.ad_title)
            val subtitle: TextView = itemView.findViewById(R.id.ad_subtitle)
            val action: TextView = itemView.findViewById(R.id.ad_action)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_ad_banner, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            // Uses the same modulo as the page callback, so the shown ad and the lit dot agree.
            val ad = ads[position % ads.size]
            Glide.with(holder.bg.context).load(ad.mediaUrl)
                .placeholder(R.drawable.bg_ad_gradient_1).centerCrop().into(holder.bg)
            holder.title.text = ad.title
            // The subtitle is cleared on each bind because view holders are recycled.
            holder.subtitle.text = ""
            holder.action.text = if (!ad.clickUrl.isNullOrBlank()) "了解详情 →" else ""
            // Without a clickUrl a tap does nothing. With one, the click is reported, then
            // ACTION_VIEW is started, and a toast is shown if starting it throws.
            holder.itemView.setOnClickListener {
                val url = ad.clickUrl
                if (!url.isNullOrBlank()) {
                    reportClick(ad.id)
                    try { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                    catch (_: Exception) { Toast.makeText(activity, "无法打开链接", Toast.LENGTH_SHORT).show() }
                }
            }
        }

        /**
         * A null id skips the report. Once the scope is cancelled, the launched report does not
         * run.
         */
        private fun reportClick(adId: Int?) {
            if (adId == null) return
            scope?.launch {
                try {
                    val apiService = RetrofitClient.createApiService(activity)
                    apiService.reportAdClick(mapOf("id" to adId))
                } catch (_: Exception) {}
            }
        }
    }
}
