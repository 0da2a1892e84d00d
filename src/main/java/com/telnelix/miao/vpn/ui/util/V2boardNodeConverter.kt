/*
 * Turns lists of three server record types into NodeItem share links, one URL string per server.
 * Each public convert function lowercases the record's type, dispatches to a per-protocol private
 * builder for shadowsocks, vmess, vless or trojan, and wraps a non-null URL in a NodeItem. Unknown
 * types, builders returning null and thrown exceptions drop only that server, never the whole
 * batch. The builders share one shape: read a required secret (password or uuid) and return null
 * if it is absent, resolve the port, URL-encode the name as the fragment, and concatenate. No
 * state is kept between calls, so the object can be used from any caller in any order.
 */
package com.telnelix.miao.vpn.ui.util

import android.util.Base64
import android.util.Log
import com.google.gson.Gson
import com.telnelix.miao.vpn.repo.data.model.NodeItem
import com.telnelix.miao.vpn.repo.data.model.V2boardServer
import com.telnelix.miao.vpn.repo.data.model.V2boardServerInfo
import com.telnelix.miao.vpn.repo.data.model.V2boardStandardServer
import java.net.URLEncoder

/**
 * V2board节点转换器
 * 将V2board的各种协议节点转换为标准的URL格式
 */
object V2boardNodeConverter {
    
    private const val TAG = "V2boardNodeConverter"
    
    /**
     * 将标准V2board服务器列表转换为NodeItem列表
     */
    fun convertV2boardStandardServers(servers: List<V2boardStandardServer>): List<NodeItem> {
        // mapNotNull keeps the input order and omits every server whose conversion yields null, so
        // the output can be shorter than the input, down to an empty list.
        return servers.mapNotNull { server ->
            try {
                val url = when (server.type.lowercase()) {
                    "shadowsocks" -> convertStandardShadowsocksServer(server)
                    "vmess" -> convertStandardVmessServer(server)
                    "vless" -> convertStandardVlessServer(server)
                    "trojan" -> convertStandardTrojanServer(server)
                    else -> {
                        Log.w(TAG, "不支持的协议类型: ${server.type}")
                        null
                    }
                }
                // NodeItem is built here with an explicit null second argument, whereas the other
                // two converters use the one-argument form.
                url?.let { NodeItem(it, null) }
            } catch (e: Exception) {
                // Any exception thrown inside a builder is logged with the server name and turns
                // into a skipped entry instead of aborting the remaining servers.
                Log.e(TAG, "转换服务器失败: ${server.name}", e)
                null
            }
        }
    }
    
    /**
     * 转换标准Shadowsocks服务器为URL
     */
    private fun convertStandardShadowsocksServer(server: V2boardStandardServer): String? {
        val password = server.password ?: return null
        val cipher = server.cipher ?: "aes-256-gcm"
        // port may arrive as Int or String: an Int is used directly, a numeric String is parsed,
        // and anything else falls back to server_port, then 0. For example "443" gives 443, "abc"
        // with server_port 8388 gives 8388, and null with no server_port gives 0. The other
        // standard builders repeat this rule.
        val port = when (val portValue = server.port) {
            is Int -> portValue
            is String -> portValue.toIntOrNull() ?: server.server_port ?: 0
            else -> server.server_port ?: 0
        }
        
        // 编码加密方式与密码
        val userInfo = "$cipher:$password"
        // The cipher:password pair is Base64-encoded as one line with no trailing '=' padding,
        // unlike the non-standard builders below, which keep the padding.
        val encodedUserInfo = Base64.encodeToString(userInfo.toByteArray(), Base64.NO_WRAP or Base64.NO_PADDING)
        
        // 编码服务器名称作为fragment
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        // host is inserted as-is, with no encoding or brackets around it.
        return "ss://$encodedUserInfo@${server.host}:$port#$fragment"
    }
    
    /**
     * 转换标准VMess服务器为URL
     */
    private fun convertStandardVmessServer(server: V2boardStandardServer): String? {
        val uuid = server.uuid ?: return null
        val port = when (val portValue = server.port) {
            is Int -> portValue
            is String -> portValue.toIntOrNull() ?: server.server_port ?: 0
            else -> server.server_port ?: 0
        }
        val alterId = server.alter_id
        val network = server.network
        val tls = server.tls
        
        // 构建VMess配置
        val vmessConfig = mapOf(
            "v" to "2",
            "ps" to server.name,
            "add" to server.host,
            "port" to port,
            "id" to uuid,
            "aid" to (alterId ?: 0),
            "net" to (network ?: "tcp"),
            "type" to "none",
            "host" to "",
            "path" to "",
            "tls" to if (tls == 1) "tls" else ""
        )
        
        // Gson serializes the map; port and aid stay JSON numbers here because those map values
        // are Ints, while the other vmess builders pass them as quoted strings. tls becomes "tls"
        // only when the field equals 1, and an empty string otherwise.
        val configJson = Gson().toJson(vmessConfig)
        val encodedConfig = Base64.encodeToString(configJson.toByteArray(), Base64.NO_WRAP or Base64.NO_PADDING)
        
        return "vmess://$encodedConfig"
    }
    
