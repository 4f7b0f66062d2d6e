/*
 * Turns an icon-font string resource into a square Drawable. createIcon sets up an anti-aliased,
 * centre-aligned Paint from the caller's typeface, size, colour and alpha. GlyphDrawable then
 * draws the glyph with that paint in the middle of its bounds.
 */
package app.icon

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import app.widgets.IconFontHelper

/** Icon glyphs (strings of the icon font) drawn as drawables. */
object IconHelper {
    /**
     * The glyph of [textRes] in [typeface] (the icon font when null), [size] in [sizeUnit]
     * (a TypedValue unit), in [color], with [padding] pixels around it and [alpha] (0–255).
     */
    @JvmStatic
    fun createIcon(context: Context, textRes: Int, typeface: Typeface?, size: Float, sizeUnit: Int, color: Int, padding: Int, alpha: Int): Drawable {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.typeface = typeface ?: IconFontHelper.getIconTypeface(context)
            // Converts size from sizeUnit to pixels. For example, 24 with COMPLEX_UNIT_DIP on a
            // 2.0-density screen gives 48 px.
            textSize = TypedValue.applyDimension(sizeUnit, size, context.resources.displayMetrics)
            this.color = color
            this.alpha = alpha
            textAlign = Paint.Align.CENTER
        }
        return GlyphDrawable(context.getString(textRes), paint, padding)
    }

    private class GlyphDrawable(private val text: String, private val paint: Paint, private val padding: Int) : Drawable() {
        /**
         * The side is the text size plus padding on both sides, truncated to an int. A 48 px glyph
         * with padding 4 gives 56, and both intrinsic width and height use it.
         */
        private val side = paint.textSize.toInt() + 2 * padding

        init {
            // Bounds are set at once, so the drawable can be drawn before any caller sets bounds
            // of its own.
            setBounds(0, 0, side, side)
        }

        override fun draw(canvas: Canvas) {
            val b = bounds
            // Centre alignment handles x. For y, the baseline moves down by half the negative
            // ascent plus descent, so the glyph's vertical middle lands on the bounds' centre.
            canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint)
        }

        override fun getIntrinsicWidth(): Int = side
        override fun getIntrinsicHeight(): Int = side
        /**
         * These change the paint itself, so setAlpha replaces the alpha given to createIcon.
         */
        override fun setAlpha(alpha: Int) { paint.alpha = alpha }
        override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
        @Deprecated("Deprecated in Java")
        override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
    }
}
