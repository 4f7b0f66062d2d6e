package com.torlanix.base.router.args.brands

import android.os.Bundle

class BrandListFragmentArg {
    fun toBundle(): Bundle = Bundle()
}

/** The brand whose sale pages the brand list shows. */
class BrandSalePageArg(val brandCode: String = "") {
    fun toBundle(): Bundle = Bundle().apply { putString("brandCode", brandCode) }
}
