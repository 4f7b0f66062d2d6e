package app.wallet.ui;

/** The wallet's strings (the app's R.string under the name its screens use). */
public final class UIResources extends com.torlanix.R.string {
}
