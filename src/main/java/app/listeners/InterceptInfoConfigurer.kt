/*
 * Fills the intercept info so that intercepted routes are mapped by RouteMetaMapper and, when
 * intercepted, navigated to before the activity finishes.
 */
package app.listeners

import com.torlanix.ContentFragmentHolderActivity
import intercept.InterceptInfoBuilder

class InterceptInfoConfigurer(
    val activity: ContentFragmentHolderActivity
) : (InterceptInfoBuilder) -> Unit {
    override fun invoke(builder: InterceptInfoBuilder) {
        val info = builder.info
        info.innerToOuter = RouteMetaMapper
        info.onIntercept = RouteFinishAction(activity)
    }
}
