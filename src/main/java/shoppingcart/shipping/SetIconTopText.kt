package shoppingcart.shipping

import commonres.R_strings

/** Swaps the open-sheet icon's glyph to the "top" arrow. */
class SetIconTopText(footer: OverseaShippingFooter) : () -> Unit {
    private val footer: OverseaShippingFooter = footer

    override fun invoke() {
        // Counterpart to SetIconDownText; each call overwrites the glyph currently shown.
        footer.openSheetIcon.setText(R_strings.icon_common_top)
    }
}
