/*
 * Registers a back callback bound to the activity's lifecycle, which removes it on destroy, and
 * finds fragments by id, yielding null when the activity isn't a FragmentActivity.
 */
package app.util

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import backpress.BackInvokedCallback

fun ComponentActivity.addOnBackInvokedCallback(onBackInvoked: (BackInvokedCallback) -> Unit) {
    onBackPressedDispatcher.addCallback(
        this,
        BackInvokedCallback(onBackPressedDispatcher, onBackInvoked)
    )
}

fun Activity.findFragmentById(@IdRes id: Int): Fragment? =
    (this as? FragmentActivity)?.supportFragmentManager?.findFragmentById(id)
