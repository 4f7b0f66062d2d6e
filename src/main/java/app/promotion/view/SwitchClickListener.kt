/*
 * Routes a click to one of four behaviours chosen by kind, each casting target and payload to the
 * types that branch expects. Kind 2 reports a basket item click as single or multi quantity, kind
 * 1 validates the card number typed into a bind-card form, kind 0 passes a product to a callback,
 * and any other kind shows a message. A target or payload of the wrong type throws
 * ClassCastException at the cast.
 */
package app.promotion.view

import android.view.View
import app.shoppingcart.ui.PresenterHolder
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.brivanor.v3.cardmanager.BindCardRule
import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import com.torlanix.module.promotion.ui.v3.basket.PromotionBasketAdapter
import app.message.MessageToaster

class SwitchClickListener(val kind: Int, val target: Any?, val payload: Any?) : View.OnClickListener {

    @Suppress("UNCHECKED_CAST")
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                target as PromotionBasketAdapter
                payload as PromotionEngineCalculateSalePage
                with(target) {
                    // A quantity of exactly 1 passes the IDs unchanged with the holder position.
                    // Any other quantity converts both IDs to Int and adds SKU title, image URL
                    // and price.
                    if (payload.qty == 1) {
                        listener.onSingleQtyClick(
                            adapterPosition,
                            payload.salePageId,
                            payload.saleProductSKUId,
                            payload.saleProductTitle.orEmpty()
                        )
                    } else {
                        with(payload) {
                            listener.onMultiQtyClick(
                                salePageId.toInt(),
                                saleProductSKUId.toInt(),
                                skuDisplayTitle.orEmpty(),
                                salePageImageUrl.orEmpty(),
                                saleProductTitle.orEmpty(),
                                price
                            )
                        }
                    }
                }
            }

            1 -> {
                target as MemberBindCardFragment
                payload as BindCardRule
                with(target) {
                    val cardInputContent: String = binding.cardInput.text.toString()

                    // Empty input case
                    if (cardInputContent.isBlank()) {
                        // A blank entry reports the empty-input error, flagged with true.
                        showInputError(true)
                        return
                    }

                    // Invalid input case
                    val valid: Int = payload.lengthText.toIntOrNull() ?: return
                    if (cardInputContent.length != valid) {
                        showInputError(false)
                        return
                    }

                    // Reached only when the input is non-blank and exactly the required length.
                    cardManagerViewModel.bindMemberCard(cardInputContent)
                }
            }

            // A null target skips the callback, so the payload is never cast.
            0 -> {
                (target as Function1<CmsProduct, Unit>?)?.invoke(payload as CmsProduct)
            }

            else -> {
                // Every kind other than 0, 1 and 2 lands here and expects a presenter holder and a
                // String.
                target as PresenterHolder
                payload as String
                with(payload) {
                    // An empty message shows no toast.
                    if (isNotEmpty()) {
                        MessageToaster.make(this, false).show(target.context, null)
                    }
                }
            }
        }
    }

}
