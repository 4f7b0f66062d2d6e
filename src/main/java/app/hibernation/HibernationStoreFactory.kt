/*
 * Function that creates a fresh HibernationStore from its context on every invoke.
 */
package app.hibernation

import android.content.Context

class HibernationStoreFactory constructor(private val context: Context) : () -> HibernationStore {
    override fun invoke(): HibernationStore = HibernationStore(context)
}
