package app.coupon.data

import com.torlanix.data.model.cytero.CyteRoProductListReturnCode
import app.api.ApiCode

internal object ProductListExtractor :
    Function1<CyteRoProductListReturnCode?, com.torlanix.data.model.cytero.CyteRoProductList?> {

    /**
     * Response data is returned only for API0001 with a non-null product list. Otherwise the
     * result is an empty CyteRoProductList built with 0.
     */
    override fun invoke(response: CyteRoProductListReturnCode?): com.torlanix.data.model.cytero.CyteRoProductList? {
        return if (ApiCode.API0001.toString() == response?.returnCode &&
            response!!.data?.productList != null
        ) {
            response.data
        } else com.torlanix.data.model.cytero.CyteRoProductList(emptyList(), 0)
    }
}
