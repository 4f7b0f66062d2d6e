/*
 * Decides what a back press in the main activity does, in priority order. It pops the fragment
 * back stack, or lets the first back-press-consuming fragment handle the press, or asks for a
 * second press before leaving one of three root screens, or else swaps in the shop main screen. To
 * fall back to the default back behaviour, it disables the MainBackPressedCallback around
 * onBackPressed so the call does not come back into this handler.
 */
package app.listeners;

import android.os.Handler;

import androidx.fragment.app.Fragment;

import app.util.BackPressConsumer;

import com.torlanix.MainActivity;
import com.torlanix.brivanor.v3.BrivaNorFragmentV3;
import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.trace.pager.TraceListTabFragment;

import kotlin.Unit;

import java.util.Optional;

import kotlin.jvm.functions.Function1;

import navigation.MainBackPressedCallback;

import transaction.FragmentTransactionBuilder;

import utils.NotificationPermissionChecker;

public final class BackPressHandler implements Function1 {
    public final MainActivity activity;

    public BackPressHandler(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainBackPressedCallback callback = (MainBackPressedCallback) obj;
        MainActivity mainActivity = this.activity;
        Fragment fragment = mainActivity.getSupportFragmentManager().findFragmentById(IdResources.content_frame);
        int backStackEntryCount = mainActivity.getSupportFragmentManager().getBackStackEntryCount();
        // Only the first fragment that passes the consumer filter, in the fragment manager's list
        // order, is asked to handle the press.
        Optional findFirst = mainActivity.getSupportFragmentManager().getFragments().stream().filter(new BackPressConsumerFilter()).map(new BackPressConsumerMapper()).findFirst();
        // The back stack wins over any consumer. With one entry, that entry is popped and no
        // fragment is asked. Re-enabling afterwards keeps the handler active for the next press.
        if (backStackEntryCount > 0) {
            callback.setEnabled(false);
            callback.activity.onBackPressed();
            callback.setEnabled(true);
            return null;
        }
        if (findFirst.isPresent()) {
            // A consumer that returns false declines the press, so the default back behaviour runs
            // instead.
            if (!((BackPressConsumer) findFirst.get()).handleBackPressed()) {
                callback.setEnabled(false);
                callback.activity.onBackPressed();
                callback.setEnabled(true);
            }
        } else if ((fragment instanceof ShopMainFragmentV2) || (fragment instanceof TraceListTabFragment) || (fragment instanceof BrivaNorFragmentV3)) {
            callback.getClass();
            BackPressState state = mainActivity.backPressState;
            // pressedOnce lives on the activity, so it carries over between presses. A second
            // press while it is still set leaves through the default back behaviour.
            if (state.pressedOnce) {
                callback.setEnabled(false);
                callback.activity.onBackPressed();
            } else {
                state.pressedOnce = true;
                NotificationPermissionChecker.showToast(mainActivity, mainActivity.getString(StringResources.leaving_app));
                // After 2000 ms, ExpireDateUtils runs with the same state object on this thread's
                // Handler.
                new Handler().postDelayed(new ExpireDateUtils(state), 2000L);
            }
        } else {
            // Any other root screen is replaced by the shop main screen instead of closing the
            // app.
            FragmentTransactionBuilder builder = new FragmentTransactionBuilder();
            builder.fragment = new ShopMainFragmentV2();
            builder.containerId = IdResources.content_frame;
            builder.commit(mainActivity);
        }
        return Unit.INSTANCE;
    }
}
