/*
 * Opens the dialog that lists the activities applicable to a product on the first screen. On each
 * event it dismisses any dialog the fragment still holds. It then builds a fresh dialog whose view
 * inflates a layout holding a RecyclerView, and fills a HolderAdapter with the fragment's
 * applicable activity models. Clicks are wired back through the dialog to the fragment. The
 * fragment's activityDialog field is the shared state, so repeated events replace the dialog
 * rather than stack dialogs.
 */
package product.firstscreen;

import activitydialog.ActivityClickListener;
import activitydialog.ActivityDialog;
import activitydialog.ActivityDialogView;
import activitydialog.ActivityDividerDecoration;
import activitydialog.ActivityViewHolder;

import app.listeners.AppContextHolder;
import app.listeners.IdResources;
import app.listeners.LayoutResources;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

import holder.HolderAdapter;
import holder.HolderEventListener;

import itemevent.ActivityDialogEvent;

import java.util.ArrayList;
import ui.DisplayUtils;

public final class FirstScreenActivityDialogAction implements HolderEventListener<ActivityDialogEvent> {

    public final ProductFirstScreenFragment fragment;

    public FirstScreenActivityDialogAction(ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final int itemId, final ActivityDialogEvent activityDialogEvent) {
        ProductFirstScreenFragment fragment = this.fragment;

        // The old dialog is dismissed before its reference is overwritten at the end. Without
        // this, a second event would leave the earlier dialog on screen with nothing pointing to
        // it.
        Dialog previousDialog = fragment.activityDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

        FragmentActivity activity = fragment.getActivity();
        ArrayList<ProductApplicableActivityDetailModel> activities = fragment.applicableActivities;
        ActivityDialog dialog = new ActivityDialog(activity);
        ActivityDialogView dialogView = new ActivityDialogView(activity);
        // Inflates with attachToRoot true, which puts the layout inside dialogView. The
        // findViewById on dialogView that follows depends on this step running first.
        LayoutInflater.from(dialogView.getContext()).inflate(LayoutResources.layout_product_activity, dialogView, true);
        // The list is saved on dialogView.recyclerView because the layout manager and adapter are
        // later set through that field.
        RecyclerView recyclerView = dialogView.recyclerView =
                (RecyclerView) dialogView.findViewById(IdResources.layout_product_activity_recyclerview);
        ActivityDividerDecoration decoration = new ActivityDividerDecoration();
        // The divider is a solid fixed color, 1dp high.
        decoration.divider = new ColorDrawable(-986896);
        decoration.dividerHeight = DisplayUtils.dpToPx(1.0F, AppContextHolder.context.getResources().getDisplayMetrics());
        recyclerView.addItemDecoration(decoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(dialogView.getContext());
        HolderAdapter adapter = new HolderAdapter<>();
        // Maps the activity model class to its view holder class and layout. This mapping is
        // registered before any items are added.
        adapter.register(ProductApplicableActivityDetailModel.class, ActivityViewHolder.class,
                LayoutResources.viewholer_product_activity, dialogView);
        // Copies the fragment's applicable activities into the adapter. A null list would make
        // addAll throw NullPointerException.
        adapter.items.addAll(activities);
        dialogView.recyclerView.setLayoutManager(layoutManager);
        dialogView.recyclerView.setAdapter(adapter);
        // The fragment becomes the dialog's listener. The click listener wraps the dialog, so a
        // click in the view reaches the dialog first and then the fragment.
        dialog.listener = fragment;
        dialogView.setOnActivityClickListener(new ActivityClickListener(dialog));
        dialog.setContentView(dialogView);
        // Stored before show, so the next event can find this dialog and dismiss it.
        fragment.activityDialog = dialog;

        dialog.show();
    }
}
