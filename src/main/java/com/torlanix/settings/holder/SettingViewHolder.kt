package com.torlanix.settings.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewmodel.TagCategoryViewModel

/** A row of the settings list, showing one setting item. */
abstract class SettingViewHolder<T : TagCategoryViewModel>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(t: T)
}
