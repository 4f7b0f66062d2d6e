/*
 * Tests the retail-store delivery address page for member 1001 against the backend's JSON state.
 * open() signs in, opens RetailStoreAddressSelectFragment in a holder activity, and waits until
 * the three-entry address book has bound its first row; it also returns the controller so the page
 * can be recreated. storeDialog() waits for a showing alert dialog, and storesOf() reads the store
 * names from its list. Taps list stores and save the chosen one, long-presses remove or edit an
 * address, a typed address searches and joins the history, and a location-settings answer decides
 * whether the last known location is taken. ShadowAlertDialog.reset() comes before each new dialog
 * is expected, so storeDialog() never returns a stale one.
 */
package com.torlanix.px.selectstore.delivery

import android.Manifest
import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listeners.IdResources
import app.retailstore.delivery.LocationSettingsCallback
import app.retailstore.delivery.SuccessCallbackListener
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStates
import com.torlanix.ContentFragmentHolderActivity
import navigator.ActivityNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class RetailStoreAddressSelectTest : AppTest() {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The delivery address page of member 1001, its address book loaded. */
    private fun open(): Triple<ContentFragmentHolderActivity, RetailStoreAddressSelectFragment, ActivityController<ContentFragmentHolderActivity>> {
        // Member 1001's address book is what the page loads, so signing in must come first.
        signIn(1001)
        ActivityNavigator.forFragment(RetailStoreAddressSelectFragment::class.java).execute(app)
        val screen = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val page = screen.get().supportFragmentManager.fragments.filterIsInstance<RetailStoreAddressSelectFragment>().single()
        // Both parts are needed: the adapter's count shows the load finished, and the bound first
        // row shows the list has been laid out.
        waitUntil { page.addressBookAdapter.itemCount == 3 && rows(page).findViewHolderForAdapterPosition(0) != null }
        return Triple(screen.get(), page, screen)
    }

    private fun rows(page: RetailStoreAddressSelectFragment): RecyclerView = page.requireView().findViewById(IdResources.retail_store_address_book_list)

    private fun row(page: RetailStoreAddressSelectFragment, position: Int): View {
        // A row outside the viewport has no view holder, so its binding is waited for before
        // returning.
        waitUntil { rows(page).findViewHolderForAdapterPosition(position) != null }
        return rows(page).findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun storeDialog(): AlertDialog {
        // The latest dialog can be null or already dismissed; only a showing one ends the wait.
        waitUntil { (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog?)?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    }

    /**
     * Each item's text carries the store name before its first newline, and only that part is
     * compared.
     */
    private fun storesOf(dialog: AlertDialog) = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString().substringBefore('\n') }

    @Test
    fun anAddressTapListsItsStoresAndThePickedStoreDeliversThenComesFirst() {
        val (_, page) = open()
        val list = rows(page)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Home", first.findViewById<TextView>(IdResources.retail_store_address_book_item_tag).text.toString())
        // a blank tag hides its view
        list.scrollToPosition(2)
        waitUntil { list.findViewHolderForAdapterPosition(2) != null }
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(IdResources.retail_store_address_book_item_tag).visibility)

        first.performClick()
        val dialog = storeDialog()
        // The "Home" address lists two stores in the backend's order.
        assertEquals(listOf("Xinyi store", "Da'an store"), storesOf(dialog))
        // Picking item 1 selects "Da'an store". Its StoreId 22 is saved under member 1001 in the
        // backend's delivery stores.
        shadowOf(dialog).clickOnItem(1)
        val current = page.requireView().findViewById<TextView>(IdResources.retail_store_current_store)
        waitUntil { current.text.isNotEmpty() }
        assertEquals("Delivering from Da'an store", current.text.toString())
        assertEquals(22, backend.state().getAsJsonObject("retailStoreDelivery").getAsJsonObject("deliveryStores").getAsJsonObject("1001").get("StoreId").asInt)

        // the current store now comes first, marked
        ShadowAlertDialog.reset()
        list.scrollToPosition(0)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The current store moves to the top with a check mark, ahead of the other store.
        assertEquals(listOf("✓ Da'an store", "Xinyi store"), storesOf(storeDialog()))
    }

    @Test
    fun aLongPressRemovesOrEditsTheAddress() {
        val (_, page) = open()
        // A long press opens a menu: positive removes the address and negative edits it.
        row(page, 1).performLongClick()
        val menu = storeDialog()
        menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { page.addressBookAdapter.itemCount == 2 }
        assertEquals("Address removed.", ShadowToast.getTextOfLatestToast())
        // Ids 501 and 503 remain, so the removed entry at row 1 is the one between them.
        assertEquals(listOf(501L, 503L), page.addressBookAdapter.items.map { it.id })

        // an address already gone from the book answers the backend's message
        ShadowAlertDialog.reset()
        // Only the backend loses its first entry, while the list still shows it, so removing row 0
        // brings back the backend's error text.
        backend.state().getAsJsonObject("retailStoreDelivery").getAsJsonObject("addressBooks").getAsJsonArray("1001").remove(0)
        row(page, 0).performLongClick()
        storeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != "Address removed." }
        // The failed removal leaves the list unchanged, so row 1 below is still address 503.
        assertEquals("This address is no longer in your address book.", ShadowToast.getTextOfLatestToast())

        ShadowAlertDialog.reset()
        row(page, 1).performLongClick()
        storeDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitUntil { true }
        val edit = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals("com.torlanix.base.router.args.AddressBookWebFragment", edit.getStringExtra("path"))
        assertEquals("Edit", edit.getBundleExtra("bundle")!!.getString("actionType"))
        // The edit route carries the action type and the address id in its bundle.
        assertEquals(503L, edit.getBundleExtra("bundle")!!.getLong("addressBookId"))
    }

    @Test
    fun aRemovedAddressStaysRemovedWhenThePageIsRecreated() {
        val (_, page, screen) = open()
        row(page, 1).performLongClick()
        storeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { page.addressBookAdapter.itemCount == 2 }
        // The removal was stored by the backend, so the recreated page reloads just two addresses.
        screen.recreate()
        val again = screen.get().supportFragmentManager.fragments.filterIsInstance<RetailStoreAddressSelectFragment>().single()
        waitUntil { again.addressBookAdapter.itemCount == 2 }
        assertEquals(listOf(501L, 503L), again.addressBookAdapter.items.map { it.id })
    }

    @Test
    fun addOpensTheAddressPageToAdd() {
        val (holder, page) = open()
        page.requireView().findViewById<View>(IdResources.retail_store_address_add).performClick()
        val started = shadowOf(holder).nextStartedActivityForResult
        // Adding starts the address page for a result with request code 1002.
        assertEquals(1002, started.requestCode)
        assertEquals("Add", started.intent.getBundleExtra("bundle")!!.getString("actionType"))
    }

    @Test
    fun aSearchedAddressListsItsStoresAndJoinsTheHistory() {
        val (_, page) = open()
        val edit = page.addressEditText
        edit.setText("Nowhere Rd")
        // The enter key runs the search on the typed address; an address with no delivering store
        // only shows a toast.
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("No store delivers to this address.", ShadowToast.getTextOfLatestToast())

        edit.setText("9 Roosevelt Rd, Zhongzheng")
        edit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        val dialog = storeDialog()
        assertEquals(listOf("Zhongzheng store"), storesOf(dialog))
        shadowOf(dialog).clickOnItem(0)
        // Choosing a store from a searched address adds that address to the history.
        waitUntil { page.historyAdapter.itemCount == 1 }

        // the history drops down while the address field has the focus; a row searches again
        edit.requestFocus()
        assertEquals(View.VISIBLE, page.historyAddressRecyclerView.visibility)
        assertEquals(View.VISIBLE, page.blurView.visibility)
        // The field is cleared so that the history row's tap can be seen filling it in again.
        edit.setText("")
        ShadowAlertDialog.reset()
        waitUntil { page.historyAddressRecyclerView.findViewHolderForAdapterPosition(0) != null }
        page.historyAddressRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("9 Roosevelt Rd, Zhongzheng", edit.text.toString())
        // The history tap searches again, and the store chosen before is now the current one, so
        // it is marked.
        assertEquals(listOf("✓ Zhongzheng store"), storesOf(storeDialog()))
    }

    @Test
    fun usableLocationSettingsTakeTheDevicesLastKnownLocation() {
        val (_, page) = open()
        val device = page.locationViewModel().getApplication<Application>()
        // The permission and the last known location are set on the view model's application,
        // because the view model reads its location from there.
        shadowOf(device).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val here = Location(LocationManager.GPS_PROVIDER).apply { latitude = 25.033; longitude = 121.565 }
        shadowOf(device.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here)
        // the listener the page hands the settings check, given the settings' answer
        val answer = { usable: Boolean ->
            SuccessCallbackListener(LocationSettingsCallback(page)).onSuccess(
                LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, LocationSettingsStates(usable, false, false, true, true, false))))
        }
        answer(false)
        // Settings reporting unusable GPS leave the current location unset.
        assertNull(page.locationViewModel().currentLocation.value)
        answer(true)
        // Usable settings make the view model take the device's last known location, latitude
        // 25.033.
        assertEquals(25.033, page.locationViewModel().currentLocation.value!!.latitude, 0.0)
    }
}
