package nextstep

/** The alert a checkout's next step shows first: its message and two buttons; [shouldShowAtPayment] shows it at payment. */
data class NextStepAlertInfo(
    val message: String,
    val leftButtonInfo: ButtonInfo,
    val rightButtonInfo: ButtonInfo,
    val shouldShowAtPayment: Boolean,
) {
    data class ButtonInfo(val name: String, val type: ButtonType, val path: String)
}

/** What an alert button does: close the alert, go on, or open its path. */
enum class ButtonType {
    Close, Continue, Redirect, Unknown;

    companion object {
        @JvmStatic
        fun from(value: String?): ButtonType = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: Unknown
    }
}
