/*
 * Handles a view click in one of two modes chosen by type. Type 0 runs the wrapped OK listener and
 * then dismisses the appcompat AlertDialog passed as extra. Any other type opens a WhatsApp link
 * from the helper's context.
 */
package dialogs

import android.content.Intent
import android.view.View

import androidx.appcompat.app.AlertDialog

import app.util.PackageUtils

import rh.create

import u4.SocialApp

import xm.WhatsAppShareHelper

internal class DialogButtonClickListener(private val type: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val onOkClickListener = target as View.OnClickListener
                val alertDialog = extra as AlertDialog
                onOkClickListener.onClick(v)
                alertDialog.dismiss()
            }
            else -> {
                val handler = target as WhatsAppShareHelper
                val whatsAppLink = extra as String
                val context = handler.context
                val packageName = SocialApp.WhatsApp.packageName
                // Send the user to the store page when WhatsApp is not installed
                val url = if (!PackageUtils.isInstalled(context, packageName)) {
                    "market://details?id=$packageName"
                } else {
                    whatsAppLink
                }
                val routeObject = create(
                    url,
                    Intent.FLAG_ACTIVITY_NEW_TASK,
                    Intent.ACTION_VIEW,
                )
                routeObject.route(context, null)
            }
        }
    }
}
