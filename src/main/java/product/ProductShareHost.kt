package product

import android.content.Context

/** A product page part with the regular-order instruction link: the context its screen hands it. */
interface ProductShareHost {
    val hostContext: Context
}
