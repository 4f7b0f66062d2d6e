/*
 * When invoked, reports MemberCards to onSelection as the chosen navigation.
 */
package app.wallet.ui

internal class ShowMemberCardsAction(private val onSelection: (ManageNavigateType) -> Unit) : () -> Unit {
    override fun invoke() = onSelection(ManageNavigateType.MemberCards)
}
