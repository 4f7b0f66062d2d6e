/*
 * Handles a dialog button press by branching on the integer type fixed at construction; the
 * pressed button index, which, is never read.
 */
package app.ui.dialog;

import android.content.DialogInterface;

import com.torlanix.module.login.socialsignin.SocialSignInRegisterFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;
import com.torlanix.notify.NotifyTabFragment;

/**
 * Dialog button listener; the dialog type selects the behaviour, and only
 * type 0 dismisses the dialog.
 */

public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final int dialogType;

	public DialogClickListener(int dialogType)
	{
		this.dialogType = dialogType;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Each branch reads a static field of a different fragment class, which makes Java
		// initialize that class first if it has not been.
		switch (this.dialogType) {
			case 0:
				int m = SocialSignInRegisterFragment.l;
				dialog.dismiss();
				break;
			case 1:
				int n = ShoppingCartCheckoutAndDeliveryFragment.y;
				break;
			default:
				int o = NotifyTabFragment.i;
		}
	}
}
