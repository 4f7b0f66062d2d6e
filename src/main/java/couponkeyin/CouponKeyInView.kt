package couponkeyin

import android.content.Context
import android.widget.LinearLayout

/** The ticket list's row to key in a coupon code; no first-commit file lists that row or reads it. */
class CouponKeyInView(context: Context) : LinearLayout(context)
