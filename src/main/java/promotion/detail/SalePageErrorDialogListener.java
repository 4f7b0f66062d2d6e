/*
 * Dialog button listener that finishes the activity of the fragment reached through
 * holder.subscriber. This relies on the fragment being attached when the button is pressed.
 */
package promotion.detail;

import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

public final class SalePageErrorDialogListener implements DialogInterface.OnClickListener {
    public final PromoteSalePageAdapterListener holder;

    public SalePageErrorDialogListener(PromoteSalePageAdapterListener holder) {
        this.holder = holder;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PromoteDetailFragment fragment = this.holder.subscriber.fragment;
        fragment.getActivity().finish();
    }
}
