/*
 * Binds the filter row from the wrapper's filterCount. When data exists with non-empty text, the
 * category text and filter icon are shown. Type 0 styles them black with the plain filter icon,
 * and any other type styles them regular blue with the selected icon. Otherwise both views are
 * hidden. The count label and the row click handler depend only on whether data exists.
 */
package promotion.salepage

import app.listeners.ColorResources
import android.view.View
import android.widget.TextView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.module.promotion.ui.v3.telremex.TelreMexAdapter.SalePageItemListener
import ee.FilterWrapper
import k9.ColorIds
import k9.R_strings
import kd.R

internal class SalePageFilterViewHolder(
    view: View,
    val listener: SalePageItemListener?,
) : BaseWrapperViewHolder<FilterWrapper>(view) {

    /**
     * Views are looked up once per holder; countText is declared non-null, so a layout without its
     * id fails when the holder is built.
     */
    private val filterIcon = itemView.findViewById<IconTextView>(R.id.promotion_product_filter_icon)
    private val categoryText = itemView.findViewById<TextView>(R.id.promotion_product_category_content)
    private val countText: TextView = itemView.findViewById(R.id.promotion_product_category_count)

    companion object {
        // View type 1 marks this row; SalePageViewHolder uses 0.
        const val viewType = 1
    }

    override fun bind(position: Int, wrapper: FilterWrapper) {

        val data = wrapper.filterCount

        if (data != null && data.text.isNotEmpty()) {

            // Only type 0 gets the black styling and the plain icon; every other value, for
            // example 1 or -1, gets blue and the selected icon.
            if (data.type == 0) {
                // Visibility is set again in each branch because a recycled holder may have hidden
                // these views for earlier data.
                categoryText.visibility = View.VISIBLE
                filterIcon.visibility = View.VISIBLE
                categoryText.setTextColor(
                    itemView.resources.getColor(
                        ColorResources.black,
                        itemView.context.theme
                    )
                )
                filterIcon.setTextColor(
                    itemView.resources.getColor(
                        ColorResources.black,
                        itemView.context.theme
                    )
                )
                filterIcon.text = itemView.context.getString(R_strings.icon_filter)
            } else {
                categoryText.visibility = View.VISIBLE
                filterIcon.visibility = View.VISIBLE
                categoryText.setTextColor(
                    itemView.resources.getColor(
                        ColorIds.cms_color_regularBlue,
                        itemView.context.theme
                    )
                )
                filterIcon.setTextColor(
                    itemView.resources.getColor(
                        ColorIds.cms_color_regularBlue,
                        itemView.context.theme
                    )
                )
                filterIcon.text = itemView.context.getString(R_strings.icon_filter_selected)
            }
        } else {
            // Null data or data with empty text hides both views, for instance on a recycled row
            // that earlier showed a filter.
            categoryText.visibility = View.GONE
            filterIcon.visibility = View.GONE
        }

        // The count is set whenever data exists, even if its text is empty and the filter views
        // are hidden, and cleared without data. The format uses the default locale.
        data?.let {
            // The count is passed as a string, so the format resource needs a string placeholder
            // such as %s; with count 12 it is filled with "12".
            countText.text = String.format(itemView.context.getString(R.string.strings_promote_salepage_count), it.count.toString())
        } ?: run { countText.text = "" }

        data?.let {
            // Clearing the handler when there is no data stops a recycled row from keeping a
            // handler from an earlier bind.
            itemView.setOnClickListener(app.brivanor.forgetcard.ForgottenCardClickListener(1, this, it))
        } ?: itemView.setOnClickListener(null)
    }
}
