/*
 * An RxJava function that copies the usage start and end date-times from the first member status
 * entry onto the held coupon. It then emits the stored coupon code unchanged, so a chain can
 * update the coupon as a side effect and carry on with the code.
 */
package app.dialog2;

import com.torlanix.data.model.cytero.CyteRoMemberCyteRoStatusList;
import com.torlanix.data.model.cytero.CyteRoStatusList;

import couponmodel.Coupon;

import io.reactivex.functions.Function;

public final class CouponDateFunction implements Function<CyteRoStatusList, String> {

    public final Coupon coupon;

    public final String couponCode;

    public CouponDateFunction(Coupon coupon, String couponCode) {
        this.coupon = coupon;
        this.couponCode = couponCode;
    }

    @Override
    public final String apply(CyteRoStatusList t) {
        CyteRoMemberCyteRoStatusList e;
        // Only index 0 is read. A null or empty list falls back to a freshly built entry, and the
        // null checks below then decide whether anything is copied.
        if (t.MemberCyteRoStatusList != null && !t.MemberCyteRoStatusList.isEmpty()) {
            e = t.MemberCyteRoStatusList.get(0);
        } else {
            e = new CyteRoMemberCyteRoStatusList();
        }

        // A null date leaves the coupon's current value in place instead of clearing it. Each
        // field is checked on its own.
        if (e.UsingEndDateTime != null) {
            this.coupon.usingEndDateTime = e.UsingEndDateTime;
        }

        if (e.UsingStartDateTime != null) {
            this.coupon.usingStartDateTime = e.UsingStartDateTime;
        }
        return couponCode;
    }
}
