/*
 * Shows a promotion without its basket: the same promote_activity layout with its own back
 * listener and, on first creation, PromoteActivity.showDetail with the basket flag false.
 */
package com.torlanix.module.promotion.ui.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import promotion.detail.PromoteInfoBackClickListener

/** A promotion's page without its basket: the promotion's information and products only. */
class PromoteInfoActivity : NyActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.promote_activity, null)
        setContentView(root)
        root.findViewById<TextView>(R.id.promote_back).setOnClickListener(PromoteInfoBackClickListener(this))
        // Skipped on recreation, as the restored fragment is already in place.
        if (savedInstanceState == null) PromoteActivity.showDetail(this, intent, false)
    }
}
