/*
 * Declares a functional interface with one callback that takes no arguments, so it can be passed
 * as a lambda.
 */
package app.cms

fun interface CmsDataChangeListener {
    fun onDataChanged()
}
