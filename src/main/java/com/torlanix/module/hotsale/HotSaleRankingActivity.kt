/*
 * Hosts HotSaleRankingFragment over the activity's content.
 */
package com.torlanix.module.hotsale

import android.os.Bundle
import com.torlanix.activity.NyActionBarActivity

/** The hot-sale ranking screen: it holds the ranking list. */
class HotSaleRankingActivity : NyActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; on recreation the restored fragment is kept, not replaced
        // by a new one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, HotSaleRankingFragment()).commit()
        }
    }
}
