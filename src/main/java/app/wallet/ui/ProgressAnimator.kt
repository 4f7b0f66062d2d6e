/*
 * Maps a nullable flag onto the host view model's progress value.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.HostActivity

class ProgressAnimator(
    private val viewModel: HostActivity,
) : Function1<Boolean?, Unit> {
    override fun invoke(operation: Boolean?) {
        // A null flag leaves progress untouched; true sets it to 1 and false sets it to -1.
        if (operation != null) {
            if (operation) {
                viewModel.viewModelOf().progress.value = 1F
            } else {
                viewModel.viewModelOf().progress.value = -1F
            }
        }
    }
}
