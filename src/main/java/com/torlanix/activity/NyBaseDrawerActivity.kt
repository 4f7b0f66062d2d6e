package com.torlanix.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.ui.clicks.TargetClickListener

/**
 * Base of the screens with the side drawer: the main screen. The overlay dims the screen while the
 * drawer is open.
 */
open class NyBaseDrawerActivity : NyBaseActionBarActivity() {
    @JvmField
    var overlayView: View? = null

    /** The action bar's drawer button: opens the navigation page. */
    val drawerButton: Button by lazy {
        Button(this).apply { setText(res.R_strings.fa_sidebar); setOnClickListener(TargetClickListener(this@NyBaseDrawerActivity, 0)) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.run { setDisplayShowCustomEnabled(true); customView = drawerButton }
    }

    fun hideOverlayView() {
        overlayView?.visibility = View.GONE
    }

    /** The navigation page's args when it is opened from the drawer. */
    object DrawerRouteArgs {
        fun toBundle(): android.os.Bundle = android.os.Bundle().apply { putBoolean("fromDrawer", true) }
    }
}
