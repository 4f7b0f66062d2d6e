/*
 * Dialog button handler that sends the captured wrapper and position to onSalePageClick, so a
 * restricted item's click goes through after the dialog.
 */
package promotion.salepage

import android.content.DialogInterface
import ee.SalePageWrapper2

internal class RestrictedClickListener(
    private val holder: SalePageViewHolder,
    private val wrapper: SalePageWrapper2,
    private val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.listener?.onSalePageClick(wrapper, position)
    }
}
