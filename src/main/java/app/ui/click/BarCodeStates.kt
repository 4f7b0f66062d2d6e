package app.ui.click

/** A request to draw the member barcode. */
object BarCodeLoadState

/** Whether the member barcode is being drawn. */
class BarCodeProgressState(val isLoading: Boolean)
