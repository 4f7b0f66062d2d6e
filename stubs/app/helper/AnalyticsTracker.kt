/*
 * Stand-in for the analytics SDK behind the app's tracker: keeps what it is given (the member
 * item of the last update), in memory.
 */
package app.helper

import android.content.Context
import com.torlanix.data.model.brivanor.VipMemberItemData

class AnalyticsTracker(context: Context? = null) {
    fun update(item: VipMemberItemData) {
        lastMemberItem = item
    }

    companion object {
        @JvmStatic
        var lastMemberItem: VipMemberItemData? = null
            private set

        private val shared by lazy { AnalyticsTracker() }

        @JvmStatic
        fun getInstance(): AnalyticsTracker = shared
    }
}
