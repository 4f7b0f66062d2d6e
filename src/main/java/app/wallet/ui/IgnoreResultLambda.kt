package app.wallet.ui

/**
 * Error callback for callers that must pass one but take no action.
 */
private val IgnoreResultLambda: (error: ErrorData) -> Unit = {
    // Do nothing
}
