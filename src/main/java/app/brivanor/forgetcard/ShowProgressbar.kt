package app.brivanor.forgetcard

/**
 * An object to handle the show and hide the progressbar
 *
 * @property shouldShow true to show the progressbar, false to hide it.
 */
data class ShowProgressbar(
    val shouldShow: Boolean
)
