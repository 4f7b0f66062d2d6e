/*
 * Reacts to the back-in-stock helper finishing by refreshing the product page activity.
 */
package com.torlanix.product

import com.torlanix.backinstockalert.dialog.BackInStockHelper

class BackInStockFinishListener(
    private val activity: ProductPageActivity,
) : BackInStockHelper.FinishListener {
    override fun onFinish() {
        activity.refreshPage()
    }
}
