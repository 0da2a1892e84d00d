/*
 * Shows a URL from the intent extras in a plain WebView with a progress bar and a back button that
 * walks page history. initView configures the WebView and sets webViewInitialized only if that
 * succeeds. initData, initClick and onBackPressed check that flag, so a failed setup leaves them
 * inert. Any failure in creation, setup or loading goes to handleWebViewError, which tries an
 * external viewer and finishes the activity.
 */
package com.telnelix.miao.vpn.ui.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import com.telnelix.miao.vpn.databinding.ActivityWebviewBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity

class WebViewActivity : BaseActivity<ActivityWebviewBinding>() {

    /**
     * Stays false if setupWebView throws, which keeps later steps from touching a WebView that was
     * not set up.
     */
    private var webViewInitialized = false

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)
        } catch (e: Exception) {
            Log.e("WebViewActivity", "创建WebView失败: ${e.message}")
            // 如果创建失败，直接关闭Activity
            handleWebViewError()
        }
    }
    
    override fun initView() {
        try {
            super.initView()
            setupWebView()
            webViewInitialized = true
        } catch (e: Exception) {
            Log.e("WebViewActivity", "初始化WebView失败: ${e.message}")
            handleWebViewError()
        }
    }
    
    private fun setupWebView() {
        try {
            val webSettings = binding.webView.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            webSettings.setSupportZoom(true)

            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    binding.progressBar.progress = newProgress
                    // The bar hides at 100 and shows again for any lower value, so it reappears
                    // when the next page starts.
                    if (newProgress == 100) {
                        binding.progressBar.visibility = View.GONE
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                    }
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }
            }

            // A plain client keeps link navigation inside this WebView instead of passing it to
            // another app.
            binding.webView.webViewClient = WebViewClient()
        } catch (e: Exception) {
            Log.e("WebViewActivity", "配置WebView失败: ${e.message}")
            // Rethrown so initView's catch sees the failure and leaves the flag false.
            throw e
        }
    }

    override fun initData() {
        super.initData()
        if (!webViewInitialized) return
        
        try {
            val url = intent.getStringExtra(EXTRA_URL)
            val title = intent.getStringExtra(EXTRA_TITLE)
            // A missing URL extra leaves the page blank without an error.
            if (url != null) {
                binding.webView.loadUrl(url)
            }
        } catch (e: Exception) {
            Log.e("WebViewActivity", "加载URL失败: ${e.message}")
            handleWebViewError()
        }
    }

    override fun initClick() {
        super.initClick()
        if (!webViewInitialized) return
        
        binding.includeTitleBar.tvBack.setOnClickListener {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }
        }
    }
    
    override fun onBackPressed() {
        // Before initialization, back falls through to the default handling, which closes the
        // activity.
        if (webViewInitialized && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
    
    /**
     * Falls back to an external viewer for the same URL and skips that attempt when the URL is
     * empty or missing; finish runs either way.
     */
    private fun handleWebViewError() {
        // 尝试用系统浏览器打开
        val url = intent.getStringExtra(EXTRA_URL)
        if (!url.isNullOrEmpty()) {
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            } catch (e: Exception) {
                // 无法打开时忽略
            }
        }
        finish()
    }
}
