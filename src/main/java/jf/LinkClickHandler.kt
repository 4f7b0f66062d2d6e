package jf

import android.os.Bundle
import android.view.View
import com.torlanix.web.WebViewWithControlsFragment
import gl.OrderDetailInfo
import gl.OrderProgressDelegate
import navigator.ActivityNavigator

// Link click listener; [kind] selects the action run with [target] and [link].
class LinkClickHandler(private val kind: Int, private val target: Any, private val link: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The order-progress panel's link opens as the shop's web page.
                val delegate = target as OrderProgressDelegate
                val info = link as OrderDetailInfo.LinkInfo
                ActivityNavigator.forFragment(WebViewWithControlsFragment::class.java).apply {
                    extras = Bundle().apply { putString("com.torlanix.extra.url", info.url) }
                }.execute(delegate.context)
            }
        }
    }
}
