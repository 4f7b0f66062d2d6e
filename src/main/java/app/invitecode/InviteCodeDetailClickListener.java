/*
 * Opens the invite-code detail screen for a promotion record: on tap it reads the record's
 * promotion engine id, puts it in a Bundle and navigates to InviteCodeDetailFragment through
 * ActivityNavigator, using the tapped view's context.
 */
package app.invitecode;

import android.os.Bundle;
import android.view.View;

import com.torlanix.invitecode.detail.InviteCodeDetailFragment;

import navigator.ActivityNavigator;

public final class InviteCodeDetailClickListener implements View.OnClickListener {

    public final InviteCodeRecord holder;

    public InviteCodeDetailClickListener(InviteCodeRecord holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Throws ClassCastException unless the holder is a PromotionRecord.
        Long promotionEngineId = ((InviteCodeRecord.PromotionRecord) this.holder).promotionEngineId;
        Bundle bundle = new Bundle();
        // putLong takes a primitive, so a null id throws NullPointerException when unboxed here.
        bundle.putLong("com.torlanix.invitecode.detail.InviteCodeDetailFragment.PromotionEngineId", promotionEngineId);
        ActivityNavigator navigator = ActivityNavigator.of(InviteCodeDetailFragment.class);
        // Arguments are set before navigate so the fragment receives the id.
        navigator.arguments = bundle;
        navigator.navigate(v.getContext());
    }
}
