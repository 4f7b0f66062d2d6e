package executor

/** The JS bridge's executor under the name [jsbridge.JsBridge] uses. */
typealias BridgeExecutor = jsexecutor.JsExecutor
