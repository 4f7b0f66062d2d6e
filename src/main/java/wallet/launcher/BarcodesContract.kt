package wallet.launcher

import androidx.activity.result.contract.ActivityResultContracts

/** Starts an app page's intent (the collected coupon list of a Coupon redirect) for its result. */
typealias BarcodesContract = ActivityResultContracts.StartActivityForResult
