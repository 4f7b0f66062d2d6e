package productcard

import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import itemview.ItemViewType

/** What a card's add-to-cart or favourite action asks the screen to show. */
sealed class ProductSkuState {
    data class Message(val message: String) : ProductSkuState()
    data class Error(val message: String) : ProductSkuState()
    object Loading : ProductSkuState()
    object Finished : ProductSkuState()
    object Completed : ProductSkuState()

    /** The product needs its SKU chosen first. */
    data class Ready(
        val regularOrder: SalePageRegularOrder?,
        val salePageWrapper: SalePageWrapper,
        val pageInfo: ItemViewType,
        val labels: List<String>,
    ) : ProductSkuState()
}
