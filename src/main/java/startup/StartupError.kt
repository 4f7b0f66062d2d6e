package startup

import com.torlanix.base.retrofit.DisplayCodeException
import java.io.IOException

/**
 * Why the start-up fetch failed: Offline shows the offline page, General a message.
 */
sealed class StartupError(@JvmField val throwable: Throwable) {
    class Offline(throwable: Throwable) : StartupError(throwable)
    class General(throwable: Throwable) : StartupError(throwable)

    companion object {
        /** No connection, or a server that refused with a display code, means offline. */
        fun from(throwable: Throwable): StartupError =
            if (throwable is IOException || throwable is DisplayCodeException) Offline(throwable) else General(throwable)
    }
}
