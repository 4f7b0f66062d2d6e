/*
 * Click listener that builds a URL from the app id, the position and the enabled flag, then opens
 * it in an external browser using the owner's context.
 */
package app.shoppingcart.ui

import android.view.View
import app.browser.ExternalBrowserLauncher
import config.AppConfig
import helper.JsonHelper

class ItemClickListener(
    private val position: Int,
    private val enabled: Boolean,
    private val owner: PresenterHolder
) : View.OnClickListener {

    override fun onClick(view: View?) {
        ExternalBrowserLauncher.open(
            owner.context,
            JsonHelper.buildUrl(AppConfig.appId, position, enabled),
            true
        )
    }

}
