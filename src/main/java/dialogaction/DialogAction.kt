package dialogaction

/** A dialog's action; Confirm runs its action when the member confirms. */
sealed class DialogAction {
    class Confirm(val onConfirm: () -> Unit) : DialogAction()
}
