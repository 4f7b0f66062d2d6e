/*
 * Each wrapper is run through reached, which takes the HTTP response the wrapper produced, whether
 * returned or carried by a thrown HttpException, and reads the call name out of the JSON error
 * body's message. The first two tests map expected "METHOD path" strings to wrappers and compare
 * them one by one. The third collects a callbackFlow around the trace insert and checks the error
 * it ends with. The second test sets OuterPointClient.dynamicApiService before any of its wrappers
 * runs.
 */
package api.continuation

import com.google.gson.JsonParser
import com.torlanix.data.model.brivanor.ForgottenMembershipCardsRequestBody
import com.torlanix.data.model.brivanor.MemberBindCardRequestBody
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.retrofit.apiservice.DynamicApiService
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response
import support.AppTest

/**
 * Each api/continuation wrapper reaches its own call of the backend. The stand-in serves only the
 * calls that the app's running jobs make; for the others its "no such call" answer names the call
 * that the wrapper reached (the member card calls it serves are tested with the card manager).
 */
@RunWith(RobolectricTestRunner::class)
class WrappersTest : AppTest() {
    /**
     * Runs the suspend call on a blocking coroutine so a plain test can read its outcome. A
     * wrapper that returns a Response is cast to it, and one that throws HttpException has its
     * response taken from the exception, so both styles reach the same check. Any other result
     * fails the cast with ClassCastException.
     */
    private fun reached(call: suspend () -> Any?): String = runBlocking {
        val response = try {
            call() as Response<*>
        } catch (e: HttpException) {
            // The !! turns an exception without a response into a NullPointerException rather than
            // a wrong name.
            e.response()!!
        }
        // The error body must be JSON with a string "message", and it can be read only once. The
        // prefix is dropped, so "no such call: GET /api/album/list" yields "GET /api/album/list".
        // A message without the prefix comes back whole and fails the comparison.
        JsonParser.parseString(response.errorBody()!!.string()).asJsonObject.get("message").asString.removePrefix("no such call: ")
    }

    @Test
    fun memberCardWrappersReachTheirCalls() {
        // Values are suspend lambdas, so no wrapper runs while the map is built, only later inside
        // reached.
        val calls = mapOf(
            "GET /api/member/card/meta" to suspend { getMemberCardMeta() },
            "GET /api/member/vipHashInfo" to suspend { getVIPMemberHashInfo(1) },
        )
        // assertEquals throws at the first mismatch, so wrappers after it are not checked in that
        // run.
        calls.forEach { (call, wrapper) -> assertEquals(call, reached(wrapper)) }
    }

    @Test
    fun otherWrappersReachTheirCalls() {
        // Only the lambdas below touch this service, and they run after this assignment.
        OuterPointClient.dynamicApiService = ApiServiceHolder.create(DynamicApiService::class.java)
        // Some entries call a function directly, others build a call object and invoke it with ();
        // wrapping both in lambdas lets reached treat them alike.
        val calls = mapOf(
            "GET /api/member/photo/check" to suspend { checkMemberPhotoUpload(1) },
            "POST /api/member/photo/upload" to suspend { startUploadMemberPhoto(1, "p.jpg") },
            "GET /api/member/rewardPoint/list" to suspend { RewardPointListCoroutine(1) },
            "GET /api/member/rewardPoint/detail" to suspend { RewardPointDetailCoroutine(1) },
            "GET /api/brand/familyPoint" to suspend { OuterPointClient.getOuterPoint("family") },
            "GET /api/member/referee/profile" to suspend { AppRefereeProfileCoroutine(1) },
            "GET /api/member/referee/has" to suspend { IsHasRefereeCall(1, "t", false)() },
            "GET /api/member/lastOrder" to suspend { LastOrderCall(1, "t")() },
            "GET /api/cdn/store/oversea/stock" to suspend { getOverseaStoreStock(1, 2L) },
            "GET /api/cdn/store/stock/area" to suspend { StoreStockByAreaCall(1, 2L, 3)() },
            "GET /api/cdn/store/stock/city" to suspend { StoreStockByCityCall(1, 2L, 3)() },
            "GET /api/cdn/store/stock/description" to suspend { StoreStockDescriptionCall(1)() },
            "GET /api/member/retailStore/selected" to suspend { getMemberSelectedRetailStore(1) },
            "GET /api/member/latestPurchased" to suspend { getLatestPurchasedList(0, 20) },
            "GET /api/cart/matched" to suspend { getMatchedCartTelreMex(0, 20, "new") },
            "GET /api/checkout/pxPayPlus/upgradeStatus" to suspend { PxPayPlusUpgradeStatusCoroutine(1) },
            "GET /api/cdn/promotion/engine" to suspend { PromotionEngineTelreMexCoroutine(0, 20, 1, 0, 0, "t", "n", "zh") },
            "GET /api/activity/detail" to suspend { ActivityDetailCoroutine(1, 1) },
            "GET /api/album/detail" to suspend { AlbumDetailCoroutine(1) },
            "GET /api/album/list" to suspend { AlbumListCoroutine(1, 0, 10) },
            "GET /api/video/detail" to suspend { getVideoDetail(1) },
        )
        calls.forEach { (call, wrapper) -> assertEquals(call, reached(wrapper)) }
    }

    /**
     * toList returns or throws only once the producer's channel is closed, so the test finishing
     * at all shows the call ended the flow.
     */
    @Test
    fun traceInsertFlowEndsWithTheCallsError() = runBlocking {
        // no member logged in: the flow ends with the call's error instead of hanging
        val error = runCatching { callbackFlow<String> { getTraceSalePageInsertItem("7", "1") }.toList() }.exceptionOrNull()
        // runCatching keeps whatever the collection threw; a flow that ends without error leaves
        // error null and fails this check.
        assertEquals("Bad Request", error?.message)
    }
}
