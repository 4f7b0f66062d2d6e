package app.widgets

import android.text.SpannableStringBuilder
import android.text.Spanned

/** Builds styled text from parts. */
object SpannableHelper {
    /** The parts one after another, each keeping its spans. */
    @JvmStatic
    fun combine(vararg parts: CharSequence): CharSequence = SpannableStringBuilder().apply { parts.forEach { append(it) } }

    /** Appends [text] to [builder] with [spans] over it. */
    @JvmStatic
    fun appendSpans(builder: SpannableStringBuilder, text: CharSequence, vararg spans: Any): SpannableStringBuilder {
        val start = builder.length
        builder.append(text)
        spans.forEach { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        return builder
    }
}
