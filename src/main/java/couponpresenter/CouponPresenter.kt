package couponpresenter

import android.app.Activity
import app.coupon.data.CouponDataService

/** The presenter of a coupon screen (activity): the screen and the data service it reads messages from. */
class CouponPresenter(val activity: Activity) {
    var msgManager: CouponDataService? = null
}
