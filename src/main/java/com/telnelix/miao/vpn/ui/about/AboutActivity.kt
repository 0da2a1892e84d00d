/*
 * Shows the installed version and opens the privacy and terms links taken from the platform
 * config. initData loads the config asynchronously, so both URL fields stay null until it
 * succeeds, and taps before then or after a failed load pass null to UrlHandler.openUrl.
 */
package com.telnelix.miao.vpn.ui.about

import androidx.lifecycle.lifecycleScope
import com.telnelix.miao.vpn.databinding.ActivtyAboutBinding
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.ui.base.BaseActivity
import com.telnelix.miao.vpn.ui.util.UrlHandler
import kotlinx.coroutines.launch

/**
 * 关于页：显示当前版本，隐私政策与服务条款链接取自平台配置
 */
class AboutActivity : BaseActivity<ActivtyAboutBinding>() {

    private var privacyUrl: String? = null
    private var serviceUrl: String? = null

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "关于我们"
        // versionName of the installed package with a "V" prefix, so 1.2.0 shows as V1.2.0.
        binding.versionTv.text = "V" + packageManager.getPackageInfo(packageName, 0).versionName
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }
        binding.yinsiBtn.setOnClickListener { UrlHandler.openUrl(this, privacyUrl, binding.tvPrivacy.text.toString()) }
        binding.wufuId.setOnClickListener { UrlHandler.openUrl(this, serviceUrl, binding.tvService.text.toString()) }
    }

    override fun initData() {
        lifecycleScope.launch {
            AuthRepository(this@AboutActivity).getConfig().onSuccess {
                privacyUrl = it.yinsi
                serviceUrl = it.fuwu
            }
        }
    }
}
