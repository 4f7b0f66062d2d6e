/*
 * Shares a link as plain text through the system chooser, from one shared instance.
 */
package x2

import android.app.Activity
import android.content.Intent

/** Shares a link through the system share sheet. */
class ShareManager private constructor() {
    fun share(activity: Activity, url: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
        activity.startActivity(Intent.createChooser(send, null))
    }

    companion object {
        /**
         * Created once with the companion; the private constructor makes getInstance the only way
         * to get one.
         */
        private val instance = ShareManager()

        @JvmStatic
        fun getInstance(): ShareManager = instance
    }
}
