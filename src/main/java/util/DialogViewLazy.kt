package util

import android.app.Dialog
import android.view.View

/** A dialog's view by id, looked up on first use (after the dialog has its content). */
fun <T : View> Dialog.dialogViewLazy(id: Int): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { findViewById<T>(id) }
