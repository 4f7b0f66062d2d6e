/*
 * Opens the quick checkout web fragment for a URL through FragmentRouter, then dismisses the
 * popup. The URL travels in a QuickCheckoutWebFragmentArgs bundle, and the target fragment is
 * named by its class-name string.
 */
package checkout

import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import router.FragmentRouter

internal class WebFragmentOpener (
    private val popup: QuickCheckoutOrderInfoPopup,
) : (String) -> Unit {

    override fun invoke(url: String) {
        with(popup) {
            FragmentRouter.create(
                QuickCheckoutWebFragmentArgs(url).toBundle(),
                "com.torlanix.base.router.args.QuickCheckoutWebFragment"
            )
                .navigate(requireContext(), null,)
            // Navigation uses the popup's requireContext(), so it runs before dismiss() closes the
            // popup.
            dismiss()
        }
    }
}
