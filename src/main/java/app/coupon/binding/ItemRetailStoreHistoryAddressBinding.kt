/*
 * Inflates one address row of the history list and keeps its address text view, found once by id,
 * next to the root.
 */
package app.coupon.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.listeners.IdResources
import app.listeners.LayoutResources

/** The view binding of item_retail_store_history_address (one address row of the history list). */
class ItemRetailStoreHistoryAddressBinding private constructor(val root: View) {
    val retailStoreHistoryAddress: TextView = root.findViewById(IdResources.retail_store_history_address)

    companion object {
        // With attachToParent true, LayoutInflater returns parent instead of the row, so root is
        // then the parent and the lookup searches it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemRetailStoreHistoryAddressBinding =
            ItemRetailStoreHistoryAddressBinding(inflater.inflate(LayoutResources.item_retail_store_history_address, parent, attachToParent))
    }
}
