/*
 * Stand-in for Google Play services measurement's argument check (zzh.zzh), which can't be had
 * here: a command must be given exactly the number of arguments it takes.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    private zzh() {
    }

    public static void zzh(String command, int count, List<?> arguments) {
        if (arguments.size() != count) {
            throw new IllegalArgumentException(command + " operation requires " + count + " parameters found " + arguments.size());
        }
    }
}
