/*
 * Wraps the SharedPreferences that ContextHelper.getPreferences returns for a context. They are
 * fetched once, at construction.
 */
package app.coupon.data;

import android.content.Context;
import android.content.SharedPreferences;

import storage.ContextHelper;

public final class CouponPreferences {

    public final SharedPreferences preferences;

    public CouponPreferences(Context context) {
        this.preferences = ContextHelper.getPreferences(context);
    }
}
