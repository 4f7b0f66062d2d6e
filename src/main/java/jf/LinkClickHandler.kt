package jf

import android.view.View
import gl.OrderDetailInfo
import gl.OrderProgressDelegate
import launcher.ExternalBrowserLauncher

// Link click listener; [kind] selects the action run with [target] and [link].
class LinkClickHandler(private val kind: Int, private val target: Any, private val link: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The order-progress panel's link opens as the shop's web page.
                val delegate = target as OrderProgressDelegate
                val info = link as OrderDetailInfo.LinkInfo
                ExternalBrowserLauncher.webRoute(info.url, false).execute(delegate.context)
            }
        }
    }
}
