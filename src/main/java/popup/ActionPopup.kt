package popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import app.ui.listitem.DispatchingClickListener
import com.torlanix.R

/** A popup that asks to go on (plain for now: its message comes with its area); confirm tells [listener]. */
class ActionPopup : DialogFragment() {
    fun interface Listener {
        fun onConfirm()
    }

    lateinit var listener: Listener
    lateinit var confirmButton: Button

    /** Whether a tap on an action closes the popup, and whether it closes with its animation. */
    var dismissOnClick = true
    var animated = false

    fun dismissAnimated() = dismiss()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        confirmButton = Button(requireContext()).apply {
            setText(R.string.ok)
            setOnClickListener(DispatchingClickListener(this@ActionPopup, 5))
        }
        return confirmButton
    }
}
