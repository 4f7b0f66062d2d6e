/*
 * Drives the category sale-page list against the backend that AppTest starts. It routes to
 * TelreMexFragment for category 5 and waits for its three sale pages. It then changes the order
 * through the order sheet and the price range through the filter sheet, and checks the titles that
 * come back. A second test recreates the activity while the order sheet is open. The last two
 * cover the brand list's view model (paging and its share link) and the brand route opening the
 * brand activity.
 */
package salepage

import android.os.Bundle
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import app.route.brandSalePageRoute
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import navigator.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CategorySalePageListTest : AppTest() {
    /** Opens category 5 ("Winter") as the app routes it. */
    private fun openWinter(): ActivityController<ContentFragmentHolderActivity> {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Executing the navigator on the application only records a started intent under
        // Robolectric. That intent is taken next and built into the holder activity, and setup()
        // runs the activity up to resumed.
        ActivityNavigator.forFragment(TelreMexFragment::class.java).apply {
            extras = Bundle().apply { putInt(TelreMexFragment.EXTRA_CATEGORY_ID, 5) }
        }.execute(app)
        return Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /** Picks "price, low to high" on the list's open order sheet. */
    private fun pickPriceLowToHigh(list: TelreMexFragment) {
        // The cast fails unless the order sheet is already open under this tag, so callers first
        // click the order button and idle the main looper.
        val order = list.childFragmentManager.findFragmentByTag("TagOrder") as OrderBottomSheetDialogFragment
        val found = ArrayList<android.view.View>()
        // Searches the sheet's dialog window for views showing the string resource of
        // SalePageOrderType.l; single() fails if that text is on no view or on more than one.
        order.dialog!!.window!!.decorView.findViewsWithText(found, list.getString(salepage.list.SalePageOrderType.l.resourceId), android.view.View.FIND_VIEWS_WITH_TEXT)
        (found.single() as RadioButton).performClick()
    }

    @Test
    fun aCategoryListsItsSalePagesInThePickedOrderAndPriceRange() {
        // single() asserts that the holder shows exactly one TelreMexFragment.
        val list = openWinter().get().supportFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single()
        // Reads the adapter on each call, so every check sees the list as it stands after a
        // reload.
        fun titles() = list.adapter.items.map { it.title }
        // The pages load off the main thread, so the test waits for all three cards before reading
        // their titles.
        waitUntil { list.adapter.items.size == 3 }
        assertEquals("Winter", list.titleText.text.toString())
        assertEquals(listOf("Wool scarf", "Knit hat", "Leather gloves"), titles())

        // sort: price, low to high
        list.requireView().findViewById<TextView>(resources.R.id.telremex_order).performClick()
        // Idling runs the click's pending main-thread work, so the order sheet is in the child
        // fragment manager before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        pickPriceLowToHigh(list)
        // Picking the order reloads the list: the hat moves to the front and the scarf to second
        // place.
        waitUntil { titles() == listOf("Knit hat", "Wool scarf", "Leather gloves") }

        // filter: 300 to 400 leaves the scarf; nothing under 100
        list.requireView().findViewById<TextView>(resources.R.id.telremex_filter).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val filter = list.childFragmentManager.findFragmentByTag("ProductFilter") as SalePageBottomSheetDialogFragment
        filter.minPrice.setText("300")
        filter.maxPrice.setText("400")
        (filter.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming with the dialog's positive button applies the typed range and reloads the
        // list.
        waitUntil { titles() == listOf("Wool scarf") }
        // Calls the presenter directly, skipping the sheet, with a null minimum and a maximum of
        // 100.
        list.presenter.onPriceFilterSelected(null, "100")
        // An empty result must both clear the adapter and make the empty text visible.
        waitUntil { list.adapter.items.isEmpty() && list.emptyText.visibility == android.view.View.VISIBLE }
    }

    /** The order sheet recreated (rotation) still sorts the list. */
    @Test
    fun theOrderSheetStillSortsAfterRotation() {
        // The controller is kept so the activity can be recreated; list() looks the fragment up
        // again on each call, because recreation replaces the fragment instance.
        val controller = openWinter()
        fun list() = controller.get().supportFragmentManager.fragments.filterIsInstance<TelreMexFragment>().single()
        waitUntil { list().adapter.items.size == 3 }
        list().requireView().findViewById<TextView>(resources.R.id.telremex_order).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // recreate() destroys the activity and rebuilds it from its saved state, as a rotation
        // does, so the open order sheet is restored by the fragment manager.
        controller.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Picks on the restored sheet of the new fragment; the list is sorted only if that sheet
        // reaches the recreated list.
        pickPriceLowToHigh(list())
        waitUntil { list().adapter.items.map { it.title } == listOf("Knit hat", "Wool scarf", "Leather gloves") }
    }

    @Test
    fun brandListLoadsItsSalePagesPageByPageAndSharesItsShortLink() {
        // The view model for brand NORD is built directly, with no screen, and loadMore() starts
        // its first page load.
        val vm = brand.salepage.list.BrandTelreMexViewModel("NORD")
        vm.loadMore()
        // Waits for both cards and for loading to return to Idle, so isComplete is read after the
        // load has finished.
        waitUntil { vm._telreMex.value.size == 2 && vm._loadingState.value == state.LoadingState.Idle }
        assertEquals(listOf("Knit hat", "Leather gloves"), vm._telreMex.value.map { it.title })
        assertEquals(true, vm.isComplete)

        // The category is set before share(), so the shared link carries the category name.
        vm.categoryState.value = brand.salepage.list.BrandTelreMexViewModel.Category("5", "Winter")
        vm.share()
        waitUntil { vm.shareUrl.value != null }
        assertEquals("Winter", vm.shareUrl.value!!.name)
        // The short link's last path segment is the code under which the backend state stores the
        // full link.
        val code = vm.shareUrl.value!!.url!!.substringAfterLast('/')
        assertEquals("https://www.torlanix.com/brand/NORD?categoryName=Winter&sourceType=2",
            backend.state().getAsJsonObject("shortLinks").get(code).asString)
    }

    @Test
    fun theBrandRouteOpensTheBrandsSalePages() {
        val main = Robolectric.buildActivity(com.torlanix.MainActivity::class.java).setup().get()
        // The route starts the brand activity from MainActivity. The recorded intent is then built
        // into that activity, so that its own load runs.
        app.route.RouteFactory.brandSalePageRoute(com.torlanix.base.router.args.brands.BrandSalePageArg("NORD")).navigate(main, null)
        val brand = Robolectric.buildActivity(com.torlanix.productbrand.category.BrandTelreMexActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        waitUntil { brand.adapter.items.size == 2 }
        assertEquals(listOf("Knit hat", "Leather gloves"), brand.adapter.items.map { it.title })
    }
}
