/*
 * Contract for hosts that run a layout-change lambda with two optional ViewGroup arguments.
 */
package app.layoutchange

import android.view.ViewGroup

interface LayoutChangeHost {
    fun runLayoutChange(
        layoutChange: () -> Unit,
        beginDelayedTransition: ViewGroup?,
        targetView: ViewGroup?
    )
}
