package webview

import android.webkit.WebResourceRequest

/** Takes over a URL the web view is about to load: true when it is handled and the web view must not load it. */
fun interface UrlOverrider {
    fun overrideUrl(request: WebResourceRequest?): Boolean
}
