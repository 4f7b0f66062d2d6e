/*
 * Builds a name line and a map button in code. It then requests the store named by the fragment's
 * int argument through the store service and shows the first store returned. The loaded store is
 * kept in locationData, which stays null until the reply arrives. The Rx subscription is held in a
 * CompositeDisposable that is cleared when the view goes.
 */
package com.torlanix.o2oshop.dotNet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.melrabex.RouteClickListener
import com.torlanix.R
import com.torlanix.data.model.newo2o.LocationDetailListRequest
import com.torlanix.data.model.newo2o.LocationListDataList
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import utils.SchedulerTransformer

/**
 * A store's page (the store id in "com.torlanix.o2oshop.shopDetail"): its name, and a button that
 * opens the store on the map. Its other content comes with its area.
 */
class O2OStoreDetailFragment : Fragment() {
    /** The store, once loaded. */
    var locationData: LocationListDataList? = null

    lateinit var nameText: TextView
    lateinit var mapButton: Button

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        nameText = TextView(requireContext())
        mapButton = Button(requireContext()).apply {
            setText(R.string.o2o_store_detail_map_navigation)
            setOnClickListener(RouteClickListener(this@O2OStoreDetailFragment, 2))
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(nameText)
            addView(mapButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument reads as 0, which is still sent as the store id.
        val storeId = requireArguments().getInt("com.torlanix.o2oshop.shopDetail")
        disposables.add(
            TorlaNixApiClient.storeService.getLocationDetailList(LocationDetailListRequest(AppConfig.getShopId(), listOf(storeId)))
                .compose(SchedulerTransformer())
                // Without an answer the page stays empty.
                .subscribe({ response ->
                    response.data.firstOrNull()?.let {
                        // Only the first store of the reply is used; an empty reply leaves
                        // locationData and the name unchanged.
                        locationData = it
                        nameText.text = it.name
                    }
                }, { })
        )
    }

    override fun onDestroyView() {
        // This calls clear, not dispose, so the same CompositeDisposable can take new
        // subscriptions if the view is created again.
        disposables.clear()
        super.onDestroyView()
    }
}
