/*
 * Routes three unrelated callbacks to the single source object, casting it on each call to the
 * type that callback needs. Completer attachment treats it as a ListenableFuture, display changes
 * as a VideoFrameReleaseHelper, and fragment results as a Boolean callback. A callback whose cast
 * does not match the stored source throws ClassCastException, so each instance suits only the
 * interface it was built for.
 */
package androidx.camera.core.impl.utils.futures

import android.os.Bundle
import android.view.Display
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.fragment.app.FragmentResultListener
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.common.util.concurrent.ListenableFuture
import com.torlanix.settings.referee.LocationRefereeListFragment

// Holds a different target for each interface it serves.
class ListenableFutureResolver(
    @JvmField val source: Any
) : CallbackToFutureAdapter.Resolver<Any?>, VideoFrameReleaseHelper.DisplayHelper.Listener,
    LocationRefereeListFragment.RefereeResultListener, FragmentResultListener {

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return Futures.a(source as ListenableFuture<*>, completer)
    }

    override fun onDefaultDisplayChanged(display: Display?) {
        VideoFrameReleaseHelper.a(source as VideoFrameReleaseHelper, display)
    }

    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        @Suppress("UNCHECKED_CAST")
        val onResult = source as (Boolean) -> Unit
        // A result bundle without the success key reports false.
        onResult.invoke(bundle.getBoolean("stored.value.is.success", false))
    }
}
