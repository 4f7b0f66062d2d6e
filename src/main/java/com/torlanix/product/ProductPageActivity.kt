/*
 * Hosts a sale page. onCreate reads the page id from the extras, sets up the toolbar helper and
 * ProductPageViewModel, and observes the model's error and page events. Only then does it start a
 * load, so no result arrives unobserved. Each load runs SalePageApiContinuation in lifecycleScope
 * and reaches the screen through those observers: ProductPageUpdater for a page,
 * ProductPageSelectionHandler for an error. The public fields hold the page's data for the helpers
 * that fill and read it. Back returns from the details screen before leaving.
 */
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
import com.torlanix.R
import com.torlanix.activity.NyBaseDrawerActivity
import android.app.AlertDialog
import app.coupon.point.DrawerDialogClickListener
import app.coupon.point.ExitDialogClickListener
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import kotlinx.coroutines.launch
import progress.ProgressOverlayDialog
import com.torlanix.data.model.salepage.SalePageSmartTagData
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.secondscreen.ProductSecondScreenFragment
import ixrorix.IxroRixWork
import salepage.SalePageHotList
import salepage.SalePageStatus
import salepagelisting.RelatedBrand
import salepagelisting.SalePageListingAdditionalInfo

/**
 * A sale page, opened by the route "com.torlanix.base.router.args.ProductPageActivity" with the
 * extra "salePageId" (a product card's tap, a product link).
 */
class ProductPageActivity : NyBaseDrawerActivity(), ProductPageHost {
    /**
     * This stays 0 until onCreate reads the extras.
     */
    var salePageId: Int = 0
    var salePageIdString: String? = null
    var salePageKind: SalePageKindDef = SalePageKindDef.V2
    var salePageWrapper: SalePageWrapper? = null
    var productName: String? = null
    var regularOrder: SalePageRegularOrder? = null
    var memberCollectionIds: List<String>? = null
    var isFromScanDeepLink = false
    var isWaitScanReload = false
    var ixroRixRelatedWorks: List<IxroRixWork> = emptyList()
    var smartTagInfo: SalePageSmartTagData? = null
    var salePageHotList: SalePageHotList? = null
    var relatedBrandList: List<RelatedBrand> = emptyList()
    var salePageListingAdditionalInfo: SalePageListingAdditionalInfo? = null
    var salePageDescription: String? = null
    var applicableActivityList: MutableList<ProductApplicableActivityDetailModel>? = null
    var toolbarImageUrl: String = ""
    var status: SalePageStatus? = null
    var firstScreenFragment: ProductFirstScreenFragment? = null
    var secondScreenFragment: ProductSecondScreenFragment? = null

    /** The overlay over an age-restricted page, until the buyer confirms their age. */
    val restrictedView = lazy { findViewById<View>(IdResources.product_restricted_view) }
    val errorView = lazy { findViewById<TextView>(IdResources.product_error_text) }
    val dragLayout = lazy { findViewById<ProductDragLayout>(IdResources.product_drag_layout) }

    lateinit var viewModel: ProductPageViewModel

    lateinit var progressDialog: ProgressOverlayDialog
    lateinit var productToolbarHelper: ProductPageActionBarHelper

