package app.trace.sale

import androidx.core.view.isVisible
import app.trace.TraceItemRemovalNotifier
import com.apollographql.apollo.api.Response
import com.torlanix.graphql.api.FavoriteListQuery
import com.torlanix.trace.TraceTelreMexFragment
import model.TraceSalePageItem

/**
 * Puts the favourite-list query's answer into the list: one row per sale page, the empty view when
 * there is none. An answer with errors fails the load (the launcher shows the empty view).
 */
class TraceListItemHandler(private val fragment: TraceTelreMexFragment) {
    fun handle(response: Response<*>) {
        if (response.hasErrors()) throw IllegalStateException(response.errors!!.joinToString { it.message })
        val data = response.data as FavoriteListQuery.Data?
        val items = data?.favoriteList.orEmpty().filterNotNull().map {
            TraceSalePageItem(it.salePageId, it.shopId, it.title, it.price?.toBigDecimal(), it.imageUrl)
        }
        fragment.mAdapter.items.clear()
        fragment.mAdapter.items.addAll(items)
        fragment.mAdapter.notifyDataSetChanged()
        TraceItemRemovalNotifier(fragment.requireContext()).update(items)
        fragment.binding.emptyView.isVisible = items.isEmpty()
    }
}
