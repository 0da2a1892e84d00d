/*
 * Holds one traffic record with its upload and download byte counts, and formats each count, or
 * their sum, as text in binary units.
 */
package com.telnelix.miao.vpn.repo.data.model

import com.google.gson.annotations.SerializedName

/**
 * Xboard 流量日志
 */
data class XboardTrafficLog(
    @SerializedName("record_at") val recordAt: Long? = null,
    val u: Long = 0,                // 上传流量
    val d: Long = 0,                // 下载流量
    @SerializedName("server_rate") val serverRate: Double? = null,
    @SerializedName("user_id") val userId: Int? = null
) {
    val totalBytes: Long get() = u + d
    
    fun formatUpload(): String = formatBytes(u)
    fun formatDownload(): String = formatBytes(d)
    fun formatTotal(): String = formatBytes(totalBytes)
    
    /**
     * Picks the largest unit the count reaches, in powers of 1024: 1536 gives 1.50 KB, while 1023
     * stays 1023 B; the default locale sets the decimal mark.
     */
    private fun formatBytes(bytes: Long): String {
        return when {
            bytes >= 1024L * 1024 * 1024 -> String.format("%.2f GB", bytes.toDouble() / (1024 * 1024 * 1024))
            bytes >= 1024 * 1024 -> String.format("%.2f MB", bytes.toDouble() / (1024 * 1024))
            bytes >= 1024 -> String.format("%.2f KB", bytes.toDouble() / 1024)
            else -> "$bytes B"
        }
    }
}
