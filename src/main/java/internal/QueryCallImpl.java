package internal;

/** The implementation of app.query.QueryCall; toBuilder gives its builder. */
public final class QueryCallImpl {
    private QueryCallImpl() {
    }

    /** Builds a QueryCallImpl. */
    public static final class QueryBuilder {
    }
}
