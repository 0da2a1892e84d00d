/*
 * Builds Retrofit ApiService instances, and an OkHttpClient for Glide, each on a fresh client with
 * AuthInterceptor and 15 s connect and 30 s read timeouts. The base URL is read from MMKV on every
 * call and always ends in exactly one slash, so a stored value ending in "//" becomes "/".
 */
package com.telnelix.miao.vpn.repo

import android.content.Context
import com.telnelix.miao.vpn.config.MMKVManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Retrofit 客户端：以存储的网站地址（MMKV website_url）为 baseUrl，请求经 AuthInterceptor 带上登录凭证
 */
object RetrofitClient {

    /** 当前网站地址，以 "/" 结尾 */
    val baseUrl: String
        get() = MMKVManager.getWebsiteUrl().trimEnd('/') + "/"

    private fun okHttpClient(context: Context): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(AuthInterceptor(context.applicationContext))
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    fun createApiService(context: Context): ApiService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(okHttpClient(context))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(ApiService::class.java)

    fun createGlideOkHttpClient(context: Context): OkHttpClient = okHttpClient(context)
}
