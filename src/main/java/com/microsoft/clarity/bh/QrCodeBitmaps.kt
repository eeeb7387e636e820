/*
 * Encodes text into a 512×512 QR bit matrix and paints each module black or white into an ARGB
 * bitmap.
 */
package com.microsoft.clarity.bh

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/** QR-code bitmaps (zxing). */
object QrCodeBitmaps {
    private const val SIZE = 512

    /** [text] as a black-on-white QR code. */
    @JvmStatic
    @Throws(WriterException::class)
    fun a(text: String): Bitmap? {
        // An encoding failure throws WriterException to the caller.
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE)
        // Pixels are stored row by row: index i is x = i % width, y = i / width. With a width of
        // 512, i = 1025 is (1, 2).
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
