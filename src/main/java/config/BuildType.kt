package config

/** The app's build channels, by market. */
enum class BuildType {
    Tw,
    Hk,
    My;

    companion object {
        /** The channel named [name] (any case), or null. */
        @JvmStatic
        fun fromString(name: String?): BuildType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
