package helpers

import android.webkit.WebView

object WebViewHelper {
    /** The settings the app's content web views share: page storage on, text at its own size. */
    @JvmStatic
    fun applySettings(webView: WebView) {
        webView.settings.domStorageEnabled = true
        webView.settings.textZoom = 100
    }
}
