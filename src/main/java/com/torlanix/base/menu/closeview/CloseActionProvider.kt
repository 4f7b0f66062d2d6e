/*
 * Supplies a toolbar action view inflated from a layout, whose icon ends the screen it sits in.
 */
package com.torlanix.base.menu.closeview

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.R

/** The close button of a screen's toolbar: closes the screen. */
class CloseActionProvider(context: Context) : ActionProvider(context) {
    @Deprecated("Deprecated in Java")
    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(R.layout.action_view_close, null).apply {
            // Only an Activity context is finished; with any other context the tap does nothing.
            findViewById<View>(R.id.action_view_close_icon).setOnClickListener { (context as? Activity)?.finish() }
        }
}
