package salepage

/** A card that shows its product's sale-page group (the group's other products to pick from). */
interface SalePageGroupHolder {
    val salePageGroupView: SalePageGroupView

    interface SalePageGroupView {
        fun setOnGroupItemClickListener(listener: (Int) -> Unit)
    }
}
