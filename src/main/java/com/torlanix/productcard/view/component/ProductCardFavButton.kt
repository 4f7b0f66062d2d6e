/*
 * Shows a card's favourite state as an on or off heart; setChecked also plays a short pop, while
 * setCheckWithoutAnimation only swaps the image.
 */
package com.torlanix.productcard.view.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.torlanix.R

/** A card's favourite (heart) button: filled when checked. */
class ProductCardFavButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var favoriteChecked = false
        private set

    fun setChecked(checked: Boolean) {
        setCheckWithoutAnimation(checked)
        // The start action jumps to 1.2 scale, then the view shrinks back to 1 over 150 ms.
        animate().scaleX(1f).scaleY(1f).setDuration(150).withStartAction { scaleX = 1.2f; scaleY = 1.2f }.start()
    }

    fun setCheckWithoutAnimation(checked: Boolean) {
        favoriteChecked = checked
        setImageResource(if (checked) R.drawable.product_card_fav_on else R.drawable.product_card_fav_off)
    }
}
