/*
 * One dialog click listener serves three screens; action decides which type target is cast to, so
 * a target of the wrong type for its action throws ClassCastException. Action 0 restarts the
 * password reset request, action 1 navigates away from the coupon selector, and any other value
 * forwards the click to the add-to-cart button's dialog listener.
 */
package app.login.dialog

import android.content.DialogInterface
import com.torlanix.module.login.password.LoginPasswordFragment
import com.torlanix.module.shoppingcart.ui.checksalepage.couponselector.CouponSelectorFragment
import com.torlanix.ui.AddShoppingCartButton
import io.reactivex.disposables.Disposable
import launcher.ExternalBrowserLauncher
import rxhelper.SubscriberFactory

class ConfirmDialogClickListener(
    val target: Any,
    /** 0 = restart the password reset request, 1 = leave the coupon selector, otherwise = notify the add-to-cart button */
    val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                target as LoginPasswordFragment
                dialog.dismiss()
                val presenter = target.mLoginPasswordPresenter
                // The order is: show loading, mark the presenter busy, tell any login-start
                // listener, then fetch. The fetch result goes through RepoFlatMapper and on to
                // ResetPasswordResultHandler.
                presenter.delegate.showLoading()
                presenter.busy = true
                presenter.loginManager.startListener?.onLoginStart()
                val repo = presenter.repo
                val flowable = repo.source.fetch().flatMap(FlatMapFunctionWrapper(RepoFlatMapper(repo)))
                val disposable =
                    flowable.subscribeWith(SubscriberFactory.create(ResetPasswordResultHandler(presenter))) as Disposable
                // The subscription is kept in the presenter's DisposableHolder rather than
                // dropped.
                presenter.disposableHelper.add(disposable)
            }
            1 -> {
                target as CouponSelectorFragment
                ExternalBrowserLauncher.navigateFromCouponSelector(target.activity)
            }
            else -> {
                target as AddShoppingCartButton
                target.dialogListener.onPositiveClick()
            }
        }
    }
}
