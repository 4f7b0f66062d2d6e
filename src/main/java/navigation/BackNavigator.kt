package navigation

/** A screen part that may take the back press: true when it did. */
interface BackNavigator {
    fun handleBackNavigation(): Boolean
}
