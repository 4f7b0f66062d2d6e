package com.torlanix.web

import androidx.fragment.app.Fragment

/** A routed screen, plain for now: its content comes with its area. */
class AddressBooksWebViewFragment : Fragment() {
    /** The page's mode, as the route's args carry it. */
    enum class ActionType(val value: String) {
        Add("Add"),
        Edit("Edit"),
    }
}
