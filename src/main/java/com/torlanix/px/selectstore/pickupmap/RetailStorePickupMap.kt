package com.torlanix.px.selectstore.pickupmap

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

/** The pickup store map, plain for now: its map and store list come with its area. */
class RetailStorePickupMap : Fragment() {
    val viewModel: RetailStorePickupMapViewModel by viewModels()
}
