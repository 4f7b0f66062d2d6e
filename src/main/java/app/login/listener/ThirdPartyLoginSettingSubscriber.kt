/*
 * Reacts to the shop's static setting. When shouldRedirect is true, it navigates to login main
 * with arguments rebuilt from the fragment's bundle, or from an empty Bundle when that is null,
 * and then finishes the activity. Otherwise nothing happens.
 */
package app.login.listener

import android.content.ActivityNotFoundException
import android.os.Bundle
import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import app.rx.SafeSubscriber
import shopsetting.ShopStaticSetting

internal class ThirdPartyLoginSettingSubscriber(private val fragment: IndependentThirdPartyLoginWebFragment) : SafeSubscriber<ShopStaticSetting>() {
    override fun onNext(configuration: ShopStaticSetting) {
        if (configuration.shouldRedirect) {
            try {
                fragment.navigateToLoginMain(LoginMainActivityArgs.fromBundle(fragment.args.bundle ?: Bundle()))
                fragment.activity?.finish()
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
