/*
 * Adds headers to each outgoing OkHttp request and reacts to authentication failures in the
 * response. Paths containing /api/ get a JSON Accept header, and a token from MMKVManager becomes
 * a Bearer Authorization header. A 401, or a 403 from user or v2 API URLs other than the subscribe
 * endpoint, clears stored user data and broadcasts a logout intent. The response is returned to
 * the caller unchanged in every case.
 */
package com.telnelix.miao.vpn.repo

import android.content.Context
import android.content.Intent
import android.util.Log

import com.telnelix.miao.vpn.config.MMKVManager

import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()

        // 1. 自动添加 Accept: application/json（仅 API 请求）
        if (originalRequest.url.encodedPath.contains("/api/")) {
            builder.header("Accept", "application/json")
        }

        // 2. 自动添加 Authorization
        val authData = MMKVManager.getAuthData()
        if (authData != null) {
            // The token gets exactly one prefix whether or not it is stored with one, so "abc"
            // becomes "Bearer abc".
            val authHeader = if (authData.startsWith("Bearer ")) authData else "Bearer $authData"
            builder.header("Authorization", authHeader)
        }

        // 3. 构建最终请求并打印
        val request = builder.build()
        Log.d("AuthInterceptor", "请求: ${request.method} ${request.url}")

        val response = chain.proceed(request)

        // 统一处理响应码
        val urlString = request.url.toString()
        // These checks match substrings of the full URL, so the query string is searched as well
        // as the path.
        val isApiRequest = urlString.contains("/api/v1/user/") || urlString.contains("/api/v2/")
        val isSubscribeRequest = urlString.contains("/api/v1/client/subscribe")

        // 只有特定条件下才触发登出：401，或 403 且是用户 API 请求（订阅请求除外）
        if (response.code == 401 || (response.code == 403 && isApiRequest && !isSubscribeRequest)) {
            Log.w("AuthInterceptor", "认证失效，HTTP ${response.code}, URL: $urlString")
            
            // 清理本地认证数据
            MMKVManager.clearUserData()

            // 发送登出广播
            try {
                val intent = Intent("com.telnelix.miao.vpn.ACTION_LOGOUT")
                // Setting the package limits delivery to receivers inside this app.
                intent.setPackage(context.packageName)
                context.sendBroadcast(intent)
            } catch (e: Exception) {
                Log.e("AuthInterceptor", "发送登出广播失败", e)
            }
        }

        return response
    }
}
