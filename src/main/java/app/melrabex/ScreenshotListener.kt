package app.melrabex

/** Receives the buttons of the screenshot-permission dialog. */
interface ScreenshotListener
