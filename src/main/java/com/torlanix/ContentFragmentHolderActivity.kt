package com.torlanix

import android.os.Bundle
import android.widget.FrameLayout
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteTable

/**
 * Holds one fragment screen: a fragment route opened with no container of its own, or a fragment
 * by class name (ContentRedirectActivityArgs.path), in its content frame.
 */
class ContentFragmentHolderActivity : NyActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.content_frame })
        if (savedInstanceState != null) return
        val args = ContentRedirectActivityArgs.fromBundle(intent.extras ?: Bundle())
        if (RouteTable.get(args.path) != null) {
            RouteFactory.build(args.path).withInfo {
                bundle = args.bundle
                fragment { it.containerId = R.id.content_frame }
            }.navigate(this)
        } else {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, args.path)
            fragment.arguments = args.bundle
            supportFragmentManager.beginTransaction().replace(R.id.content_frame, fragment).commit()
        }
    }
}
