/*
 * A callable that posts a new PagedList into the view model's LiveData mapped to one page wrapper.
 * If no LiveData is mapped for that wrapper, the list is dropped.
 */
package app.salepage.setup

import androidx.paging.PagedList
import com.torlanix.px.telremex.TelreMexViewModel
import com.torlanix.px.telremex.data.ServicePageWrapper

class PageWrapperPostLambda(
    private val viewModel: TelreMexViewModel,
    private val wrapper: ServicePageWrapper,
) : (PagedList<PxSalePageEntity>) -> Unit {
    override fun invoke(list: PagedList<PxSalePageEntity>) {
        viewModel.liveDataByWrapper[wrapper]?.postValue(list)
    }
}
