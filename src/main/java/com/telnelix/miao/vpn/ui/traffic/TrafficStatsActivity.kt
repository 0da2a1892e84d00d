/*
 * Measures latency, download speed and upload speed against one remote test host and shows the
 * results on screen. Tapping start resets the result views and starts a background thread that
 * runs the ping, download and upload phases in that order, skipping later phases once the activity
 * is destroyed. Each phase makes blocking OkHttp calls on that thread and posts every view update
 * to a main-looper handler. The destroyed flag, the handler and the client are shared with
 * onDestroy, which drops queued updates and cancels calls in flight. An exception from a phase
 * ends the run with a toast, and the finally block posts the button reset.
 */
package com.telnelix.miao.vpn.ui.traffic

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Toast
import com.telnelix.miao.vpn.databinding.ActivityTrafficStatsBinding
import com.telnelix.miao.vpn.ui.base.BaseActivity
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class TrafficStatsActivity : BaseActivity<ActivityTrafficStatsBinding>() {
    @Volatile
    private var destroyed = false
    /**
     * Runnables posted after onDestroy still enter the queue, so checking destroyed at dispatch
     * time drops them before they touch any view.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun dispatchMessage(msg: Message) {
            if (!destroyed) super.dispatchMessage(msg)
        }
    }
    private var isTesting = false

    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    override fun initData() {
    }

    override fun onDestroy() {
        destroyed = true
        handler.removeCallbacksAndMessages(null)
        // Cancelling makes a blocking execute() on the worker thread throw, which ends the run
        // through its catch block.
        httpClient.dispatcher.cancelAll()
        super.onDestroy()
    }

    override fun initView() {
        binding.includeTitleBar.tvTitle.text = "测速"
    }

    override fun initClick() {
        binding.includeTitleBar.tvBack.setOnClickListener { finish() }

        binding.btnStart.setOnClickListener {
            // isTesting is set in startSpeedTest and cleared only by the posted reset, both on the
            // main thread, so taps are ignored until the previous run's reset has run.
            if (!isTesting) {
                startSpeedTest()
            }
        }
    }

    private fun startSpeedTest() {
        isTesting = true
        binding.btnStart.text = "测速中..."
        binding.btnStart.alpha = 0.5f
        binding.speedValue.text = "0.00"
        binding.resultPing.text = "--"
        binding.resultDownload.text = "--"
        binding.resultUpload.text = "--"

        thread {
            try {
                runPingTest()
                if (!destroyed) runDownloadTest()
                if (!destroyed) runUploadTest()
            } catch (e: Exception) {
                handler.post {
                    Toast.makeText(this, "测速失败: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            } finally {
                handler.post {
                    isTesting = false
                    binding.btnStart.text = "重新测速"
                    binding.btnStart.alpha = 1f
                    binding.speedPhase.text = "测速完成"
                }
            }
        }
    }

    private fun runPingTest() {
        handler.post { binding.speedPhase.text = "正在测量延迟..." }

        val targetUrl = "https://speed.cloudflare.com/__down?bytes=1"
        val latencies = mutableListOf<Long>()

        // Each HEAD request is timed in milliseconds, e.g. 45,000,000 ns / 1,000,000 = 45. Failed
        // attempts are skipped, so the average covers only successful ones, and if all five fail
        // the shown value is 0.
        repeat(5) {
            // This return leaves runPingTest itself, not just this repeat pass, so no ping result
            // is posted.
            if (destroyed) return
            try {
                val start = System.nanoTime()
                val request = Request.Builder()
                    .url(targetUrl)
                    .head()
                    .build()
                httpClient.newCall(request).execute().use { }
                val elapsed = (System.nanoTime() - start) / 1_000_000
                latencies.add(elapsed)
            } catch (_: Exception) {
            }
        }

        val avgLatency = if (latencies.isNotEmpty()) latencies.average().toLong() else 0L
        handler.post { binding.resultPing.text = "$avgLatency" }
    }

    private fun runDownloadTest() {
        handler.post { binding.speedPhase.text = "正在测试下载速度..." }

        val testFileUrl = "https://speed.cloudflare.com/__down?bytes=10000000"
        val request = Request.Builder().url(testFileUrl).build()

        val startTime = System.nanoTime()
        var downloadedBytes = 0L

        httpClient.newCall(request).execute().use { response ->
            response.body ?: return
            val buffer = ByteArray(8192)
            val source = response.body!!.byteStream()
            var bytesRead: Int

            while (source.read(buffer).also { bytesRead = it } != -1) {
                downloadedBytes += bytesRead
                // Speed is in megabits per second, bytes × 8 / (seconds × 1,000,000). For example,
                // 10,000,000 bytes in 4 s gives 80,000,000 / 4,000,000 = 20.00. A new value is
                // posted after every read, up to 8 KB each.
                val elapsedSec = (System.nanoTime() - startTime) / 1_000_000_000.0
                if (elapsedSec > 0) {
                    val speedMb = (downloadedBytes * 8.0) / (elapsedSec * 1_000_000)
                    handler.post { binding.speedValue.text = String.format(Locale.US, "%.2f", speedMb) }
                }
            }
        }

        val elapsedSec = (System.nanoTime() - startTime) / 1_000_000_000.0
        val speedMb = if (elapsedSec > 0) (downloadedBytes * 8.0) / (elapsedSec * 1_000_000) else 0.0
        handler.post { binding.resultDownload.text = String.format(Locale.US, "%.2f", speedMb) }
    }

    private fun runUploadTest() {
        handler.post {
            binding.speedPhase.text = "正在测试上传速度..."
            binding.speedValue.text = "0.00"
        }

        val uploadUrl = "https://speed.cloudflare.com/__up"
        val testData = ByteArray(2_000_000) // 2MB test data
        val body = testData.toRequestBody("application/octet-stream".toMediaType())
        val request = Request.Builder()
            .url(uploadUrl)
            .post(body)
            .build()

        val startTime = System.nanoTime()
        // The timing covers sending the 2,000,000-byte body and receiving the response, which is
        // closed without being read. For example, 2 s gives 16,000,000 / 2,000,000 = 8.00.
        httpClient.newCall(request).execute().close()
        val elapsedSec = (System.nanoTime() - startTime) / 1_000_000_000.0
        val speedMb = if (elapsedSec > 0) (testData.size * 8.0) / (elapsedSec * 1_000_000) else 0.0
        handler.post {
            binding.speedValue.text = String.format(Locale.US, "%.2f", speedMb)
            binding.resultUpload.text = String.format(Locale.US, "%.2f", speedMb)
        }
    }
}
