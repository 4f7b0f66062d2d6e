package com.torlanix.product

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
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
    }

    /** Loads the page again. */
    fun refreshPage() {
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
