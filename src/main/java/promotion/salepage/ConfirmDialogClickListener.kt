/*
 * Dialog button handler that passes the holder's current mData to onConfirmSalePage when a
 * listener is set.
 */
package promotion.salepage

import android.content.DialogInterface

internal class ConfirmDialogClickListener(private val holder: SalePageViewHolder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        holder.listener?.onConfirmSalePage(holder.mData)
    }
}
