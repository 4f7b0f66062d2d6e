/*
 * Drives the member-card bind flow against a backend rule on card-code length. The rule is written
 * into the backend state before any screen loads. Member 1001 is signed in, and each screen is
 * built from the intent that the screen before it started: main, then the member tab holder, the
 * card manager, and the bind page. The steps must therefore run in this order. The bind page is
 * then fed an empty code, a short code and a six-character code.
 */
package app.promotion.view

import android.widget.Button
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.nineyirouter.RouteFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class BindCardRuleTest : AppTest() {

    @Test
    fun aShopThatBindsByTheFullCodeTakesOnlyACodeOfTheRulesLength() {
        // zone is a live object inside the backend state. Edits here are seen by later requests,
        // and the final check reads the same object.
        val zone = backend.state().getAsJsonObject("memberZone")
        // The rule goes on the first entry of the operations array, with ruleValue 6 as the
        // required code length.
        zone.getAsJsonArray("operations")[0].asJsonObject.apply {
            addProperty("validateRule", "FullMembershipCardCode")
            addProperty("ruleValue", "6")
        }
        signIn(1001)
        // the member tab, its "Member cards" button, the manager's bind button
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        RouteFactory.build("com.torlanix.base.router.args.BrivaNorFragmentEntryV3").navigate(main)
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val tab = holder.supportFragmentManager.findFragmentById(R.id.content_frame) as BrivaNorFragmentV3
        // Picks the touchable Button whose text is the card manager label; first throws if none
        // matches.
        tab.requireView().touchables.filterIsInstance<Button>().first { it.text == main.getString(R.string.member_zone_card_manager) }.performClick()
        val manager = Robolectric.buildActivity(MemberCardManagerActivity::class.java, shadowOf(holder).nextStartedActivity).setup().get()
        val list = manager.supportFragmentManager.fragments.filterIsInstance<MemberCardManagerFragment>().first()
        // The manager loads its operations asynchronously, so the test waits for the Binding
        // operation before it clicks bind.
        waitUntil { list.getViewModel().findOperation(MembershipCardOperationType.Binding) != null }
        list.bindButton.performClick()
        // Runs the pending transaction so the bind page is in content_frame before the lookup.
        manager.supportFragmentManager.executePendingTransactions()
        val page = manager.supportFragmentManager.findFragmentById(R.id.content_frame) as MemberBindCardFragment

        // No input yet, so the empty-number message shows.
        page.binding.bindButton.performClick()
        assertEquals(main.getString(R.string.member_card_manager_card_number_empty), page.binding.inputError.text.toString())
        // "MC20" has 4 characters against ruleValue 6, so the invalid-number message shows.
        page.binding.cardInput.setText("MC20")
        page.binding.bindButton.performClick()
        assertEquals(main.getString(R.string.member_card_manager_card_number_invalid), page.binding.inputError.text.toString())
        page.binding.cardInput.setText("MC2001")
        page.binding.bindButton.performClick()
        // "MC2001" has 6 characters and is accepted. The wait ends when the backend marks the card
        // as bound.
        waitUntil { zone.getAsJsonObject("cards").getAsJsonObject("MC2001").has("boundTo") }
        // boundTo holds the id of the member signed in above.
        assertEquals(1001, zone.getAsJsonObject("cards").getAsJsonObject("MC2001").get("boundTo").asInt)
    }
}
