package events

import androidx.fragment.app.FragmentResultListener

/** The wallet's payment result events: the pay screen hands its outcome back as a fragment result. */
class ResultEvents {
    interface Callback : FragmentResultListener

    companion object {
        /** The request key the pay screen answers under. */
        const val REQUEST_KEY = "pay.result"
    }
}
