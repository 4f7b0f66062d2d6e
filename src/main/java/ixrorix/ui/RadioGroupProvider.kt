/*
 * Function object that finds the radio group in the filter layout's content view on each call. The
 * cast throws when the id is absent or the view isn't a RadioGroup.
 */
package ixrorix.ui

import android.view.View
import android.widget.RadioGroup
import app.listeners.IdResources
import com.torlanix.ixrorix.ui.IxroRixFilterLayout

class RadioGroupProvider(
    private val layout: IxroRixFilterLayout,
) : () -> RadioGroup {
    override fun invoke(): RadioGroup =
        layout.contentView.findViewById<View>(IdResources.radio_group) as RadioGroup
}
