package kt

/** True for null, empty or whitespace-only text. */
fun CharSequence?.isBlankText(): Boolean = isNullOrBlank()
