package shoppingcart.shipping

import commonres.R_strings

/** Swaps the open-sheet icon's glyph to the "down" arrow. */
class SetIconDownText(footer: OverseaShippingFooter) : () -> Unit {
    private val footer: OverseaShippingFooter = footer

    override fun invoke() {
        // Replaces the icon's whole text; SetIconTopText switches it back.
        footer.openSheetIcon.setText(R_strings.icon_common_down)
    }
}
