package com.torlanix.data.model.salepage

/** A sale page's live data: price and stock. */
data class SalePageRealTimeData(val returnCode: String?, val data: Any?) {
    companion object {
        /** No live data. */
        @JvmField
        val EMPTY = SalePageRealTimeData(null, null)
    }
}