    /**
     * 转换标准VLESS服务器为URL
     */
    private fun convertStandardVlessServer(server: V2boardStandardServer): String? {
        val uuid = server.uuid ?: return null
        val port = when (val portValue = server.port) {
            is Int -> portValue
            is String -> portValue.toIntOrNull() ?: server.server_port ?: 0
            else -> server.server_port ?: 0
        }
        
        // Keys are added only when present, so with no network and tls other than 1 the map stays
        // empty and the URL has nothing between '?' and '#'.
        val params = mutableMapOf<String, String>()
        
        // 添加传输协议
        server.network?.let { params["type"] = it }
        
        // 添加TLS配置
        server.tls?.let { if (it == 1) params["security"] = "tls" }
        
        // Map entries join in insertion order, so a server with network ws and tls 1 yields
        // type=ws&security=tls. Values are not URL-encoded.
        val queryString = params.entries.joinToString("&") { "${it.key}=${it.value}" }
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        return "vless://$uuid@${server.host}:$port?$queryString#$fragment"
    }
    
    /**
     * 转换标准Trojan服务器为URL
     */
    private fun convertStandardTrojanServer(server: V2boardStandardServer): String? {
        // Falls back to uuid when password is missing; the server is skipped only when both are
        // null.
        val password = server.password ?: server.uuid ?: return null
        val port = when (val portValue = server.port) {
            is Int -> portValue
            is String -> portValue.toIntOrNull() ?: server.server_port ?: 0
            else -> server.server_port ?: 0
        }
        
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        // The password goes into the userinfo part without URL encoding.
        return "trojan://$password@${server.host}:$port#$fragment"
    }

    /**
     * 将V2board服务器列表转换为NodeItem列表
     */
    fun convertV2boardServers(servers: List<V2boardServer>): List<NodeItem> {
        return servers.mapNotNull { server ->
            try {
                val url = when (server.type.lowercase()) {
                    "shadowsocks" -> convertShadowsocksServer(server)
                    "vmess" -> convertVmessServer(server)
                    "vless" -> convertVlessServer(server)
                    "trojan" -> convertTrojanServer(server)
                    else -> {
                        Log.w(TAG, "不支持的服务器类型: ${server.type}")
                        null
                    }
                }
                // apply logs success on a built NodeItem; the run branch fires only when url was
                // null, logging a failure and yielding null so mapNotNull drops it. An unsupported
                // type therefore logs twice, once as unsupported and once as failed.
                url?.let { NodeItem(it) }?.apply {
                    Log.d(TAG, "转换成功: ${server.type} - ${server.name}")
                } ?: run {
                    Log.w(TAG, "转换失败: ${server.name}")
                    null
                }
            } catch (e: Exception) {
                Log.e(TAG, "转换服务器失败: ${server.name}", e)
                null
            }
        }
    }
    
    /**
     * 将V2boardServerInfo服务器列表转换为NodeItem列表
     */
    fun convertV2boardServerInfos(servers: List<V2boardServerInfo>): List<NodeItem> {
        return servers.mapNotNull { server ->
            try {
                val url = when (server.type.lowercase()) {
                    "shadowsocks" -> convertShadowsocksServerInfo(server)
                    "vmess" -> convertVmessServerInfo(server)
                    "vless" -> convertVlessServerInfo(server)
                    "trojan" -> convertTrojanServerInfo(server)
                    else -> {
                        Log.w(TAG, "不支持的服务器类型: ${server.type}")
                        null
                    }
                }
                // Same success and failure logging as the V2boardServer converter, so an
                // unsupported type here also logs twice.
                url?.let { NodeItem(it) }?.apply {
                    Log.d(TAG, "转换成功: ${server.type} - ${server.name}")
                } ?: run {
                    Log.w(TAG, "转换失败: ${server.name}")
                    null
                }
            } catch (e: Exception) {
                Log.e(TAG, "转换服务器失败: ${server.name}", e)
                null
            }
        }
    }
    
    /**
     * 转换Shadowsocks服务器为URL
     */
    private fun convertShadowsocksServer(server: V2boardServer): String? {
        val password = server.password ?: return null
        val cipher = server.cipher ?: "aes-256-gcm"
        
        // 编码加密方式与密码
        val userInfo = "$cipher:$password"
        // Keeps Base64 padding (NO_WRAP only), unlike the standard Shadowsocks builder.
        val encodedUserInfo = Base64.encodeToString(userInfo.toByteArray(), Base64.NO_WRAP)
        
        // 编码服务器名称作为fragment
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        // The port is taken straight from server.port, with no parsing or fallback.
        return "ss://$encodedUserInfo@${server.host}:${server.port}#$fragment"
    }
    
