/*
 * Pulls the category list out of a category response. It gives an empty list for a null response,
 * for any return code other than API0001, or for a null list.
 */
package app.coupon.data

import com.torlanix.data.model.category.Category
import com.torlanix.data.model.cytero.CyteRoProductCategoryReturnCode
import app.api.ApiCode

internal object CategoryListExtractor : Function1<CyteRoProductCategoryReturnCode?, List<Category>?> {

    override fun invoke(response: CyteRoProductCategoryReturnCode?): List<Category>? {
        return if (ApiCode.API0001.toString() == response?.returnCode &&
            response!!.categoryList != null
        ) {
            response.categoryList ?: emptyList()
        } else {
            emptyList()
        }
    }
}