    /** Shown while a retried load runs (the error dialog's Reload: DrawerDialogClickListener 1). */
    val loadingDialog by lazy { LoadingDialogFragment() }
    var isRetried = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_product_page)
        // This runs after setContentView, since the lazy lookup only finds the view once the
        // layout is set.
        overlayView = restrictedView.value
        val extras = ActivityExtrasGetter(this)()
        salePageId = extras.getInt("salePageId")
        // Without a string extra the numeric id is used, so salePageId 123 gives "123"; loads use
        // this string.
        salePageIdString = extras.getString("salePageIdString") ?: salePageId.toString()
        progressDialog = ProgressOverlayDialog(this)
        // Reading toolbarImageView here creates its lazy ImageView.
        productToolbarHelper = ProductPageActionBarHelper(
            this,
            findViewById<Toolbar>(IdResources.product_toolbar),
            toolbarImageView,
            NavigationClickListener(this, 0),
        )
        findViewById<View>(IdResources.product_toolbar_button).setOnClickListener(FilterClickListener(this, 0))
        // ViewModelProvider returns the existing model after a configuration change, so the
        // factory and its repository are used only when the model is first created.
        viewModel = ViewModelProvider(this, RecommendProductViewModelFactory(MemoryPageStore(), RecommendProductRepository()))
            .get(ProductPageViewModel::class.java)
        viewModel.errorEvent.observe(this, ProductPageSelectionHandler(this))
        val updater = ProductPageUpdater(this)
        // Every page event, reloads included, first dismisses the loading dialog if it is showing.
        viewModel.salePageEvent.observe(this) { dismissLoadingDialog(); updater(it) }
        refreshPage()
    }

    /** Loads the page again. */
    fun refreshPage() {
        lifecycleScope.launch { loadProductPage(true) }
    }

    /**
     * salePageIdString is set in onCreate, so the !! holds only for calls made after it.
     */
    suspend fun loadProductPage(logErrors: Boolean) =
        SalePageApiContinuation(logErrors, viewModel, AppConfig.getShopId(), salePageIdString!!)()

    private fun dismissLoadingDialog() {
        // The isAdded check skips a dialog that was never shown, and the state-loss variant lets
        // this run after the activity's state is saved.
        if (loadingDialog.isAdded) loadingDialog.dismissAllowingStateLoss()
    }

    /** The toolbar's picture: the page's first picture. */
    val toolbarImageView by lazy { ImageView(this) }

    fun getLoadingView(): View = findViewById(IdResources.product_progress_bar)

    fun getBottomView(): ProductPageBottomView = findViewById(IdResources.product_bottom_view)

    /** The page's selling state, shown on the bottom bar. */
    fun updateStatus(status: SalePageStatus) {
        this.status = status
        getBottomView().setStatus(status)
    }

    /** A reload loads the page now shown. */
    fun onSalePageIdUpdated() {
        // Loads read salePageIdString, so after salePageId changes this makes the next reload
        // fetch the new page; salePageId 456 gives "456".
        salePageIdString = salePageId.toString()
    }

    fun refreshToolbarMenu() = invalidateOptionsMenu()

    /** After the page is shown: its name, and the member's back-in-stock alerts on it. */
    fun onSalePageUpdated() {
        productName = salePageWrapper?.title
        // Back-in-stock alerts are requested only for a logged-in member, with both ids passed as
        // strings.
        if (LoginHelper.isLogin()) {
            lifecycleScope.launch {
                BackInStockAlertContinuation(true, viewModel, salePageId.toString(), AppConfig.getShopId().toString())()
            }
        }
    }

    override fun showSecondScreen() = dragLayout.value.scrollToSecondScreen()

    override fun onListScrolled() {}

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With the details screen showing, back returns to the first screen instead of leaving the
        // page.
        if (dragLayout.value.isSecondScreen) dragLayout.value.scrollToFirstScreen() else super.onBackPressed()
    }

    /** A failed load: its error text in place of the page, and a dialog to reload or leave it. */
    fun handleSelectionEvent(value: String?) {
        // The loading dialog and spinner go first. Then the error text replaces the page, and the
        // dialog offers Reload or Exit.
        dismissLoadingDialog()
        getLoadingView().visibility = View.GONE
        errorView.value.text = value
        errorView.value.visibility = View.VISIBLE
        AlertDialog.Builder(this).setMessage(value)
            .setPositiveButton(R.string.coupon_store_page_reload, DrawerDialogClickListener(this, 1))
            .setNegativeButton(R.string.coupon_point_exit, ExitDialogClickListener(this, 2))
            .show()
    }

    /** The toolbar's button: share the page (share to buy). */
    fun onToolbarButtonClick() {
        // The progress overlay shows before the coroutine starts.
        progressDialog.show()
        lifecycleScope.launch { ShareToBuyClickCoroutine(true, this@ProductPageActivity).run() }
    }

    /** Reminds of a page that is not on sale yet: the calendar's new event, with the page's link. */
    fun addOnSaleReminder(extraText: String) {
        // Before the page has loaded there is nothing to remind of, so nothing happens and no
        // progress shows.
        val wrapper = salePageWrapper ?: return
        progressDialog.show()
        lifecycleScope.launch { OnSaleCalendarEventCoroutine(true, this@ProductPageActivity, wrapper, extraText).run() }
    }

    fun openEditIntent(action: String, wrapper: SalePageWrapper, extraText: String, longUrl: String) {
        // Opens the calendar with an event titled with the page's title. Its description is the
        // extra text, a line break, then the link: extraText "Soon" and longUrl u give "Soon", a
        // break, then u.
        startActivity(
            Intent(action).setType("vnd.android.cursor.item/event")
                .putExtra(CalendarContract.Events.TITLE, wrapper.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, "$extraText\n$longUrl"),
        )
    }

    /** A spinner over the page. */
    class LoadingDialogFragment : androidx.fragment.app.DialogFragment() {
        /**
         * The dialog's content is only a ProgressBar made in code.
         */
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?) =
            android.widget.ProgressBar(requireContext())
    }

    /**
     * formatDescriptions trims each entry and drops the blank ones, so [" a ", "", "  b"] gives
     * ["a", "b"].
     */
    companion object {
        /** A description's list entries ("<li>" items), trimmed, without the empty ones. */
        @JvmStatic
        fun formatDescriptions(entries: Array<String>): ArrayList<String> =
            entries.map { it.trim() }.filterTo(ArrayList()) { it.isNotEmpty() }
    }
}
