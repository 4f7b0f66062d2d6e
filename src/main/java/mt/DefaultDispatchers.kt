package mt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the app's calls run on.
 */
object DefaultDispatchers {
    val io: CoroutineDispatcher = Dispatchers.IO
}
