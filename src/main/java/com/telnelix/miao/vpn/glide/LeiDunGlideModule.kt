/*
 * Routes Glide's GlideUrl image loads through an OkHttpClient built by RetrofitClient, and stops
 * Glide from looking for modules in the manifest.
 */
package com.telnelix.miao.vpn.glide

import android.content.Context

import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import com.telnelix.miao.vpn.repo.RetrofitClient

import java.io.InputStream

/**
 * Glide 配置：对所有 GlideUrl 使用 RetrofitClient 提供的 OkHttpClient 加载图片。
 *
 * [isManifestParsingEnabled] 返回 `false`，框架不再依赖 Manifest meta-data 发现 GlideModule。
 */
@GlideModule
class LeiDunGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // The application context is passed so the client never holds the caller's shorter-lived
        // context.
        val okHttpClient = RetrofitClient.createGlideOkHttpClient(context.applicationContext)
        // replace, unlike append, drops the existing GlideUrl-to-InputStream loaders, so only this
        // OkHttp loader fetches these URLs.
        registry.replace(
            GlideUrl::class.java,
            InputStream::class.java,
            OkHttpUrlLoader.Factory(okHttpClient)
        )
    }

    override fun isManifestParsingEnabled(): Boolean = false
}
