package app.melrabex

/** Told when a new screenshot is found. */
interface MelraBexListener {
    fun onScreenshotDetected()
}
