package app.query;

import graphql.api.ApiResponse;
import graphql.api.Operation;

import com.apollographql.apollo.exception.ApolloException;

import internal.QueryCallImpl;

import common.Base;

/**
 * Call for a single operation. Results arrive through Callback; toBuilder returns the
 * implementation's builder type, so this interface depends on QueryCallImpl.
 */
public interface QueryCall<T> extends Base {

    /**
     * Subclasses must implement onResponse and onFailure; onStatusEvent is optional.
     */
    abstract class Callback<T> {

        /**
         * Called with the parsed response.
         *
         * @param response the parsed {@link ApiResponse}
         */
        public abstract void onResponse(ApiResponse<T> response);

        /**
         * Called when the call fails.
         *
         * @param e The exception
         */
        public abstract void onFailure(ApolloException e);

        /**
         * Notifies of status changes in the call. Does nothing by default.
         *
         * @param fetchStatus the status of current execution
         */
        public void onStatusEvent(FetchStatus fetchStatus) {
        }

    }

    /**
     * Values that may be passed to Callback.onStatusEvent.
     */
    enum FetchStatus {
        SCHEDULED,
        FETCH_CACHE,
        FETCH_NETWORK,
        COMPLETED
    }

    Operation getQuery();

    QueryCallImpl.QueryBuilder toBuilder();
}
