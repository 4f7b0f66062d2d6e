package androidx.lifecycle

import com.torlanix.px.service.ServiceDropDownView

/** An outlined lambda: kind 3 (the only one called) opens the service drop-down. */
class ShowDropDownRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        (target as ServiceDropDownView).showDropDown()
    }
}
