/*
 * Opens the photo editor. The photo from the arg_photo_uri extra fills a FrameLayout, a
 * PhotoEditorOverlay is laid over it at full size, and a Cancel button sits at the bottom start.
 * The overlay gets the photo as its target before the content is set. A PhotoEditSizeRunnable is
 * posted to the overlay, so it runs on a later pass of the main thread's queue, after
 * setContentView. The cancel tap goes through a ViewClickDispatcher built with this activity and
 * 0, and handleAction is where Cancel ends the screen.
 */
package com.torlanix.brivanor.v3.photoedit

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import app.photoedit.listener.PhotoEditSizeRunnable
import app.photoedit.listener.ViewClickDispatcher
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity

/**
 * The member photo editor, started with the extras arg_is_from_camera and arg_photo_uri: the photo
 * under a square frame ([PhotoEditorOverlay]), zoomed (1 to 8 times) and panned within it; Cancel
 * leaves.
 */
class PhotoEditActivity : NyActionBarActivity() {
    enum class Action { Cancel }

    /** The editor's views. */
    class Binding(val root: FrameLayout, val photo: ImageView, val overlay: PhotoEditorOverlay, val cancel: Button)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val photo = ImageView(this).apply {
            @Suppress("DEPRECATION")
            (intent.getParcelableExtra<Uri>("arg_photo_uri"))?.let { setImageURI(it) }
        }
        val overlay = PhotoEditorOverlay(this)
        val cancel = Button(this).apply { setText(R.string.cancel) }
        val root = FrameLayout(this).apply {
            addView(photo, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(overlay, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(cancel, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        }
        binding = Binding(root, photo, overlay, cancel)
        // Set before any touch can arrive, because the overlay's imagePosition reads the lateinit
        // targetImage and would throw if it were unset.
        overlay.targetImage = photo
        cancel.setOnClickListener(ViewClickDispatcher(this, 0))
        setContentView(root)
        // Posted rather than run now, because the views have no measured size until the first
        // layout pass.
        overlay.post(PhotoEditSizeRunnable(this))
    }

    fun handleAction(action: Action) {
        when (action) {
            Action.Cancel -> {
                // RESULT_CANCELED tells the screen that started this one that no edited photo
                // comes back.
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }
}
