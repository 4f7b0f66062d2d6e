package com.torlanix.base.menu.reloadview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ActionProvider
import com.torlanix.R

/** The reload menu item's action view: the reload icon. */
class ReloadActionProvider(context: Context) : ActionProvider(context) {
    @Deprecated("ActionProvider's own")
    override fun onCreateActionView(): View =
        LayoutInflater.from(context).inflate(R.layout.action_view_reload, null)
}
