/*
 * Handles a click on a sale-page item. A restricted item whose shared restricted state is not true
 * opens the default restricted-product dialog. That dialog's RestrictedClickListener makes the
 * onSalePageClick call later. Any other click goes straight to the listener.
 */
package promotion.salepage

import android.view.View
import com.torlanix.product.RestrictedProductDialog
import ee.SalePageWrapper2

/**
 * 促銷活動頁面 (SalePageItemView) 商品的點擊事件
 */
internal class SalePageClickListener(
    private val holder: SalePageViewHolder,
    private val wrapper: SalePageWrapper2,
    private val position: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.let { h ->
            h.mData.let { salePage ->
                // 限制商品且尚未確認時，先顯示確認對話框
                if (salePage.isRestricted) {
                    val restrictedStateAlias = RestrictedProductDialog.restrictedStateAlias
                    // The test is != true, so a null state counts as unconfirmed and also shows
                    // the dialog.
                    if (restrictedStateAlias.value != true) {
                        RestrictedProductDialog.showRestrictedDialogDefault(
                            h.mItemView.context,
                            RestrictedClickListener(h, wrapper, position)
                        )
                        // Returning here leaves the click to RestrictedClickListener, so the
                        // listener is not called twice.
                        return
                    }
                }

                h.listener?.onSalePageClick(wrapper, position)
            }

        }
    }
}
