package y2

/** The analytics labels of a shared link: source, medium, campaign, and optional term and content. */
data class ShareContent(
    val source: String,
    val medium: String,
    val campaign: String,
    val term: String? = null,
    val content: String? = null,
)

/** What a shared product link shows: its picture, name and title. */
data class ShareProductInfo(val imageUrl: String?, val productName: String?, val title: String?)

/** A long link to shorten before it is shared. */
data class ShareRequest(
    val url: String,
    val shareContent: ShareContent?,
    val shareProductInfo: ShareProductInfo? = null,
)
