/*
 * Groups the context, list and drag hint text that the swipe animator listeners read.
 */
package app.salepage.setup

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TopDragViews(
    val context: Context,
    val recyclerView: RecyclerView,
    val topDragWording: TextView,
)
