/*
 * Turns a string into a square QR code bitmap: setQRCode wraps generateBitmapQRCode with a fixed
 * 500-pixel size and returns null on any exception, while generateBitmapQRCode encodes with ZXing
 * and paints each matrix cell black or white.
 */
package com.prinotro.wallet.helpers

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

fun setQRCode(code: String?): Bitmap? {
    return try {
        // A null code is encoded as the empty string rather than skipped.
        generateBitmapQRCode(code ?: EMPTY_STRING, 500)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

@Throws(WriterException::class)
fun generateBitmapQRCode(string: String, size: Int): Bitmap {
    val multiFormatWriter = QRCodeWriter()
    val margin: Int = 1

    val hints: MutableMap<EncodeHintType, Any> = mutableMapOf()
    hints[EncodeHintType.MARGIN] = margin

    val qrCode = multiFormatWriter.encode(string, BarcodeFormat.QR_CODE, size, size, hints)
    val width = qrCode.width
    val height = qrCode.height
    val pixels = IntArray(width * height)

    for (y in 0 until height) {
        for (x in 0 until width) {
            // Row-major index: with width 500, cell (3, 2) lands at 2*500+3 = 1003.
            val index = y * width + x
            pixels[index] = if (qrCode[x, y]) Color.BLACK else Color.WHITE
        }
    }

    return Bitmap
        .createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
}
