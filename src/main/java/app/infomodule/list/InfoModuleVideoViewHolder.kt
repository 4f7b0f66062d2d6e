/*
 * Shows a video detail item: its title, its date, a YouTube thumbnail that opens the video when
 * clicked, and an HTML introduction in a WebView. On each bind FeatureToggle decides whether the
 * play icon, the click handling and the WebView are used; when the toggle is enabled, the icon and
 * the WebView are hidden and the group click is cleared. The holder also passes onPause and
 * onResume on to the WebView through LifecycleListener, so the WebView follows the host's
 * lifecycle.
 */
package app.infomodule.list

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import com.torlanix.module.infomodule.ui.detail.InfoDetailCallbacks
import com.torlanix.product.secondscreen.ui.YoutubeThumbnailImageView
import list.ItemViewHolder as DetailItemViewHolder
import list.LifecycleListener
import detailitems.VideoDetailItem
import helpers.WebViewHelper
import infomodule.R
import util.GroupClickHelper
import app.util.ImageLoaderInstance
import util.StringHelper
import youtube.FeatureToggle
import youtube.YoutubeLink

class InfoModuleVideoViewHolder(itemView: View, val listener: InfoDetailCallbacks.Listener) :
    DetailItemViewHolder<VideoDetailItem>(itemView), LifecycleListener {

    val titleText: TextView = itemView.findViewById(R.id.infomodule_detail_title_txt)
    val dateText: TextView = itemView.findViewById(R.id.infomodule_detail_post_date_txt)
    val contentWebView: WebView = itemView.findViewById(R.id.infomodule_detail_content_webview)
    val youtubeThumbnail: YoutubeThumbnailImageView =
        itemView.findViewById(R.id.infomodule_detail_youtube_thumbnail)
    val youtubeIcon: ImageView = itemView.findViewById(R.id.infomodule_detail_youtube_icon)
    val youtubeGroup: Group = itemView.findViewById(R.id.infomodule_detail_youtube_group)

    override fun bind(item: VideoDetailItem) {
        val listItem = item.data

        titleText.text = StringHelper.normalize(listItem.title)

        dateText.text = StringHelper.normalize(listItem.publishedDate)

        // A null clip link becomes "", so a YoutubeLink always exists. Its getVideoId and
        // getThumbnailUrl can each return null, and the code below handles that with ?.let.
        val videoId = YoutubeLink(listItem.clipLink ?: "")
        if (FeatureToggle.instance.isEnabled()) {
            youtubeIcon.visibility = View.GONE
            // Clearing the listener stops a reused row from keeping the previous video's click.
            GroupClickHelper.setOnClickListener(youtubeGroup, null)
        } else {
            youtubeIcon.visibility = View.VISIBLE
            videoId.getVideoId()?.let { vid ->
                youtubeThumbnail.visibility = View.VISIBLE
                // ClickActionListener with action 0 casts its target back to this holder and uses
                // the holder's context with vid to open the video.
                GroupClickHelper.setOnClickListener(youtubeGroup, ClickActionListener(0, this, vid))
            } ?: run {
                // With no video id, both the icon and the thumbnail are hidden.
                youtubeIcon.visibility = View.GONE
                youtubeThumbnail.visibility = View.GONE
            }
        }

        // The thumbnail image loads whatever the toggle says, even when the thumbnail view was
        // hidden above.
        videoId.getThumbnailUrl()?.let {
            ImageLoaderInstance.getInstance(itemView.context).load(youtubeThumbnail, it)
        }

        val content: String = listItem.introduction
        if (FeatureToggle.instance.isEnabled()) {
            contentWebView.visibility = View.GONE
        } else {
            contentWebView.visibility = View.VISIBLE
            contentWebView.settings.builtInZoomControls = false
            contentWebView.settings.setSupportZoom(false)
            contentWebView.settings.javaScriptEnabled = true
            // With a null base URL, relative links in the introduction HTML have no page to
            // resolve against. JavaScript is on and zooming is off for this content.
            contentWebView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null)
            contentWebView.webViewClient = VideoDetailWebViewClient(this)
            WebViewHelper.applySettings(contentWebView)
        }
    }

    /**
     * Pauses the WebView's processing while the host is paused.
     */
    override fun onPause() {
        contentWebView.onPause()
    }

    override fun onResume() {
        contentWebView.onResume()
    }
}
