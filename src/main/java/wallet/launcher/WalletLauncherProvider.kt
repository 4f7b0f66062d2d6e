/*
 * Gives callers a WalletMessageHandler from any class implementing this interface.
 */
package wallet.launcher

interface WalletLauncherProvider {
    fun getLauncher(): WalletMessageHandler
}
