/*
 * Returns a new, empty SingleLiveEvent<Any> each time it is invoked.
 */
package checkout

import app.livedata.once.SingleLiveEvent

internal object LiveEventFactory : () -> SingleLiveEvent<Any> {
    override fun invoke(): SingleLiveEvent<Any> = SingleLiveEvent()
}
