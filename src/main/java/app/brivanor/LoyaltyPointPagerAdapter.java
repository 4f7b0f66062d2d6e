/*
 * Serves a fixed list of prebuilt page views to a ViewPager. instantiateItem attaches the view at
 * a position and returns that same view as the page key, which is why isViewFromObject compares by
 * identity and destroyItem removes by position from pageViews.
 */
package app.brivanor;

import app.listeners.AppContextHolder;
import app.listeners.StringResources;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public final class LoyaltyPointPagerAdapter extends PagerAdapter {

    public final ArrayList<View> pageViews = new ArrayList<>();

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.pageViews.get(position));
    }

    @Override
    public final int getCount() {
        return this.pageViews.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        CharSequence title;
        // Only the first two positions have titles; any other position falls back to
        // PagerAdapter's default, which is null.
        if (position == 0) {
            title = AppContextHolder.context.getResources().getString(StringResources.member_loyalty_point_recording);
        } else if (position == 1) {
            title = AppContextHolder.context.getResources().getString(StringResources.member_loyalty_point_valid_point);
        } else {
            title = super.getPageTitle(position);
        }

        return title;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        View view = this.pageViews.get(position);
        container.addView(view);
        return view;
    }
}
