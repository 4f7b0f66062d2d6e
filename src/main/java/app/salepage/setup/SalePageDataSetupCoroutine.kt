/*
 * Forwards every params value from the data source factory into the view model's state
 * MediatorLiveData. The source is observed only while that mediator has active observers.
 */
package app.salepage.setup

import com.torlanix.px.telremex.TelreMexViewModel
import evnenex.TelreMexDataSourceFactory

fun setupSalePageData(
    viewModel: TelreMexViewModel,
    telreMexDataSourceHolder: TelreMexDataSourceFactory,
) {
    viewModel.stateLiveData.addSource(telreMexDataSourceHolder.paramsLiveData) { params ->
        viewModel.stateLiveData.postValue(params)
    }
}
