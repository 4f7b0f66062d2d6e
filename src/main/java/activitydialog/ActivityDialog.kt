package activitydialog

import android.app.Dialog
import android.content.Context
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel

/** The dialog listing a sale page's activities; its listener hears the activity tapped. */
class ActivityDialog(context: Context?) : Dialog(context!!) {
    fun interface Listener {
        fun onActivityClick(model: ProductApplicableActivityDetailModel)
    }

    @JvmField
    var listener: Listener? = null
}

/** A tapped row of the dialog: the dialog closes and its listener hears the activity. */
class ActivityClickListener(private val dialog: ActivityDialog) : (ProductApplicableActivityDetailModel) -> Unit {
    override fun invoke(model: ProductApplicableActivityDetailModel) {
        dialog.dismiss()
        dialog.listener?.onActivityClick(model)
    }
}
