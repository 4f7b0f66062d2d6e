package bottomsheet

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows bottom sheets. */
object BottomSheetHelper {
    /** Shows [sheet] under [tag], unless one with that tag is showing already. */
    fun show(sheet: DialogFragment, fragmentManager: FragmentManager, tag: String) {
        if (fragmentManager.findFragmentByTag(tag) == null) sheet.show(fragmentManager, tag)
    }
}
