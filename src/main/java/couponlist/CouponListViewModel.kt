/*
 * Holds the coupon list page's state as Compose states: items, loading, error and a one-shot
 * message. It loads that state from the web API in a coroutine. Each load takes a new generation
 * number, and only the newest load may write results or clear loading, so an older response
 * arriving late is dropped. Collecting goes through an RxJava call; on success it sets the message
 * and reloads, and its subscription is cleared with the view model.
 */
package couponlist

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.continuation.ApiServiceHolder
import app.coupon.filter.CouponFilter
import app.listeners.RxHelper
import app.rx.ErrorReporter
import com.torlanix.data.model.DateTimeValue
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.module.coupon.service.CollectCouponException
import com.torlanix.module.coupon.service.CouponSetupMapper
import com.torlanix.retrofit.TorlaNixApiClient
import config.AppConfig
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import retrofit2.http.GET
import retrofit2.http.Query

/** One of the shop's coupons in the coupon list, and whether the member holds it. */
class CouponListItem(
    val Id: Long,
    val Name: String?,
    val DiscountTypeDef: String?,
    val EndDateTime: DateTimeValue?,
    val IsCollected: Boolean,
)

/** The coupon list page: the shop's coupons of the filter's kind; collecting one for the member. */
class CouponListViewModel : ViewModel() {
    class ListResponse(val ReturnCode: String?, val Data: List<CouponListItem>?, val CouponTypes: List<CouponType>?)

    /**
     * Retrofit interface, built anew by ApiServiceHolder on each load; shopId and couponType go as
     * query parameters.
     */
    interface Service {
        @GET("api/cytero/v2/list")
        suspend fun getCouponList(@Query("shopId") shopId: Int, @Query("couponType") couponType: CouponType): ListResponse
    }

    private val items = mutableStateOf<List<CouponListItem>>(emptyList())
    val coupons: State<List<CouponListItem>> = items
    private val loading = mutableStateOf(false)
    val isLoading: State<Boolean> = loading
    private val failed = mutableStateOf(false)
    val isError: State<Boolean> = failed
    /** The last collect's message (the server's on a failure); null once shown. */
    val message = mutableStateOf<String?>(null)

    /**
     * Starts as DEFAULT and is replaced only by initialize and applyFilter; the action handler
     * reads it when opening the filter.
     */
    var filter: CouponFilter = CouponFilter.DEFAULT
        private set
    var filterSetting: CouponFilterSetting = CouponFilterSetting.empty
        private set
    private var loaded = false
    private var loadGeneration = 0
    private val disposables = CompositeDisposable()

    /** Loads the list the first time the page shows, with the route's coupon kind. */
    fun initialize(couponType: CouponType) {
        // Later calls keep the list and any filter the member has since applied.
        if (loaded) return
        loaded = true
        filter = CouponFilter(couponType)
        load()
    }

    fun applyFilter(filter: CouponFilter) {
        this.filter = filter
        load()
    }

    fun load() {
        // Example: loads 1 and 2 start; if load 1 answers after load 2 began, 1 != 2, so its
        // result is dropped and loading stays on until load 2 ends.
        val generation = ++loadGeneration
        loading.value = true
        viewModelScope.launch {
            try {
                val res = ApiServiceHolder.create(Service::class.java).getCouponList(AppConfig.getShopId(), filter.couponType)
                if (generation != loadGeneration) return@launch
                // Null data from the server becomes an empty list, so the page shows its empty
                // text rather than failing.
                items.value = res.Data.orEmpty()
                // The filter setting the launcher offers is rebuilt from the coupon types of the
                // newest response.
                filterSetting = CouponFilterSetting(res.CouponTypes.orEmpty())
                failed.value = false
            } catch (e: Throwable) {
                // Every failure is reported, even a stale one, but only the newest load marks the
                // page as failed.
                ErrorReporter.report(e)
                if (generation == loadGeneration) failed.value = true
            } finally {
                // The finally block also runs after the stale early return, but only the newest
                // load clears the flag.
                if (generation == loadGeneration) loading.value = false
            }
        }
    }

    /** Collects the coupon for the member; on success the list loads again to show it collected. */
    fun collect(item: CouponListItem, collectedMessage: String) {
        // The result goes through CouponSetupMapper. A CollectCouponException shows its
        // errorMessage; any other error shows the throwable's message, and a null message shows no
        // toast.
        disposables.add(
            RxHelper.applySchedulers(
                TorlaNixApiClient.cyteRoService.setMemberCyteRoByCyteRoId(item.Id, null, PLATFORM_ID, "All")
            ).map(CouponSetupMapper).subscribe(
                {
                    message.value = collectedMessage
                    load()
                },
                { e -> message.value = (e as? CollectCouponException)?.errorMessage ?: e.message },
            )
        )
    }

    override fun onCleared() {
        // Disposing pending collect subscriptions stops their callbacks from writing state after
        // the view model is gone.
        disposables.clear()
    }

    companion object {
        /**
         * Sent as the platform id with every collect request.
         */
        const val PLATFORM_ID = 1
    }
}
