/*
 * Builds the member barcode dialog in code and drives it through two LiveData fields. onCreateView
 * stacks a progress bar, the barcode image and two buttons. onViewCreated then wires observers to
 * two helper lambdas and seeds both fields, progress first. The lambdas and the two click
 * listeners each receive this fragment.
 */
package com.torlanix.brivanor.barcode.membarcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.MutableLiveData
import app.ui.click.BarCodeLoadLambda
import app.ui.click.BarCodeLoadState
import app.ui.click.BarCodeProgressLambda
import app.ui.click.BarCodeProgressState
import app.ui.click.ClickActionListener
import app.ui.click.ClickDispatcher
import com.torlanix.R

/**
 * The member barcode dialog (plain for now: its look comes with its area): draws the member's
 * barcode, opens the member-card manager, closes.
 */
class MemberBarCodeDialogFragment : DialogFragment() {
    /**
     * Kept apart from [Callback]: this one is for dismissal, that one for cancellation. This class
     * invokes neither.
     */
    fun interface DismissListener {
        fun onDismiss()
    }

    var dismissListener: DismissListener? = null

    /** Told when the dialog is cancelled (salepage.list.ActionClickListener kind 1). */
    fun interface Callback {
        fun onCancel()
    }

    var callback: Callback? = null
    /**
     * Lazy so each view is made on first use inside onCreateView, where requireContext() works.
     * Reading value before the fragment is attached throws IllegalStateException.
     */
    val progressBar: Lazy<ProgressBar> = lazy { ProgressBar(requireContext()) }
    val imageView: Lazy<ImageView> = lazy { ImageView(requireContext()) }
    lateinit var manageButton: Button
    lateinit var closeButton: Button

    /**
     * Set by this fragment in onViewCreated. Its observers are tied to viewLifecycleOwner, so
     * updates stop when the view is destroyed.
     */
    val loadState = MutableLiveData<BarCodeLoadState>()
    val progressState = MutableLiveData<BarCodeProgressState>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        manageButton = Button(requireContext()).apply {
            setText(R.string.member_barcode_manage_cards)
            setOnClickListener(ClickActionListener(this@MemberBarCodeDialogFragment, 0))
        }
        closeButton = Button(requireContext()).apply {
            setText(R.string.member_barcode_close)
            setOnClickListener(ClickDispatcher(this@MemberBarCodeDialogFragment, 0))
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(progressBar.value)
            addView(imageView.value)
            addView(manageButton)
            addView(closeButton)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val showProgress = BarCodeProgressLambda(this)
        val load = BarCodeLoadLambda(this)
        // Observers are added before the values are set. LiveData keeps the last value and hands
        // it over once the view lifecycle is started, so neither value is lost.
        progressState.observe(viewLifecycleOwner) { showProgress(it) }
        loadState.observe(viewLifecycleOwner) { load(it) }
        // progressState's observer was added first, so on start the spinner state reaches its
        // lambda before the load request reaches the other.
        progressState.value = BarCodeProgressState(true)
        // BarCodeLoadState is a single object, so every load request is the same value. setValue
        // still notifies the observer each time.
        loadState.value = BarCodeLoadState
    }
}
