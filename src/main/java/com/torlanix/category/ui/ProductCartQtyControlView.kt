/*
 * Inflates the stepper layout into this view and keeps the shown number and both buttons' enabled
 * states in step with currentQty and maxQty. The plus button gets a MultiActionClickListener and
 * the minus button a DialogQtyClickListener, each given this view and 1. setCurrentQty and
 * setSellingQty store their value, then refresh the view. Every refresh of the number reaches the
 * listener given to setQtyChangeListener. dismissPopup hides the view before calling the dismiss
 * listener.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.melrabex.DialogQtyClickListener
import app.melrabex.MultiActionClickListener
import com.torlanix.R

/**
 * A product card's cart-quantity stepper: "+" adds one up to [maxQty], "-" takes one off and at
 * zero collapses the stepper. The card that hosts it comes with the category area.
 */
class ProductCartQtyControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** The stepper's views. */
    class Binding(root: View) {
        val qtyText: TextView = root.findViewById(R.id.product_cart_qty_text)
        val minusButton: View = root.findViewById(R.id.product_cart_qty_minus)
        val plusButton: View = root.findViewById(R.id.product_cart_qty_plus)
    }

    /**
     * Inflating with attachToRoot true adds the layout's children to this FrameLayout, and Binding
     * looks them up under the returned root.
     */
    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.product_cart_qty_control_view, this, true))
    /**
     * The setter is exposed to Java as updateCurrentQty so it does not clash with
     * setCurrentQty(Int). Assigning the property directly refreshes neither the text nor the
     * buttons.
     */
    @set:JvmName("updateCurrentQty")
    var currentQty = 0
    var maxQty = Int.MAX_VALUE
    var onQtyChanged: ((Int) -> Unit)? = null
    var onQtyZero: (() -> Unit)? = null

    init {
        binding.plusButton.setOnClickListener(MultiActionClickListener(this, 1))
        binding.minusButton.setOnClickListener(DialogQtyClickListener(this, 1))
        // onQtyChanged is still null here, so this only writes "0" into the text.
        notifyQtyChanged()
        updateButtonStates()
    }

    fun notifyQtyChanged() {
        binding.qtyText.text = currentQty.toString()
        onQtyChanged?.invoke(currentQty)
    }

    fun updateButtonStates() {
        // For example, qty 0 disables minus; with maxQty 5, qty 5 disables plus.
        binding.minusButton.isEnabled = currentQty > 0
        binding.plusButton.isEnabled = currentQty < maxQty
    }

    fun collapse() {
        visibility = View.GONE
    }

    fun setCurrentQty(qty: Int) {
        currentQty = qty
        notifyQtyChanged()
        updateButtonStates()
    }

    /** The most the product sells; 0 or less means no limit. */
    fun setSellingQty(qty: Int) {
        // The buttons are re-checked so plus disables at once if currentQty already reaches the
        // new cap; currentQty itself is not lowered.
        maxQty = if (qty > 0) qty else Int.MAX_VALUE
        updateButtonStates()
    }

    fun setQtyChangeListener(listener: (Int) -> Unit) {
        onQtyChanged = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        onDismiss = listener
    }

    private var onDismiss: (() -> Unit)? = null

    /** Closes the stepper. */
    fun dismissPopup() {
        collapse()
        onDismiss?.invoke()
    }

    fun setControlViewWidth(width: Int) {
        // Before the view has layout params this does nothing; reassigning them makes the new
        // width take effect.
        layoutParams?.let {
            it.width = width
            layoutParams = it
        }
    }
}
