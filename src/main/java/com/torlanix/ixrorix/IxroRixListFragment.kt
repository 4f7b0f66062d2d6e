/*
 * Lists the shop's staff-board works and lets the user narrow them with one filter from a panel.
 * onCreateView wires the views, hands the first Panel to the filter layout as its dropdown, and
 * starts an unfiltered load. Each picked filter calls ListViewModel.refresh, which queries the
 * board, redraws the works through showWorks, and fills the filter options on the first load that
 * finds the radio group empty. Panel and list state is held by this fragment and reached through
 * firstPanel, secondPanel and listViewModel.
 */
package com.torlanix.ixrorix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.apollographql.apollo.api.Input
import com.torlanix.R
import com.torlanix.graphql.api.ixrorix.Android_getIxroRixListQuery
import com.torlanix.graphql.api.type.PagingInput
import com.torlanix.graphql.api.type.WorkFilterInput
import com.torlanix.graphql.api.type.WorkFilterType
import com.torlanix.ixrorix.ui.IxroRixFilterLayout
import config.AppConfig
import countrylist.DialogActionClickListener
import filter.StaffBoardRadioData
import graphql.graphQlCdnQuery
import kotlinx.coroutines.launch
import response.getOrRaise

/**
 * The staff-board list (`…/catalog/collectionlist`): the shop's works, and a filter button that opens the first panel
 * with the board's filters; a picked filter lists its works, "All works" closes the panel and lists them all.
 */
class IxroRixListFragment : Fragment() {
    /** A filter panel over the list. */
    class Panel {
        /** The panel's view, shown while the panel is open. */
        var view: View? = null
        /**
         * Setting this also shows or hides view; while view is null, only the flag changes.
         */
        var isOpen = false
            set(value) {
                field = value
                view?.visibility = if (value) View.VISIBLE else View.GONE
            }

        fun close(callback: () -> Unit) {
            isOpen = false
            callback()
        }

        /** The dropdown's item shown: none folds the panel. */
        fun setSelectedItem(item: Any?) {
            isOpen = item != null
        }
    }

    /** The list's state: how many times it was loaded, and with what filter. */
    inner class ListViewModel {
        var loads = 0
        var filter: Any? = null

        fun refresh(filter: Any?) {
            this.filter = filter
            // filter must be null or a StaffBoardRadioData, or the cast throws; null sends an
            // empty filter list to the query.
            val workFilter = (filter as StaffBoardRadioData?)?.filter
            lifecycleScope.launch {
                // Any failure of the query or of getOrRaise ends as a null board, which shows the
                // empty view and adds no options.
                val board = runCatching {
                    graphQlCdnQuery(
                        Android_getIxroRixListQuery(
                            AppConfig.getShopId(),
                            Input.fromNullable(PagingInput(Input.absent(), 0)),
                            Input.absent(),
                            Input.fromNullable(listOfNotNull(workFilter)),
                        )
                    ).getOrRaise { _, _ -> }.boardModule
                }.getOrNull()
                val works = board?.boardContent?.boards?.firstOrNull()?.workContent?.works.orEmpty().map { ixrorix.IxroRixWork.from(it) }
                showWorks(works)
                val options = board?.workFilterOptions.orEmpty().filterNotNull()
                // Options are set only while the radio group has no buttons, so later filtered
                // loads keep the first load's options.
                if (ixrorix.ui.RadioGroupProvider(filterLayout).invoke().childCount == 0) {
                    filterLayout.setFilters(options.map { StaffBoardRadioData(it.title.orEmpty(), WorkFilterInput(it.key.orEmpty(), it.values.orEmpty(), WorkFilterType.SINGLE)) })
                }
                // Counted after the works are shown, so loads tells how many loads have finished,
                // failed ones included.
                loads++
            }
        }
    }

    private val first = Panel()
    private val second = Panel()
    private val list = ListViewModel()
    lateinit var filterLayout: IxroRixFilterLayout
    lateinit var worksView: LinearLayout
    lateinit var emptyView: View

    fun firstPanel() = first

    fun secondPanel() = second

    fun listViewModel() = list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.ixrorix_list_fragment, container, false)
        worksView = root.findViewById(R.id.ixrorix_works)
        emptyView = root.findViewById(R.id.ixrorix_empty)
        first.view = root.findViewById(R.id.ixrorix_filter_panel)
        filterLayout = root.findViewById(R.id.ixrorix_filter_layout)
        filterLayout.dropdown = first
        filterLayout.filterSelectedListener = IxroRixFilterLayout.OnFilterSelectedListener { list.refresh(it) }
        root.findViewById<View>(R.id.ixrorix_filter_button).setOnClickListener { first.isOpen = true }
        root.findViewById<View>(R.id.ixrorix_filter_all).setOnClickListener(DialogActionClickListener(this, CLOSE_PANEL))
        // The first load runs here with a null filter, before any option exists to pick.
        list.refresh(null)
        return root
    }

    private fun showWorks(works: List<ixrorix.IxroRixWork>) {
        worksView.removeAllViews()
        for (work in works) {
            // Padding is in pixels: 32 left and right, 24 top and bottom.
            worksView.addView(TextView(requireContext()).apply { text = work.workName; setPadding(32, 24, 32, 24) })
        }
        // The empty view shows only when there are no works, for example after a failed query.
        emptyView.visibility = if (works.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /** DialogActionClickListener's action that closes the open panel and reloads the list. */
        private const val CLOSE_PANEL = 3
    }
}
