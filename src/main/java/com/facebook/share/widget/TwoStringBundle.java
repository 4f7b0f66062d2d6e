package com.facebook.share.widget;

import android.os.Bundle;

/**
 * The app's outlined helper (it only shares the library's package name): a Bundle of two string
 * pairs.
 */
public final class TwoStringBundle {
    private TwoStringBundle() {}

    public static Bundle of(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
