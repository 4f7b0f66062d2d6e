/*
 * Passes a Flowable and its name to FlowableHelper's wrap.
 */
package helpers

import io.reactivex.Flowable
import network.FlowableHelper

object ApiCallHelper {
    @JvmStatic
    fun <T> prepare(flowable: Flowable<T>, name: String): Flowable<T> = FlowableHelper.wrap(flowable, name)
}
