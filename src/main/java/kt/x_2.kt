package kt

/** kotlin.text's string functions under their minified names. */
object x_2 {
    /** [other] occurs in [text] (CharSequence.contains). */
    @JvmStatic
    fun s(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
