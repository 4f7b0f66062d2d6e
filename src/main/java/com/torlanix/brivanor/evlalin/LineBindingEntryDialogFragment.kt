/*
 * Builds the LINE-binding entry dialog in code as a vertical LinearLayout of two buttons. Each
 * button's click listener is built from this fragment and 0. The fragment itself never calls the
 * two callback fields.
 */
package com.torlanix.brivanor.evlalin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.evlalin.MixedActionClickListener
import app.evlalin.NavigationClickListener
import com.torlanix.R

/**
 * The LINE-binding entry, plain for now (its content comes with its area): the first button
 * (confirm) runs [onFirstButtonClick], the second (cancel) [onSecondButtonClick].
 */
class LineBindingEntryDialogFragment : DialogFragment() {
    /**
     * Plain fields, not saved state. After the system re-creates the fragment they are null again
     * until the opener sets them.
     */
    var onFirstButtonClick: (() -> Unit)? = null
    var onSecondButtonClick: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read once and reused for every view below. It throws IllegalStateException if the
        // fragment is not attached.
        val context = requireContext()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                setText(R.string.member_popup_confirm)
                setOnClickListener(MixedActionClickListener(this@LineBindingEntryDialogFragment, 0))
            })
            addView(Button(context).apply {
                setText(R.string.member_popup_cancel)
                setOnClickListener(NavigationClickListener(this@LineBindingEntryDialogFragment, 0))
            })
        }
    }
}
