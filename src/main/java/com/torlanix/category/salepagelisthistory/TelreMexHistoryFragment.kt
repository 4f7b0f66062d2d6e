/*
 * Shows the browse history kept in shared preferences as one comma-separated string of sale page
 * ids, one text row per id. BrowseRecordPreferences opens the store, and reloadHistory reads and
 * splits the string into the TelreMexHistoryAdapter. HistoryRecyclerView holds a GridLayoutManager
 * whose column count setViewSpan changes. The fragment also builds a RadioBannerV2 layout switch
 * with a ListModeListener, a clear button and a ranking button. The two buttons' taps go to a
 * ViewClickHandler and a ClickHandler, each built with this fragment and 0.
 */
package com.torlanix.category.salepagelisthistory

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickHandler
import app.listener.ListModeListener
import app.listener.ViewClickHandler
import app.listview.ListViewType
import app.ui.listitem.TelreMexItem
import com.torlanix.category.newcategory.RadioBannerV2
import salepage.list.SalePageViewType

/** Where the browse history is kept: "com.torlanix.browse.record", the sale page ids seen, comma-separated. */
class BrowseRecordPreferences(context: Context) {
    /**
     * MODE_PRIVATE keeps the file to this app. The platform caches SharedPreferences by name, so
     * each instance made here reads the same store.
     */
    val preferences: SharedPreferences = context.getSharedPreferences("com.torlanix.browse", Context.MODE_PRIVATE)
}

/** The history list; its column count follows the layout. */
class HistoryRecyclerView(context: Context) : RecyclerView(context) {
    init {
        // Starts with one column until setViewSpan changes it.
        layoutManager = GridLayoutManager(context, 1)
    }

    /**
     * Relies on the GridLayoutManager set in init for the cast.
     */
    fun setViewSpan(span: Int) {
        (layoutManager as GridLayoutManager).spanCount = span
    }
}

/** The rows of the history: one per sale page id, drawn in the chosen row layout. */
class TelreMexHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<String>()
    /**
     * Changed only through setItemType, which also redraws every row.
     */
    var itemType = TelreMexItem.Type.LIST
        private set

    fun setItems(ids: List<String>) {
        items.clear()
        items.addAll(ids)
        notifyDataSetChanged()
    }

    /**
     * Same as setItems with an empty list: the rows empty and everything redraws.
     */
    fun clear() = setItems(emptyList())

    fun setItemType(type: TelreMexItem.Type) {
        itemType = type
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Every row gets the current itemType's ordinal as its view type, so changing the type moves
     * all rows to a new view type together.
     */
    override fun getItemViewType(position: Int) = itemType.ordinal

    /**
     * Each row is a bare TextView whatever the view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }
}

/**
 * The browse history (plain for now: its product cards come with the product-list area): the sale
 * pages seen, a layout switch, a button that clears the history after asking and one to the hot-sale ranking.
 */
class TelreMexHistoryFragment : Fragment() {
    lateinit var prefs: BrowseRecordPreferences
    val adapter = TelreMexHistoryAdapter()
    var viewType = ListViewType.LIST
    /**
     * Built once on first use and always with LIST spacing.
     */
    val itemDecoration = lazy { createItemDecoration(SalePageViewType.LIST) }
    lateinit var clearButton: Button
    lateinit var rankingButton: Button
    lateinit var modeBanner: RadioBannerV2
    private lateinit var recyclerView: HistoryRecyclerView

    fun getRecyclerView(): HistoryRecyclerView = recyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        prefs = BrowseRecordPreferences(context)
        clearButton = Button(context).apply { setOnClickListener(ViewClickHandler(this@TelreMexHistoryFragment, 0)) }
        rankingButton = Button(context).apply { setText(com.torlanix.R.string.history_hot_sale_ranking); setOnClickListener(ClickHandler(this@TelreMexHistoryFragment, 0)) }
        modeBanner = RadioBannerV2(context).apply { onModeChangedListener = ListModeListener(this@TelreMexHistoryFragment) }
        recyclerView = HistoryRecyclerView(context).apply {
            adapter = this@TelreMexHistoryFragment.adapter
            addItemDecoration(itemDecoration.value)
        }
        // Reads the stored history before the view is returned, so the rows are in the adapter by
        // the first layout.
        reloadHistory()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(modeBanner)
            addView(clearButton)
            addView(rankingButton)
            addView(recyclerView)
        }
    }

    fun reloadHistory() {
        // A missing key and an empty string both give an empty history.
        val record = prefs.preferences.getString("com.torlanix.browse.record", "").orEmpty()
        // Blank pieces are dropped, so "12,,34," gives 12 and 34. Duplicates and order are kept as
        // stored.
        adapter.setItems(record.split(",").filter { it.isNotBlank() })
    }

    /** Spacing between the cards: wider around the grid's cells. */
    fun createItemDecoration(mode: SalePageViewType): RecyclerView.ItemDecoration {
        // Offsets are pixels on every side, so neighbouring cards end up 8 apart in the list mode
        // and 16 apart in the grid.
        val space = if (mode == SalePageViewType.GRID) 8 else 4
        return object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(space, space, space, space)
            }
        }
    }
}
