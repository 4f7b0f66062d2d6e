/*
 * Finds the view with this id in the fragment's view again on each call.
 */
package app.util

import android.view.View
import androidx.fragment.app.Fragment

class FragmentViewFinder(private val fragment: Fragment, private val viewId: Int) : () -> View? {
    override fun invoke(): View? = fragment.requireView().findViewById(viewId)
}
