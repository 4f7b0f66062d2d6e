package app.member

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listener.ClickHandler
import com.torlanix.brivanor.v2.MemberZoneDataSaver

/** The member zone's promotion item; a tap opens the promotion list of the member's card. */
class PromotionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val dataSaver = lazy { MemberZoneDataSaver(itemView.context) }

    init {
        itemView.setOnClickListener(ClickHandler(this, 1))
    }
}
