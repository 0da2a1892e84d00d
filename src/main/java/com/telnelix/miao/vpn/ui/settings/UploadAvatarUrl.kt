/*
 * Reads an image from a content Uri fully into memory and posts it through the given ApiService as
 * a multipart "image" part named avatar.jpg. It then turns the returned url into an absolute one.
 * It returns null when the stream cannot be opened or the response has no string url.
 */
package com.telnelix.miao.vpn.ui.settings

import android.net.Uri
import com.telnelix.miao.vpn.repo.ApiService
import com.telnelix.miao.vpn.repo.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** 上传头像图片，返回完整 URL（上传到论坛图片接口） */
internal suspend fun SettingsActivity.uploadAvatarUrl(uri: Uri, api: ApiService): String? {
    val inputStream = contentResolver.openInputStream(uri) ?: return null
    val bytes = inputStream.readBytes()
    inputStream.close()
    // Falls back to image/jpeg when the resolver reports no type.
    val mime = contentResolver.getType(uri) ?: "image/jpeg"
    val body = bytes.toRequestBody(mime.toMediaTypeOrNull())
    val part = MultipartBody.Part.createFormData("image", "avatar.jpg", body)
    val resp = api.uploadForumImage(part)
    @Suppress("UNCHECKED_CAST")
    val data = resp.body()?.data as? Map<*, *>
    val rawUrl = (data?.get("url") as? String) ?: return null
    // 补全URL
    val baseUrl = RetrofitClient.baseUrl.trimEnd('/')
    // With a base of "B/" trimmed to "B", both "/a.png" and "a.png" become "B/a.png". Any value
    // starting with "http" is kept as it is.
    return when {
        rawUrl.startsWith("http") -> rawUrl
        rawUrl.startsWith("/") -> "$baseUrl$rawUrl"
        else -> "$baseUrl/$rawUrl"
    }
}
