package app.tracking

import android.view.View
import com.torlanix.R

/** Tags a product's view with its sale page (code or id), for the tracking of what is shown. */
object ViewTagHelper {
    @JvmStatic
    fun setSalePageCode(view: View, salePageCode: String?) {
        view.setTag(R.id.tag_sale_page_code, salePageCode)
    }

    @JvmStatic
    fun getSalePageCode(view: View): String? = view.getTag(R.id.tag_sale_page_code) as String?
}
