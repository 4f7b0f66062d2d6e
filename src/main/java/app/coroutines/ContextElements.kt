package app.coroutines

import kotlinx.coroutines.CoroutineName
import kotlin.coroutines.CoroutineContext

/**
 * Extra coroutine context for the start-up tasks that must finish first.
 */
object ContextElements {
    fun create(): CoroutineContext = CoroutineName("welcome-first-tasks")
}
