/*
 * Covers the product page's loading, error and retry paths, plus several helpers that the page
 * uses. open() builds ProductPageActivity from the intent that MainActivity's navigation records.
 * nextStarted() waits for a later activity start, such as a share chooser or a calendar edit.
 * Other tests edit the backend's JSON state before or during a load, or call page members
 * directly: the on-sale reminder, the age dialog, the bottom sheet, the toolbar cross-fade and the
 * related-products section. The last test parses CMS attributes with Gson.
 */
package com.torlanix.product

import android.content.DialogInterface
import android.content.Intent
import android.provider.CalendarContract
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.torlanix.MainActivity
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import navigation.ProductNavigator
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import app.product.cart.ProductCardEntity
import app.salepage.response.ActivityAAttributesResponse
import com.google.gson.Gson
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.detail.RelatedProductSection
import support.AppTest
import viewtype.EmptyViewType
import viewtype.RelatedProductViewType

@RunWith(RobolectricTestRunner::class)
class ProductPageTest : AppTest() {

    /** The product page as a product card's tap opens it. */
    private fun open(salePageId: Int): ProductPageActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ProductNavigator.of(salePageId, false).navigate(main, null)
        return Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun nextStarted(page: ProductPageActivity): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is captured inside the
        // condition that consumes it.
        waitUntil { shadowOf(page).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun productCardTapLoadsThePageFromTheSalePageQueries() {
        val page = open(13)
        waitUntil { page.salePageWrapper != null }
        val wrapper = page.salePageWrapper!!
        assertEquals("Linen shirt", page.productName)
        assertEquals(BigDecimal(880), wrapper.price)
        // Page 13 has three SKUs, listed in the backend's order.
        assertEquals(listOf(1301, 1302, 1303), wrapper.skuPropertySetList.map { it.SaleProductSKUId })
        assertEquals(2, wrapper.mainImageList.size)
        assertEquals(View.GONE, page.errorView.value.visibility)
    }

    @Test
    fun unknownSalePageShowsTheFormattedErrorCode() {
        val page = open(99)
        waitUntil { page.errorView.value.visibility == View.VISIBLE }
        // An unknown sale page shows an error code instead of content, and salePageWrapper stays
        // null.
        assertEquals("SP-B001-05", page.errorView.value.text.toString())
        assertEquals(null, page.salePageWrapper)
    }

    @Test
    fun retryAfterAFailedLoadLoadsThePageAgain() {
        val pages = backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("salePages")
        // Removing page 13 makes the first load fail; the removed JSON is kept so the same page
        // can be put back before the retry.
        val linenShirt = pages.remove("13")
        val page = open(13)
        waitUntil { page.errorView.value.visibility == View.VISIBLE }
        pages.add("13", linenShirt)
        // The error dialog's positive button retries, and by then the backend has the page again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { page.salePageWrapper != null }
        assertTrue(page.isRetried)
        assertEquals("Linen shirt", page.productName)
        // isRetried marks the second attempt, and the loading dialog must be gone once it
        // succeeds.
        assertFalse(page.loadingDialog.isAdded)
    }

    @Test
    fun leaveAfterAFailedLoadClosesThePage() {
        val page = open(99)
        waitUntil { page.errorView.value.visibility == View.VISIBLE }
        // The negative button leaves the page, which finishes the activity once the looper has
        // run.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
    }

    @Test
    fun signedInMemberSeesTheSkusWithBackInStockAlerts() {
        val member = backend.state().getAsJsonArray("members")[0].asJsonObject
        // Alerts are stored for page 13 and page 11, but only the one for page 13 matters here.
        member.add("backInStock", com.google.gson.JsonParser.parseString("""[{"salePageId":13,"skuId":1302},{"salePageId":11,"skuId":1101}]"""))
        signIn(member.get("memberId").asInt)
        val page = open(13)
        // The view model keeps the alerted SKU ids of this page only, as strings: 1101 belongs to
        // page 11 and is dropped.
        waitUntil { page.viewModel.backInStockIds.value == listOf("1302") }
        app.helper.LoginHelper.logout()
    }

    @Test
    fun shareToBuySharesTheShortLinkOfThePagesTaggedLink() {
        val page = open(11)
        // The toolbar button shares the page. A short link is created first, and then a chooser is
        // started.
        page.findViewById<View>(com.torlanix.R.id.product_toolbar_button).performClick()
        val chooser = nextStarted(page)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
        // The last path segment of the shared text is the short-link key, which maps to the page's
        // tagged link in the backend state.
        val link = backend.state().getAsJsonObject("shortLinks").get(shared!!.substringAfterLast('/')).asString
        assertTrue(link.contains("/SalePage/Index/11?utm_source=app_sharing&utm_medium=fb_sharing"))
        // The progress dialog shown while the link is shortened must be closed once the chooser
        // starts.
        assertTrue(!page.progressDialog.isShowing)
    }

    @Test
    fun onSaleReminderOpensTheCalendarsNewEventWithTheShortLink() {
        val page = open(12)
        // Setting the wrapper directly fixes the title that the reminder uses, whatever the load
        // produced.
        page.salePageWrapper = SalePageWrapper(salePageId = 12, title = "Thermal mug")
        page.addOnSaleReminder("On sale soon")
        val edit = nextStarted(page)
        assertEquals(Intent.ACTION_EDIT, edit.action)
        assertEquals("Thermal mug", edit.getStringExtra(CalendarContract.Events.TITLE))
        // The event description is the given message, then a newline, then the short link.
        assertTrue(edit.getStringExtra(CalendarContract.Events.DESCRIPTION)!!.startsWith("On sale soon\nhttps://s.torlanix.com/"))
    }

    @Test
    fun ageRestrictionDialogCannotBeSkippedAndLeavingClosesThePage() {
        val page = open(11)
        var entered = false
        // The second listener finishes the page, and the first one records whether the buyer
        // entered.
        val dialog = RestrictedProductDialog.showRestrictedDialog(page, { _, _ -> entered = true }, FinishOnClickListener(page))
        assertEquals("This product may only be sold to adults. Are you of age?", dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        // A non-cancelable dialog cannot be dismissed with back or an outside tap, so the buyer
        // has to answer.
        assertTrue(!shadowOf(dialog).isCancelable)
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing && !entered)
    }

    @Test
    fun bottomSheetTakesThreeQuartersOfTheScreenAndCancelsOnOutsideTaps() {
        val sheet = ProductBottomSheetDialog(open(11))
        sheet.show()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val screen = android.graphics.Point().also { sheet.window!!.windowManager.defaultDisplay.getSize(it) }
        // The sheet height is 0.75 of the display height, truncated: an 800-pixel-high display
        // gives 600.
        assertEquals((screen.y * 0.75).toInt(), sheet.window!!.attributes.height)
        assertTrue(shadowOf(sheet).isCancelableOnTouchOutside)
    }

    @Test
    fun toolbarCrossFadeEndsWithTheSecondPictureShown() {
        val page = open(11)
        val first = View(page).apply { visibility = View.INVISIBLE }
        val second = View(page).apply { visibility = View.INVISIBLE }
        ProductPageActionBarHelper.crossFade(first, second)
        // 400 ms of looper time lets the fade's animation finish before the end state is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(View.VISIBLE, second.visibility)
        assertEquals(0f, first.alpha)
        // When the fade ends the first view is fully transparent, and the second is visible and
        // opaque.
        assertEquals(1f, second.alpha)
    }

    private fun card(id: Int) = ProductCardEntity(
        salePageId = id, title = "P$id", multiplePicUrls = emptyList(), singlePicUrl = "", price = BigDecimal.TEN,
        suggestPrice = BigDecimal.TEN, isSoldOut = false, isComingSoon = false, isFavButtonVisible = true,
        isShoppingCartButtonVisible = true,
    )

    @Test
    fun relatedSectionKeysRelatedCardsBeforeTheSnapshotOnes() {
        val section = RelatedProductSection(ApplicationProvider.getApplicationContext())
        section.relatedItems.addAll(listOf(card(1), card(2)))
        section.relatedItemsSnapshot.add(card(3))
        // rebuildItems gives the related cards the keys 0 and 1, and the snapshot card the key 2.
        // Page 2 is therefore card 3, and it has the empty view type while the related cards have
        // the related view type.
        section.rebuildItems()
        assertEquals(listOf(0, 1, 2), section.keys.toList())
        assertEquals(3, section.getPage(2)!!.salePageId)
        assertTrue(section.getPageInfo(1) is RelatedProductViewType)
        assertTrue(section.getPageInfo(2) is EmptyViewType)
    }

    @Test
    fun cmsActivityAttributesParseWithMissingKeysLeftNull() {
        // scheduleInfo is an empty object and fontStyle is absent, so only isFirstView gets a
        // value.
        val parsed = Gson().fromJson("""{"isFirstView":true,"scheduleInfo":{}}""", ActivityAAttributesResponse::class.java)
        assertEquals(true, parsed.isFirstView)
        assertEquals(null, parsed.fontStyle)
    }
}
