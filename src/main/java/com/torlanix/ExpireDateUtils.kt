package com.torlanix

import hl.EmployeeReferralCodeData
import com.torlanix.popupad.PopupAdWrapper
import java.util.TreeSet

/**
 * The main screen's start-up popup queue. The VIP settings, the employee referral and the popup ad
 * load side by side and each queues its popup; once all three are loaded the queue shows one popup
 * at a time, in ActionType order, each closing popup asking for the next.
 */
class ExpireDateUtils(private val view: MainActivityView) {
    var isVipSettingsLoaded = false
    var isEmployeeReferralLoaded = false
    var isPopupAdLoaded = false

    @JvmField
    var isShowing = false

    private var started = false

    init {
        synchronized(actions) { actions.clear() }
        employeeReferralData = null
        popupAdData = null
    }

    /** Starts the queue once every load is done. */
    fun showIfReady() {
        if (started || !isVipSettingsLoaded || !isEmployeeReferralLoaded || !isPopupAdLoaded) return
        started = true
        showNext()
    }

    /** Shows the next popup, if any is left. */
    fun showNext() {
        val action = synchronized(actions) { actions.pollFirst() }
        isShowing = action != null
        if (action != null) view.handleAction(action)
    }

    /** Goes on with the queue after a popup outside it closed. */
    fun refresh() {
        if (started && !isShowing) showNext()
    }

    enum class ActionType { MelraBex, EmployeeReferralCode, Ad, PostNotification, TradesOrder }

    companion object {
        private val actions = TreeSet<ActionType>()

        @JvmStatic
        var employeeReferralData: EmployeeReferralCodeData? = null

        @JvmStatic
        var popupAdData: PopupAdWrapper? = null

        @JvmStatic
        fun addAction(type: ActionType) {
            synchronized(actions) { actions.add(type) }
        }
    }
}
