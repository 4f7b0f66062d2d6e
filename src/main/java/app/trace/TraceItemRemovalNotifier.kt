package app.trace

import android.content.Context
import model.TraceSalePageItem

/**
 * The sale pages the member keeps in the favourite (trace) list on this device, and those removed
 * from it (kept as strings, as the removal notice reads them).
 */
class TraceItemRemovalNotifier(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.trace.items", Context.MODE_PRIVATE)

    val removedItemIds: Set<String> get() = prefs.getStringSet(REMOVED, emptySet())!!

    fun contains(salePageId: Int): Boolean = prefs.getStringSet(TRACED, emptySet())!!.contains(salePageId.toString())

    /** Whether the member holds [salePageId]: added here, or in [favourites] (the list as loaded) and not removed here since. */
    fun holds(salePageId: Int, favourites: List<String>): Boolean =
        contains(salePageId) || (salePageId.toString() in favourites && salePageId.toString() !in removedItemIds)

    fun add(salePageId: Int) = update(salePageId.toString(), into = TRACED, from = REMOVED)

    fun remove(salePageId: Int) = update(salePageId.toString(), into = REMOVED, from = TRACED)

    /** The list as it stands after a removal: the sale pages kept before and not in it now are removed. */
    fun update(items: List<TraceSalePageItem>?) {
        val kept = items.orEmpty().mapNotNull { it.salePageId?.toString() }.toSet()
        val traced = prefs.getStringSet(TRACED, emptySet())!!
        prefs.edit()
            .putStringSet(TRACED, kept)
            .putStringSet(REMOVED, prefs.getStringSet(REMOVED, emptySet())!! + (traced - kept) - kept)
            .apply()
    }

    private fun update(id: String, into: String, from: String) {
        prefs.edit()
            .putStringSet(into, prefs.getStringSet(into, emptySet())!! + id)
            .putStringSet(from, prefs.getStringSet(from, emptySet())!! - id)
            .apply()
    }

    private companion object {
        const val TRACED = "traced"
        const val REMOVED = "removed"
    }
}
