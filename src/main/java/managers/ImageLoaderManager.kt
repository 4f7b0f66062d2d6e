package managers

import android.app.Activity
import java.lang.ref.WeakReference

/** The activity that images load for, while it lives. */
class ImageLoaderManager(activity: Activity) {
    class ActivityRef(val activity: Activity)

    private val ref = WeakReference(activity)

    val activityRef: ActivityRef? get() = ref.get()?.let { ActivityRef(it) }
}
