/*
 * Contract for a main screen that loads data, handles actions, resets its state and refreshes.
 */
package com.torlanix

import app.livedata.once.DataLoader

interface MainActivityView {
    fun getDataLoader(): DataLoader?

    fun handleAction(action: ExpireDateUtils.ActionType)

    fun clearState()

    fun refreshPage()
}
