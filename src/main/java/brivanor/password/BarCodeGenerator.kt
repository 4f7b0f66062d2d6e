package brivanor.password

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import kotlin.concurrent.thread

/** Draws a member's code as a barcode image, off the main thread. */
class BarCodeGenerator {
    /** The code to show, and whether the shown code may be shared (unused by the member barcode). */
    var code: String? = null
    var enabled = true

    /** Shows [code] in the member barcode page (full screen). */
    fun showFragment(activity: androidx.fragment.app.FragmentActivity) = show(activity, "page")

    /** Shows [code] in the member barcode dialog. */
    fun showDialog(activity: androidx.fragment.app.FragmentActivity) = show(activity, "dialog")

    /** Shows [code] in the member barcode dialog in [style] ("page", "dialog"; null: the dialog). */
    fun show(activity: androidx.fragment.app.FragmentActivity, style: String?) {
        com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment().apply {
            arguments = android.os.Bundle().apply {
                putString("barcode", code)
                putString("style", style)
            }
        }.show(activity.supportFragmentManager, "MemberBarCodeDialogFragment")
    }

    interface Callback {
        fun onBitmapLoaded(bitmap: Bitmap?)
        fun onLoadFailed()
    }

    /**
     * Encodes [content] in the format [type] names (a name with "qr" gives a QR code, any other a
     * Code 128 barcode) on a [width] × [height] image, the code taking [fillPercent] % of it, and
     * hands the image to [callback] on the main thread; an empty or unencodable code fails.
     */
    fun generate(callback: Callback, width: Int, height: Int, content: String, type: String?, fillPercent: Int) {
        val main = Handler(Looper.getMainLooper())
        thread {
            val bitmap = try {
                if (content.isEmpty()) null else draw(content, type, width, height, fillPercent)
            } catch (e: Exception) {
                null
            }
            main.post { if (bitmap != null) callback.onBitmapLoaded(bitmap) else callback.onLoadFailed() }
        }
    }

    private fun draw(content: String, type: String?, width: Int, height: Int, fillPercent: Int): Bitmap {
        val format = if (type?.contains("qr", ignoreCase = true) == true) BarcodeFormat.QR_CODE else BarcodeFormat.CODE_128
        val codeWidth = width * fillPercent / 100
        val codeHeight = height * fillPercent / 100
        val matrix = MultiFormatWriter().encode(content, format, codeWidth, codeHeight, mapOf(EncodeHintType.MARGIN to 0))
        val left = (width - matrix.width) / 2
        val top = (height - matrix.height) / 2
        val pixels = IntArray(width * height) { Color.WHITE }
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            if (matrix[x, y] && x + left in 0 until width && y + top in 0 until height) pixels[(y + top) * width + x + left] = Color.BLACK
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }

    companion object {
        /** The image's side: three fifths of the screen's shorter side. */
        @JvmStatic
        fun getSize(activity: Activity): Int {
            val metrics = activity.resources.displayMetrics
            return minOf(metrics.widthPixels, metrics.heightPixels) * 3 / 5
        }
    }
}
