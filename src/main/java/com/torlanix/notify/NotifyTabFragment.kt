/*
 * Shows the shop's notification messages in a list built in code, under a mark-all-read button.
 * The adapter is created with the fragment and outlives its views. onCreateView attaches it to the
 * list. onViewCreated then fetches the messages in the view's coroutine scope and replaces the
 * adapter's rows. A tapped row's message goes to the link router's handler, which resolves it into
 * an action run with this context. markAllRead only flips the allRead flag.
 */
package com.torlanix.notify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.continuation.ApiServiceHolder
import api.continuation.toResult
import app.listener.ViewClickHandler
import app.listeners.LayoutResources
import link.LinkRouterHolder
import app.notify.NotifyMessageViewHolder
import com.torlanix.data.model.NotifyMessage
import config.AppConfig
import kotlinx.coroutines.launch
import ui.holder.ItemAdapter

/**
 * The notification tab: the shop's messages, each row opening the message's target; everything
 * can be marked read after asking.
 */
class NotifyTabFragment : Fragment() {
    val allRead = MutableLiveData(false)
    lateinit var markAllReadButton: Button
    lateinit var messageList: RecyclerView
    /**
     * With no handler set, the safe calls make a tap do nothing.
     */
    internal val adapter = ItemAdapter<NotifyMessage, NotifyMessageViewHolder>({ _, message ->
        LinkRouterHolder.handler?.resolveMessage(message as NotifyMessage)?.execute(requireContext())
    }) { parent ->
        NotifyMessageViewHolder(LayoutInflater.from(parent.context).inflate(LayoutResources.notify_list_item, parent, false))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        markAllReadButton = Button(requireContext()).apply { setOnClickListener(ViewClickHandler(this@NotifyTabFragment, 3)) }
        messageList = RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NotifyTabFragment.adapter
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(markAllReadButton)
            addView(messageList, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle's scope cancels the request when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Without an answer (offline) the list stays empty.
            val messages = runCatching {
                ApiServiceHolder.webApiService.getNotifyMessages(AppConfig.getShopId()).toResult().data.orEmpty()
            }.getOrDefault(emptyList())
            // Clearing first matters because the adapter survives view recreation; a second
            // onViewCreated would otherwise append duplicate rows.
            adapter.items.clear()
            adapter.items.addAll(messages)
            adapter.notifyDataSetChanged()
        }
    }

    fun markAllRead() {
        // setValue must run on the main thread, and no row changes here.
        allRead.value = true
    }

    companion object {
        @JvmField
        var i: Int = 0
    }
}
