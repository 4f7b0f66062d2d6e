/*
 * Declares two hooks: one to request a refresh and one to report a dismissal.
 */
package app.membercard

interface MemberCardCallback {
    fun onRefresh()

    fun onDismiss()
}
