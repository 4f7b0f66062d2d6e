/*
 * Builds an offline-use screen in code: a scrolling column with the coupon's name, an error line,
 * the coupon's barcodes, the store line and the member's barcode. Each of the view model's three
 * live streams fills its own part of the column. The load starts from the intent's ids only on a
 * fresh start, so a recreated screen keeps what the view model already holds.
 */
package com.torlanix.module.coupon.ui.use.offline

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.coupon.offline.CouponOfflineUseViewModel
import barcode.BarcodeResult
import com.torlanix.R
import com.torlanix.activity.NyActionBarActivity

/**
 * A member coupon's offline use: the coupon's barcodes (with their codes), the member's barcode and
 * the store it is taken at, for the store's counter to scan.
 */
class CouponOfflineUseActivity : NyActionBarActivity() {
    lateinit var viewModel: CouponOfflineUseViewModel
    val nameView by lazy { TextView(this) }
    val messageView by lazy { TextView(this) }
    val couponBarcodes by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    val memberBarcode by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    val locationView by lazy { TextView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(nameView, messageView, couponBarcodes, locationView, memberBarcode).forEach(::addView)
        }
        setContentView(ScrollView(this).apply { addView(content) })
        viewModel = ViewModelProvider(this)[CouponOfflineUseViewModel::class.java]
        viewModel.state.observe(this) { nameView.text = it.coupon.name }
        // An empty error text falls back to the generic offline-use error string.
        viewModel.error.observe(this) { messageView.text = it.ifEmpty { getString(R.string.coupon_offline_use_error) } }
        // Both barcode columns are cleared before they are refilled, so a repeated emission does
        // not stack images; the member label appears only when there is a member barcode.
        viewModel.barcodeLiveData.observe(this) { model ->
            couponBarcodes.removeAllViews()
            model.couponBarcodes.forEach { addBarcode(couponBarcodes, it) }
            memberBarcode.removeAllViews()
            model.memberBarcode?.let {
                memberBarcode.addView(TextView(this).apply { setText(R.string.coupon_offline_member_barcode) })
                addBarcode(memberBarcode, it)
            }
            // Without a location name the text is set to null, which clears it; a missing outer
            // code is passed as an empty argument.
            locationView.text = model.locationName?.let { getString(R.string.coupon_exchange_location, it, model.outerLocationCode.orEmpty()) }
        }
        if (savedInstanceState == null) {
            // A missing, zero or negative member coupon id is passed as null.
            val memberCouponId = intent.getLongExtra("memberCouponId", 0L).takeIf { it > 0 }
            viewModel.load(intent.getLongExtra("shopId", 0L), intent.getLongExtra("couponId", 0L), memberCouponId)
        }
    }

    private fun addBarcode(into: LinearLayout, barcode: BarcodeResult) {
        into.addView(ImageView(this).apply { setImageBitmap(barcode.bitmap) })
        into.addView(TextView(this).apply { text = barcode.code })
    }
}
