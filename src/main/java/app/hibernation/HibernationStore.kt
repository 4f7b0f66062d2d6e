/*
 * Keeps the last scheduled time as a Long in private shared preferences, with a default of 0.
 */
package app.hibernation

import android.content.Context

class HibernationStore(val context: Context) {

    var lastScheduledTime by preference(
        context,
        "com.torlanix.hibernation.key",
        "com.torlanix.hibernation.last.scheduled.key",
        0L
    )
}
