/*
 * Lists the coupons a member can buy with points, under the member's point balance. onCreate
 * builds a vertical layout with the balance, a collected-coupons button, a progress bar and the
 * item list. It then sets up PointBalanceLoader with this activity and a CouponPointRepository,
 * and starts the load. Results come back through PointExchangeView: showPointList draws one button
 * per item. Tapping an item opens a confirmation, and confirming passes the item to
 * ExchangeConfirmListener with the Online take type. showError hides the progress bar and opens
 * one of two dialogs.
 */
package com.torlanix.module.coupon.ui.point

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.coupon.point.CouponDialogClickListener
import app.coupon.point.CouponPointRepository
import app.coupon.point.ExchangeConfirmListener
import app.coupon.point.ExitDialogClickListener
import app.coupon.point.PointBalanceLoader
import app.coupon.point.PointExchangeView
import app.jalbevik.listeners.ToolboxOrCouponClickListener
import app.listeners.GuidPrefsStore
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import config.AppConfig
import couponmodel.CouponPointItem
import java.math.BigDecimal

/**
 * The point-exchange coupon list: the member's balance and the coupons points buy; a coupon's
 * button asks to confirm its exchange. Leads to the member's collected coupons.
 */
class CouponPointExchangeListActivity : NyBaseDrawerActivity(), PointExchangeView {
    lateinit var collectedButton: Button
    lateinit var loadingView: ProgressBar
    /**
     * Created the first time onCreate adds it to the layout.
     */
    val balanceView by lazy { TextView(this) }
    val listView by lazy { LinearLayout(this).apply { orientation = LinearLayout.VERTICAL } }
    /**
     * The loader's activity and repository must be set before loadPointBalance is called.
     */
    val pointBalanceLoader = PointBalanceLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collectedButton = Button(this).apply {
            setText(R.string.coupon_point_exchange_collected)
            setOnClickListener(ToolboxOrCouponClickListener(this@CouponPointExchangeListActivity, 1))
        }
        loadingView = ProgressBar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            listOf(balanceView, collectedButton, loadingView, listView).forEach(::addView)
        })
        pointBalanceLoader.activity = this
        // Builds a new CouponRepository for the current shop. The platform id is taken from
        // CouponDetailActivity, whose value 1 equals CouponRepository's own.
        pointBalanceLoader.repository = CouponPointRepository(
            CouponRepository(AppConfig.getShopId(), CouponDetailActivity.PLATFORM_ID, GuidPrefsStore()), this,
        )
        // The progress bar stays visible until showPointList or showError hides it.
        pointBalanceLoader.loadPointBalance()
    }

    override fun showPointList(balance: BigDecimal, items: List<CouponPointItem>) {
        loadingView.visibility = View.GONE
        // The loader keeps the balance it just reported, alongside what is shown on screen.
        pointBalanceLoader.balance = balance
        // The balance is shown with toPlainString, so a value such as 1E+3 appears as 1000.
        balanceView.text = getString(R.string.coupon_point_balance, balance.toPlainString())
        // The list is emptied first, so a reload replaces the buttons instead of adding more.
        listView.removeAllViews()
        items.forEach { item ->
            listView.addView(Button(this).apply {
                text = getString(R.string.coupon_point_item, item.name, item.exchangePoint)
                setOnClickListener { confirm(item) }
            })
        }
    }

    /** Asks to confirm exchanging the item's points (online use). */
    private fun confirm(item: CouponPointItem) {
        // Cancel only closes the dialog, and OK hands the exchange to ExchangeConfirmListener.
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.coupon_detail_exchange, item.exchangePoint))
            .setPositiveButton(R.string.ok, ExchangeConfirmListener(this, item, CouponManager.TakeType.Online))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /** A list that did not load can be loaded again or left; after a refused exchange the list is loaded again. */
    override fun showError(message: String?) {
        loadingView.visibility = View.GONE
        // A null message means the list itself failed to load. The dialog then offers reload or
        // exit.
        if (message == null) {
            AlertDialog.Builder(this).setMessage(R.string.coupon_list_error)
                .setPositiveButton(R.string.coupon_store_page_reload, CouponDialogClickListener(this, 0))
                .setNegativeButton(R.string.coupon_point_exit, ExitDialogClickListener(this, 0))
                .show()
        } else {
            // A message from the server is shown as it is, and its OK button goes to the same
            // click listener that the reload button uses.
            AlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.ok, CouponDialogClickListener(this, 0)).show()
        }
    }

    override fun onDestroy() {
        // The loader's calls are held in its repository's disposables. They are cleared here,
        // before the activity is torn down.
        pointBalanceLoader.repository.disposables.clear()
        super.onDestroy()
    }
}
