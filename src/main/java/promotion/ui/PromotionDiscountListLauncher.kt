/*
 * Launches, in a caller's CoroutineScope, one fetch of a page of shop discounts through the
 * fragment, then hides its progress indicator and shows the result; as a member extension it needs
 * the launcher in scope.
 */
package promotion.ui

import app.rx.ErrorReporter
import com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PromotionDiscountListLauncher constructor(private val logErrors: Boolean, private val fragment: PromotionDiscountDataFragment, private val shopId: String, private val pageNumber: Int, private val sortKey: String, private val showEmpty: Boolean) {

    // Failures are only reported when logErrors is set.
    fun CoroutineScope.launchDiscountList() {
        launch {
            try {
                with (fragment) {
                    // A throw here skips hideProgress, so the progress indicator stays up.
                    val shopDiscount = fetchShopDiscount(shopId, pageNumber, pageSize, sortKey)
                    hideProgress()
                    showShopDiscount(shopDiscount, showEmpty)
                }
            } catch (t: Throwable) {
                if (logErrors) ErrorReporter.report(t)
            }
        }
    }
}
