package com.telnelix.miao.vpn.ui.util

import java.net.URLDecoder

/**
 * VLESS链接解析: vless://uuid@host:port?key=value&...#remark
 */
object VlessParser {

    data class VlessNode(
        val remark: String,
        val ip: String,
        val port: Int,
        val params: Map<String, String>
    )

    /**
     * Returns null when the link has no "@", no port or a port that is not a number. The remark
     * and the query values are URL-decoded; a query item without "=" is skipped.
     */
    fun parse(url: String): VlessNode? {
        val cleanUrl = url.trim().removePrefix("vless://")
        val hashIndex = cleanUrl.indexOf("#")
        val mainPart = if (hashIndex != -1) cleanUrl.substring(0, hashIndex) else cleanUrl
        val remark = if (hashIndex != -1) URLDecoder.decode(cleanUrl.substring(hashIndex + 1), "UTF-8") else ""

        val atIndex = mainPart.indexOf("@")
        if (atIndex == -1) return null
        val serverPart = mainPart.substring(atIndex + 1).substringBefore("?")
        val query = mainPart.substring(atIndex + 1).substringAfter("?", "")

        val colonIndex = serverPart.lastIndexOf(":")
        if (colonIndex == -1) return null
        val host = serverPart.substring(0, colonIndex)
        val port = serverPart.substring(colonIndex + 1).toIntOrNull() ?: return null

        val params = query.split("&")
            .filter { it.contains("=") }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        return VlessNode(remark, host, port, params)
    }
}
