package rxcompose

import app.listeners.ComposeLayoutHelper
import io.reactivex.Flowable

/** The flowable with the app's shared schedulers ([ComposeLayoutHelper.composeFlowable]). */
@Suppress("UNCHECKED_CAST")
fun <T> Flowable<T>.composeFlowable(): Flowable<T> = ComposeLayoutHelper.composeFlowable(this) as Flowable<T>
