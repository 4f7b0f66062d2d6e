package app.listeners;

import io.reactivex.Flowable;
import utils.SchedulerTransformer;

/** Runs a web call on the IO threads and hands its results to the main thread. */
public final class RxHelper {
    private RxHelper() {
    }

    public static <T> Flowable<T> applySchedulers(Flowable<T> flowable) {
        return flowable.compose(new SchedulerTransformer<>());
    }
}
