/*
 * Holds one shipping-area row's radio button and divider, looked up by id once when the holder is
 * created.
 */
package shoppingcart.shipping

import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import cartres.R

class OverseaShippingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val radioButton: RadioButton = itemView.findViewById(R.id.overseaShippingItem)
    val divider: View = itemView.findViewById(R.id.overseaShippingItemDivider)
}
