package app.listeners;

import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;
import utils.SchedulerTransformer;

/** Runs a web call on the IO threads and hands its results to the main thread. */
public final class ComposeHelper {
    private ComposeHelper() {
    }

    public static <T> Flowable<T> compose(Flowable<T> flowable, String name) {
        Intrinsics.checkNotNullExpressionValue(flowable, name);
        return flowable.compose(new SchedulerTransformer<>());
    }
}
