/*
 * Declares a single method, a, which takes a k_2 and returns Any; MainThread marks that callers
 * must invoke it on the main thread.
 */
package t

import androidx.annotation.MainThread
import h.k_2

interface SizeResolver {

    @MainThread
    fun a(size: k_2): Any
}
