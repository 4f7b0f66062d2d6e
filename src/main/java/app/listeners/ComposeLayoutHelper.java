/*
 * Provides two helpers: one builds a Compose column measure policy and opens a replaceable group,
 * the other applies SchedulerTransformer to a Flowable.
 */
package app.listeners;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

import io.reactivex.Flowable;

import utils.SchedulerTransformer;

public final class ComposeLayoutHelper {
    /**
     * Horizontal alignment always comes from companion.getStart(). i is passed on as the changed
     * flags, and i2 keys the replaceable group opened after the policy is built, which the caller
     * must close.
     */
    public static MeasurePolicy columnPolicy(Alignment.Companion companion, Arrangement.Vertical vertical, Composer composer, int i, int i2) {
        MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(vertical, companion.getStart(), composer, i);
        composer.startReplaceableGroup(i2);
        return columnMeasurePolicy;
    }

    public static Flowable composeFlowable(Flowable flowable) {
        return flowable.compose(new SchedulerTransformer());
    }
}
