/*
 * Navigates to the intercepted route from the holder activity, passing null as the second
 * argument, and then finishes that activity.
 */
package app.listeners

import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.nineyirouter.RouteMeta

class RouteFinishAction(val activity: ContentFragmentHolderActivity) : (RouteMeta) -> Unit {
    override fun invoke(meta: RouteMeta) {
        val activityRef = activity
        meta.navigate(activityRef, null)
        activityRef.finish()
    }
}
