/*
 * Shows the signed-in user's invite code, invite link, QR code and invite count, with copy, share
 * and detail-screen actions. On view creation it shows the code cached in MMKVManager and puts the
 * "------" placeholder in the link view. On resume, no more than once every 30 seconds, it fetches
 * fresh invite data and stats through AuthRepository in separate coroutines. updateInviteUI is the
 * one place that sets inviteLink, caches the code and builds the QR image. The "------" text acts
 * as a shared "not loaded yet" marker that loadCachedData writes and that loadInviteData and
 * copyToClipboard read.
 */
package com.telnelix.miao.vpn.ui.community

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.R
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseFragment
import com.telnelix.miao.vpn.ui.inviter.InviterManagementActivity
import com.telnelix.miao.vpn.ui.util.AdBannerHelper
import com.telnelix.miao.vpn.ui.util.ZXingUtil
import java.text.DecimalFormat
import kotlinx.coroutines.launch

/**
 * 推广界面
 * 适配Xboard邀请系统
 */
class PromotionFragment : BaseFragment<com.telnelix.miao.vpn.databinding.FragmentPromotionTabBinding>() {

    /**
     * Stays empty until updateInviteUI runs, so the share button treats an empty value as "not
     * logged in" even when a cached code is already on screen.
     */
    private var inviteLink: String = ""
    private var inviteCode: String = ""
    /**
     * Starting at 0 means the first resume always fetches; afterwards a resume 20 s later is
     * skipped and one 31 s later fetches again.
     */
    private var lastResumeFetchTime: Long = 0
    private var adBannerHelper: AdBannerHelper? = null
    
    override fun initView() {
        super.initView()
        
        // 设置广告轮播
        setupAdBanner()
        
        // 优先使用缓存的邀请码快速展示
        loadCachedData()
        
        hideBindCodeSection()
    }
    
    private fun hideBindCodeSection() {
    }

    
    override fun onResume() {
        super.onResume()
        // 后台刷新最新数据，限制频率避免频繁请求
        val now = System.currentTimeMillis()
        // The comparison is strict, so a gap of exactly 30000 ms is still skipped.
        if (now - lastResumeFetchTime > 30000) { // 30秒内只刷新一次
            lastResumeFetchTime = now
            // The two loads run as independent coroutines, and both may write inviteRuleTv, so
            // which text lands last is not fixed.
            loadInviteData()
            loadInviteStats()
        }
    }
    
