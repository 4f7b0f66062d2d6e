/*
 * Decides whether a received popup ad should be queued for display, and in every handled path ends
 * by calling showIfReady. The ad is queued only when no fragment is visible and its list is
 * non-empty. If the ad id matches one the user has already seen, a stored show time from today
 * with a used-up visible count suppresses it. In every other queued case the visible count is
 * reset from the wrapper.
 */
package com.torlanix

import com.torlanix.popupad.PopupAdWrapper
import java.util.Calendar
import x3.PopupAdPreference
import app.rx.SafeSubscriber

class PopupAdObserver(
    val mainActivity: MainActivity
) : SafeSubscriber<Any?>() {
    override fun onError(e: Throwable) {
        mainActivity.expireDateUtils.isPopupAdLoaded = true
        mainActivity.expireDateUtils.showIfReady()
    }

    override fun onNext(o: Any?) {
        val wrapper = o as PopupAdWrapper
        mainActivity.expireDateUtils.isPopupAdLoaded = true
        val popupAdPreference = PopupAdPreference.getInstance(mainActivity)
        val currentFragment = mainActivity.currentFragment

        // A null current fragment counts as nothing showing, so ads are considered then as well.
        if (currentFragment == null || !currentFragment.isVisible) {
            if (wrapper.popupAdList.isNotEmpty()) {
                if (popupAdPreference.userVisibleSamePopupAdId == wrapper.id) {
                    // A stored time of 0 means the ad has never been shown
                    val lastShowTime = popupAdPreference.sharedPreferences
                        .getLong("com.torlanix.shareprefs.popup.ad.last.show.time", 0L)
                        .let { if (it == 0L) null else it }
                    val isSameDayAsLastShown = lastShowTime?.let { lastShownTime ->
                        val today = Calendar.getInstance().let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }
                        val lastShown = Calendar.getInstance().apply { timeInMillis = lastShownTime }
                            .let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }
                        today == lastShown
                    } ?: false
                    if (isSameDayAsLastShown) {
                        // If it is the same day and no views remain, the ad is not queued, but
                        // readiness is still updated before returning.
                        if (popupAdPreference.userVisibleCount <= 0) {
                            mainActivity.expireDateUtils.showIfReady()
                            return
                        }
                    } else {
                        popupAdPreference.userVisibleCount = wrapper.visibleCount
                    }
                } else {
                    popupAdPreference.userVisibleCount = wrapper.visibleCount
                }
                ExpireDateUtils.popupAdData = wrapper
                ExpireDateUtils.addAction(ExpireDateUtils.ActionType.Ad)
            }
        }

        mainActivity.expireDateUtils.showIfReady()
    }
}
