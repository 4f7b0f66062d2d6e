/*
 * Forwards a click to the activity's onBackPressed, so the view acts like the system back button.
 */
package coupon

import android.view.View
import com.torlanix.module.coupon.ui.LargePictureActivity

internal class LargePictureBackClickListener(private val activity: LargePictureActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = activity
        activity.onBackPressed()
    }
}
