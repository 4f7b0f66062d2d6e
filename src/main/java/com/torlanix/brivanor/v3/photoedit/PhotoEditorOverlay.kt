package com.torlanix.brivanor.v3.photoedit

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import app.photoedit.listener.OverlayScaleListener
import app.photoedit.listener.OverlayScrollListener

/**
 * The photo editor's frame: a square as wide as the overlay, in its middle, the rest dimmed. The
 * photo under it ([targetImage]) zooms with two fingers and pans with one, always covering the frame.
 */
class PhotoEditorOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    lateinit var targetImage: ImageView

    /** The pointer a pan follows, and where it went down. */
    var pointerIndex = 0
    val touchStart = PointF()
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val scaleDetector = ScaleGestureDetector(context, OverlayScaleListener(this))
    private val scrollDetector = GestureDetector(context, OverlayScrollListener(this))
    private val mask = Paint().apply { color = Color.argb(160, 0, 0, 0) }

    fun frameTop(): Float = (height - width) / 2f

    fun frameBottom(): Float = frameTop() + width

    /** The scaled photo's top left corner, in the overlay's coordinates (the photo scales about its centre). */
    fun imagePosition(): PointF = targetImage.run {
        PointF(left + translationX - width * (scaleX - 1) / 2, top + translationY - height * (scaleY - 1) / 2)
    }

    /** Sizes [photo] to cover the frame of an overlay [width] × [height], keeping its aspect, centred. */
    fun setStartImageSize(width: Float, height: Float, photo: ImageView) {
        targetImage = photo
        val drawable = photo.drawable
        val ratio = if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth else 1f
        val (w, h) = if (ratio >= 1f) width to width * ratio else width / ratio to width
        photo.scaleType = ImageView.ScaleType.FIT_XY
        photo.layoutParams = photo.layoutParams.apply {
            this.width = w.toInt()
            this.height = h.toInt()
        }
        photo.x = (width - w) / 2
        photo.y = (height - h) / 2
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            pointerIndex = 0
            touchStart.set(event.x, event.y)
        }
        scaleDetector.onTouchEvent(event)
        if (!scaleDetector.isInProgress) scrollDetector.onTouchEvent(event)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(0f, 0f, width.toFloat(), frameTop(), mask)
        canvas.drawRect(0f, frameBottom(), width.toFloat(), height.toFloat(), mask)
    }
}
