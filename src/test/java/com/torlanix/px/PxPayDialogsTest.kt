/*
 * Follows the shop's relay link for a payment app and checks the two dialogs it can lead to.
 * followPxPayLink() resolves the link through LinkRouterHolder's handler and runs the result on
 * MainActivity. It can first register an activity for the app's pay scheme, so that the app looks
 * installed. Without the app, PXPayNotInstallDialogFragment offers the store page. With it,
 * PXPayTypeDialogFragment asks for a pay type and starts the pay URI, or closes without starting
 * anything.
 */
package com.torlanix.px

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import com.torlanix.R
import link.LinkRouterHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class PxPayDialogsTest : AppTest() {
    /**
     * Returns the first fragment of type T, or null, which is how the tests tell a dialog is shown
     * or dismissed.
     */
    private inline fun <reified T> FragmentActivity.shown(): T? = supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The main screen after following the shop's PX Pay link. */
    private fun followPxPayLink(installed: Boolean): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Resolve info for the app's pay scheme makes the package manager report a handler, so the
        // link takes the installed branch.
        if (installed) shadowOf(main.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_VIEW, Uri.parse("pxpay://pay")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "tw.com.pxpay"; name = "tw.com.pxpay.Main" } },
        )
        // The handler turns the link into an action, and execute runs it against main; the looper
        // is idled so the dialog fragment is added.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/v2/shop/customlinkrelay?type=pxpay")!!.execute(main)
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun withoutPxPayTheDownloadOpensItsStorePage() {
        val main = followPxPayLink(installed = false)
        click(main.shown<PXPayNotInstallDialogFragment>()!!.requireView().findViewById(R.id.custom_view_pxpay_not_install_go_download))
        // The download button opens the store listing of the app's package and dismisses the
        // dialog.
        assertEquals("market://details?id=tw.com.pxpay", shadowOf(main).nextStartedActivity.dataString)
        assertNull(main.shown<PXPayNotInstallDialogFragment>())
    }

    @Test
    fun withPxPayItsLinkAsksThePayTypeAndOpensPxPayOnIt() {
        val main = followPxPayLink(installed = true)
        click(main.shown<PXPayTypeDialogFragment>()!!.requireView().findViewById(R.id.costum_view_pxpay_pay_type_membercard))
        // The member-card button starts the pay URI with payType=membercard and dismisses the
        // dialog.
        assertEquals("pxpay://pay?payType=membercard", shadowOf(main).nextStartedActivity.dataString)
        assertNull(main.shown<PXPayTypeDialogFragment>())

        // Following the link again brings the pay-type dialog back so the close button can be
        // tested.
        LinkRouterHolder.handler!!.resolveUrl("https://shop.torlanix.com/v2/shop/customlinkrelay?type=pxpay")!!.execute(main)
        shadowOf(Looper.getMainLooper()).idle()
        click(main.shown<PXPayTypeDialogFragment>()!!.requireView().findViewById(R.id.costum_view_pxpay_pay_type_close))
        assertNull(main.shown<PXPayTypeDialogFragment>())
        // peekNextStartedActivity does not consume the intent, and null confirms that closing
        // started nothing.
        assertNull(shadowOf(main).peekNextStartedActivity())
    }
}
