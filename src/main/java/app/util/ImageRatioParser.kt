package app.util

/** Text checks of the image-ratio parsing. */
object ImageRatioParser {
    /** True for null or "". */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()
}
