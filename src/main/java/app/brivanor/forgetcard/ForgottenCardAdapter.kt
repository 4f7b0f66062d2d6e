/*
 * Lists forgotten member cards with a check icon, title, code and image. Each holder gets an item
 * callback tied to this adapter when created, and each bind attaches a fresh click listener
 * carrying the current item; selection is read from the item's isSelected flag.
 */
package app.brivanor.forgetcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.coupon.binding.CardItemBinding
import app.util.ImageLoaderInstance
import app.util.LayoutInflaterProvider
import base.R
import core.R as CoreR

class ForgottenCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not notify the adapter; callers must call a notify method after
     * assigning it.
     */
    var items: List<ForgottenCardItemWrapper> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with parent and attachToRoot false gives the row the parent's layout params
        // without adding it yet.
        val binding = CardItemBinding.bind(LayoutInflaterProvider.from(parent.context).inflate(R.layout.forgotten_member_card_bind_item, parent, false))
        return ForgottenCardViewHolder(binding.root).apply {
            itemClickCallback = ForgottenCardItemCallback(this@ForgottenCardAdapter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ForgottenCardViewHolder).apply {
            val item = items[position]
            val binding = CardItemBinding.bind(itemView)

            // Both branches set text and color so a recycled row never keeps the previous item's
            // check state.
            if (item.isSelected) {
                binding.checkIcon.text = binding.checkIcon.context.getString(CoreR.string.icon_round_check_selected)
                binding.checkIcon.setTextColor(binding.checkIcon.context.getColor(CoreR.color.dark_sky_blue))
            } else {
                binding.checkIcon.text = binding.checkIcon.context.getString(CoreR.string.icon_round_check_default)
                binding.checkIcon.setTextColor(binding.checkIcon.context.getColor(CoreR.color.cms_color_black_40))
            }
            binding.cardTitle.text = item.title
            binding.cardCode.text = item.code
            ImageLoaderInstance.getInstance(context).loadImage(
                item.cardImageUrl,
                binding.cardImage,
                R.drawable.default_member_card,
                DefaultCardImageCallback(binding, this)
            )
            itemView.setOnClickListener(ForgottenCardClickListener(0, this, item))
        }
    }
}
