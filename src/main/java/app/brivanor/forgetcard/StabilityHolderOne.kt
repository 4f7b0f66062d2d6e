/*
 * An empty singleton object with no state or members.
 */
package app.brivanor.forgetcard

object StabilityHolderOne
