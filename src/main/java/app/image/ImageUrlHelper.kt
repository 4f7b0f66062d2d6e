package app.image

import config.AppConfig

/** Picture paths from the API are relative ("//host/p" or "/p"); cards load full URLs. */
object ImageUrlHelper {
    fun toFullImageUrl(url: String): String = when {
        url.startsWith("http") -> url
        url.startsWith("//") -> "https:$url"
        else -> "https://" + AppConfig.getPrimaryHost() + (if (url.startsWith("/")) "" else "/") + url
    }
}
