package app.cms

import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsCateringReservationOrders
import com.torlanix.data.model.cms.model.data.CmsMemberCard

/** Takes the catering rows parsed anew, for the list positions given. */
fun interface CateringReservationCallback {
    operator fun invoke(indices: List<Int>, items: List<CmsModuleWrapper<CmsCateringReservationOrders>>)
}

/** Puts each new row at its position, in the presenter's rows and in the view. */
private fun CmsPresenter.replaceRows(indices: List<Int>, items: List<CmsModuleWrapper<*>?>) {
    indices.zip(items).forEach { (index, item) ->
        if (item != null && index in cmsItems.indices) {
            cmsItems[index] = item
            cmsView.updateModule(index, item)
        }
    }
}

class CateringReservationOrdersCallback(private val presenter: CmsPresenter) : CateringReservationCallback {
    override fun invoke(indices: List<Int>, items: List<CmsModuleWrapper<CmsCateringReservationOrders>>) =
        presenter.replaceRows(indices, items)
}

class MemberCardUpdateCallback(private val presenter: CmsPresenter) : (List<Int>, List<CmsModuleWrapper<CmsMemberCard>?>) -> Unit {
    override fun invoke(indices: List<Int>, items: List<CmsModuleWrapper<CmsMemberCard>?>) =
        presenter.replaceRows(indices, items)
}
