package dialogs

import android.app.Dialog

/** A confirmation dialog and what its confirm button runs before it closes. */
class ConfirmDialogHolder(val dialog: Dialog, val onConfirm: (() -> Unit)? = null)
