/*
 * Starts an activity from two fields that are set after construction, copying extras into the
 * intent when they are present.
 */
package navigator

import action.LinkAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** Starts [activityClass] with [extras]. */
open class ActivityRoute : LinkAction() {
    var activityClass: Class<*>? = null
    var extras: Bundle? = null

    override fun execute(context: Context) {
        // activityClass must be set before execute, since a null value throws here.
        val intent = Intent(context, activityClass!!)
        extras?.let { intent.putExtras(it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
