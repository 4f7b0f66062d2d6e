package routemeta

import android.os.Bundle
import com.torlanix.nineyirouter.RouteInfoBuilder

/** Marks a cart route as opening the cart in preview mode. */
class PreviewCartFlag(private val isPreviewCart: Boolean) : (RouteInfoBuilder) -> Unit {
    override fun invoke(builder: RouteInfoBuilder) {
        builder.bundle = (builder.bundle ?: Bundle()).apply { putBoolean(KEY, isPreviewCart) }
    }

    companion object {
        const val KEY = "com.torlanix.shoppingcart.isPreviewCart"
    }
}
