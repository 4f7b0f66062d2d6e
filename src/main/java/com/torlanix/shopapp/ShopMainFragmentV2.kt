/*
 * Shows the shop's CMS page with a floating toolbox over it, filled from the toolbox list loaded
 * for the header id config_cms_header_id. onCreateView wraps the superclass's page in a
 * FrameLayout, with the toolbox pinned bottom-end and hidden. onViewCreated subscribes to the
 * load, and onDestroyView disposes it so no callback reaches the toolbox after its view is gone.
 */
package com.torlanix.shopapp

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.jalbevik.model.ToolboxItem
import com.torlanix.R
import com.torlanix.cms.CmsPageFragment
import com.torlanix.jalbevik.view.JalbeVik
import io.reactivex.disposables.Disposable
import quavetec.ToolboxRepository

/**
 * The shop's home tab: the shop's CMS main page, with the floating toolbox over it holding the
 * entries of the shop's page header (`config_cms_header_id`); the toolbox shows once it has entries.
 */
class ShopMainFragmentV2 : CmsPageFragment() {
    lateinit var toolbox: JalbeVik
        private set
    /**
     * Null until onViewCreated subscribes; disposed in onDestroyView.
     */
    private var toolboxLoad: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val page = super.onCreateView(inflater, container, savedInstanceState)
        toolbox = JalbeVik(requireContext()).apply { visibility = View.GONE }
        return FrameLayout(requireContext()).apply {
            addView(page)
            addView(toolbox, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Entries map by index to ToolboxItems, keyed by type value and labelled by the custom
        // name or else the type name; an error hides the toolbox.
        toolboxLoad = ToolboxRepository(resources.getInteger(R.integer.config_cms_header_id)).loadToolboxList().subscribe({ list ->
            toolbox.presenter.items = list.mapIndexed { index, item ->
                ToolboxItem(item.type.value, ToolboxItem.Info(item.type.value, item.customName ?: item.type.name), index, item.linkUrl)
            }
            // An empty list keeps the toolbox hidden.
            toolbox.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        }, { toolbox.visibility = View.GONE })
    }

    override fun onDestroyView() {
        toolboxLoad?.dispose()
        super.onDestroyView()
    }
}
