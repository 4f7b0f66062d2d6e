package config

/**
 * The wallet's servers. The SDK keeps one of these names in its preferences ("garravio.servertype");
 * each server's base URL lies under the app's backend (AppConfig.apiHost), so the setting that points
 * the app at its backend points the wallet there too.
 */
enum class ServerType {
    Sandbox, Production;

    /** The wallet REST API's base URL, ending in "/". */
    val domain: String
        get() = AppConfig.apiHost + "wallet/" + name.lowercase() + "/"

    companion object {
        /** An unknown or missing name is the production server. */
        fun fromString(name: String?): ServerType = values().firstOrNull { it.name.equals(name, true) } ?: Production
    }
}
