package app.ui.listitem

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.listeners.LayoutResources
import app.util.ImageLoaderInstance

/**
 * The category / sale-page list's rows, plain for now (the list screen comes with its area): a
 * layout image (the head banner) and a recommendation title; other rows show nothing yet.
 */
class CategoryListAdapter(val items: List<ListItem<*>>) : RecyclerView.Adapter<CategoryViewHolder<Any?>>() {

    override fun getItemViewType(position: Int): Int = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder<Any?> {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> CategoryViewHolder.ProductImageViewHolder(inflater.inflate(LayoutResources.category_layout_image_item, parent, false))
            5 -> CategoryViewHolder.RecommendTitleViewHolder(inflater.inflate(LayoutResources.category_recommend_title_item, parent, false))
            else -> CategoryViewHolder.EmptyViewHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: CategoryViewHolder<Any?>, position: Int) {
        when (val item = items[position]) {
            is LayoutImageItem -> with(holder as CategoryViewHolder.ProductImageViewHolder) {
                sectionConfig = item
                (itemView.context as? Activity)?.let { ImageLoaderInstance.with(it).load(image, item.imageUrl) }
            }
            is TextItem -> (holder as CategoryViewHolder.RecommendTitleViewHolder).title.text = item.data
        }
    }

    override fun getItemCount(): Int = items.size
}
