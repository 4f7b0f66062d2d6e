package app.infomodule.list

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import external.ExternalUrlLink

/** The video row's introduction: a link in it opens in the browser, not in the row. */
class VideoDetailWebViewClient(private val holder: InfoModuleVideoViewHolder) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        ExternalUrlLink(request.url.toString()).execute(holder.itemView.context)
        return true
    }
}
