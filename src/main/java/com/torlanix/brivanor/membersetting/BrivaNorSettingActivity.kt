/*
 * Builds the member settings list in code and handles its row clicks. onCreate turns four
 * SettingItem rows into a RecyclerView with SettingAdapter and passes this activity as the click
 * listener. Types 16 and 17 open routed screens, and type 7 flips the stored order-news flag. The
 * other type callbacks must exist for the interface but do nothing here.
 */
package com.torlanix.brivanor.membersetting

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.nineyirouter.RouteFactory
import com.torlanix.settings.SettingAdapter
import com.torlanix.settings.SettingItem
import com.torlanix.settings.listener.SettingItemClickListener

/**
 * The member settings: the member's cards and points, and whether order news is sent (kept on
 * the device). The first commit names the row types, not the rows; these are this build's.
 */
class BrivaNorSettingActivity : NyActionBarActivity(), SettingItemClickListener {
    lateinit var list: RecyclerView
    /**
     * Lazy because getSharedPreferences needs the activity's context, which is not ready while
     * fields are initialised. The first read is in onCreate.
     */
    private val prefs by lazy { getSharedPreferences("com.torlanix.member.settings", MODE_PRIVATE) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each SettingItem's first number is its row type: 0 is the section header, and 16, 17 and
        // 7 match the handlers below. The order-news row reads its value with default true, so a
        // member who never changed it sees it on.
        val items = listOf(
            SettingItem(0, getString(R.string.member_setting_section)),
            SettingItem(16, getString(R.string.member_zone_card_manager), R.drawable.default_member_card),
            SettingItem(17, getString(R.string.member_zone_loyalty_point), R.drawable.member_loyalty_point_empty),
            SettingItem(7, getString(R.string.member_setting_order_news), R.drawable.member_loyalty_point_arrow,
                getString(R.string.member_setting_order_news_summary), prefs.getBoolean(ORDER_NEWS, true)),
        )
        list = RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@BrivaNorSettingActivity)
            adapter = SettingAdapter(items, this@BrivaNorSettingActivity)
        }
        setContentView(list)
    }

    override fun onSettingType16Clicked() = RouteFactory.build("com.torlanix.base.router.args.MemberCardManagerActivity").navigate(this, null)
    override fun onSettingType17Clicked() = RouteFactory.build("com.torlanix.base.router.args.MemberLoyaltyPoint").navigate(this, null)
    override fun onSettingType7Clicked() {
        // Reads and writes with the same default, true, so the first tap stores false. apply()
        // writes to disk in the background.
        prefs.edit().putBoolean(ORDER_NEWS, !prefs.getBoolean(ORDER_NEWS, true)).apply()
    }

    /**
     * No row in this list uses these types, so their handlers are empty.
     */
    override fun onSettingType1Clicked() {}
    override fun onSettingType2Clicked() {}
    override fun onSettingType3Clicked() {}
    override fun onSettingType4Clicked() {}
    override fun onSettingType5Clicked() {}
    override fun onSettingType8Clicked() {}
    override fun onSettingType9Clicked() {}
    override fun onSettingType12Clicked() {}
    override fun onSettingType13Clicked() {}
    override fun onSettingType15Clicked() {}
    override fun onSettingType18Clicked() {}
    override fun onSettingType19Clicked() {}
    override fun onSettingType20Clicked() {}
    override fun onSettingType22Clicked() {}
    override fun onTitleClick() {}

    companion object {
        /**
         * The prefs key for the order-news flag, used by onCreate and the type 7 handler. Renaming
         * it would drop each member's stored choice.
         */
        const val ORDER_NEWS = "com.torlanix.member.settings.order.news"
    }
}
