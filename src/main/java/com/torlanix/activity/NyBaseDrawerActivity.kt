package com.torlanix.activity

import android.view.View

/**
 * Base of the screens with the side drawer: the main screen. The overlay dims the screen while the
 * drawer is open.
 */
open class NyBaseDrawerActivity : NyBaseActionBarActivity() {
    @JvmField
    var overlayView: View? = null

    fun hideOverlayView() {
        overlayView?.visibility = View.GONE
    }
}
