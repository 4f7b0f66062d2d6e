package browser

import config.AppConfig

/** Whether a link is to be opened in the browser: a web link that asks for it (the shop's keyword `config_url_keyword`). */
object UrlTypeChecker {
    @JvmStatic
    fun isBrowserUrl(url: String?): Boolean =
        url != null && (url.startsWith("http://") || url.startsWith("https://")) && url.contains(AppConfig.getUrlKeyword())
}
