package app.brivanor.forgetcard

/** A tap on a forgotten card row: selects or unselects the card. */
class ForgottenCardItemCallback(private val adapter: ForgottenCardAdapter) : (ForgottenMemberCardItemWrapper) -> Unit {
    override fun invoke(item: ForgottenMemberCardItemWrapper) {
        item.isSelected = !item.isSelected
        adapter.notifyItemChanged(adapter.items.indexOf(item))
    }
}
