package app.cms

import android.content.DialogInterface
import com.torlanix.data.model.cms.model.data.CmsProduct

/** The age dialog's enter button: goes on to the product's page. */
class RestrictedProductClickListener(private val adapter: CmsAdapter, private val product: CmsProduct) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.navigateToSalePage(product)
    }
}