    /**
     * 转换Shadowsocks服务器信息为URL
     */
    private fun convertShadowsocksServerInfo(server: V2boardServerInfo): String? {
        // This variant reads the password from the settings map instead of a field. Missing
        // settings or a missing "password" key skips the server, and toString is applied to
        // whatever value that key holds.
        val settings = server.settings ?: return null
        val password = settings["password"]?.toString() ?: return null
        val cipher = server.cipher ?: "aes-256-gcm"
        
        // 编码加密方式与密码
        val userInfo = "$cipher:$password"
        val encodedUserInfo = Base64.encodeToString(userInfo.toByteArray(), Base64.NO_WRAP)
        
        // 编码服务器名称作为fragment
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        // Uses server_port rather than a port field.
        return "ss://$encodedUserInfo@${server.host}:${server.server_port}#$fragment"
    }
    
    /**
     * 转换VMess服务器为URL
     */
    private fun convertVmessServer(server: V2boardServer): String? {
        val uuid = server.uuid ?: return null
        
        // 构建VMess配置
        val vmessConfig = mapOf(
            "v" to "2",
            "ps" to server.name,
            "add" to server.host,
            "port" to "${server.port}",
            "id" to uuid,
            "aid" to "0",
            "net" to (server.network ?: "tcp"),
            "type" to "none",
            "host" to "",
            "path" to "",
            "tls" to (server.security ?: "none")
        )
        
        // Every map value is a string here, so Gson emits port and aid quoted. aid is always "0",
        // and tls comes from security, defaulting to "none".
        val configJson = Gson().toJson(vmessConfig)
        val encodedConfig = Base64.encodeToString(configJson.toByteArray(), Base64.NO_WRAP)
        
        return "vmess://$encodedConfig"
    }
    
    /**
     * 转换VMess服务器信息为URL
     */
    private fun convertVmessServerInfo(server: V2boardServerInfo): String? {
        val uuid = server.uuid ?: return null
        
        // 构建VMess配置
        val vmessConfig = mapOf(
            "v" to "2",
            "ps" to server.name,
            "add" to server.host,
            "port" to "${server.server_port}",
            "id" to uuid,
            "aid" to "${server.alter_id ?: 0}",
            "net" to (server.network ?: "tcp"),
            "type" to "none",
            "host" to "",
            "path" to "",
            "tls" to "none"
        )
        
        // tls is fixed to "none" whatever the record holds, and aid takes alter_id, or 0 when it
        // is null, as a string.
        val configJson = Gson().toJson(vmessConfig)
        val encodedConfig = Base64.encodeToString(configJson.toByteArray(), Base64.NO_WRAP)
        
        return "vmess://$encodedConfig"
    }
    
    /**
     * 转换VLESS服务器为URL
     */
    private fun convertVlessServer(server: V2boardServer): String? {
        val uuid = server.uuid ?: return null
        
        // 编码服务器名称作为fragment
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        // 构建参数
        val params = mutableListOf<String>()
        // encryption=none always comes first, so the query is never empty. security and then type
        // follow when set: security tls with network ws gives
        // encryption=none&security=tls&type=ws. Values are not URL-encoded.
        params.add("encryption=none")
        if (server.security != null) {
            params.add("security=${server.security}")
        }
        if (server.network != null) {
            params.add("type=${server.network}")
        }
        
        val queryString = params.joinToString("&")
        
        return "vless://$uuid@${server.host}:${server.port}?$queryString#$fragment"
    }
    
    /**
     * 转换VLESS服务器信息为URL
     */
    private fun convertVlessServerInfo(server: V2boardServerInfo): String? {
        val uuid = server.uuid ?: return null
        
        // 编码服务器名称作为fragment
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        // 构建参数
        val params = mutableListOf<String>()
        // Only the network is appended after encryption=none; this variant adds no security
        // parameter.
        params.add("encryption=none")
        if (server.network != null) {
            params.add("type=${server.network}")
        }
        
        val queryString = params.joinToString("&")
        
        return "vless://$uuid@${server.host}:${server.server_port}?$queryString#$fragment"
    }
    
    /**
     * 转换Trojan服务器为URL
     */
    private fun convertTrojanServer(server: V2boardServer): String? {
        val password = server.password ?: return null
        
        // 编码服务器名称作为fragment
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        // 构建参数
        val params = mutableListOf<String>()
        if (server.security != null) {
            params.add("security=${server.security}")
        }
        if (server.network != null) {
            params.add("type=${server.network}")
        }
        
        // The '?' is added only when at least one parameter exists; otherwise the URL is just
        // password@host:port#name.
        val queryString = if (params.isNotEmpty()) "?" + params.joinToString("&") else ""
        
        return "trojan://$password@${server.host}:${server.port}$queryString#$fragment"
    }
    
    /**
     * 转换Trojan服务器信息为URL
     */
    private fun convertTrojanServerInfo(server: V2boardServerInfo): String? {
        // Like the Shadowsocks info builder, it takes the password from settings only, never from
        // the uuid field, and adds no query parameters.
        val settings = server.settings ?: return null
        val password = settings["password"]?.toString() ?: return null
        
        // 编码服务器名称作为fragment
        val fragment = URLEncoder.encode(server.name, "UTF-8")
        
        return "trojan://$password@${server.host}:${server.server_port}#$fragment"
    }
}
