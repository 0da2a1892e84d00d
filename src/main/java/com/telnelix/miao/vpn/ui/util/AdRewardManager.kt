/*
 * Fetches the ad list for one position from the server, keeps it for five minutes, and hands the
 * ads out in turn to a custom ad screen. loadAds runs the request on an IO coroutine, then
 * switches to the main thread to update adList, the index and the fetch time and to call the
 * optional listener. showAd takes the next item from getNextAd and starts CustomAdActivity through
 * the caller's launcher, passing the item as an extra. isLoading stops requests from overlapping,
 * and destroy cancels the running job and empties the list.
 */
package com.telnelix.miao.vpn.ui.util

import android.app.Activity
import android.content.Intent
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import com.telnelix.miao.vpn.repo.RetrofitClient
import com.telnelix.miao.vpn.repo.data.model.AdItem
import com.telnelix.miao.vpn.ui.ad.CustomAdActivity
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AdRewardManager(private val activity: Activity, private val adPosition: String = "reward") {

    companion object {
        private const val TAG = "AdRewardManager"
        private const val CACHE_TTL_MS = 5 * 60 * 1000L // 5分钟缓存
    }

    interface AdRewardListener {
        fun onAdReady()
        fun onAdNotAvailable(reason: String)
        fun onAdRewarded()
        fun onAdCancelled()
    }

    private var adList: List<AdItem> = emptyList()
    private var currentAdIndex = 0
    private var isLoading = false
    private var lastFetchTime = 0L
    private var loadJob: Job? = null

    /** 广告列表是否已加载且可用 */
    val isAdReady: Boolean
        get() = adList.isNotEmpty()

    /**
     * 预加载广告位数据 - 从服务器获取可用广告列表
     */
    fun loadAds(listener: AdRewardListener? = null) {
        // A call made while a request is in flight returns without notifying its listener.
        if (isLoading) return

        // 缓存未过期时跳过请求
        val now = System.currentTimeMillis()
        // CACHE_TTL_MS is 300000, so a list fetched at t=0 is reused by a call at 299999 ms and
        // fetched again by a call at 300000 ms.
        if (adList.isNotEmpty() && now - lastFetchTime < CACHE_TTL_MS) {
            listener?.onAdReady()
            return
        }

        isLoading = true
        val apiService = RetrofitClient.createApiService(activity)

        // 使用协程在IO线程执行网络请求
        loadJob = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
            try {
                val response = apiService.getAdListByPosition(adPosition)
                // Results are applied on the main thread, which is also where the listener
                // callbacks run.
                withContext(Dispatchers.Main) {
                    isLoading = false
                    if (response.isSuccessful) {
                        val body = response.body()
                        if (body != null && body.isSuccess() && !body.data.isNullOrEmpty()) {
                            adList = body.data!!
                            lastFetchTime = System.currentTimeMillis()
                            currentAdIndex = 0
                            Log.d(TAG, "广告列表加载成功: ${adList.size}条")
                            listener?.onAdReady()
                        } else {
                            Log.w(TAG, "广告列表为空")
                            // An empty or unsuccessful body clears any cached list, so isAdReady
                            // becomes false; an HTTP error in the branch below keeps the old list.
                            adList = emptyList()
                            listener?.onAdNotAvailable("暂无广告")
                        }
                    } else {
                        Log.e(TAG, "广告列表请求失败: ${response.code()}")
                        listener?.onAdNotAvailable("广告加载失败")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isLoading = false
                    Log.e(TAG, "广告列表请求异常", e)
                    listener?.onAdNotAvailable("网络错误")
                }
            }
        }
    }

    /**
     * 获取下一个广告（轮询）
     */
    fun getNextAd(): AdItem? {
        if (adList.isEmpty()) return null
        // The modulo wraps the index, so with 3 ads the calls return items 0, 1, 2, 0; each
        // successful load resets the index to 0.
        val ad = adList[currentAdIndex % adList.size]
        currentAdIndex++
        return ad
    }

    /**
     * 展示广告
     */
    fun showAd(launcher: ActivityResultLauncher<Intent>): Boolean {
        val ad = getNextAd() ?: run {
            Log.w(TAG, "没有可用广告")
            return false
        }
        Log.d(TAG, "展示广告: ${ad.title} (${ad.type})")
        val intent = Intent(activity, CustomAdActivity::class.java).apply {
            // The cast throws ClassCastException unless AdItem implements Serializable.
            putExtra("extra_ad_item", ad as Serializable)
        }
        launcher.launch(intent)
        return true
    }

    fun destroy() {
        loadJob?.cancel()
        loadJob = null
        isLoading = false
        adList = emptyList()
    }
}
