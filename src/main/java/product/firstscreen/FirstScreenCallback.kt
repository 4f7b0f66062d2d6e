package product.firstscreen

import com.torlanix.product.firstscreen.ProductFirstScreenFragment

/** The product page's first screen as a link row's tap callback. */
class FirstScreenCallback(val fragment: ProductFirstScreenFragment)
