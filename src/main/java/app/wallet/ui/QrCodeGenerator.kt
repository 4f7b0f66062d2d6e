package app.wallet.ui

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter

/** The code formats a pay code is drawn in (ZXing's). */
typealias CodeFormat = BarcodeFormat

/** Draws a pay code (ZXing): black modules on white, [size] pixels square; a failure runs [onError] and gives null. */
class QrCodeGenerator(private val size: Int = 512) {
    fun generateBitmap(code: String, format: CodeFormat, onError: () -> Unit): Bitmap? = try {
        val matrix = MultiFormatWriter().encode(code, format, size, size, mapOf(EncodeHintType.MARGIN to 1))
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    } catch (e: Exception) {
        onError()
        null
    }
}
