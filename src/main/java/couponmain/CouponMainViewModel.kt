package couponmain

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

/** Where a route was started from: the coupon pages. */
enum class LoginSource { Coupon }

/** Where the side bar was opened from: the coupon pages. */
enum class SideBarSource { Coupon }

/**
 * The coupon main screen's own state: whether its first load is running, and whether its pages
 * are still in their initial state (they load again on their next showing once it is reset).
 */
class CouponMainViewModel : ViewModel() {
    private val loading = mutableStateOf(false)
    val isLoading: State<Boolean> = loading

    var isInitState = true
        private set

    fun setLoading(value: Boolean) {
        loading.value = value
    }

    fun onInitialized() {
        isInitState = false
    }

    fun resetInitState() {
        isInitState = true
    }
}
