package events

import androidx.fragment.app.FragmentResultListener

/** The wallet's grant events: the passcode screen hands its grant back as a fragment result. */
class GrantEvents {
    interface Callback : FragmentResultListener

    companion object {
        /** The request key the passcode screen answers under. */
        const val REQUEST_KEY = "get.grant"
    }
}
