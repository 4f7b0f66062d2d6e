package mt

import kotlin.coroutines.CoroutineContext

/** The context a presenter's jobs run in (its minified name). */
typealias h2_2 = CoroutineContext
