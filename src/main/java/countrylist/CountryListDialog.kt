/*
 * Shows a cancellable dialog with no title and a scrolling list of countries. The close button
 * dismisses it through DialogActionClickListener. Picking a row dismisses it first and then passes
 * the chosen country to onConfirmed. When it opens, the list jumps to the first country flagged as
 * selected.
 */
package countrylist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import countrycode.Country
import couponmodule.R
import util.dialogViewLazy

//  國碼選擇清單

class CountryListDialog(context: Context, list: List<Country>, private val onConfirmed: (Country) -> Unit) : Dialog(context) {
    private val list: List<Country> = list

    private val closeButton: TextView by dialogViewLazy(R.id.country_list_dialog_close)

    private val recyclerView: RecyclerView by dialogViewLazy(R.id.country_list_dialog_recycler_view)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setCanceledOnTouchOutside(true)
        this.setCancelable(true)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.coupon_dialog_select_country)

        // Action type 0 is the branch that casts its target to CountryListDialog and dismisses it.
        closeButton.setOnClickListener(DialogActionClickListener(this, DIALOG_ACTION_TYPE_CLOSE))

        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(getContext()))

        recyclerView.adapter = CountryListAdapter(context, list, { countryCode ->
            dismiss()
            onConfirmed.invoke(countryCode)
        })

        // indexOfFirst returns -1 when no country is flagged, which is RecyclerView's value for
        // "no position".
        recyclerView.scrollToPosition(list.indexOfFirst { it.isSelected })
    }

    companion object {
        private const val DIALOG_ACTION_TYPE_CLOSE = 0
    }
}
