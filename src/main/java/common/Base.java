package common;

/** The common base type of the app's call types (app.query). */
public interface Base {
}
