/*
 * Declares the RecyclerView view holders for a category list, all nested in one abstract base
 * whose type parameter names the kind of data each holder shows. Each holder finds its child views
 * once, at construction. The image holder also attaches a click listener that reads its
 * sectionConfig only when tapped, so binding code must set that field before a click can log or
 * post anything.
 */
package app.ui.listitem

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.listeners.IdResources
import app.product.cart.ProductCardEntity
import app.productcard.ProductCardData
import app.state.ImageHolderFlags
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.productcard.view.ProductCardGridView
import salepage.list.TelreMexRecommendProductAWrapper

/**
 * The base adds nothing to RecyclerView.ViewHolder; T is only a covariant marker of the bound data
 * type.
 */
abstract class CategoryViewHolder<out T>(view: View) : RecyclerView.ViewHolder(view) {
    class SalePageCountViewHolder(itemView: View) :
        CategoryViewHolder<ProductCardData>(itemView) {
        val countTitle: TextView = itemView.findViewById(IdResources.salepage_list_count_title)
    }

    class ProductImageViewHolder(itemView: View) :
        CategoryViewHolder<LayoutTemplateData>(itemView) {
        val image: ImageView = itemView.findViewById(IdResources.pic)
        /**
         * Set during binding and read by ItemClickListener on each tap; while null, taps on this
         * holder do nothing.
         */
        var sectionConfig: LayoutImageItem? = null

        init {
            // Sets a shared flag each time an image holder is constructed; the flag is never reset
            // here.
            ImageHolderFlags.created = true
            // Type 0 makes ItemClickListener cast the holder to this class and the payload to a
            // View, so those two arguments must keep these exact types.
            itemView.setOnClickListener(ItemClickListener(this, itemView, 0))
        }
    }

    /**
     * Keeps the ViewModel store and lifecycle owners alongside the bound item.
     */
    class ViewModelViewHolder(
            itemView: ConstraintLayout,
            val viewModelOwner: ViewModelStoreOwner,
            val lifecycleOwner: LifecycleOwner) :
        CategoryViewHolder<ProductCardEntity>(itemView) {

        var item: ProductCardEntity? = null
    }

    class PlainViewHolder(itemViewA: View) :
            CategoryViewHolder<TelreMexRecommendProductAWrapper>(itemViewA) {
        val view = itemViewA
    }

    class RecommendTitleViewHolder(itemView: View) : CategoryViewHolder<String>(itemView) {
        val title: TextView = itemView.findViewById(IdResources.recommend_b_title)
    }

    /**
     * Holds no child views and is used for rows that show nothing.
     */
    class EmptyViewHolder(itemView: View) : CategoryViewHolder<Any?>(itemView)

    class ProductCardViewHolder(
            itemView: ProductCardGridView,
            val viewModelOwner: ViewModelStoreOwner,
            val lifecycleOwner: LifecycleOwner,
    ) : CategoryViewHolder<ProductCardEntity>(itemView) {
        var item: ProductCardEntity? = null
    }
}
