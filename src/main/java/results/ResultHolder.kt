package results

import io.reactivex.Flowable
import java.util.UUID

/**
 * The request token that each login request carries (one per login screen): the backend ties
 * the register-status check, SMS request and sign-in of one screen together by it.
 */
class ResultHolder {
    val token: String = UUID.randomUUID().toString()

    @JvmName("requestToken")
    fun getToken(): String = token

    fun getFlowable(): Flowable<String> = Flowable.just(token)
}
