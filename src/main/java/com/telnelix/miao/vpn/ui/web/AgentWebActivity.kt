/*
 * Shows a page inside an AgentWeb view hosted in the layout's web container, with a title bar
 * whose back button walks the page history before closing the screen. initView builds the AgentWeb
 * instance from the URL and title extras, applies the WebView settings and sends every navigation
 * through handleSpecialUrl. That method hands app, download and store links to other activities
 * and loads the rest in place. The chrome client and the back button share customView, the
 * full-screen view laid over the window, while onCreate and onSaveInstanceState carry page state
 * through the saved Bundle.
 */
package com.telnelix.miao.vpn.ui.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import java.net.URISyntaxException

import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.telnelix.miao.vpn.databinding.ActivityAgentWebBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity

class AgentWebActivity : BaseActivity<ActivityAgentWebBinding>() {
    /**
     * Set in initView; initClick and onSaveInstanceState dereference it with !!, so they rely on
     * initView having run first.
     */
    private var agentWeb:AgentWeb?=null
    /**
     * Non-null only while a page has a full-screen view on show; read by both the chrome client
     * and the back button.
     */
    private var customView: View? = null
    private var rootView: View? = null

    companion object{
        const val EXTRA_URL = "extra_url"
        const val EXTRA_TITLE = "extra_title"
    }

    private val mWebChromeClient = object : WebChromeClient() {
        // Orientation saved when the full-screen view appears and put back when it is hidden.
        private var originalOrientation: Int = 0
        override fun onShowCustomView(view: View, callback: android.webkit.WebChromeClient.CustomViewCallback) {

            originalOrientation = requestedOrientation
            val decorView = window.decorView as FrameLayout
            // -1 is MATCH_PARENT for both sides, so the full-screen view covers the whole window
            // above the activity layout.
            decorView.addView(view, FrameLayout.LayoutParams(-1, -1))
            customView = view

        }
        override fun onHideCustomView() {
            // The null check lets this run twice, once from the page and once from the back
            // button, without removing anything the second time.
            if (customView != null) {
                val decorView = window.decorView as FrameLayout
                decorView.removeView(customView)
                customView = null
            }
            requestedOrientation = originalOrientation
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        try {
            super.onCreate(savedInstanceState)

            if (savedInstanceState != null) {
               //恢复 Web 状态
                try {
                    // Any failure while restoring is swallowed, so creation carries on with a
                    // fresh page.
                    agentWeb?.webCreator?.webView?.restoreState(savedInstanceState)
                } catch (_: Throwable) {
                }
            }
            // Registers a layout listener on android.R.id.content; no reference is kept because
            // the listener itself holds the instance.
            AndroidBug5497Workaround(this)
        } catch (e: Exception) {
            Log.e("AgentWebActivity", "创建WebView失败: ${e.message}")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        //保存 Web 状态
        super.onSaveInstanceState(outState)
        agentWeb!!.webCreator.webView.saveState(outState)
    }

    override fun initClick() {
        super.initClick()
        val webView = agentWeb!!.webCreator.webView
        binding.includeTitleBar.tvBack.setOnClickListener { v: View? ->
            if (customView != null && customView!!.visibility == View.VISIBLE) {
                mWebChromeClient.onHideCustomView()
            }
            if (webView.canGoBack()) {
                webView.goBack()
            } else {
                finish()
            }
        }
    }

    private fun configureWebSettings(webView: WebView) {
        val settings = webView.settings
        settings.userAgentString =
            "Mozilla/5.0 (Linux; Android 13; SM-A536E) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/126.0.0.0 Mobile Safari/537.3"

        settings.defaultTextEncodingName = "UTF-8"//设置编码
        // 100 keeps page text at its own size whatever the system font scale.
        settings.textZoom = 100
        settings.setDomStorageEnabled(true) // 本地DOM存储
        settings.setMediaPlaybackRequiresUserGesture(false) // 允许自动播放音频
        settings.setJavaScriptEnabled(true) // 打开js
        settings.setUseWideViewPort(true) // 将图片调整到适合WebView的大小
        settings.setLoadWithOverviewMode(true) // 缩放至屏幕的大小
        // Pages cannot read local files through file URLs.
        settings.allowFileAccess = false
    }

    override fun initView() {
        // The caller's title (UrlHandler passes EXTRA_TITLE); without one the browser name stays.
        binding.includeTitleBar.tvTitle.setText(intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotBlank() } ?: "雷盾浏览器")
        var url = intent.getStringExtra(EXTRA_URL)
        agentWeb = AgentWeb.with(this)//传入Activity
            .setAgentWebParent(binding.webContainer, ViewGroup.LayoutParams(-1, -1))//传入AgentWeb的父控件。
            .useDefaultIndicator()// 使用默认进度条
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Every link the page follows is decided by handleSpecialUrl, which returns true,
                // so the WebView never continues the load on its own.
                return handleSpecialUrl(request?.getUrl().toString(), view!!)
            }
            // SSL 证书错误时取消加载
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                handler.cancel()
            }
        })
            .createAgentWeb()
            .ready()
            .go(url)
        val webView: WebView = agentWeb!!.getWebCreator().getWebView()
        configureWebSettings(webView)
        // SOFT_INPUT_ADJUST_RESIZE lets the window shrink for the keyboard, the change in visible
        // height that AndroidBug5497Workaround reacts to.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    /**
     * Branches are tested in order and the first match wins, so an intent: link ending in "?#"
     * takes the first branch. Returns true on every path.
     */
    private fun handleSpecialUrl(url: String?, view: WebView): Boolean {
        if (url?.endsWith("?#") == true
            || url?.endsWith("&#") == true) { //处理带井号的特殊字符
            // Drops the two trailing characters, so a link ending in "page?#" is viewed as "page".
            val processedUrl = url.dropLast(2)
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(processedUrl))
                view.getContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(view.getContext(), "该应用未安装", Toast.LENGTH_LONG).show()
            }
        }
        else if (url?.startsWith("https://download") ?: false || url?.endsWith(".apk") ?: false || url?.startsWith("intent://") ?: false || url?.startsWith("tg:") ?: false) {
            try {
                // An intent: link names its app after #Intent;, so it is parsed, not viewed as a URI.
                val intent = if (url?.startsWith("intent://") == true) Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    .apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null }
                else Intent("android.intent.action.VIEW", Uri.parse(url))
                view.getContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(view.getContext(), "该应用未安装", Toast.LENGTH_LONG).show()
            } catch (e: URISyntaxException) {
                Toast.makeText(view.getContext(), "该应用未安装", Toast.LENGTH_LONG).show()
            }
        }
        else if (url?.startsWith("https://play.google.com/store/apps/details?id=") ?: false || url?.startsWith("market://details?id=") ?: false) {
            try {
                val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                view.getContext().startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(view.getContext(), "Google Play应用未安装", Toast.LENGTH_LONG).show()
            }
        }
        else if (url != null) {
            // Any other link loads in this same WebView, adding a history entry for the back
            // button.
            view.loadUrl(url)
        }
        return true
    }
}
