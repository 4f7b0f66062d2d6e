package backend;

/** The shop's till in tests: charges a wallet pay code (WalletCalls.charge). */
public final class Till {
    private Till() {
    }

    public static void charge(ShopBackend backend, String payCode, int amount) {
        WalletCalls.charge(backend, payCode, amount);
    }
}
