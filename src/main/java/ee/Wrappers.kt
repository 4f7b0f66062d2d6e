package ee

import com.torlanix.data.model.promotion.v3.SalePage

/** The rows of a promotion's (v3) product list (TelreMexAdapter). */
class HeaderWrapper

class FooterWrapper

class EmptyWrapper

/** The filter row: the category picked ([FilterCount.type] 0 = none) and the product count. */
class FilterWrapper(val filterCount: FilterCount?)

class FilterCount(val text: String, val type: Int, val count: Int)

class SalePageWrapper2(val salePage: SalePage)
