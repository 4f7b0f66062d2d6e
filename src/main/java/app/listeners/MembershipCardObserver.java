/*
 * Forwards each new membership card number to the activity's wallet message handler. It sends the
 * number as a card command of type MembershipCard, passing true and the wallet environment read
 * from the app config.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.torlanix.MainActivity;
import com.garravio.sdk.wallet.IdType;

import config.AppConfig;

import wallet.launcher.WalletCommand;
import wallet.launcher.WalletMessageHandler;

public final class MembershipCardObserver implements Observer {

    public final MainActivity activity;

    public MembershipCardObserver(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        String cardNumber = (String) obj;
        WalletMessageHandler handler = activity.walletMessageHandler;
        // Does nothing when the wallet handler has not been set or the card number is null, so a
        // cleared value sends no command.
        if (handler != null && cardNumber != null) {
            WalletCommand.CardCommand command = new WalletCommand.CardCommand(IdType.MembershipCard, cardNumber);
            AppConfig.Companion.getClass();
            handler.send(command, true,
                    AppConfig.getConfig().getSettings().getWallet().getEnvironment());
        }
    }
}
