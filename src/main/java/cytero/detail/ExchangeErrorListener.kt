package cytero.detail

import android.content.DialogInterface

/** After a failed point exchange's message, loads the detail again. */
class ExchangeErrorListener(val view: CouponDetailView) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = view.presenter.loadCouponDetail()
}
