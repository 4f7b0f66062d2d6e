package app.listener

import android.content.DialogInterface

/** Told when a dialog is cancelled (back or a touch outside). */
fun interface DialogCancelListener : DialogInterface.OnCancelListener
