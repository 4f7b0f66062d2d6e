/*
 * Declares four no-argument callbacks: start, stop, refresh and clean-up.
 */
package app.cms

interface CmsLifecycleCallbacks {
    fun onStart()

    fun onStop()

    fun refresh()

    fun cleanUp()
}
