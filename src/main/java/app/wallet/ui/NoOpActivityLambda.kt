/*
 * Supplies one shared FragmentActivity callback that does nothing, for callers that must pass one.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity

// 空操作處理函數
private class NoOpActivityLambda : (FragmentActivity) -> Unit {
    override fun invoke(p1: FragmentActivity) {
        // Do nothing
    }

    companion object {
        val noOp: (FragmentActivity) -> Unit = NoOpActivityLambda()
    }
}
