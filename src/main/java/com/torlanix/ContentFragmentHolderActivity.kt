/*
 * Sets a bare FrameLayout with the id content_frame as the whole content, then fills it once on
 * first creation. A path registered in RouteTable is opened through the router, and any other path
 * is treated as a fragment class name.
 */
package com.torlanix

import android.os.Bundle
import android.widget.FrameLayout
import app.listeners.FragmentRouteConfigurer
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteTable
import navargs.ArgsLazy

/**
 * Holds one fragment screen: a fragment route opened with no container of its own, or a fragment
 * by class name (ContentRedirectActivityArgs.path), in its content frame.
 */
class ContentFragmentHolderActivity : NyActionBarActivity() {
    /**
     * Args are read lazily from the intent extras; missing extras become an empty Bundle.
     */
    private val args = ArgsLazy { ContentRedirectActivityArgs.fromBundle(intent.extras ?: Bundle()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        // On recreation the fragment manager restores the earlier fragment into content_frame, so
        // adding it again would stack a second copy.
        if (savedInstanceState != null) return
        val args = args.value
        if (RouteTable.get(args.path) != null) {
            RouteFactory.build(args.path).withInfo(FragmentRouteConfigurer(this.args, this)).withInfo {
                // Points the routed fragment at this activity's frame.
                fragment { it.containerId = R.id.content_frame }
            }.navigate(this)
        } else {
            // FragmentFactory.instantiate throws when no class has this name.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, args.path)
            fragment.arguments = args.bundle
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        }
    }
}
