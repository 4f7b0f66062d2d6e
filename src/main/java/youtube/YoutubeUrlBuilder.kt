package youtube

import android.net.Uri

/** A YouTube video link, as the info module's video row names it. */
typealias YoutubeLink = YoutubeUrlBuilder

/** The YouTube watch page of a video link (a youtu.be, watch, embed or shorts link, or a bare video id). */
class YoutubeUrlBuilder(private val url: String) {
    /** The watch page, or null when [url] names no YouTube video. */
    fun build(): String? {
        val id = getVideoId() ?: return null
        return "https://www.youtube.com/watch?v=$id"
    }

    /** The video's id, or null when [url] names no YouTube video. */
    fun getVideoId(): String? = videoId()?.takeIf { ID.matches(it) }

    /** The video's thumbnail picture, or null when [url] names no YouTube video. */
    fun getThumbnailUrl(): String? = getVideoId()?.let { "https://img.youtube.com/vi/$it/hqdefault.jpg" }

    private fun videoId(): String? {
        if (ID.matches(url)) return url
        val uri = Uri.parse(url)
        val host = uri.host?.removePrefix("www.")?.removePrefix("m.") ?: return null
        val segments = uri.pathSegments
        return when {
            host == "youtu.be" -> segments.firstOrNull()
            host != "youtube.com" -> null
            segments.firstOrNull() == "watch" -> uri.getQueryParameter("v")
            segments.size >= 2 && segments[0] in listOf("embed", "shorts", "v") -> segments[1]
            else -> null
        }
    }

    private companion object {
        val ID = Regex("[A-Za-z0-9_-]{11}")
    }
}
