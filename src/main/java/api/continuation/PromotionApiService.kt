/*
 * Retrofit calls for promotions and category sale pages. Each returns its parsed body directly, so
 * a non-2xx reply throws HttpException.
 */
package api.continuation

import com.torlanix.data.model.promotion.PromotionAdditionalInfo
import com.torlanix.data.model.promotion.ShopDiscountList
import com.torlanix.data.model.salepage.CategorySalePageList
import retrofit2.http.GET
import retrofit2.http.Query

/** The promotion and sale-page list calls of the shop's web API (paths this build chose; the first commit names none). */
interface PromotionApiService {
    /**
     * Reached through ApiServiceHolder.getPromotionAdditionalInfo, which passes both ids straight
     * through.
     */
    @GET("api/promotion/additionalInfo")
    suspend fun getPromotionAdditionalInfo(@Query("regionId") regionId: Int, @Query("districtId") districtId: Int): PromotionAdditionalInfo

    /**
     * Unlike the other calls here, shopId is a String.
     */
    @GET("api/promotion/discountList")
    suspend fun getShopDiscount(@Query("shopId") shopId: String, @Query("page") page: Int, @Query("size") size: Int, @Query("sort") sort: String): ShopDiscountList

    /**
     * A null minPrice, maxPrice or serviceId is left out of the URL; startIndex and maxCount page
     * the list.
     */
    @GET("api/salepage/category/list")
    suspend fun getCategorySalePageList(
        @Query("shopId") shopId: Int,
        @Query("categoryId") categoryId: Int,
        @Query("orderBy") orderBy: String,
        @Query("minPrice") minPrice: String?,
        @Query("maxPrice") maxPrice: String?,
        @Query("startIndex") startIndex: Int,
        @Query("maxCount") maxCount: Int,
        @Query("serviceId") serviceId: String? = null,
    ): CategorySalePageList
}
