/*
 * Turns a proxy share link into a ParsedNode, or returns null when the scheme is unsupported or
 * the link is malformed. parse chooses a handler from the scheme prefix. Each handler extracts the
 * host, port and remark, and uses a default remark when the link has none. Every handler except
 * the VLess one catches its own exceptions, and parse wraps all of them as well. Only the VLess
 * path keeps real params, from VlessParser; the others store a fixed speed placeholder.
 */
package com.telnelix.miao.vpn.ui.util

import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import java.net.URLDecoder
import kotlin.text.Charsets

object UniversalNodeParser {

    private const val TAG = "UniversalNodeParser"

    /**
     * 解析任意支持的协议节点
     */
    fun parse(url: String): ParsedNode? {
        // 节点链接包含密码等凭据，日志中只记录协议前缀
        Log.d(TAG, "开始解析节点: ${url.substringBefore("://")}")

        // This outer try also covers parseVless, which has no try of its own, so a throwing
        // handler ends in null rather than an exception.
        return try {
            val result = when {
                url.startsWith("ss://") || url.startsWith("shadowsocks://") -> {
                    Log.d(TAG, "检测到Shadowsocks协议")
                    parseShadowsocks(url)
                }
                url.startsWith("vless://") -> {
                    Log.d(TAG, "检测到VLess协议")
                    parseVless(url)
                }
                url.startsWith("vmess://") -> {
                    Log.d(TAG, "检测到VMess协议")
                    parseVmess(url)
                }
                url.startsWith("trojan://") -> {
                    Log.d(TAG, "检测到Trojan协议")
                    parseTrojan(url)
                }
                url.startsWith("niuniu://") -> {
                    Log.d(TAG, "检测到自定义协议")
                    parseNiuniu(url)
                }
                else -> {
                    Log.w(TAG, "不支持的协议: ${url.substringBefore("://")}")
                    null
                }
            }

            // A null result here means a handler rejected the link's shape without throwing.
            if (result != null) {
                Log.d(TAG, "解析成功: ${result.protocol} - ${result.remark}")
            } else {
                Log.w(TAG, "解析失败: ${url.substringBefore("://")}")
            }

            result
        } catch (e: Exception) {
            Log.e(TAG, "解析节点异常: ${url.substringBefore("://")}", e)
            null
        }
    }

    private fun parseShadowsocks(url: String): ParsedNode? {
        return try {
            // 移除前缀并清理
            val cleanUrl = url.replace("\n", " ")
                .trim()
                .removePrefix("ss://")
                .removePrefix("shadowsocks://")

            var remark = "Shadowsocks"
            val mainPart: String

            // 检查是否是SIP002格式 (base64@host:port#remark)
            if (cleanUrl.contains("@")) {
                val parts = cleanUrl.split("@")
                // If the text has more than one '@', the split gives three or more pieces and the
                // link is rejected.
                if (parts.size != 2) return null

                val base64Part = parts[0]
                val restPart = parts[1]

                // 解码base64部分，失败时按明文处理
                val decodedBase64 = try {
                    // Text that is not valid Base64 makes decode throw, and the raw userinfo is
                    // used instead, so a plaintext method:password is also accepted.
                    String(Base64.decode(base64Part, Base64.NO_WRAP), Charsets.UTF_8)
                } catch (e: Exception) {
                    base64Part
                }

                // 构建完整地址用于解析
                val hashIndex = restPart.indexOf("#")
                if (hashIndex != -1) {
                    mainPart = "$decodedBase64@${restPart.substring(0, hashIndex)}"
                    // URLDecoder turns %XX escapes and '+' into characters. A malformed escape
                    // throws, and the outer catch returns null.
                    remark = URLDecoder.decode(restPart.substring(hashIndex + 1), "UTF-8")
                } else {
                    mainPart = "$decodedBase64@$restPart"
                }
            } else {
                // 整体base64格式 (base64#remark)
                val hashIndex = cleanUrl.indexOf("#")
                if (hashIndex != -1) {
                    val encodedPart = cleanUrl.substring(0, hashIndex)
                    remark = URLDecoder.decode(cleanUrl.substring(hashIndex + 1), "UTF-8")
                    // In this form the whole method:password@host:port is encoded, so a decode
                    // failure is not caught locally and the method returns null.
                    mainPart = String(Base64.decode(encodedPart, Base64.NO_WRAP), Charsets.UTF_8)
                } else {
                    mainPart = String(Base64.decode(cleanUrl, Base64.NO_WRAP), Charsets.UTF_8)
                }
            }

            // 按照标准格式解析: method:password@host:port
            val atIndex = mainPart.indexOf("@")
            if (atIndex == -1) return null

            // Anything after the port, such as "/?plugin=..." or a query, is dropped. For example,
            // "m:p@host:443/?plugin=x" gives "host:443".
            val serverPart = mainPart.substring(atIndex + 1).substringBefore("?").substringBefore("/")

            // 解析服务器和端口
            val colonIndex = serverPart.lastIndexOf(":")
            // The split is at the last colon, so "[::1]:8388" yields host "[::1]" with its
            // brackets kept and port 8388.
            if (colonIndex == -1) return null

            val host = serverPart.substring(0, colonIndex)
            // A port that is not an Int, including an empty one left by "host:", rejects the link.
            val port = serverPart.substring(colonIndex + 1).toIntOrNull() ?: return null

            ParsedNode(
                protocol = "shadowsocks",
                remark = remark.ifEmpty { "Shadowsocks节点" },
                address = host,
                port = port,
                params = mapOf("speed" to "测试中...")
            )
        } catch (e: Exception) {
            Log.e(TAG, "解析Shadowsocks节点失败", e)
            null
        }
    }
    /**
     * A null from VlessParser stays null. Otherwise its ip, port, remark and params are mapped
     * across, with only an empty remark replaced.
     */
    private fun parseVless(url: String): ParsedNode? {
        val vlessNode = VlessParser.parse(url)
        return vlessNode?.let {
            ParsedNode(
                protocol = "vless",
                remark = it.remark.ifEmpty { "VLess节点" },
                address = it.ip,
                port = it.port,
                params = it.params
            )
        }
    }

    private fun parseVmess(url: String): ParsedNode? {
        return try {
            val cleanUrl = url.removePrefix("vmess://")
            val decoded = Base64.decode(cleanUrl, Base64.NO_WRAP).toString(Charsets.UTF_8)

            // 解析VMess JSON格式
            val gson = Gson()
            // If the decoded text is empty, fromJson returns null, the property access below
            // throws, and the catch returns null.
            val vmessConfig = gson.fromJson(decoded, VmessConfig::class.java)

            // Unlike the other handlers, a missing add or an unparsable port does not reject the
            // node; they become "" and 0.
            ParsedNode(
                protocol = "vmess",
                remark = vmessConfig.ps?.ifEmpty { "VMess节点" } ?: "VMess节点",
                address = vmessConfig.add ?: "",
                port = vmessConfig.port?.toIntOrNull() ?: 0,
                params = mapOf("speed" to "测试中...")
            )
        } catch (e: Exception) {
            Log.e(TAG, "解析VMess节点失败", e)
            null
        }
    }

    /**
     * The expected shape is password@host:port?query#remark. The remark is cut off first, so '@'
     * or '?' inside it cannot affect the server split. For example, "pw@host:443?sni=x#Main" gives
     * host "host", port 443 and remark "Main".
     */
    private fun parseTrojan(url: String): ParsedNode? {
        return try {
            val cleanUrl = url.removePrefix("trojan://")
            val hashIndex = cleanUrl.indexOf("#")
            val mainPart = if (hashIndex != -1) cleanUrl.substring(0, hashIndex) else cleanUrl
            val remark = if (hashIndex != -1) {
                URLDecoder.decode(cleanUrl.substring(hashIndex + 1), "UTF-8")
            } else "Trojan节点"

            val atIndex = mainPart.indexOf("@")
            if (atIndex == -1) return null

            val serverPart = mainPart.substring(atIndex + 1)
            val parts = serverPart.split("?")
            val serverAddress = parts[0]

            val colonIndex = serverAddress.lastIndexOf(":")
            if (colonIndex == -1) return null

            val host = serverAddress.substring(0, colonIndex)
            val port = serverAddress.substring(colonIndex + 1).toIntOrNull() ?: return null

            ParsedNode(
                protocol = "trojan",
                remark = remark.ifEmpty { "Trojan节点" },
                address = host,
                port = port,
                params = mapOf("speed" to "测试中...")
            )
        } catch (e: Exception) {
            Log.e(TAG, "解析Trojan节点失败", e)
            null
        }
    }

    private fun parseNiuniu(url: String): ParsedNode? {
        return try {
            // 自定义协议解析
            val cleanUrl = url.removePrefix("niuniu://")
            val parts = cleanUrl.split("@")
            if (parts.size < 2) return null

            val serverPart = parts[1].split("?")
            if (serverPart.size < 2) return null

            // This splits on every colon and reads only the first two pieces. A non-numeric port
            // becomes 0 instead of rejecting the node.
            val address = serverPart[0].split(":")
            if (address.size < 2) return null

            val remarkPart = parts[1].split("?")[1].split("#")
            val remark = if (remarkPart.size >= 2) {
                URLDecoder.decode(remarkPart[1], "UTF-8")
            } else "自定义节点"

            ParsedNode(
                protocol = "niuniu",
                remark = remark.ifEmpty { "自定义节点" },
                address = address[0],
                port = address[1].toIntOrNull() ?: 0,
                params = mapOf("speed" to "测试中...")
            )
        } catch (e: Exception) {
            Log.e(TAG, "解析自定义节点失败", e)
            null
        }
    }

    /**
     * parseVmess reads only ps, add and port. port is a String, so Gson accepts it as either a
     * quoted or a bare JSON number.
     */
    private data class VmessConfig(
        val v: String? = null,
        val ps: String? = null,    // 备注
        val add: String? = null,   // 服务器地址
        val port: String? = null,  // 端口
        val id: String? = null,
        val aid: String? = null,
        val net: String? = null,
        val type: String? = null,
        val host: String? = null,
        val path: String? = null,
        val tls: String? = null
    )
}
