package app.melrabex

/** Handles the buttons of the screenshot permission dialog (ScreenshotRequestDialog). */
interface ScreenshotListener
