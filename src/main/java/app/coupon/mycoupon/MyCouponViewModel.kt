/*
 * Drives a coupon list screen through Compose State pairs: each private mutable state is exposed
 * read-only, except uiEvent, which is public and mutable and is also exposed as dialogState.
 * initialFetch runs the steps in order: it loads the filter setting, which decides whether a
 * filter is used, then loads and joins the coupon list, then checks for offline coupons.
 * applyFilter and the dialog-producing methods change shared state that the next fetchMyCoupon
 * reads or the UI observes.
 */
package app.coupon.mycoupon

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import config.AppConfig
import app.coupon.dialog.CouponDialogState
import app.coupon.exchange.ExchangeLocation
import app.coupon.filter.CouponFilter
import app.coupon.filter.FilterOption
import app.coupon.model.MyCouponItem
import app.coupon.usecase.CouponFilterUseCase
import app.coupon.usecase.CouponFilterUtils
import app.rx.ErrorReporter
import com.torlanix.data.model.cytero.v2.CouponActType
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import com.torlanix.data.model.cytero.v2.CouponType
import com.torlanix.data.model.cytero.v2.MemberCoupon
import com.torlanix.data.model.cytero.v2.MyCouponStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MyCouponViewModel(
    private val repository: CouponRepository
) : ViewModel() {

    /**
     * Starts true so the screen shows loading before the first fetch finishes.
     */
    private val loadingState = mutableStateOf(true)
    val isLoading: State<Boolean> = loadingState
    private val coupons = mutableStateOf<List<MyCouponItem>>(emptyList())
    val myCoupons: State<List<MyCouponItem>> = coupons
    private val filteredItems = mutableStateOf<List<FilterOption>>(emptyList())
    val filterOptions: State<List<FilterOption>> = filteredItems
    private val useFilter = mutableStateOf(false)
    val isFilterEnabled: State<Boolean> = useFilter
    private val filterApplied = mutableStateOf(false)
    val isFilterApplied: State<Boolean> = filterApplied
    val uiEvent = mutableStateOf<CouponDialogState>(CouponDialogState.Idle)
    val dialogState: State<CouponDialogState> = uiEvent
    private val offlineEmpty = mutableStateOf(false)
    val isOfflineEmpty: State<Boolean> = offlineEmpty

    private var initialized = false
    private var currentFilter: CouponFilter = CouponFilter.DEFAULT
    private var filterSetting: CouponFilterSetting = CouponFilterSetting.empty

    /**
     * Returns the Job so callers can wait on it; initialFetch joins it before the offline check.
     */
    fun fetchMyCoupon(): Job {
        loadingState.value = true
        return viewModelScope.launch {
            try {
                val items = repository.getMyCoupons(
                    filter = if (useFilter.value) {
                        // useFilter stays false until fetchFilterSetting sets it, so any fetch
                        // before that uses CouponFilter.DEFAULT.
                        currentFilter
                    } else CouponFilter.DEFAULT
                ).filter { item ->
                    // only taken coupons that are still usable
                    item.status == MyCouponStatus.Take &&
                        System.currentTimeMillis() < (item.usingEndDateTime?.timeLong ?: 0L)
                }.map { item ->
                    MyCouponItem(
                        item = repository.couponMapper.toDisplayItem(item),
                        isResearch = repository.couponMapper.isResearch(item)
                    )
                }
                // Only a successful fetch replaces the list; on an exception the previous coupons
                // stay shown.
                coupons.value = items
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            } finally {
                // Clears loading on success and on failure alike.
                loadingState.value = false
            }
        }
    }

    /**
     * Sets useFilter and currentFilter before initialFetch calls fetchMyCoupon, so that fetch sees
     * the loaded setting.
     */
    private suspend fun fetchFilterSetting() {
        val res = CouponFilterUseCase(AppConfig.getShopId())
            .execute(currentFilter)
        useFilter.value = res.data.isFilterEnabled
        filterSetting = res.data.filterSetting
        filteredItems.value = res.data.filterOptions
        // Re-applies the current filter to the newly loaded options so their selection matches it.
        applyFilter(currentFilter)
        val list = res.items
        // A dialog is opened only when the result has items; an empty list leaves uiEvent
        // unchanged.
        if (list.isNotEmpty()) {
            uiEvent.value = CouponDialogState.ItemsLoaded(list)
        }
    }

    /**
     * Runs synchronously; if the repository finds no coupon for the pair of ids, no dialog state
     * is set.
     */
    fun useOfflineCoupon(shopCouponId: Long, couponCodeId: Long) {
        val sub = repository.getCoupon(shopCouponId,
            couponCodeId)
        if (sub != null) {
            uiEvent.value = CouponDialogState.CouponDetail(
                locId = shopCouponId,
                postId = couponCodeId,
                couponType = sub.couponType ?: CouponType.All,
                couponActType = sub.actType ?: CouponActType.Unknown
            )
        }
    }

    /**
     * Updates the options and the current filter but does not reload coupons; a later
     * fetchMyCoupon picks up currentFilter when the filter is enabled. filterApplied is true only
     * when the resulting filter differs from DEFAULT.
     */
    fun applyFilter(filter: CouponFilter) {
        val res = CouponFilterUtils.filterItems(filteredItems.value, filter)
        filteredItems.value = res.items
        currentFilter = res.filter
        filterApplied.value = currentFilter != CouponFilter.DEFAULT
    }

    fun initialFetch(): Job {
        return viewModelScope.launch {
            try {
                initialized = true
                fetchFilterSetting()
                // join waits for the separately launched fetch, so hasOfflineCoupon is checked
                // only after the list has loaded.
                fetchMyCoupon().join()
                offlineEmpty.value = !repository.hasOfflineCoupon()
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            } finally {
                // Clears loading even when fetchFilterSetting throws before any coupon fetch has
                // started.
                loadingState.value = false
            }
        }
    }

    fun loadExchangeDetail(
        coupon: MemberCoupon,
        idPrimary: Long,
        idSecondary: Long
    ): Job {
        return viewModelScope.launch {
            try {
                // A coupon with no exchangeLocationId skips the repository call and gets an
                // ExchangeLocation with two empty strings.
                val location = coupon.exchangeLocationId?.let {
                    repository.getExchangeLocation(id = it)
                } ?: ExchangeLocation("", "")
                uiEvent.value = CouponDialogState.ExchangeDetail(
                    locId = idPrimary,
                    postId = idSecondary,
                    couponType = coupon.couponType ?: CouponType.All,
                    isBarcodeType = coupon.isExchangeLocation ?: false,
                    exchangeLocation = location
                )
            } catch (e: Throwable) {
                ErrorReporter.report(e)
            } finally {
                loadingState.value = false
            }
        }
    }
}
