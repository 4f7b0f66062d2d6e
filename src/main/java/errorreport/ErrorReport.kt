/*
 * Forwards any throwable to ErrorReporter.report unchanged.
 */
package errorreport

import app.rx.ErrorReporter

fun report(e: Throwable) = ErrorReporter.report(e)
