package com.torlanix.postnotification

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.torlanix.MainActivity
import com.torlanix.R
import countrylist.DialogActionClickListener
import postnotify.PostNotificationMode

/**
 * Explains why the app would like to post notifications. Allow runs [listener] (the permission
 * request); later moves the start-up popups on.
 */
class PostNotificationDialog : DialogFragment() {
    var mode: PostNotificationMode = PostNotificationMode.REQUEST
    var listener: Function0<*>? = null

    /** The Allow action, under the name the dialogs' shared click listener uses. */
    var onConfirmClick: Function0<*>?
        get() = listener
        set(value) {
            listener = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.post_notification_message)
            .setPositiveButton(R.string.post_notification_allow, null)
            .setNegativeButton(R.string.post_notification_later) { _, _ -> (activity as? MainActivity)?.popupQueue?.showNext() }
            .create()

    override fun onStart() {
        super.onStart()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(DialogActionClickListener(this, 1))
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        (activity as? MainActivity)?.popupQueue?.showNext()
    }
}
