package com.telnelix.miao.vpn

import android.os.Looper
import com.telnelix.miao.vpn.config.MMKVManager
import com.telnelix.miao.vpn.stub.BackendStub
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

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
