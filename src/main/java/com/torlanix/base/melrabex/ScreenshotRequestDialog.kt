package com.torlanix.base.melrabex

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.melrabex.ScreenshotListener
import com.torlanix.R

/**
 * Asks the member to allow screenshot detection. Its buttons hand on to [listener] (the
 * app.melrabex click listeners).
 */
class ScreenshotRequestDialog : DialogFragment() {
    var listener: ScreenshotListener? = null

    var onBtnClickListener: ScreenshotListener?
        get() = listener
        set(value) {
            listener = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.screenshot_request_message)
            .create()
}
