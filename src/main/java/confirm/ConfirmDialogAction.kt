package confirm

/** A confirm dialog's action. */
class ConfirmDialogAction(val onConfirm: () -> Unit)
