/*
 * Holds a context and shows one fixed notice in it.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import com.torlanix.R

/** The coupon pages' notices. */
class ContextDialog(private val context: Context) {
    fun showCouponCanNotBeUsedTwiceInTheSameOrder() {
        // OK has no listener, so pressing it only closes the dialog.
        AlertDialog.Builder(context)
            .setMessage(R.string.coupon_can_not_be_used_twice_in_the_same_order)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
