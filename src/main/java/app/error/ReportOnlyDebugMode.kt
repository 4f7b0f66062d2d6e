package app.error

import app.rx.ErrorReporter
import config.AppConfig

/** Reports [throwable] in a debuggable build only. */
fun reportOnlyDebugMode(throwable: Throwable) {
    if (AppConfig.isDebugBuild) ErrorReporter.report(throwable)
}
