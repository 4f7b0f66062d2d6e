package com.torlanix.scan

import com.torlanix.activity.NyActionBarActivity

/** A routed screen, plain for now: its content comes with its area. */
class BarcodeScannerActivity : NyActionBarActivity() {
    val barcodeScannerExecutor = BarcodeScannerExecutor()
}
