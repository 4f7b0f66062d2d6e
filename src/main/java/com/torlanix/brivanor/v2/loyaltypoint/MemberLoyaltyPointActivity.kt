/*
 * Builds two list layouts in code, makes them the two pages of a ViewPager under tabs, and loads
 * each from one loader. Each list's retry lambda and onCreate call the same load method. That
 * method runs in lifecycleScope and shows a result only when the loader returns non-null.
 * Transaction clicks come back through the TransactionListener method.
 */
package com.torlanix.brivanor.v2.loyaltypoint

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.brivanor.ExpireDateListLayout
import app.brivanor.LoyaltyPointLoader
import app.brivanor.LoyaltyPointPagerAdapter
import app.brivanor.TransactionListLayout
import com.google.android.material.tabs.TabLayout
import com.torlanix.activity.NyActionBarActivity
import kotlinx.coroutines.launch

/** The member's loyalty points: the transactions tab and the valid-points tab. */
class MemberLoyaltyPointActivity : NyActionBarActivity(), TransactionListLayout.TransactionListener {
    private val loader = LoyaltyPointLoader()
    lateinit var transactions: TransactionListLayout
    lateinit var expireDates: ExpireDateListLayout
    lateinit var pager: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda is what the layout calls to load again. It reuses loadTransactions, so a
        // retry takes the same path as the first load.
        transactions = TransactionListLayout(this) { loadTransactions() }
        transactions.adapter.listener = this
        expireDates = ExpireDateListLayout(this) { loadExpireDates() }
        val adapter = LoyaltyPointPagerAdapter().apply {
            pageViews.add(transactions)
            pageViews.add(expireDates)
        }
        pager = ViewPager(this).apply {
            // ViewPager needs an id to save and restore its page. generateViewId gives one that
            // does not clash with resource ids.
            id = android.view.View.generateViewId()
            this.adapter = adapter
        }
        // setupWithViewPager takes the tab count and titles from the pager's adapter, so the pager
        // is given its adapter first.
        val tabs = TabLayout(this).apply { setupWithViewPager(pager) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(tabs)
            addView(pager, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
        })
        loadTransactions()
        loadExpireDates()
    }

    private fun loadTransactions() {
        // A null from the loader leaves the list as it was. The coroutine is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { loader.loadTransactions()?.let { transactions.show(it) } }
    }

    private fun loadExpireDates() {
        lifecycleScope.launch { loader.loadExpireList()?.let { expireDates.show(it) } }
    }

    /** A transaction with detail: names the order lines it covers. */
    override fun onTransactionClick(ids: List<Long>) {
        Toast.makeText(this, ids.joinToString(), Toast.LENGTH_SHORT).show()
    }
}
