package dialogs

/** The app's two-button dialogs. */
object DialogHelper {
    /** What a dialog's positive and negative buttons do. */
    class DialogBehavior(val onPositiveClick: (() -> Unit)? = null, val onNegativeClick: (() -> Unit)? = null)
}
