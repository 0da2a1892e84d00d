/*
 * Plays one ad from the extra_ad_item Intent extra, as a video or an image, and counts down its
 * duration in seconds. The close button works at any time, but it sets RESULT_REWARDED only after
 * the countdown has finished; otherwise the caller gets the default result.
 */
package com.telnelix.miao.vpn.ui.ad

import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import com.bumptech.glide.Glide
import com.telnelix.miao.vpn.databinding.ActivityCustomAdBinding
import com.telnelix.miao.vpn.repo.data.model.AdItem
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.util.UrlHandler

/**
 * 激励广告页：展示 extra_ad_item 的图片或视频，倒计时 duration 秒；看完后关闭返回 RESULT_REWARDED
 */
class CustomAdActivity : BaseActivity<ActivityCustomAdBinding>() {

    companion object {
        const val RESULT_REWARDED = 1001
    }

    private var timer: CountDownTimer? = null
    private var watched = false

    override fun initView() {
        @Suppress("DEPRECATION")
        val ad = intent.getSerializableExtra("extra_ad_item") as? AdItem ?: return finish()
        if (ad.type == "video") {
            binding.adImageView.visibility = View.GONE
            binding.adVideoView.setVideoURI(Uri.parse(ad.mediaUrl))
            binding.adVideoView.start()
        } else {
            binding.adVideoView.visibility = View.GONE
            Glide.with(this).load(ad.mediaUrl).into(binding.adImageView)
        }
        binding.adDetailBtn.visibility = if (ad.clickUrl.isNullOrBlank()) View.GONE else View.VISIBLE
        binding.adDetailBtn.setOnClickListener { UrlHandler.openUrl(this, ad.clickUrl, ad.title) }
        binding.adCloseBtn.setOnClickListener {
            if (watched) setResult(RESULT_REWARDED)
            finish()
        }
        timer = object : CountDownTimer(ad.duration * 1000L, 1000) {
            override fun onTick(ms: Long) {
                // Rounds up so the label never shows 0s while time remains: 2001 ms shows 3s, and
                // 1000 ms shows 1s.
                binding.adCountdownTv.text = "${(ms + 999) / 1000}s"
            }

            override fun onFinish() {
                watched = true
                binding.adCountdownTv.text = "奖励已获得"
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from writing to the binding after the page is gone.
        timer?.cancel()
        super.onDestroy()
    }
}
