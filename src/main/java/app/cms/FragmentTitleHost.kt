/*
 * Callbacks a host implements to show warnings, messages and a title.
 */
package app.cms

interface FragmentTitleHost {
    fun showWarning(message: String)
    fun showMessage(message: String)
    fun setTitle(title: String)
}
