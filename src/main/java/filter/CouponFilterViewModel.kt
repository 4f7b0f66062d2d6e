package filter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.torlanix.data.model.cytero.v2.CouponFilterSetting
import filterdata.CouponFilterSubmitListener
import filterdata.SelectedCouponFilter

/** The coupon filter sheet's state: the open request, if any, until a kind is picked or it is dismissed. */
class CouponFilterViewModel : ViewModel() {
    class Request(
        val selected: SelectedCouponFilter,
        val setting: CouponFilterSetting,
        val existing: SelectedCouponFilter,
        val submitter: CouponFilterSubmitListener,
    )

    private val request = mutableStateOf<Request?>(null)
    val pending: State<Request?> = request

    fun launchFilter(
        requestedFilter: SelectedCouponFilter,
        requestedFilterSetting: CouponFilterSetting,
        existingFilter: SelectedCouponFilter,
        filterSubmitter: CouponFilterSubmitListener,
    ) {
        request.value = Request(requestedFilter, requestedFilterSetting, existingFilter, filterSubmitter)
    }

    /** Hands the picked filter to the list that asked; picking the filter it has changes nothing. */
    fun submit(filter: SelectedCouponFilter) {
        val r = request.value ?: return
        request.value = null
        if (filter != r.existing) r.submitter.onSubmit(filter)
    }

    fun dismiss() {
        request.value = null
    }
}
