/*
 * Checks how the detail page's presenter is wired: after coupon 7004 is bound, its coupon service
 * must carry a status repository and take its page size and shop id from AppConfig.
 */
package com.torlanix.module.coupon

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import config.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import support.AppTest

@RunWith(RobolectricTestRunner::class)
class CouponGraphTest : AppTest() {
    @Test
    fun theDetailPagesCouponRepositoryIsBuiltByTheCouponGraph() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), CouponDetailActivity::class.java)
            .putExtra(CouponDetailActivity.EXTRA_COUPON_ID, 7004L)
        val view = Robolectric.buildActivity(CouponDetailActivity::class.java, intent).setup().get().detailView
        waitUntil { view.isCouponBound }
        val repository = view.presenter.couponService
        assertNotNull(repository.statusRepository)
        assertEquals(AppConfig.getPageSize(), repository.pageSize)
        assertEquals(AppConfig.getShopId(), repository.shopId)
        // The coupon's name on screen shows that this service really loaded coupon 7004.
        assertEquals("Free shipping over NT\$500", view.nameView.text.toString())
    }
}
