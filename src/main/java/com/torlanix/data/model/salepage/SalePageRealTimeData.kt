package com.torlanix.data.model.salepage

/** A sale page's live data: price and stock. */
data class SalePageRealTimeData(val returnCode: String?, val data: Any?) {
    /** No live data. */
    constructor() : this(null, null)

    /** The live data of the sale-page query. */
    constructor(holder: salepagemodel.RealTimeDataHolder) : this("API0001", holder.realTimeData)

    companion object {
        /** No live data. */
        @JvmField
        val EMPTY = SalePageRealTimeData(null, null)
    }
}
