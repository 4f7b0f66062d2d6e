/*
 * Receives BarCodeGenerator's result for the member barcode dialog. Success and failure both hide
 * the fragment's progress bar, and only a non-null bitmap is placed in its image view.
 */
package app.ui.click

import android.graphics.Bitmap
import android.view.View
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import brivanor.password.BarCodeGenerator

internal class BarCodeCallback(
    private val fragment: MemberBarCodeDialogFragment
) : BarCodeGenerator.Callback {

    override fun onBitmapLoaded(bitmap: Bitmap?) {
        fragment.progressBar.value.visibility = View.GONE
        bitmap?.let { fragment.imageView.value.setImageBitmap(it) }
    }

    override fun onLoadFailed() {
        fragment.progressBar.value.visibility = View.GONE
    }
}
