/*
 * Dialog button listener that finishes the activity hosting the fragment, whichever button was
 * pressed. getActivity() is called at click time, so the fragment must still be attached.
 */
package promotion.detail;

import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

public final class PromoteDialogFinishListener implements DialogInterface.OnClickListener {
    public final PromoteDetailFragment fragment;

    public PromoteDialogFinishListener(PromoteDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        PromoteDetailFragment detailFragment = fragment;
        detailFragment.getActivity().finish();
    }
}
