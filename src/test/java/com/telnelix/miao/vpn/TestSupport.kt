package com.telnelix.miao.vpn

import android.content.pm.PackageInfo
import android.os.Looper
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.repo.AuthRepository
import com.telnelix.miao.vpn.repo.login
import com.telnelix.miao.vpn.stub.BackendStub
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** Starts the backend stand-in on a free loopback port and points the app's website URL setting at it. */
class BackendRule : ExternalResource() {
    lateinit var stub: BackendStub

    override fun before() {
        stub = BackendStub.start()
        MMKVManager.saveWebsiteUrl(stub.baseUrl())
    }

    override fun after() {
        stub.stop()
    }
}

/** Runs the main looper until [done] holds, while background calls (OkHttp on IO threads) finish. */
fun waitUntil(timeoutMs: Long = 10_000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting" }
        Thread.sleep(20)
    }
}

/** Logs in through the app's repository and stores the session, as LoginFragment does. */
fun logIn(email: String = "vip@example.com", password: String = "vip123456") {
    val data = runBlocking { AuthRepository(RuntimeEnvironment.getApplication()).login(email, password, "test-device") }.getOrThrow()
    MMKVManager.saveUserData(data.token, data.authData, email)
}

/** Gives the test device a WebView provider, as a phone has, so UrlHandler opens links in the app. */
fun installWebView() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
