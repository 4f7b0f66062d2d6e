/*
 * Checks that QuickCheckoutRepo.fetchOrderInfo turns a cart seeded into the fake backend's member
 * data, plus a coupon code, into the order info the checkout shows. It then checks that an emptied
 * cart disables the next step. The cart is written into the shared backend state before sign-in,
 * and the finally block removes it and logs out so the member record is left as it was.
 */
package checkout

import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import support.AppTest
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class QuickCheckoutRepoTest : AppTest() {
    @Test
    fun orderInfoListsTheCartPricedWithTheFreeShippingCouponCappedAtTheFee() {
        // member is the live JSON object inside the backend state, so adding "cart" to it changes
        // the data the repo later reads.
        val member = backend.state().getAsJsonArray("members")[0].asJsonObject
        member.add("cart", JsonParser.parseString(
            """[{"salePageId": 11, "skuId": 1101, "qty": 1}, {"salePageId": 21, "skuId": 2101, "qty": 1}, {"salePageId": 12, "skuId": 1201, "qty": 2}]"""))
        signIn(1001)
        try {
            val repo = QuickCheckoutRepo()
            val info = runBlocking { repo.fetchOrderInfo("cart-1", "FS-1", null) }
            assertEquals("Ada Lin", info.fullName)
            assertEquals("TaipeiDa'an12 Heping Rd", info.address)
            assertEquals("Credit card", info.payType.displayName)
            // Each gift is flattened to "name count price" so one list comparison checks all three
            // fields and their order; the cast fails the test if any gift is not a ProductItem.
            val rows = info.totalGifts.map { it as ProductItem }.map { "${it.name} ${it.count} ${it.price.toInt()}" }
            assertEquals(listOf("Wool scarf 1 390", "Knit hat 1 290", "Thermal mug 0 500"), rows)
            // compareTo is used because BigDecimal.equals also compares scale, so 680 and 680.00
            // would differ; 390×1 + 290×1 + 500×0 gives 680.
            assertEquals(0, BigDecimal(680).compareTo(info.totalPrice))
            // the coupon's 80 off is capped at the 60 fee, and stays a discount
            assertEquals(0, BigDecimal(-60).compareTo(info.shippingFee))
            assertEquals(0, BigDecimal(680).compareTo(info.totalPayment))
            assertTrue(info.nextStepButtonState.isEnable)
            assertTrue(repo.rawData.contains("shoppingCartData"))

            // The same repo is reused after the cart is replaced by an empty array, this time with
            // no coupon.
            member.add("cart", JsonParser.parseString("[]"))
            val empty = runBlocking { repo.fetchOrderInfo("cart-1", null, null) }
            assertEquals(NextStepButtonState(false, "Your cart has nothing to buy."), empty.nextStepButtonState)
        } finally {
            member.remove("cart")
            app.helper.LoginHelper.logout()
        }
    }
}
