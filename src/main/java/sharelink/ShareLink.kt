package sharelink

import config.AppConfig
import android.content.Context
import android.content.Intent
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

    /** A tag category's share link: the shop's tag category page of the tags, with the pictures to show. */
    class ShareLinkBuilder {
        var consumerImgUrlsStr: String? = null
        var tagsStr: String? = null

        fun createLink(): String = Uri.Builder().scheme("https").authority(AppConfig.getDefaultHost())
            .path("/tagcategory/${tagsStr ?: ""}")
            .apply { consumerImgUrlsStr?.takeIf { it.isNotEmpty() }?.let { appendQueryParameter("imgUrls", it) } }
            .build().toString()
    }
}

/** What a share shows: its name and (short) link. */
class ShareContent {
    var name: String? = null
    var url: String? = null
    var text: String? = null

    /** Offers the text and the link to the apps that take shared text; nothing without a context. */
    fun share(context: Context?) {
        context ?: return
        val shared = listOfNotNull(text, url).joinToString("\n").ifEmpty { null }
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shared)
        context.startActivity(Intent.createChooser(send, name))
    }
}
