package androidx.camera.core.impl.utils.futures

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener

/** The stored-value page's result ("stored.value.request"): tells [onResult] whether the top-up succeeded. */
class StoredValueResultListener(private val onResult: (Boolean) -> Unit) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        onResult(result.getBoolean("stored.value.is.success", false))
    }
}
