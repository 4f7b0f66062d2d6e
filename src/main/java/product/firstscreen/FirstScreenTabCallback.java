/*
 * A Kotlin (Integer) -> Unit callback. It forwards a selected tab index to the hosting activity
 * when that activity implements ProductPageTabListener, and does nothing otherwise.
 */
package product.firstscreen;

import androidx.fragment.app.FragmentActivity;

import com.torlanix.product.ProductPageTabListener;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FirstScreenTabCallback implements Function1<Integer, Unit> {

    public final ProductFirstScreenFragment activity;

    public FirstScreenTabCallback(ProductFirstScreenFragment activity) {
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Integer t) {
        String tag = ProductFirstScreenFragment.TAG;
        FragmentActivity fragmentActivity = this.activity.getActivity();
        // getActivity returns null when the fragment is detached. instanceof is false for null, so
        // in that case the call is skipped rather than failing.
        if (fragmentActivity instanceof ProductPageTabListener) {
            ((ProductPageTabListener) fragmentActivity).onTabSelected(t);
        }
        return Unit.INSTANCE;
    }
}
