/*
 * Opens a membership card in the wallet: for each WalletCardEvent it reads the card number, sets a
 * listener on the activity's wallet message handler, then sends a ShowCard command.
 */
package app.membercard

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import com.garravio.sdk.wallet.WalletCardType
import kotlin.jvm.internal.Lambda
import wallet.launcher.WalletCommand
import wallet.launcher.WalletMessageHandler

/**
 * The listener is installed before the command is sent.
 */
internal class ActivityWalletCardLambda(val walletCard: MemberCardManagerActivity) : Lambda<Unit>(1), Function1<WalletCardEvent, Unit> { override operator fun invoke(item: WalletCardEvent) { val cardNumber: String = item.cardNo; walletCard.walletMessageHandler.value.setListener(ActivityBooleanLambda(walletCard)); WalletMessageHandler.send(walletCard.walletMessageHandler.value, WalletCommand.ShowCard(WalletCardType.MembershipCard, cardNumber))
}
}
