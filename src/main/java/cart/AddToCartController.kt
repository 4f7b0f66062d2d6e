package cart

import android.content.Context
import android.view.View

/** After a product went into the cart: the card's cart button shows it briefly. */
class AddToCartController(private val context: Context, private val button: View) {
    fun addToCart() {
        button.animate().scaleX(1.2f).scaleY(1.2f).setDuration(120)
            .withEndAction { button.animate().scaleX(1f).scaleY(1f).setDuration(120).start() }
            .start()
    }
}