    override fun initClick() {
        super.initClick()
        
        binding.copyCodeBtn.setOnClickListener {
            // Copies whatever the view shows, so a cached code can be copied before the network
            // refresh finishes.
            copyToClipboard(binding.inviteCodeTv.text.toString())
        }
        
        binding.copyLinkBtn.setOnClickListener {
            copyToClipboard(binding.inviteLinkTv.text.toString())
        }
        
        binding.shareBtn.setOnClickListener {
            if (inviteLink.isNotEmpty()) {
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_SUBJECT, "雷盾VPN邀请")
                    putExtra(Intent.EXTRA_TEXT, "我在用雷盾VPN，推荐给你！注册即送VIP时长，邀请码: $inviteCode\n下载链接: $inviteLink")
                }
                startActivity(Intent.createChooser(shareIntent, "分享给好友"))
            } else {
                Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
            }
        }
        
        binding.viewDetailBtn.setOnClickListener {
            startActivity(Intent(requireContext(), InviterManagementActivity::class.java))
        }
        
        // 点击"我的推广"卡片也跳转到推广详情
        binding.myPromotionCard.setOnClickListener {
            startActivity(Intent(requireContext(), InviterManagementActivity::class.java))
        }
    }
    
    private fun loadCachedData() {
        val cachedCode = com.telnelix.miao.vpn.config.MMKVManager.getInviteCode()
        // A null or empty cache leaves the views as the layout defines them.
        if (!cachedCode.isNullOrEmpty()) {
            inviteCode = cachedCode
            binding.inviteCodeTv.text = inviteCode
            binding.inviteLinkTv.text = "------"
        }
    }
    
    /**
     * 加载邀请数据
     */
    private fun loadInviteData() {
        lifecycleScope.launch {
            try {
                // A new repository is made on each call, and the website URL is refreshed before
                // any fetch so that buildInviteLink later uses the current base.
                val repository = AuthRepository(requireContext())
                repository.refreshWebsiteUrl()
                
                val result = repository.getInviteData()
                
                if (result.isSuccess) {
                    val data = result.getOrNull()!!
                    // userUid 为空时退回到第一个邀请码
                    val code = data.userUid.orEmpty().ifEmpty { data.codes?.firstOrNull()?.code ?: "" }
                    if (code.isNotEmpty()) {
                        updateInviteUI(code, repository)
                    } else {
                        // 没有邀请码，尝试生成
                        repository.generateInviteCode()
                        // 再次获取
                        val newResult = repository.getInviteData()
                        if (newResult.isSuccess) {
                            val newData = newResult.getOrNull()!!
                            // An empty userUid falls back to the first code here too.
                            val newCode = newData.userUid.orEmpty().ifEmpty { newData.codes?.firstOrNull()?.code ?: "" }
                            if (newCode.isNotEmpty()) {
                                updateInviteUI(newCode, repository)
                            }
                        }
                    }
                } else {
                    // Only a failed Result that carries an exception changes the screen; a
                    // successful fetch with no code after retry does not reach this branch.
                    if (result.exceptionOrNull() != null) {
                        // The rules text is filled in only while the link view still shows the
                        // placeholder.
                        if (binding.inviteLinkTv.text == "------") {
                             binding.inviteRuleTv.text = """
                             1. 邀请新人可获得1级成员8%和2级成员3%每日签到获取DP的额外奖励
                             2. 可获得1级成员订购VIP所需费用10%的奖励
                             3. VIP用户可获得DP签到奖励额外5%的加成

                             多重奖励制度，让用户在免费用雷盾的同时还能有收益！
                             """.trimIndent()
                        }
                        // This overwrites any QR hint, but it does not clear a QR image that is
                        // already shown.
                        binding.qrHintTv.text = "请先登录以生成二维码"
                    }
                }
            } catch (e: Exception) {
                // 静默处理
            }
        }
    }
    
    private fun updateInviteUI(code: String, repository: AuthRepository) {
        inviteCode = code
        inviteLink = repository.buildInviteLink(inviteCode)
        // Caching the code lets the next loadCachedData show it at once on a later visit.
        com.telnelix.miao.vpn.config.MMKVManager.saveInviteCode(inviteCode)
        
        binding.inviteCodeTv.text = inviteCode
        binding.inviteLinkTv.text = inviteLink
        
        binding.inviteRuleTv.text = """
            1. 邀请新人可获得1级成员8%和2级成员3%每日签到获取DP的额外奖励
            2. 可获得1级成员订购VIP所需费用10%的奖励
            3. VIP用户可获得DP签到奖励额外5%的加成

            多重奖励制度，让用户在免费用雷盾的同时还能有收益！
        """.trimIndent()
        
        // 生成二维码
        generateInlineQRCode(inviteLink)
    }

    
    /**
     * 加载邀请统计
     */
    private fun loadInviteStats() {
        lifecycleScope.launch {
            try {
                val repository = AuthRepository(requireContext())
                val result = repository.getInviteSum()
                
                if (result.isSuccess) {
                    val response = result.getOrNull()!!
                    // A successful call whose data is null leaves the count and rules text as they
                    // were.
                    if (response.data != null) {
                        val data = response.data!!
                        // The total is shown as a plain integer string, with no formatting
                        // applied.
                        binding.totalInviteTv.text = data.total_count.toString()
                        val df = DecimalFormat("#0.00")
                        binding.inviteRuleTv.text = """
                            1. 邀请新人可获得1级成员8%和2级成员3%每日签到获取DP的额外奖励
                            2. 可获得1级成员订购VIP所需费用10%的奖励
                            3. VIP用户可获得DP签到奖励额外5%的加成

                            多重奖励制度，让用户在免费用雷盾的同时还能有收益！
                        """.trimIndent()
                    }
                }
            } catch (e: Exception) {
                // 静默
            }
        }
    }

    
    /**
     * 生成邀请二维码并显示
     */
    private fun generateInlineQRCode(content: String) {
        lifecycleScope.launch {
            try {
                // The bitmap is requested at 850×850 px, with the app icon passed to ZXingUtil
                // along with the content.
                val size = 850
                val bitmap = ZXingUtil.createQRCode(
                    requireContext(),
                    content,
                    size,
                    size,
                    R.mipmap.app_icon
                )
                
                // A null bitmap leaves the previous image and hint unchanged, without showing the
                // failure text.
                if (bitmap != null) {
                    binding.qrCodeImage.setImageBitmap(bitmap)
                    binding.qrHintTv.text = "扫一扫上方二维码，立即注册"
                }
            } catch (e: Exception) {
                // Only an exception thrown during generation or binding shows the failure hint.
                binding.qrHintTv.text = "二维码生成失败"
            }
        }
    }

    
    private fun copyToClipboard(text: String) {
        // Rejects both the cached-state placeholder and an empty view, so nothing is copied before
        // a code or link exists.
        if (text == "------" || text.isEmpty()) {
            Toast.makeText(requireContext(), "请先登录", Toast.LENGTH_SHORT).show()
            return
        }
        
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "invite" is the clip label and not the copied content.
        val clip = ClipData.newPlainText("invite", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
    }
    
    /**
     * 设置广告轮播
     */
    private fun setupAdBanner() {
        // The banner layout is optional, so each lookup is null-checked and the helper is created
        // only when all three views exist.
        val adBannerView = binding.root.findViewById<View>(R.id.promotion_ad_banner)
        if (adBannerView != null) {
            val viewPager = adBannerView.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.ad_banner_pager)
            val indicatorContainer = adBannerView.findViewById<android.widget.LinearLayout>(R.id.ad_indicator_container)
            
            if (viewPager != null && indicatorContainer != null) {
                adBannerHelper = AdBannerHelper(requireActivity(), viewPager, indicatorContainer)
                adBannerHelper?.setup()
                // Auto-scroll is tied to viewLifecycleOwner, so it follows the view's lifecycle
                // rather than the fragment's.
                adBannerHelper?.startAutoScroll(viewLifecycleOwner)
            }
        }
    }
}
