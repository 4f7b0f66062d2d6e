/*
 * Row holder for a product card that keeps a view model store owner and a lifecycle owner
 * alongside its view, plus a mutable position that starts at zero.
 */
package app.tagcategory

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView

class ProductCardViewHolder(
    itemView: ConstraintLayout,
    val viewModelOwner: ViewModelStoreOwner,
    val lifecycleOwner: LifecycleOwner,
) : RecyclerView.ViewHolder(itemView) {
    var boundPosition = 0
}
