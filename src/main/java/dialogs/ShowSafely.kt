package dialogs

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the dialog in [fm] under [tag] unless the state is saved already or a dialog of that tag shows. */
fun DialogFragment.showSafely(fm: FragmentManager, tag: String) {
    if (!fm.isStateSaved && fm.findFragmentByTag(tag) == null) show(fm, tag)
}

/** Shows the dialog under [tag] (dialog.showDialog, under the name the wallet's card choice calls). */
fun DialogFragment.showDialog(fm: FragmentManager, tag: String) = show(fm, tag)
