package webrequest

import android.webkit.WebResourceRequest

/** Sees each request the web view makes (it does not change the request). */
interface RequestInterceptor {
    fun interceptRequest(request: WebResourceRequest?)
}
