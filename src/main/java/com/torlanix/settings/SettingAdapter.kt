package com.torlanix.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.settings.holder.CheckableSettingHolder
import app.settings.holder.ClickableSettingHolder
import app.settings.holder.DividerSettingHolder
import app.settings.holder.IconTitleSettingHolder
import app.settings.holder.IconTitleSummarySettingHolder
import app.settings.holder.TitleOnlySettingHolder
import app.settings.holder.ToggleSettingHolder
import com.torlanix.R
import com.torlanix.settings.holder.SettingViewHolder
import com.torlanix.settings.listener.SettingItemClickListener
import viewmodel.TagCategoryViewModel

/** One row of the settings list; [type] 0 is a section title. */
class SettingItem(
    override val type: Int,
    override val title: String?,
    override val iconResId: Int = 0,
    override val summary: String? = null,
    override var isChecked: Boolean = false,
) : TagCategoryViewModel

/** The settings list: each row's holder by its type (the types the holders tell apart). */
class SettingAdapter(private val items: List<SettingItem>, private val listener: SettingItemClickListener) :
    RecyclerView.Adapter<SettingViewHolder<TagCategoryViewModel>>() {

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder<TagCategoryViewModel> {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 0) return DividerSettingHolder(inflater.inflate(R.layout.setting_item_divider, parent, false))
        val row = inflater.inflate(R.layout.setting_item, parent, false)
        return when (viewType) {
            in 1..5 -> ClickableSettingHolder(row, listener)
            in 7..9 -> CheckableSettingHolder(row, listener)
            12, 13, 15 -> IconTitleSummarySettingHolder(row, listener)
            20 -> ToggleSettingHolder<TagCategoryViewModel>(row).apply {
                // The toggle row's holder sets none of its views; the list gives them.
                icon = row.findViewById(R.id.setting_item_imageview)
                title = row.findViewById(R.id.setting_item_title_textview)
                summary = row.findViewById(R.id.setting_item_summary_textview)
                checkbox = row.findViewById(R.id.setting_item_checkbox)
                this.listener = this@SettingAdapter.listener
            }
            // A title-only row (this build's type 21: the first commit names none): a tap is the title's.
            21 -> TitleOnlySettingHolder<TagCategoryViewModel>(row).apply {
                title = row.findViewById(R.id.setting_item_title_textview)
                this.listener = this@SettingAdapter.listener
            }
            else -> IconTitleSettingHolder(row, listener)
        }
    }

    override fun onBindViewHolder(holder: SettingViewHolder<TagCategoryViewModel>, position: Int) = holder.bind(items[position])
}
