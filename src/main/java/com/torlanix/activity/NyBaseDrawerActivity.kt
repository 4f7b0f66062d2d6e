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

    /** The navigation page's args when it is opened from the drawer. */
    object DrawerRouteArgs {
        fun toBundle(): android.os.Bundle = android.os.Bundle().apply { putBoolean("fromDrawer", true) }
    }
}
