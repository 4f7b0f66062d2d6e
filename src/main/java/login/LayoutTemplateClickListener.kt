/*
 * On click, resolves the layout template for the configured shop through the shared link router
 * and navigates from the login view's activity. Nothing happens if no handler is set or resolution
 * gives null.
 */
package login

import android.view.View
import com.torlanix.data.model.layout.LayoutTemplateData
import config.AppConfig
import link.LinkRouterHolder

class LayoutTemplateClickListener(
    private val layoutTemplate: LayoutTemplateData,
    private val view: LoginViewImpl,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        LinkRouterHolder.handler?.resolveLayoutTemplate(layoutTemplate, AppConfig.shopId())?.navigate(
            view.activity
        )
    }
}
