/*
 * No-argument callback that dispatches the current value of the view model's load-second event.
 */
package com.torlanix.px.telremex

import kotlin.jvm.functions.Function0
import app.event.LiveEventDispatcher

class PxTelreMexLoadSecondAction(
    val fragment: PxTelreMexFragment
) : Function0<Unit> {
    override fun invoke() {
        LiveEventDispatcher.dispatch(fragment.getViewModel().loadSecondEvent.value)
    }
}
