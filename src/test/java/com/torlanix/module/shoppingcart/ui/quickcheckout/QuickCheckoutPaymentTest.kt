/*
 * Drives QuickCheckoutViewModel's payment request over QuickCheckoutRepo for member 1001 while
 * backend.state() is changed between calls, checking the URL, popup or error it posts each time.
 * Each payment waits for the checkout button to come back enabled, and the finally block restores
 * the parts of the state the test edits.
 */
package com.torlanix.module.shoppingcart.ui.quickcheckout

import checkout.ErrorMessageEvent
import checkout.QuickCheckoutRepo
import com.google.gson.JsonParser
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutViewModel.PopupAction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class QuickCheckoutPaymentTest : AppTest() {
    private val repo = QuickCheckoutRepo()
    private val viewModel = QuickCheckoutViewModel(repo)

    /**
     * fetchFirst refreshes the repo's order before paying; without it the payment uses the order
     * fetched earlier, which is how the changed-cart case arises. buttonStatus is cleared first so
     * the wait ends on this request's status, not the previous one's.
     */
    private fun pay(fetchFirst: Boolean = false) {
        if (fetchFirst) runBlocking { repo.fetchOrderInfo("cart-1", null, null) }
        viewModel.buttonStatus.value = null
        viewModel.requestPaymentUrl()
        waitUntil { viewModel.buttonStatus.value?.checkoutButtonStatus == true }
    }

    @Test
    fun paymentGivesTheUrlForTheFetchedOrderOrThePopupOfTheRefusal() {
        val member = backend.state().getAsJsonArray("members")[0].asJsonObject
        val scarf = backend.state().getAsJsonObject("shops").getAsJsonObject("1").getAsJsonObject("salePages").getAsJsonObject("11")
        val receivers = backend.state().getAsJsonObject("receivers")
        val receiver = receivers.get("1001")
        member.add("cart", JsonParser.parseString("""[{"salePageId": 11, "skuId": 1101, "qty": 1}, {"salePageId": 12, "skuId": 1201, "qty": 1}]"""))
        signIn(1001)
        try {
            // With two lines in the cart, the payment URL carries an amount of 450.
            pay(fetchFirst = true)
            assertEquals("https://pay.torlanix.com/quick?member=1001&amount=450&payType=CreditCard", viewModel.paymentUrlLiveData.value)

            // Doubling the first line's quantity without refetching makes the stored order differ
            // from the cart.
            member.getAsJsonArray("cart")[0].asJsonObject.addProperty("qty", 2)
            pay()
            assertEquals(PopupEvent("Your cart has changed. Please check it again.", PopupAction.GoToShoppingCart), viewModel.popupEvent.value)

            scarf.addProperty("statusDef", "SoldOut")
            pay()
            assertEquals(PopupEvent("Wool scarf is sold out.", PopupAction.Nothing), viewModel.popupEvent.value)
            scarf.addProperty("statusDef", "Normal")

            // With no receiver, the refetched order asks the member to choose a pickup store.
            receivers.remove("1001")
            pay(fetchFirst = true)
            assertEquals(PopupEvent("Please choose a store to collect your order.", PopupAction.SelectRetailStore), viewModel.popupEvent.value)

            member.add("cart", JsonParser.parseString("[]"))
            pay(fetchFirst = true)
            // An empty cart comes back as an error message, not a popup.
            assertEquals(ErrorMessageEvent("Your cart has nothing to buy."), viewModel.errorMessageLiveData.value)
        } finally {
            // Restored here as well, in case an assertion failed while the scarf was sold out.
            scarf.addProperty("statusDef", "Normal")
            receivers.add("1001", receiver)
            member.remove("cart")
            app.helper.LoginHelper.logout()
        }
    }
}
