package kt

/** kotlin.text's string functions under their minified names. */
object x_2 {
    /** [other] occurs in [text] (CharSequence.contains). */
    @JvmStatic
    fun s(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** [text] padded at its end to [length] with [padChar] (String.padEnd). */
    @JvmStatic
    fun F(text: String, length: Int, padChar: Char): String = text.padEnd(length, padChar)

    /** [text] padded at its start to [length] with [padChar] (String.padStart). */
    @JvmStatic
    fun G(text: String, length: Int, padChar: Char): String = text.padStart(length, padChar)
}
