/*
 * Called with the list of tab data, it builds the screen. It adds a theme-tinted custom action bar
 * view, gives the pages to the adapter and fills the fragment's own tab view. The separate
 * TabLayout is hidden, and the tab setup runnable is posted to run later. It also observes an
 * event stream tied to the fragment's view lifecycle.
 */
package com.torlanix.px.telremex

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import kotlin.jvm.functions.Function1
import databinding.TabBinding
import bus.EventSource
import tabs.FeverSocialWebRouteConfig
import tabs.SalePageDataObserver
import app.salepage.setup.SalePageFragmentAdapter
import tabs.TabSetupRunnable
import theme.ThemeKeys
import theme.ThemeManager
import color.ColorIds

class PxTelreMexDataHandler(
    val fragment: PxTelreMexMainFragment,
    val pager: ViewPager2,
    val tabLayout: TabLayout,
    val adapter: SalePageFragmentAdapter,
    val emptyView: View
) : Function1<List<TabData>, Unit> {
    override fun invoke(salePageInfoList: List<TabData>) {
        // Inflated without a parent because its root is handed to the action bar as a custom view.
        val binding = TabBinding.inflate(LayoutInflater.from(fragment.context))
        binding.indicator.visibility = View.GONE
        // Title and subtitle share one tint taken from the default theme.
        val tint = ThemeManager.getInstance().getColor(ThemeKeys.getDefault(), ColorIds.default_sub_theme_color)
        binding.title.setTextColor(tint)
        binding.subtitle.setTextColor(tint)
        fragment.setActionBarCustomView(binding.rootView)
        pager.offscreenPageLimit = ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT
        tabLayout.visibility = View.GONE
        adapter.pages = salePageInfoList
        // Makes the pager rebuild its pages from the new list.
        adapter.notifyDataSetChanged()
        // Posting queues the runnable on the UI thread, so it runs after this method returns.
        pager.post(TabSetupRunnable(pager, salePageInfoList, tabLayout, fragment, adapter))
        fragment.binding.tabView.setTabs(salePageInfoList, fragment.initialPosition, binding)
        fragment.binding.tabView.setListener(FeverSocialWebRouteConfig(fragment, pager, salePageInfoList, emptyView))
        // Each call adds another observer. Tying it to viewLifecycleOwner removes it when the
        // fragment's view is destroyed.
        EventSource.getLiveData().observe(fragment.viewLifecycleOwner, Observer(SalePageDataObserver(fragment, pager, salePageInfoList)))
    }
}
