package app.garrono;

/** What ResponseMapper's function yields. */
public interface MappedResponse {
}
