package com.torlanix.product.sku

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ToastUtils
import com.torlanix.R
import androidx.lifecycle.MutableLiveData
import app.ui.click.ClickActionListener

/** A LiveData that always holds a value. */
class NonNullLiveData<T : Any>(initial: T) : MutableLiveData<T>(initial) {
    override fun getValue(): T = super.getValue()!!
}

/**
 * The SKU picker's quantity: the quantity chosen, and the plus button that adds one up to [maxQty],
 * once a SKU is chosen.
 */
class QtyLayout(context: Context) : LinearLayout(context) {
    val qty = NonNullLiveData(1)
    val maxQty = NonNullLiveData(1)
    val selectedSkuProperty = MutableLiveData<Any?>(null)

    /** Opens the SKU choice; set by the product page. */
    var skuSelector: (() -> Unit)? = null

    val plusButton = Button(context).apply {
        text = "+"
        setOnClickListener(ClickActionListener(this@QtyLayout, 2))
    }

    val qtyView = TextView(context).apply { setPadding(24, 0, 24, 0) }

    init {
        addView(qtyView)
        addView(plusButton)
        qty.observeForever { qtyView.text = it.toString() }
    }

    /** A quantity change before a SKU is chosen: asks for the choice first. */
    fun onSkuNotSelected() {
        ToastUtils.show(R.string.product_sku_not_selected, context)
    }

    fun loadSelectedSku() {
        skuSelector?.invoke()
    }

    fun setQty(value: Int) {
        qty.value = value
    }
}
