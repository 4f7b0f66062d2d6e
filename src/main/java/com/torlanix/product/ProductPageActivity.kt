package com.torlanix.product

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.helper.LoginHelper
import app.productcard4.MemoryPageStore
import com.torlanix.data.model.salepage.SalePageRegularOrder
import config.AppConfig
import app.listeners.IdResources
import app.listeners.LayoutResources
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.launch
import progress.ProgressOverlayDialog

/**
 * A sale page, opened by the route "com.torlanix.base.router.args.ProductPageActivity" with the
 * extra "salePageId" (a product card's tap, a product link).
 */
class ProductPageActivity : NyActionBarActivity() {
    var salePageId: Int = 0
    var salePageIdString: String? = null
    var salePageKind: SalePageKindDef = SalePageKindDef.V2
    var salePageWrapper: SalePageWrapper? = null
    var productName: String? = null
    var regularOrder: SalePageRegularOrder? = null
    var memberCollectionIds: List<String>? = null

    lateinit var viewModel: ProductPageViewModel

    lateinit var progressDialog: ProgressOverlayDialog
    lateinit var productToolbarHelper: ProductPageActionBarHelper
    lateinit var errorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_product_page)
        val extras = ActivityExtrasGetter(this)()
        salePageId = extras.getInt("salePageId")
        salePageIdString = extras.getString("salePageIdString") ?: salePageId.toString()
        progressDialog = ProgressOverlayDialog(this)
        errorView = findViewById(IdResources.product_error_text)
        productToolbarHelper = ProductPageActionBarHelper(
            this,
            findViewById<Toolbar>(IdResources.product_toolbar),
            ImageView(this),
            NavigationClickListener(this, 0),
        )
        findViewById<View>(IdResources.product_toolbar_button).setOnClickListener { onToolbarButtonClick() }
        viewModel = ViewModelProvider(this, RecommendProductViewModelFactory(MemoryPageStore(), RecommendProductRepository()))
            .get(ProductPageViewModel::class.java)
        viewModel.errorEvent.observe(this, ProductPageSelectionHandler(this))
        viewModel.salePageEvent.observe(this) { onSalePageLoaded(it) }
        refreshPage()
    }

    /** Loads the page again. */
    fun refreshPage() {
        lifecycleScope.launch { SalePageApiContinuation(true, viewModel, AppConfig.getShopId(), salePageIdString!!)() }
    }

    /**
     * The loaded page's state; its rendering (ProductPageUpdater) waits for the coupon area's
     * CouponDialogClickListener, which it hands the age-restriction dialog.
     */
    private fun onSalePageLoaded(result: OnSalePageRequestFinished) {
        salePageWrapper = result.salePageWrapper
        productName = result.salePageWrapper.title
        regularOrder = result.regularOrder
        memberCollectionIds = result.memberCollectionIds
        salePageId = result.salePageWrapper.salePageId
        errorView.visibility = View.GONE
        if (LoginHelper.isLogin()) {
            lifecycleScope.launch {
                BackInStockAlertContinuation(true, viewModel, salePageId.toString(), AppConfig.getShopId().toString())()
            }
        }
    }

    /** A failed load: its error text in place of the page. */
    fun handleSelectionEvent(value: String?) {
        errorView.text = value
        errorView.visibility = View.VISIBLE
    }

    /** The toolbar's button: share the page (share to buy). */
    fun onToolbarButtonClick() {
        progressDialog.show()
        lifecycleScope.launch { ShareToBuyClickCoroutine(true, this@ProductPageActivity).run() }
    }

    /** Reminds of a page that is not on sale yet: the calendar's new event, with the page's link. */
    fun addOnSaleReminder(extraText: String) {
        val wrapper = salePageWrapper ?: return
        progressDialog.show()
        lifecycleScope.launch { OnSaleCalendarEventCoroutine(true, this@ProductPageActivity, wrapper, extraText).run() }
    }

    fun openEditIntent(action: String, wrapper: SalePageWrapper, extraText: String, longUrl: String) {
        startActivity(
            Intent(action).setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.Events.TITLE, wrapper.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, "$extraText\n$longUrl"),
        )
    }
}
