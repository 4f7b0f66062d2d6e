package com.torlanix.ixrorix

import androidx.fragment.app.Fragment

/**
 * A routed screen, plain for now: its content comes with its area. It holds its two filter panels
 * and its list's state, which its close action closes or reloads.
 */
class IxroRixListFragment : Fragment() {
    /** A filter panel over the list. */
    class Panel {
        var isOpen = false

        fun close(callback: () -> Unit) {
            isOpen = false
            callback()
        }
    }

    /** The list's state: how many times it was loaded, and with what filter. */
    class ListViewModel {
        var loads = 0
        var filter: Any? = null

        fun refresh(filter: Any?) {
            this.filter = filter
            loads++
        }
    }

    private val first = Panel()
    private val second = Panel()
    private val list = ListViewModel()

    fun firstPanel() = first

    fun secondPanel() = second

    fun listViewModel() = list
}
