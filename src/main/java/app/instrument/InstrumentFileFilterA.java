/*
 * File name filter that leaves the whole decision to InstrumentUtility.a, passing the directory
 * and name.
 */
package app.instrument;

public final class InstrumentFileFilterA
        implements java.io.FilenameFilter {

    @Override
    public final boolean accept(java.io.File file, String name) {
        return com.facebook.internal.instrument.InstrumentUtility.a(file, name);
    }
}
