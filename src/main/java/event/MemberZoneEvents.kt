package event

/** The member zone's loading flag. */
data class LoadingEvent(val isLoading: Boolean)

/** A yes/no outcome, e.g. whether the member photo call succeeded. */
data class BooleanEvent(val value: Boolean)

/** Asks the screen to show the busy dialog. */
object DialogEvent
