/*
 * Loads a member's status list from the remote service as a Flowable. Any error is reported
 * through ErrorReporter and is still passed on to subscribers.
 */
package app.coupon.data;

import com.torlanix.data.model.cytero.CyteRoStatusListBody;
import com.torlanix.retrofit.TorlaNixApiClient;

import app.listeners.ComposeLayoutHelper;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import app.rx.ErrorReporter;

public final class CyteRoStatusRepository {
    /**
     * One consumer per repository instance. It only reports the error and does not recover from
     * it.
     */
    public final ErrorLogConsumer errorLogger = new ErrorLogConsumer();

    public final String featureLockShort;

    public CyteRoStatusRepository(String featureLockShort) {
        this.featureLockShort = featureLockShort;
    }

    public static final class ErrorLogConsumer implements Consumer<Throwable> {

        @Override // io.reactivex.functions.Consumer
        public final void accept(Throwable th2) {
            ErrorReporter.report(th2);
        }
    }

    public final Flowable<com.torlanix.data.model.cytero.CyteRoStatusList> loadStatusList(String memberToken, long shopId, int index, String startDate, long timestamp) {
        // The request body is built from the arguments, plus a fixed "0" in its third position.
        // doOnError runs the logger as a side effect only, so subscribers still receive onError.
        return ComposeLayoutHelper.composeFlowable(TorlaNixApiClient.instance.cyteRoService.getMemberCyteRoStatusList(new CyteRoStatusListBody(memberToken, shopId, "0", index, startDate, timestamp))).doOnError(this.errorLogger);
    }
}
