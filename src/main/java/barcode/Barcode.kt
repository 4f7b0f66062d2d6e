package barcode

import android.graphics.Bitmap

/** The symbologies a coupon's or member's code is drawn in, by the web API's type name. */
enum class BarcodeType(val value: String) {
    Code128("Code128"),
    QRCode("QRCode");

    companion object {
        /** The type of that name (any case); an unknown or missing name draws a Code 128 barcode. */
        @JvmStatic
        fun fromValue(value: String?): BarcodeType = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: Code128
    }
}

/** A code drawn as its barcode image. */
class BarcodeResult(val code: String, val type: BarcodeType, val bitmap: Bitmap)

/** What the offline-use page shows: the coupon's barcodes, the member's barcode and the store it is taken at. */
class BarcodeUiModel(
    val couponBarcodes: List<BarcodeResult>,
    val memberBarcode: BarcodeResult?,
    val locationName: String?,
    val outerLocationCode: String?,
)
