package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * The map of the shop's stores that navigation.ExternalBrowserLauncher.launchMap opens: the stores
 * ([ARG_LOCATIONS]) and what the map is for ([ARG_SHOP_TYPE], a [ShopType] description). For now
 * it names the stores; the map itself comes with its area.
 */
class CustomMapFragment : Fragment() {
    enum class ShopType(val description: String) {
        /** One store, from its page. */
        SHOP_TYPE_DETAIL("detail"),
    }

    val locations: List<LocationListDataList>
        get() = @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (requireArguments().getSerializable(ARG_LOCATIONS) as? ArrayList<LocationListDataList>).orEmpty()

    val shopType: ShopType?
        get() = ShopType.entries.firstOrNull { it.description == requireArguments().getString(ARG_SHOP_TYPE) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = locations.joinToString("\n") { it.name.orEmpty() } }

    companion object {
        const val ARG_LOCATIONS = "com.torlanix.o2oshop.map.locations"
        const val ARG_SHOP_TYPE = "com.torlanix.o2oshop.map.shopType"
    }
}
