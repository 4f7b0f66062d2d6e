package app.widgets

import android.content.Context
import android.graphics.Typeface

/** The typeface of the app's icon glyphs (the system's, until an icon font is bundled). */
object IconFontHelper {
    @JvmStatic
    fun getIconTypeface(context: Context): Typeface = Typeface.DEFAULT
}
