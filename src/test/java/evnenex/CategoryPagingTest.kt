/*
 * Builds a TelreMexDataSourceFactory over SalePageRepository and pages it two items at a time. It
 * checks that the first item is the category's layout banner and that products follow in
 * best-seller order. It also checks that the list ends with one EmptyItem and that the factory's
 * params keep the chosen order type.
 */
package evnenex

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.torlanix.data.model.layout.LayoutTemplateData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import salepage.list.SalePageOrderType
import support.AppTest
import telremex.PagedListRequest

@RunWith(RobolectricTestRunner::class)
class CategoryPagingTest : AppTest() {
    @Test
    fun theFirstPageHasTheCategorysBannerThenItsProductsAndTheListEndsWithOneEndMarker() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val factory = TelreMexDataSourceFactory(CoroutineScope(Dispatchers.Main), activity.lifecycleScope, SalePageRepository(activity), PagedListRequest(SalePageOrderType.s, false, 5))
        // Pages of two with placeholders off make the list grow only as ranges load, so reaching
        // the end takes several loadAround calls.
        val config = PagedList.Config.Builder().setPageSize(2).setInitialLoadSizeHint(2).setEnablePlaceholders(false).build()
        var items: PagedList<TelreMexItem<*>>? = null
        LivePagedListBuilder(factory, config).build().observeForever { items = it }
        // An empty observer keeps paramsLiveData active for the check at the end.
        factory.paramsLiveData.observeForever {}
        // Three items means the banner plus the first range of two products.
        waitUntil { (items?.size ?: 0) >= 3 }
        assertEquals("Winter sale", ((items!![0] as TelreMexItem.LayoutItem).data as LayoutTemplateData).title)
        // Each poll asks for the range after the last item until the end marker arrives.
        waitUntil { items!!.loadAround(items!!.size - 1); items!!.last() is TelreMexItem.EmptyItem }
        // best sellers first (21, 22, 11), then the end marker once
        assertEquals(listOf(21, 22, 11), items!!.filterIsInstance<TelreMexItem.ProductItem>().map { it.productCardEntity.salePageId })
        assertEquals(SalePageOrderType.s, factory.paramsLiveData.value?.orderType)
    }
}
