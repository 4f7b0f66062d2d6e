package com.torlanix.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import app.ui.clicks.TargetClickListener

/**
 * Base of the screens with the side drawer: the main screen, the point-exchange list and the product
 * page (whose own toolbar picture keeps the action bar). The overlay dims the screen while the drawer is open.
 */
open class NyBaseDrawerActivity : NyBaseActionBarActivity() {
    /** The dimming overlay; on the product page its age-restriction overlay. */
    lateinit var overlayView: View

    /** The action bar's drawer button: opens the navigation page. */
    val drawerButton: Button by lazy {
        Button(this).apply { setText(res.R_strings.fa_sidebar); setOnClickListener(TargetClickListener(this@NyBaseDrawerActivity, 0)) }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        supportActionBar?.takeIf { it.customView == null }?.run { setDisplayShowCustomEnabled(true); customView = drawerButton }
    }

    fun hideOverlayView() {
        if (::overlayView.isInitialized) overlayView.visibility = View.GONE
    }

    /** The navigation page's args when it is opened from the drawer. */
    object DrawerRouteArgs {
        fun toBundle(): android.os.Bundle = android.os.Bundle().apply { putBoolean("fromDrawer", true) }
    }
}
