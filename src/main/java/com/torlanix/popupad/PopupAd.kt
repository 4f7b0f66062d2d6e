/*
 * Shows the popup ad's entries, one per line, in an alert dialog. On dismissal it asks the hosting
 * MainActivity's popup queue for its next popup, so the start-up popups appear one after another.
 */
package com.torlanix.popupad

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.MainActivity

/** Shows the popup ad ("arg_popup_ad_data"); closing it moves the start-up popups on. */
class PopupAd : DialogFragment() {
    /**
     * The argument is read anew on each access, with the typed getParcelable from API 33 on; a
     * missing argument throws.
     */
    val wrapper: PopupAdWrapper
        get() = if (Build.VERSION.SDK_INT >= 33) requireArguments().getParcelable("arg_popup_ad_data", PopupAdWrapper::class.java)!!
        else @Suppress("DEPRECATION") requireArguments().getParcelable("arg_popup_ad_data")!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(wrapper.popupAdList.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? MainActivity)?.popupQueue?.showNext()
    }
}
