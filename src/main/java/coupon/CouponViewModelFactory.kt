/*
 * Builds ViewModels from injected providers keyed by class. It looks up the exact class first and
 * otherwise falls back to a bound class that is assignable to the requested one. It throws
 * IllegalArgumentException when nothing is bound.
 */
package coupon

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Provider

class CouponViewModelFactory(
    private val providers: ImmutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = providers.get(modelClass)
        if (creator == null) {
            // ImmutableMap keeps insertion order, so if several bound subclasses match, the one
            // registered first wins.
            for ((key, value) in providers.entries) {
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null) {
            throw IllegalArgumentException("The requested VM not bound")
        }
        // Any failure while creating the instance is reported with its original cause.
        try {
            // The cast is unchecked, so a provider bound under the wrong key fails only when the
            // caller uses the result.
            return creator.get() as T
        } catch (e: Exception) {
            throw IllegalArgumentException("The requested VM could not be created", e)
        }
    }

}
