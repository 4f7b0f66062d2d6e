/*
 * Binds category list rows to holders by each item's view type. Type 1 inflates the layout image,
 * 3 gets a ComposeView, 5 the recommendation title, and any other number an empty View. Binding
 * branches on the item's class and casts the holder to match, so an item's class and type number
 * must agree. Recommendation rows first put their products into the screen's card view model, then
 * compose the block.
 */
package app.ui.listitem

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.productcard2.ProductCardViewModel
import app.productcard4.MemoryPageStore
import cardviewmodel.ProductCardViewModelFactory
import app.listeners.LayoutResources
import app.util.ImageLoaderInstance

/**
 * The category / sale-page list's rows, plain for now (the list screen comes with its area): a
 * layout image (the head banner), a recommendation title and the recommendation block (composed);
 * other rows show nothing yet.
 */
class CategoryListAdapter(val items: List<ListItem<*>>) : RecyclerView.Adapter<CategoryViewHolder<Any?>>() {

    /**
     * This number picks the holder. A LayoutImageItem reporting anything but 1 would fail the cast
     * in onBindViewHolder.
     */
    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder<Any?> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> CategoryViewHolder.ProductImageViewHolder(inflater.inflate(LayoutResources.category_layout_image_item, parent, false))
            // Type 3 gets a bare ComposeView, whose content is set on each bind.
            3 -> CategoryViewHolder.PlainViewHolder(ComposeView(parent.context))
            5 -> CategoryViewHolder.RecommendTitleViewHolder(inflater.inflate(LayoutResources.category_recommend_title_item, parent, false))
            else -> CategoryViewHolder.EmptyViewHolder(View(parent.context))
        }
    }

    /**
     * Items of any other class leave their holder as created.
     */
    override fun onBindViewHolder(holder: CategoryViewHolder<Any?>, position: Int) {
        when (val item = items[position]) {
            is LayoutImageItem -> with(holder as CategoryViewHolder.ProductImageViewHolder) {
                sectionConfig = item
                (itemView.context as? Activity)?.let { ImageLoaderInstance.with(it).load(image, item.imageUrl) }
            }
            is TextItem -> (holder as CategoryViewHolder.RecommendTitleViewHolder).title.text = item.data
            is WrapperItem -> {
                // The cards bind by salePageId to the screen's card view model, so its pages are
                // put there first.
                (holder.itemView.context as? ViewModelStoreOwner)?.let { owner ->
                    val viewModel = ViewModelProvider(owner, ProductCardViewModelFactory(holder.itemView.context, MemoryPageStore()))
                        .get(ProductCardViewModel::class.java)
                    item.wrapper.wrapper.products.forEach { viewModel.repo.dataSource.putPage(it.salePageId, it) }
                    // If the context is no ViewModelStoreOwner, this whole step is skipped, and
                    // the block is still composed below.
                    viewModel.refreshProductCards()
                }
                ((holder as CategoryViewHolder.PlainViewHolder).view as ComposeView).setContent { RecommendProductComposable(item.wrapper)() }
            }
        }
    }

    override fun getItemCount(): Int = items.size
}
