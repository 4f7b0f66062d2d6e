/*
 * Collects Rx subscriptions in one CompositeDisposable.
 */
package app.rx;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

// Holds disposables so they can be cleared together
public final class DisposableHolder {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final void add(Disposable disposable) {
        disposables.add(disposable);
    }

    public final void clear() {
        // clear disposes every held disposable but leaves the container usable for later add
        // calls.
        disposables.clear();
    }

}
