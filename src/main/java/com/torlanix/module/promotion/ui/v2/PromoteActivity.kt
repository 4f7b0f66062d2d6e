/*
 * Shows a promotion with its basket: inflates promote_activity, hooks the back button and, on
 * first creation, puts a PromoteDetailFragment into promote_content. showDetail is shared with
 * PromoteInfoActivity, which passes false for the basket.
 */
package com.torlanix.module.promotion.ui.v2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import promotion.detail.PromoteActivityBackClickListener

/** A promotion's page with its basket (PromoteDetailFragment); opened by the promotion route and link. */
class PromoteActivity : NyActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.promote_activity, null)
        setContentView(root)
        root.findViewById<TextView>(R.id.promote_back).setOnClickListener(PromoteActivityBackClickListener(this))
        // Skipped on recreation, since the fragment manager restores the fragment it already
        // holds.
        if (savedInstanceState == null) showDetail(this, intent, true)
    }

    companion object {
        /** Opens promotion [promotionId]. */
        @JvmStatic
        fun intent(context: Context, promotionId: Int): Intent =
            Intent(context, PromoteActivity::class.java).putExtra(PromoteDetailFragment.EXTRA_PROMOTION_ID, promotionId)

        internal fun showDetail(activity: NyActionBarActivity, intent: Intent, basket: Boolean) {
            val fragment = PromoteDetailFragment().apply {
                // Copies the extras into a new Bundle so the basket flag does not change the
                // intent; with no extras the promotion id reads as 0.
                arguments = Bundle(intent.extras ?: Bundle()).apply { putBoolean(PromoteDetailFragment.EXTRA_BASKET_ENABLED, basket) }
            }
            activity.supportFragmentManager.beginTransaction().replace(R.id.promote_content, fragment).commit()
        }
    }
}
