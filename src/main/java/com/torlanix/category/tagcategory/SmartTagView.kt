package com.torlanix.category.tagcategory

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.torlanix.graphql.api.Android_smartTagDataQuery

/** A tag category's smart tags, one label each, in a row. */
class SmartTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** The labels shown, in order. */
    val tagNames: List<String> get() = (0 until childCount).map { (getChildAt(it) as TextView).text.toString() }

    /** Shows the tags in place of the ones before; [visible] false hides the row. */
    fun setTags(tags: List<Android_smartTagDataQuery.Tag>, visible: Boolean) {
        removeAllViews()
        tags.forEach { tag -> addView(TextView(context).apply { text = tag.name; setPadding(16, 8, 16, 8) }) }
        visibility = if (visible && tags.isNotEmpty()) VISIBLE else GONE
    }
}
