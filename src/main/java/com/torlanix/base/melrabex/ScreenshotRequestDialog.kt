/*
 * Shows the screenshot-permission dialog as a DialogFragment. Each of its two buttons hands the
 * click to a listener object built with this dialog and the index 0.
 */
package com.torlanix.base.melrabex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.melrabex.DialogQtyClickListener
import app.melrabex.RouteClickListener
import app.melrabex.ScreenshotListener
import com.torlanix.R

/**
 * Asks the member to allow screenshot detection: "Settings" asks for the permission, "Cancel"
 * declines; both close the dialog.
 */
class ScreenshotRequestDialog : DialogFragment() {
    /**
     * Public so the showing screen can set it before showing. Nothing in this class reads it; the
     * click listeners receive this dialog and can reach the field through it.
     */
    var onBtnClickListener: ScreenshotListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_screenshot_request, container, false).apply {
            findViewById<View>(R.id.screenshot_request_settings).setOnClickListener(DialogQtyClickListener(this@ScreenshotRequestDialog, 0))
            findViewById<View>(R.id.screenshot_request_cancel).setOnClickListener(RouteClickListener(this@ScreenshotRequestDialog, 0))
        }
}
