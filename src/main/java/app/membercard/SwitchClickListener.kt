/*
 * One click listener class that covers three unrelated cases, chosen by the type number given at
 * construction. The cases are: showing a card's barcode, running an action popup item, or
 * reporting a section item click. The two captured values are cast to whatever each case needs, so
 * a mismatched pair throws ClassCastException on click.
 */
package app.membercard

import android.view.View
import androidx.fragment.app.FragmentActivity
import config.AppConfig
import app.list.ItemAdapter
import popup.ActionPopup
import app.section.SectionData
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import brivanor.password.BarCodeGenerator

// Shared click listener; type selects which pair of captured values is used
class SwitchClickListener(
    private val type: Int,
    private val first: Any?,
    private val second: Any?
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            // For type 0, first must be the card view holder and second the card. Nothing is shown
            // unless the holder's context is a FragmentActivity.
            0 -> {
                val holder = first as CardViewHolder
                val data = second as MemberCard2
                val code = data.cardCode
                val context = holder.context
                if (context is FragmentActivity) {
                    val generator = BarCodeGenerator()
                    generator.enabled = false
                    generator.code = code
                    if (AppConfig.isPageStyleEnabled() && AppConfig.supportsPageStyle()) {
                        generator.showFragment(context)
                    } else {
                        generator.showDialog(context)
                    }
                }
            }
            1 -> {
                val listener = first as View.OnClickListener?
                val popup = second as ActionPopup
                // For type 1, the wrapped listener runs first and is skipped if it is null. Only
                // then is the popup dismissed, if it is set to dismiss on click.
                listener?.onClick(view)
                if (popup.dismissOnClick) {
                    if (popup.animated) {
                        popup.dismissAnimated()
                    } else {
                        popup.dismissNow()
                    }
                }
            }
            else -> {
                val adapter = first as ItemAdapter
                val wrapper = second as SectionData.Wrapper
                adapter.onItemClick?.invoke(wrapper.key, wrapper.value)
            }
        }
    }
}
