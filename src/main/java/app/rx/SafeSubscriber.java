/*
 * Base Flowable subscriber that sends every error to ErrorReporter and ignores completion;
 * subclasses supply onNext.
 */
package app.rx;

import io.reactivex.subscribers.DisposableSubscriber;

public abstract class SafeSubscriber<T> extends DisposableSubscriber<T> {

    @Override
    public void onError(Throwable t) {
        ErrorReporter.report(t);
    }

    @Override
    public void onComplete() {
    }

}
