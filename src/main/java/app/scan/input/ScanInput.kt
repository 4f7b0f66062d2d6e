/*
 * Result of a scan: no input, a product barcode, or URL text.
 */
package app.scan.input

sealed class ScanInput {
    object NoInput : ScanInput()
    data class ProductBarcode(val barcode: String) : ScanInput()
    data class UrlString(val url: String) : ScanInput()
}
