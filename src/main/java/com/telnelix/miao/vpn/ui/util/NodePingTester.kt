/*
 * Measures latency to the host behind a proxy node URL and reports the result asynchronously. ping
 * hands each request to a shared cached thread pool. On that pool, extractHostname pulls the host
 * out of the URL according to its scheme, and performPing times five reachability probes. The
 * outcome is posted to the main looper, so listener callbacks run on the UI thread. Once cancelAll
 * shuts the pool down, any later ping throws RejectedExecutionException on the caller's thread
 * instead of reaching the listener.
 */
package com.telnelix.miao.vpn.ui.util

import android.os.Handler
import android.os.Looper
import android.util.Log

import java.io.IOException
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException
import java.util.concurrent.Executors

class NodePingTester {

    private val TAG = "NodePingTester"
    /**
     * The cached pool starts a thread for each concurrent ping and reuses idle ones, so several
     * nodes can be probed at the same time.
     */
    private val executor = Executors.newCachedThreadPool()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Sets the number of probes per ping; the final average uses only the best DEFAULT_COUNT - 1
     * of them.
     */
    private val DEFAULT_COUNT = 5

    /**
     * Test latency to a proxy node
     * @param nodeUrl The full node URL (e.g., vless://, vmess://, trojan://)
     * @param listener Callback for results
     */
    fun ping(nodeUrl: String, listener: PingListener) {
        executor.execute {
            try {
                val hostname = extractHostname(nodeUrl)
                if (hostname.isEmpty()) {
                    // Error callbacks receive the original nodeUrl in the hostname parameter,
                    // while success callbacks receive the extracted host.
                    mainHandler.post {
                        listener.onPingError(nodeUrl, "无效的节点地址")
                    }
                    return@execute
                }

                val latency = performPing(hostname)
                mainHandler.post {
                    listener.onPingResult(hostname, latency)
                }
            } catch (e: Exception) {
                // This also catches the InterruptedException that Thread.sleep throws when
                // cancelAll interrupts a running ping, so the listener still receives an error.
                Log.e(TAG, "Ping failed: ${e.message}")
                mainHandler.post {
                    listener.onPingError(nodeUrl, e.message ?: "未知错误")
                }
            }
        }
    }

    private fun extractHostname(nodeUrl: String): String {
        return try {
            Log.d(TAG, "提取hostname从URL: ${nodeUrl.substringBefore("://")}://")
            // Handle different node URL formats; the host is taken between '@' and ':', except
            // for vmess, whose host is the "add" field of its base64 JSON
            val hostname = when {
                nodeUrl.startsWith("ss://") -> {
                    val regex = "ss://[^@]*@([^:]+)".toRegex()
                    val host = regex.find(nodeUrl)?.groupValues?.get(1) ?: ""
                    Log.d(TAG, "SS节点hostname: $host")
                    host
                }
                nodeUrl.startsWith("vless://") -> {
                    val regex = "vless://[^@]*@([^:]+)".toRegex()
                    val host = regex.find(nodeUrl)?.groupValues?.get(1) ?: ""
                    Log.d(TAG, "VLess节点hostname: $host")
                    host
                }
                nodeUrl.startsWith("vmess://") -> {
                    val host = UniversalNodeParser.parse(nodeUrl)?.address ?: ""
                    Log.d(TAG, "VMess节点hostname: $host")
                    host
                }
                nodeUrl.startsWith("trojan://") -> {
                    val regex = "trojan://[^@]*@([^:]+)".toRegex()
                    val host = regex.find(nodeUrl)?.groupValues?.get(1) ?: ""
                    Log.d(TAG, "Trojan节点hostname: $host")
                    host
                }
                else -> {
                    // Try to parse as standard HTTP/HTTPS URL
                    val cleanUrl = nodeUrl.replace("^[a-zA-Z]+://".toRegex(), "https://")
                    // Any scheme is rewritten to https so URL will accept it; input with no scheme
                    // is left unchanged, makes URL throw, and ends in the catch, which returns an
                    // empty string.
                    val url = URL(cleanUrl)
                    Log.d(TAG, "通用解析hostname: ${url.host}")
                    url.host
                }
            }
            hostname
        } catch (e: Exception) {
            Log.e(TAG, "Failed to extract hostname from ${nodeUrl.substringBefore("://")}://: ${e.message}")
            ""
        }
    }

    private fun performPing(hostname: String): Int {
        val latencies = mutableListOf<Long>()
        val count = DEFAULT_COUNT

        for (i in 0 until count) {
            try {
                // The clock starts before getByName, so the time spent resolving the name is
                // included in each sample.
                val startTime = System.currentTimeMillis()
                val inetAddress = InetAddress.getByName(hostname)
                val reachable = inetAddress.isReachable(3000) // 3 second timeout

                val endTime = System.currentTimeMillis()

                // Unreachable hosts, unresolvable names and IO failures each count as the full
                // 3000 ms timeout rather than being skipped, which pulls the average up.
                if (reachable) {
                    latencies.add(endTime - startTime)
                } else {
                    latencies.add(3000L) // Timeout value
                }
            } catch (e: UnknownHostException) {
                Log.e(TAG, "Unknown host: $hostname")
                latencies.add(3000L)
            } catch (e: IOException) {
                Log.e(TAG, "IO error during ping: ${e.message}")
                latencies.add(3000L)
            }

            // Small delay between pings
            Thread.sleep(300)
        }

        // Return average of the best results
        return if (latencies.isNotEmpty()) {
            latencies.sort()
            // Samples [80, 95, 100, 120, 3000] are sorted, the first four are kept, and they
            // average to 98.75, which toInt truncates to 98.
            val bestResults = latencies.subList(0, minOf(latencies.size, DEFAULT_COUNT - 1))
            bestResults.average().toInt()
        } else {
            -1
        }
    }

    fun cancelAll() {
        executor.shutdownNow()
    }

    /**
     * mainHandler invokes both callbacks on the main thread.
     */
    interface PingListener {
        fun onPingResult(hostname: String, pingTimeMs: Int)
        fun onPingError(hostname: String, error: String)
    }

}
