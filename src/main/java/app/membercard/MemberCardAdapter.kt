/*
 * Shows the member's cards in the card manager as rows. The adapter converts each
 * MemberCardsDetailEntity to a MemberCard2 with toMemberCard, and the view holder fills the row's
 * views from that card. When it creates a holder, the adapter gives it callbacks that set a card
 * as default through the fragment's view model or open the fragment's unbind popup. On each bind
 * it also sets the wallet button to post a WalletCardEvent carrying the card's code.
 */
package app.membercard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoaderInstance
import app.util.PointFormatter
import com.torlanix.R
import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

/** The views of a card row (layout member_card_item). */
class MemberCardItemBinding(val root: View) {
    /**
     * Each view is looked up once, when the row is created, not on every bind.
     */
    val cardImage: ImageView = root.findViewById(R.id.member_card_image)
    val cardTitle: TextView = root.findViewById(R.id.member_card_title)
    val cardCode: TextView = root.findViewById(R.id.member_card_code)
    val cardPoints: TextView = root.findViewById(R.id.member_card_points)
    val barcodeButton: Button = root.findViewById(R.id.member_card_barcode)
    val defaultButton: Button = root.findViewById(R.id.member_card_set_default)
    val walletButton: Button = root.findViewById(R.id.member_card_wallet)
}

/** A card row: its image, name, code, points and actions. */
class MemberCardViewHolder(override val binding: MemberCardItemBinding) : CardViewHolder(binding.root) {
    override fun bind(data: MemberCard2) {
        binding.cardTitle.text = data.cardName
        binding.cardCode.text = data.cardCode
        binding.cardPoints.text = PointFormatter.format(data.points)
        ImageLoaderInstance.getInstance(context).loadImage(data.imageUrl, binding.cardImage, 0, DefaultCardImageCallback(this))
        binding.barcodeButton.setOnClickListener(SwitchClickListener(0, this, data))
        // The button is disabled and relabelled on the current default card, so only other cards
        // offer "set default".
        binding.defaultButton.isEnabled = !data.isDefault
        binding.defaultButton.setText(if (data.isDefault) R.string.member_card_manager_default_card else R.string.member_card_manager_set_default)
        binding.defaultButton.setOnClickListener(CardActionClickListener(0, this, data))
        binding.root.setOnClickListener(ClickDispatchListener(this, data))
    }
}

/** The card manager's list of the member's cards. */
class MemberCardAdapter(private val fragment: MemberCardManagerFragment) : RecyclerView.Adapter<CardViewHolder>() {
    /**
     * Assigning a new list does not refresh the rows by itself.
     */
    var list: List<MemberCardsDetailEntity> = emptyList()

    override fun getItemCount() = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.member_card_item, parent, false)
        return MemberCardViewHolder(MemberCardItemBinding(view)).apply {
            listener = { code -> fragment.viewModel.setDefaultCard(code) }
            onItemClick = { card -> fragment.showUnbindPopup(card) }
        }
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // The entity is converted on every bind, so the holder and the wallet lambda use the same
        // MemberCard2.
        val card = list[position].toMemberCard()
        holder.bind(card)
        (holder as? MemberCardViewHolder)?.binding?.walletButton?.setOnClickListener {
            fragment.viewModel.walletCardEvent.setValue(WalletCardEvent(card.cardCode))
        }
    }
}
