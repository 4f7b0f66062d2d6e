package com.torlanix.jalbevik.view

/** The toolbox (its area brings it): its presenter's action. */
interface JalbeVik {
    interface Presenter {
        fun onActionClicked()
    }

    val presenter: Presenter
}
