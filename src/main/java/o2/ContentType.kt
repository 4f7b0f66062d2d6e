package o2

/**
 * The kind of content the app shows: its own pages, or the Px pages.
 */
enum class ContentType {
    Default,
    Px;

    companion object {
        fun from(name: String?): ContentType = entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Default
    }
}
