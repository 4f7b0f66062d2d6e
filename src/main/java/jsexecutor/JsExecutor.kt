package jsexecutor

/** Runs script in the web page of a JS-bridge event handler. */
fun interface JsExecutor {
    fun execute(script: String)
}
