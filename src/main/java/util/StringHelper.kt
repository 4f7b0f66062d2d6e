package util

object StringHelper {
    /** The text to show for a value that may be missing: empty for none, else trimmed. */
    @JvmStatic
    fun normalize(value: String?): String = value.orEmpty().trim()
}
