package jsevent

import jsmethod.BridgeMethod

/**
 * Binds a JS-bridge event class to the event name and bridge method that the web page sends.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class EventBinding(val eventName: String, val method: BridgeMethod)
