/*
 * Loads a sale page and adds it to the cart through Rx, reporting each step to the view. load zips
 * the page info, mapped and then merged with its real-time data, with the regular-order settings.
 * RegularOrderObserver hands that pair to RegularOrderCallback, which stores both on the presenter
 * and picks the view to show. addToCart sends a request carrying the presenter's regular order and
 * routes the return code to LoadCallback. Both subscriptions go into the presenter's disposables,
 * so disposing them stops the calls.
 */
package app.salepage

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import common.RxTransformers
import config.AppConfig
import io.reactivex.Flowable
import io.reactivex.subscribers.DisposableSubscriber
import itemview.ItemViewType

/**
 * The legacy (Rx) sale-page loader behind [SalePagePresenter] and its [view]: a sale page's info merged
 * with its live data and paired with its regular-order terms; an add to cart and its return code.
 */
class SalePageLoader(val presenter: SalePagePresenter, val view: SalePageView, val itemViewType: ItemViewType) {
    inner class RegularOrderCallback : SalePagePresenter.RegularOrderListener {
        override fun onEmpty() {
            view.hideLoading()
            view.showEmpty()
        }

        override fun onRegularOrderLoaded(salePageWrapper: SalePageWrapper, salePageRegularOrder: SalePageRegularOrder?) {
            // These are stored before the view updates, so a later addToCart sends the regular
            // order that was loaded here.
            presenter.salePage = salePageWrapper
            presenter.regularOrder = salePageRegularOrder
            view.hideLoading()
            // With no regular order the plain sale page is shown; otherwise the page is shown
            // together with its periods.
            if (salePageRegularOrder != null) {
                view.showRegularOrder(salePageRegularOrder, salePageWrapper, itemViewType, salePageRegularOrder.periods)
            } else {
                view.showSalePage(salePageWrapper, itemViewType)
            }
        }
    }

    inner class LoadCallback : SalePagePresenter.SalePageLoadListener {
        override fun onComplete(returnCode: ReturnCode?) {
            view.hideLoading()
        }

        override fun onError(message: String?) {
            // A null message is recorded and shown as an empty string.
            presenter.messages.add(message ?: "")
            view.showMessage(message ?: "")
        }

        override fun onSalePageLoaded(salePageWrapper: SalePageWrapper) {
            view.showAddToCart(itemViewType, 1)
        }
    }

    /**
     * This is a getter, so each load or addToCart asks the client for the service again.
     */
    private val api get() = TorlaNixApiClientV2.getApiService()

    @Suppress("UNCHECKED_CAST")
    fun load(salePageId: Int) {
        // Only the callbacks hide loading: onEmpty and onRegularOrderLoaded for a load, onComplete
        // for an add to cart.
        view.showLoading()
        val id = salePageId.toString()
        val wrapper = (RxTransformers.applyTransformer(api.getSalePageV2Info(AppConfig.getShopId(), id), "compose(...)") as Flowable<Any>)
            .map(SalePageWrapMapper())
            .flatMap { w ->
                (RealTimeDataFunction().apply(w) as Flowable<SalePageRealTimeData>).map { rt -> WrapperRealTimeMerger().apply(w, rt) }
            }
        val regular = RxTransformers.applyTransformer(api.getRegularSalePageSetting(AppConfig.getShopId(), id), "compose(...)") as Flowable<Any>
        val observer = RegularOrderObserver(RegularOrderCallback()) as DisposableSubscriber<Any>
        // zip emits only once both streams have produced an item, pairing them in order. A page
        // with no regular-order answer never reaches the callback.
        presenter.disposables.add(Flowable.zip(wrapper, regular, SalePageWrapperPairer() as io.reactivex.functions.BiFunction<Any, Any, Any>).subscribeWith(observer))
    }

    @Suppress("UNCHECKED_CAST")
    fun addToCart(salePage: SalePageWrapper, skuId: Int, qty: Int) {
        view.showLoading()
        // presenter.regularOrder is null unless a load found regular-order terms.
        val request = AddToShoppingCartRequest(AppConfig.getShopId(), salePage.salePageId, skuId, qty, "", 0, false, presenter.regularOrder)
        val call = RxTransformers.applyTransformer(api.addToShoppingCart(request), "compose(...)") as Flowable<Any>
        presenter.disposables.add(call.subscribeWith(ReturnCodeObserver(LoadCallback(), salePage) as DisposableSubscriber<Any>))
    }
}
