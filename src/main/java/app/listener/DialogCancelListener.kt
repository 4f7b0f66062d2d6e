package app.listener

import android.content.DialogInterface

/** Told when a dialog is cancelled (back key or outside touch). */
fun interface DialogCancelListener : DialogInterface.OnCancelListener
