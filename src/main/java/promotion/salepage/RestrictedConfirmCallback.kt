package promotion.salepage

/** The age dialog's confirm for a sale page row, under the name the row's click listener gives it. */
internal typealias RestrictedConfirmCallback = ConfirmDialogClickListener
