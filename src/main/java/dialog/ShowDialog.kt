package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog in [fm] under [tag]. */
fun DialogFragment.showDialog(fm: FragmentManager, tag: String) = show(fm, tag)
