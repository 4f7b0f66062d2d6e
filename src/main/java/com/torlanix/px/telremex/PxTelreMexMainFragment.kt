package com.torlanix.px.telremex

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.salepage.setup.SalePageFragmentAdapter
import app.salepage.setup.SalePageViewModelFactory
import app.salepage.setup.ScrollToTopLambda
import app.salepage.setup.SetupSalePageDataCoroutine
import app.salepage.setup.ShareActionListener
import com.google.android.material.tabs.TabLayout
import com.torlanix.R
import com.torlanix.px.service.ServiceDropDownView
import evnenex.SalePageRepository
import kotlinx.coroutines.launch
import search.SearchParams
import sharelink.ShareContent

/**
 * The PX page the router opens: one tab a service of the shop (`ServiceConfig`), each a page of the
 * pager (`PxTelreMexFragment`), chosen in the service drop-down whose tab sits in the action bar
 * (`PxTelreMexDataHandler`), once `app.salepage.setup` has built each service's paged list; the header's
 * buttons share the shown service and scroll its list to the top.
 */
class PxTelreMexMainFragment : Fragment() {
    class Binding(val root: View, val tabView: ServiceDropDownView)

    lateinit var binding: Binding
        private set

    val viewModel: TelreMexViewModel by viewModels { SalePageViewModelFactory(SalePageRepository(requireContext().applicationContext)) }

    val progressBarDialog: ProgressDialog by lazy { ProgressDialog(requireContext()) }
    lateinit var topButton: Button
        private set
    lateinit var shareButton: Button
        private set

    /** The tab the page opens on. */
    var initialPosition = 0

    lateinit var pager: ViewPager2
        private set
    private lateinit var header: FrameLayout
    private val shareActionListener = ShareActionListener(this)
    private lateinit var tabLayout: TabLayout
    private lateinit var emptyView: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        header = FrameLayout(context)
        tabLayout = TabLayout(context)
        pager = ViewPager2(context).apply { id = R.id.px_telremex_pager }
        emptyView = TextView(context).apply { setText(R.string.px_telremex_empty); visibility = View.GONE }
        val tabView = ServiceDropDownView(context)
        shareButton = Button(context).apply { setText(R.string.px_telremex_share); setOnClickListener { shareActionListener.onShareClick() } }
        topButton = Button(context).apply {
            setText(R.string.px_telremex_top)
            visibility = View.GONE
            setOnClickListener { shownPage()?.let { ScrollToTopLambda(it.binding.recyclerView, this@PxTelreMexMainFragment).invoke(0) } }
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(header)
            addView(tabView)
            addView(LinearLayout(context).apply { addView(shareButton); addView(topButton) })
            addView(tabLayout)
            addView(emptyView)
            addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        binding = Binding(root, tabView)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = SalePageFragmentAdapter(this)
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.selectedService = adapter.pages.getOrNull(position)
                refreshScrollState()
            }
        })
        viewModel.wrappersLiveData.observe(viewLifecycleOwner) {
            PxTelreMexDataHandler(this, pager, tabLayout, adapter, emptyView).invoke(it)
            viewModel.selectedService = it.getOrNull(pager.currentItem)
        }
        if (viewModel.wrappersLiveData.value == null) {
            viewModel.viewModelScope.launch(block = SetupSalePageDataCoroutine(true, viewModel, PAGE_TYPE, viewLifecycleOwner.lifecycleScope, SearchParams()))
        }
    }

    /** The service page the pager shows. */
    fun shownPage(): PxTelreMexFragment? =
        childFragmentManager.fragments.filterIsInstance<PxTelreMexFragment>().firstOrNull { it.serviceId == viewModel.selectedService?.serviceId?.value }

    /** The top button shows while the shown list is scrolled down. */
    fun refreshScrollState() {
        if (!::topButton.isInitialized) return
        topButton.visibility = if ((shownPage()?.scrollPosition ?: 0) > 0) View.VISIBLE else View.GONE
    }

    /** The share's short link is ready: offers it to the apps that share (nothing when it could not be made). */
    fun onShareUrlReady(content: ShareContent?) {
        progressBarDialog.dismiss()
        content?.share(activity)
    }

    /** Shows [view] as the action bar's title (in the page's header when the screen has no action bar). */
    fun setActionBarCustomView(view: View) {
        val actionBar = (activity as? AppCompatActivity)?.supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true)
            actionBar.setCustomView(view, ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } else {
            header.removeAllViews()
            header.addView(view)
        }
    }

    /** Chooses the tab at [position]. */
    fun selectPosition(position: Int) = binding.tabView.select(position)

    companion object {
        /** The page type the PX page's lists are built for. */
        const val PAGE_TYPE = 0
    }
}
