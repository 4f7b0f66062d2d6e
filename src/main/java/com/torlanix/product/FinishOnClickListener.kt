/*
 * Dialog button listener that closes the product page activity, whichever button was pressed.
 */
package com.torlanix.product

import android.content.DialogInterface

/**
 * Back to previous page
 */
class FinishOnClickListener(
    private val activity: ProductPageActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        activity.finish()
    }
}
