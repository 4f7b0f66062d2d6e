/*
 * Stand-in for Google Play services measurement's command names (zzbl), which can't be had here:
 * the commands whose argument lists the app checks.
 */
package com.google.android.gms.internal.measurement;

public enum zzbl {
    ADD, EQUALS, GET, SET
}
