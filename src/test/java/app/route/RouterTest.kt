/*
 * Exercises RouteTable and RouteFactory from a MainActivity. Every registered key is navigated,
 * and the started intent is matched to the route's destination: the activity itself, or a
 * ContentFragmentHolderActivity whose content_frame shows the destination fragment. Other tests
 * cover typed args in the bundle, setters that place the fragment in the caller's frame,
 * login-gated routes that open login first and continue after it, the caller's transition
 * animations, and a scheme handed to the login screen. LoginHelper's state decides whether gated
 * keys open directly.
 */
package app.route

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.helper.LoginHelper
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.ShoppingCartV2Arg
import com.torlanix.category.TelreMexFragment
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.nineyirouter.RouteTable
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.product.ProductPageActivity
import com.torlanix.web.MyTradesOrderDetailFragment
import com.torlanix.web.MyTradesOrderFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shoppingcart.ShoppingCartRouter
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class RouterTest : AppTest() {

    /**
     * Builds a fresh activity on each call, so no started intents from an earlier navigation are
     * left queued.
     */
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** The fragment a ContentFragmentHolderActivity started by [intent] shows. */
    private fun holderFragment(intent: Intent) =
        Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
            .supportFragmentManager.findFragmentById(R.id.content_frame)

    /**
     * Runs pending commits first, so a fragment committed asynchronously is found.
     */
    private fun FragmentActivity.frameFragment() = supportFragmentManager.run {
        executePendingTransactions()
        findFragmentById(R.id.content_frame)
    }

    @Test
    fun everyRegisteredKeyOpensItsDestinationFromTheMainScreen() {
        // Logs in first so gated keys open their destinations instead of login.
        LoginHelper.login("token")
        val main = main()
        // 57 routes of the route groups, the coupon detail's, the login route and its 6 pages
        assertEquals(65, RouteTable.keys().size)
        assertEquals(MyTradesOrderDetailFragment::class.java, RouteTable.get("com.torlanix.base.router.args.MyTradesDetail")!!.destination)
        // Leaves out the login route, keys under the generated Login args prefix, and the key
        // ending in SocialSignInRegister.
        for (key in RouteTable.keys().filter { it != routes.RoutingIds.routingLoginMainFragment && !it.startsWith("com.torlanix.nineyirouter.routeargs.argsgen.Login") && !it.endsWith("SocialSignInRegister") }) {
            val spec = RouteTable.get(key)!!
            RouteFactory.build(key).navigate(main)
            // nextStartedActivity removes one intent per call, so each pass reads only the intent
            // its own navigate started.
            val started = shadowOf(main).nextStartedActivity
            // The key is each assertion's message, so a failure names the route.
            if (spec.isActivity) {
                assertEquals(key, spec.destination.name, started.component!!.className)
            } else {
                assertEquals(key, ContentFragmentHolderActivity::class.java.name, started.component!!.className)
                assertEquals(key, spec.destination, holderFragment(started)!!.javaClass)
            }
        }
    }

    @Test
    fun typedBuilderPutsItsArgsInTheDestinationsBundle() {
        val main = main()
        // The typed arg carries a URL, which reaches the cart activity as the "url" extra.
        ShoppingCartRouter.shoppingCartRoute(ShoppingCartV2Arg("https://www.torlanix.com/V2/ShoppingCart/Index")).navigate(main)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ShoppingCartV2Activity::class.java.name, started.component!!.className)
        assertEquals("https://www.torlanix.com/V2/ShoppingCart/Index", started.getStringExtra("url"))
    }

    @Test
    fun containerSettersOpenTheFragmentInTheCallersFrameOnTheBackStack() {
        // Each setter gets content_frame and a fresh main, so back-stack counts do not add up
        // across runs.
        for (setter in listOf(FragmentInfoSetter(R.id.content_frame), ContentInfoSetter(R.id.content_frame), ContentRouteSetter(R.id.content_frame))) {
            val main = main()
            RouteFactory.build("com.torlanix.base.router.args.TelreMexFragment").withInfo(setter).navigate(main)
            assertTrue(main.frameFragment() is TelreMexFragment)
            // One back-stack entry and no started activity show that the fragment opened in place.
            assertEquals(1, main.supportFragmentManager.backStackEntryCount)
            assertEquals(null, shadowOf(main).nextStartedActivity)
        }
    }

    @Test
    fun gatedKeyOpensLoginFirstThenTheTargetAfterLogin() {
        val main = main()
        // Not logged in, so the gated key starts login instead of the cart.
        RouteFactory.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(main)
        val login = shadowOf(main).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)

        // Logs in before the login screen is created; that screen then starts the cart and
        // finishes.
        LoginHelper.login("token")
        val loginScreen = Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(loginScreen).nextStartedActivity.component!!.className)
        assertTrue(loginScreen.isFinishing)
    }

    @Test
    fun holderOfAGatedFragmentLeavesForLoginAndTheRouteOpensInANewHolderAfterLogin() {
        val key = "com.torlanix.base.router.args.BindingFavoriteLocationFragment"
        // A holder is started directly with redirect args that name the gated fragment key.
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ContentFragmentHolderActivity::class.java)
            .putExtras(ContentRedirectActivityArgs(key, null).toBundle())
        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        // Logged out, the holder shows nothing and finishes, and it starts login instead.
        assertNull(holder.frameFragment())
        assertTrue(holder.isFinishing)
        val login = shadowOf(holder).nextStartedActivity
        assertEquals(LoginMainActivity::class.java.name, login.component!!.className)

        LoginHelper.login("token")
        val loginScreen = Robolectric.buildActivity(LoginMainActivity::class.java, login).setup().get()
        val next = shadowOf(loginScreen).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, next.component!!.className)
        // After login, a new holder shows the route's destination fragment.
        assertEquals(RouteTable.get(key)!!.destination, holderFragment(next)!!.javaClass)
    }

    @Test
    fun routeAnimationsPlayOnTheCaller() {
        val main = main()
        RouteFactory.build("com.torlanix.base.router.args.ProductPageActivity").navigate(main)
        assertEquals(ProductPageActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        // The transition is recorded on the caller: enter_bottom for the new screen and none_anim
        // for the caller.
        assertEquals(R.anim.enter_bottom, shadowOf(main).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.none_anim, shadowOf(main).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun afterLoginTheLoginScreenGoesOnToTheSchemesTarget() {
        LoginHelper.login("token")
        // The args carry no first value, only the cart scheme string.
        val args = LoginMainActivityArgs(null, main().getString(R.string.scheme_shoppingcart))
        val intent = Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), LoginMainActivity::class.java).putExtras(args.toBundle())
        val loginScreen = Robolectric.buildActivity(LoginMainActivity::class.java, intent).setup().get()
        // the scheme's target, https://<host>/V2/ShoppingCart/Index, is the shop's cart
        assertEquals(ShoppingCartActivity::class.java.name, shadowOf(loginScreen).nextStartedActivity.component!!.className)
    }
}
