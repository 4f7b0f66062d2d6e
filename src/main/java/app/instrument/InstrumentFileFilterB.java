/*
 * File name filter that leaves the whole decision to InstrumentUtility.b with both arguments.
 */
package app.instrument;

public final class InstrumentFileFilterB implements java.io.FilenameFilter {
    @Override
    public final boolean accept(java.io.File file, String name) {
        return com.facebook.internal.instrument.InstrumentUtility.b(file, name);
    }
}
