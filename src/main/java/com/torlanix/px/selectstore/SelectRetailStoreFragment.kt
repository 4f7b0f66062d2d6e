package com.torlanix.px.selectstore

import androidx.fragment.app.Fragment

/** The PX store picker, plain for now: its content comes with its area. */
class SelectRetailStoreFragment : Fragment() {
    /** How the picker is shown (plain: the store listener asks for the default). */
    class Options {
        companion object {
            @JvmStatic
            fun defaultOptions() = Options()
        }
    }

    /** The stores the member picked (ids), kept for the store links. */
    object RetailStoreArgs {
        private val currentStores = ArrayList<Int>()

        @JvmStatic
        fun getCurrentStores(): ArrayList<Int> = ArrayList(currentStores)
    }
}
