/*
 * Renders text as QR code bitmaps off the main thread, with an optional logo placed in the center.
 * createQRCode decodes a logo resource and chooses between the plain and the logo path. The logo
 * path builds the plain code first, then copies it into a mutable bitmap and draws the scaled logo
 * onto the copy.
 */
package com.telnelix.miao.vpn.ui.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ZXingUtil {

    /** 生成中间带 logo 的二维码；logo 资源无法解码为位图时返回不带 logo 的二维码 */
    suspend fun createQRCode(context: Context, content: String, width: Int, height: Int, logoRes: Int): Bitmap? {
        val logo = BitmapFactory.decodeResource(context.resources, logoRes)
            ?: return generateQRCode(content, width, height)
        return generateQRCodeWithLogo(content, logo, width, height)
    }

    suspend fun generateQRCode(
        content: String,
        width: Int = 512,
        height: Int = 512,
        foregroundColor: Int = 0xFF000000.toInt(),
        backgroundColor: Int = 0xFFFFFFFF.toInt()
    ): Bitmap {
        return withContext(Dispatchers.Default) {
            val writer = QRCodeWriter()
            val bitMatrix: BitMatrix = writer.encode(
                content,
                BarcodeFormat.QR_CODE,
                width,
                height,
                mapOf(EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H)
            )
            
            // RGB_565 stores no alpha, so any alpha in foregroundColor or backgroundColor is
            // dropped.
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            
            // Copying one pixel at a time through setPixel is slow, which is why this work runs on
            // Dispatchers.Default.
            for (x in 0 until width) {
                for (y in 0 until height) {
                    bitmap.setPixel(x, y, if (bitMatrix[x, y]) foregroundColor else backgroundColor)
                }
            }
            
            bitmap
        }
    }

    suspend fun generateQRCodeWithLogo(
        content: String,
        logoBitmap: Bitmap,
        width: Int = 512,
        height: Int = 512
    ): Bitmap {
        return withContext(Dispatchers.Default) {
            val qrBitmap = generateQRCode(content, width, height)
            val logoWidth = width / 5
            val logoHeight = height / 5
            // Scaling with filter set to false uses nearest-neighbour sampling; at 512 px the logo
            // is 102 px, since 512 / 5 is truncated.
            val scaledLogo = Bitmap.createScaledBitmap(logoBitmap, logoWidth, logoHeight, false)
            
            // Canvas requires a mutable bitmap, and ARGB_8888 keeps the logo's transparency, which
            // the RGB_565 source cannot hold.
            val finalBitmap = qrBitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(finalBitmap)
            // At 512 px with a 102 px logo, left is (512 - 102) / 2 = 205, which centers the logo.
            val left = (width - logoWidth) / 2
            val top = (height - logoHeight) / 2
            canvas.drawBitmap(scaledLogo, left.toFloat(), top.toFloat(), null)
            
            finalBitmap
        }
    }
}
