/*
 * Reads the overlay's width and height when run and passes them, with the photo view, to
 * setStartImageSize. Before layout, both sizes would be 0.
 */
package app.photoedit.listener

import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity

class PhotoEditSizeRunnable(private val activity: PhotoEditActivity) : Runnable {
    override fun run() {
        activity.binding.overlay.let {
            it.setStartImageSize(
                    it.width.toFloat(),
                    it.height.toFloat(),
                    activity.binding.photo
            )
        }
    }
}
