package app.click

import android.view.View
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteFactory

/** Taps on a product card; [type] 1: the card's picture opens the product page. */
class ProductCardClickListener(private val target: Any, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            1 -> RouteFactory.build("com.torlanix.base.router.args.ProductPageActivity")
                .withInfo { bundle = ProductPageActivityArgs().toBundle() }
                .navigate(view.context)
        }
    }
}
