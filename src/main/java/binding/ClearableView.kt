package binding

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

/** A card (or its binder) bound to one product's view model, and released before it is bound again. */
interface ClearableView {
    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, position: Int)

    fun release()
}
