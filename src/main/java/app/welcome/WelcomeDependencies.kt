package app.welcome

import com.torlanix.base.retrofit.DisplayCodeException

/**
 * How the welcome fetch turns a failed API call into the error the welcome screen shows.
 */
class WelcomeDependencies {
    /** Any failure as it is. */
    val defaultErrorMapper: (Throwable) -> Throwable = { it }

    /** API0009: the shop is under maintenance, shown with its code on the offline page. */
    val api0009ErrorMapper: (Throwable) -> Throwable = { DisplayCodeException("API0009", it.message) }
}
