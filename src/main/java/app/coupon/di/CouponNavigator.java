/*
 * Forwards each navigate(String) call unchanged to navigateTo on the AnalyticsTracker holder's
 * shared instance.
 */
package app.coupon.di;

import app.coupon.data.CouponNavigatorApi;
import app.event.EventBus;
import app.helper.AnalyticsTracker;

public final class CouponNavigator implements CouponNavigatorApi {
    @Override
    public final void navigate(String str) {
        EventBus eventBus = AnalyticsTracker.eventBus;
        AnalyticsTracker.AnalyticsTrackerHolder.getInstance().navigateTo(str);
    }
}
