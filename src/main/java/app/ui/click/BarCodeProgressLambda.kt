/*
 * Maps a progress state to the barcode dialog's progress bar: loading shows it, and any other
 * state sets GONE, which also frees its layout space.
 */
package app.ui.click

import android.view.View
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment

/**
 * progress loading bar
 * */
internal class BarCodeProgressLambda(
    private val fragment: MemberBarCodeDialogFragment
) : (BarCodeProgressState) -> Unit {

    override fun invoke(state: BarCodeProgressState) {
        if (state.isLoading){
            fragment.progressBar.value.visibility = View.VISIBLE
        }
        else{
            fragment.progressBar.value.visibility = View.GONE
        }
    }
}
