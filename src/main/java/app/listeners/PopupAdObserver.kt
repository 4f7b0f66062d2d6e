/*
 * Shows the popup ad carried by the posted state. It records the ad id and the show time in the
 * popup preferences and lowers the remaining show count by one. It then shows a PopupAd fragment
 * with the ad wrapper as its argument and keeps that fragment on the activity.
 */
package app.listeners

import android.os.Bundle
import androidx.lifecycle.Observer
import com.torlanix.MainActivity
import com.torlanix.popupad.PopupAd
import popup.PopupAdPreferences

class PopupAdObserver(val activity: MainActivity) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val data = value as BindCardState
        val mainActivity = activity
        val tracker = PopupAdPreferences.getInstance(mainActivity)
        tracker.lastPopupAdId = data.popupAdWrapper.id
        val editor = tracker.preferencesLazy.value.edit()
        editor.putLong("com.torlanix.shareprefs.popup.ad.last.show.time", System.currentTimeMillis())
        editor.commit()
        // The count drops by one on every call, before the dialog is actually displayed.
        tracker.remainingShowCount = tracker.remainingShowCount - 1

        val wrapper = data.popupAdWrapper
        val arguments = Bundle()
        arguments.putParcelable("arg_popup_ad_data", wrapper)
        val popupAd = PopupAd()
        popupAd.setArguments(arguments)
        mainActivity.popupAd = popupAd
        // The fragment is shown with an empty tag.
        popupAd.show(mainActivity.supportFragmentManager, "")
    }
}
