/*
 * Opens a link in an external app or in the in-app AgentWebActivity screen. openUrl first checks a
 * fixed list of prefixes and one suffix that send links to the system: download hosts, APKs,
 * intent:, tg: and app-store links. Other links open in the WebView screen when a WebView package
 * is reported. When none is reported, a toast is shown and the link goes to the system instead. A
 * failure to start an external activity is logged and shown as a toast rather than thrown.
 */
package com.telnelix.miao.vpn.ui.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.WebView
import android.widget.Toast
import com.telnelix.miao.vpn.ui.web.AgentWebActivity

object UrlHandler {

    /**
     * 智能打开URL - 系统浏览器 或 应用内WebView
     */
    fun openUrl(context: Context, url: String?, title: String? = null) {
        // A null or empty url does nothing and shows no message.
        if (url.isNullOrEmpty()) return

        // 判断是否需要系统浏览器打开
        if (shouldOpenInSystemBrowser(url)) {
            openInSystemBrowser(context, url)
        } else {
            // 首先检查WebView是否可用
            if (isWebViewAvailable(context)) {
                openInWebView(context, url, title)
            } else {
                // WebView不可用，使用系统浏览器
                Toast.makeText(context, "WebView组件不可用，使用系统浏览器打开", Toast.LENGTH_SHORT).show()
                openInSystemBrowser(context, url)
            }
        }
    }

    /**
     * 判断是否应该使用系统浏览器打开
     */
    private fun shouldOpenInSystemBrowser(url: String): Boolean {
        return when {
            // 下载链接
            url.startsWith("https://download") -> true
            url.endsWith(".apk") -> true
            // 外部应用及应用商店链接
            url.startsWith("intent://") -> true
            url.startsWith("tg:") -> true
            url.startsWith("https://play.google.com/store/apps/details?id=") -> true
            url.startsWith("market://details?id=") -> true
            else -> false
        }
    }

    /**
     * 使用系统浏览器打开URL
     */
    private fun openInSystemBrowser(context: Context, url: String) {
        // ActivityNotFoundException (no app handles the link) and URISyntaxException (a malformed
        // intent: link) both land in the catch. Clearing component and selector and adding
        // BROWSABLE keeps a parsed intent from naming a specific component directly.
        try {
            // An intent: link names its app after #Intent;, so it is parsed, not viewed as a URI.
            val intent = if (url.startsWith("intent://")) Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                .apply { addCategory(Intent.CATEGORY_BROWSABLE); component = null; selector = null }
            else Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (e: Exception) {
            Log.e("UrlHandler", "无法打开系统浏览器: ${e.message}")
            // 显示错误信息
            Toast.makeText(context, "无法打开链接，请安装浏览器应用", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * 使用应用内WebView打开URL
     */
    private fun openInWebView(context: Context, url: String, title: String?) {
        // The extra keys are plain strings, so they must stay in step with the names
        // AgentWebActivity reads. title may be null.
        val intent = Intent(context, AgentWebActivity::class.java).apply {
            putExtra("extra_url", url)
            putExtra("extra_title", title)
        }
        context.startActivity(intent)
    }

    /**
     * 检查WebView是否可用
     */
    private fun isWebViewAvailable(context: Context): Boolean {
        // A null package means no WebView provider is in use. Any exception thrown by the query is
        // also treated as unavailable.
        return try {
            // 检查WebView系统组件是否可用
            WebView.getCurrentWebViewPackage() != null
        } catch (e: Exception) {
            Log.e("UrlHandler", "WebView不可用: ${e.message}")

            false
        }
    }
}
