package sharelink

import config.AppConfig
import android.net.Uri

/** A brand list's share link: the shop's brand page with the category, its name and the source type. */
class ShareLink {
    class Builder {
        var brandCode: String? = null
        var categoryId: String? = null
        var categoryName: String? = null
        var sourceTypeId: Int = 0

        fun createLink(): String = Uri.Builder().scheme("https").authority(AppConfig.getDefaultHost())
            .path("/brand/${brandCode ?: ""}")
            .apply {
                categoryId?.let { appendQueryParameter("categoryId", it) }
                categoryName?.let { appendQueryParameter("categoryName", it) }
            }
            .appendQueryParameter("sourceType", sourceTypeId.toString())
            .build().toString()
    }
}

/** What a share shows: its name and (short) link. */
class ShareContent {
    var name: String? = null
    var url: String? = null
}
