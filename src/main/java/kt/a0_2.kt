package kt

/** kotlin.text's collection functions under their minified names. */
object a0_2 {
    /** The characters of [text] as a list (CharSequence.toList). */
    @JvmStatic
    fun c0(text: CharSequence): List<Char> = text.toList()
}
