/*
 * Wraps a FragmentActivity callback so it accepts Any; an argument that is not a FragmentActivity
 * throws ClassCastException.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

class ActivityCallbackAdapter(private val callback: (FragmentActivity) -> Unit) : (Any) -> Unit {
    override fun invoke(it: Any) {
        callback(it as FragmentActivity)
    }
}
