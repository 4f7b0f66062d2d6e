/*
 * Serves either as a resolver that hands its completer to the ExtensionsManager held in owner, or
 * as a Flowable subscription source. With kind 1, subscribing passes a FlowableLoadBlock holding
 * the loader and emitter to h_2.b. Any other kind issues a client request on a
 * CallbackFlowableSource.
 */
package androidx.camera.extensions

import androidx.concurrent.futures.CallbackToFutureAdapter
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import loader.FlowableLoadBlock
import loader.FlowableLoader
import mt.b1_2
import mt.h_2
import mt.l0_2
import source.CallbackFlowableSource

// kind selects which owner type subscribe works with.
class ExtensionsFlowableAdapter(@JvmField val owner: Any, @JvmField val kind: Int) :
  CallbackToFutureAdapter.Resolver<Any>,
  FlowableOnSubscribe<Any> {

  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any>): Any? {
    return ExtensionsManager.b(owner as ExtensionsManager, completer)
  }

  override fun subscribe(emitter: FlowableEmitter<Any>) {
    when (kind) {
      1 -> {
        val target = owner as FlowableLoader
        val scope = l0_2.a(b1_2.b)
        h_2.b(scope, null, null, FlowableLoadBlock(true, null, target, emitter, emitter), 3)
      }
      else -> {
        val repo = owner as CallbackFlowableSource
        // Both callbacks wrap the same emitter, so the request's result and its error each reach
        // the one subscriber.
        repo.client.value.request(CallbackFlowableSource.ResultCallback(emitter), CallbackFlowableSource.ErrorCallback(emitter))
      }
    }
  }
}
