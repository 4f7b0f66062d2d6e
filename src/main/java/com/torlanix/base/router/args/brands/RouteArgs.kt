package com.torlanix.base.router.args.brands

import android.os.Bundle

class BrandListFragmentArg {
    fun toBundle(): Bundle = Bundle()
}

class BrandSalePageArg {
    fun toBundle(): Bundle = Bundle()
}
