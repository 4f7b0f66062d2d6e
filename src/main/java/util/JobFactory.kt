/*
 * Makes a new, active coroutine Job with no parent, through a static call.
 */
package util

import kotlinx.coroutines.Job

object JobFactory {
    @JvmStatic
    fun create(): Job = Job()
}
