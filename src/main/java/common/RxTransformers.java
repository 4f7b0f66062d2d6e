package common;

import io.reactivex.Flowable;
import utils.SchedulerTransformer;

/** The app's shared Flowable setup: work on the IO scheduler, results on the main thread. */
public final class RxTransformers {
    private RxTransformers() {
    }

    /** [flowable] with the shared schedulers; [label] names the call (the operator it stands for). */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Flowable applyTransformer(Flowable flowable, String label) {
        return flowable.compose(new SchedulerTransformer());
    }
}
