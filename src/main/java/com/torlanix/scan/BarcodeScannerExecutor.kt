package com.torlanix.scan

/** Runs the barcode screen's camera scanner (plain: the camera comes with the scan area); [stop] ends a running scan. */
class BarcodeScannerExecutor {
    var scanner: Any? = null

    fun stop() {
        scanner = null
    }
}
